/*
 * Models one page of entries in data with a PageResult in meta. Each DataBean holds only a long
 * id, sound_name, sound_url and image, with no owner or counter fields.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：系统铃声
 */
public class SoundSystemResponse {

    /**
     * getData returns this very list, and setData stores the caller's reference without a copy.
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

        public long id;
        public String sound_name;
        /**
         * Stored as given; nothing here checks that it is a valid URL.
         */
        public String sound_url;
        public String image;

        public long getId() {
            return id;
        }

        public String getSound_name() {
            return sound_name;
        }

        public String getSound_url() {
            return sound_url;
        }

        public String getImage() {
            return image;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSound_name(String sound_name) {
            this.sound_name = sound_name;
        }

        public void setSound_url(String sound_url) {
            this.sound_url = sound_url;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
