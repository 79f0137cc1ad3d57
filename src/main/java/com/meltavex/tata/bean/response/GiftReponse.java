/*
 * Models one page of entries in data with a PageResult in meta; each DataBean holds a long id, a
 * name, a price string and a pic. Only DataBean is Serializable, so a single entry can be written
 * out on its own while the page wrapper cannot.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：礼物列表
 */
public class GiftReponse {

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

    public static class DataBean implements Serializable {

        /**
         * Keep this unchanged while the fields stay compatible, or reading back entries serialized
         * earlier fails.
         */
        public static final long serialVersionUID = 2650981774318861373L;

        public long id;
        public String name;
        /**
         * Text rather than a number, so it needs parsing before any sum or comparison.
         */
        public String price;
        public String pic;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPic() {
            return pic;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
