/*
 * Holds one page of people as DataBean rows plus paging meta. Each row keeps both an id and a
 * user_id, along with a nickname, avatar, creation time, sex and an is_friend flag. Rows are plain
 * holders that are neither Serializable nor define equals or hashCode, so they compare by
 * identity.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：朋友列表
 */
public class FriendResponse {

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

        /**
         * id and user_id are separate longs and nothing here keeps them equal, so code that needs
         * the person must choose between them deliberately.
         */
        public long id;
        public long user_id;
        public String nickname;
        public String avatar;
        public String created_at;
        /**
         * Stored as given; nothing here limits it to 0 or 1.
         */
        public int is_friend;
        public int sex;

        public long getId() {
            return id;
        }

        public long getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public int getSex() {
            return sex;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
