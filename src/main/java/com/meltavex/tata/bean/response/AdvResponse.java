/*
 * Models one page of entries, each holding only a src string, with a PageResult in meta. The
 * getters return the stored objects themselves, not copies.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：广告列表
 */
public class AdvResponse {

    public List<DataBean> data;
    public PageResult meta;

    public List<DataBean> getData() {
        return data;
    }

    public PageResult getMeta() {
        return meta;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMeta(PageResult meta) {
        this.meta = meta;
    }

    public static class DataBean {

        public String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
