/*
 * Maps the pagination part of a list response's meta object: PageResult holds one PaginationBean
 * whose fields carry the totals and the page position.
 */
package com.meltavex.tata.bean.manager;

/**
 * 说明：列表分页信息 meta : {"pagination":{"total":10,"count":10,"per_page":10,"current_page":1,"total_pages":1}}
 */
public class PageResult {

    public PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * The fields keep the JSON key names shown above, underscores included. Nothing here derives
     * one value from another: with total 25 and per_page 10, total_pages is 3 only if the response
     * says so.
     */
    public static class PaginationBean {

        public int total;
        public int count;
        public int per_page;
        public int current_page;
        public int total_pages;

        public int getTotal() {
            return total;
        }

        public int getCount() {
            return count;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }
    }
}
