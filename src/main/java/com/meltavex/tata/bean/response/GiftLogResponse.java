/*
 * Models one page of records in data with a PageResult in meta. Each DataBean holds four strings,
 * name, pic, from_nickname and created_at, with plain accessors and no ids or numbers.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：收到的礼物记录
 */
public class GiftLogResponse {

    /**
     * Returned by getData as the same list object, so callers that edit it change this response.
     */
    public List<DataBean> data;
    public PageResult meta;

    public List<DataBean> getData() {
        return data;
    }

    public PageResult getMeta() {
        return meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMeta(PageResult meta) {
        this.meta = meta;
    }

    public static class DataBean {

        public String name;
        public String pic;
        public String from_nickname;
        /**
         * Raw text; nothing here parses it or orders entries by it.
         */
        public String created_at;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getFrom_nickname() {
            return from_nickname;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setFrom_nickname(String from_nickname) {
            this.from_nickname = from_nickname;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
