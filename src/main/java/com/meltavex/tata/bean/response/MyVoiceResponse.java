/*
 * Models one page of sound entries in data with a PageResult in meta. Each DataBean holds a long
 * id, sound_url, image, the int counters clock_num, zan_num and zan_num_cp, a mark string and
 * created_at. Unlike the entries of GoodVoiceResponse, it carries no owner fields.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：我的声音
 */
public class MyVoiceResponse {

    /**
     * getData returns this list itself, not a copy.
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
        public String sound_url;
        public String image;
        /**
         * Counters are stored as given; nothing here changes or bounds them.
         */
        public int clock_num;
        public int zan_num;
        public int zan_num_cp;
        public String mark;
        /**
         * Unparsed text, so ordering entries by time needs a parse first.
         */
        public String created_at;

        public long getId() {
            return id;
        }

        public String getSound_url() {
            return sound_url;
        }

        public String getImage() {
            return image;
        }

        public int getClock_num() {
            return clock_num;
        }

        public int getZan_num() {
            return zan_num;
        }

        public int getZan_num_cp() {
            return zan_num_cp;
        }

        public String getMark() {
            return mark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSound_url(String sound_url) {
            this.sound_url = sound_url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setClock_num(int clock_num) {
            this.clock_num = clock_num;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }

        public void setZan_num_cp(int zan_num_cp) {
            this.zan_num_cp = zan_num_cp;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
