/*
 * Holds one page of collected sounds as a DataBean list plus paging meta. Rows are Serializable
 * with a fixed serialVersionUID. Unlike the clock and discover rows they are not LayoutItems and
 * define no equals, hashCode or toString, so equality is decided by object identity.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.io.Serializable;
import java.util.List;

public class CollectSoundResponse {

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

        public static final long serialVersionUID = -8818063082216888576L;

        public long id;
        public String sound_name;
        public String sound_url;
        public String image;
        /**
         * Sex is an int here, while ClockDetailResponse and ClockRecordResponse keep the
         * uploader's sex as a String, so mapping between them needs a conversion.
         */
        public int sex;
        public String nickname;
        /**
         * A long here, while ClockRecordResponse keeps its sound user id as a String.
         */
        public long user_id;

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

        public int getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }

        public long getUser_id() {
            return user_id;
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

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }
    }
}
