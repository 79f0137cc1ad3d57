/*
 * Models one page of comments: data holds the comment entries and meta the PageResult that comes
 * with them. Each DataBean is a comment with its author's id, nickname and avatar, its text, an
 * int grade and a created_at string. Each DataBean also carries its own suppy list of SuppyBean
 * entries, so the structure is two levels deep. Every accessor only reads or writes the matching
 * public field.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：声音评论列表
 */
public class CommentListResponse {

    /**
     * Null until set or filled in; getData returns this same list, not a copy, so callers that
     * edit it change this response.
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

        /**
         * Ids are long, so values beyond the int range fit.
         */
        public long id;
        public long user_id;
        public String nickname;
        public String avatar_url;
        public String content;
        /**
         * A bare int; no range is enforced here.
         */
        public int grade;
        /**
         * Kept as raw text; nothing here parses or checks the date format.
         */
        public String created_at;
        /**
         * Null unless set, and may be empty, so callers iterating it should check for both.
         */
        public List<SuppyBean> suppy;

        public long getId() {
            return id;
        }

        public long getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getContent() {
            return content;
        }

        public int getGrade() {
            return grade;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<SuppyBean> getSuppy() {
            return suppy;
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

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setSuppy(List<SuppyBean> suppy) {
            this.suppy = suppy;
        }
    }

    /**
     * Appears only inside DataBean.suppy and has no list of its own, so nesting stops at this
     * level.
     */
    public static class SuppyBean {

        public long id;
        public long user_id;
        /**
         * Stored as given; nothing here checks that it matches the id of the DataBean whose suppy
         * list holds this entry.
         */
        public long sound_comment_id;
        public String nickname;
        public String content;

        public long getId() {
            return id;
        }

        public long getUser_id() {
            return user_id;
        }

        public long getSound_comment_id() {
            return sound_comment_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public void setSound_comment_id(long sound_comment_id) {
            this.sound_comment_id = sound_comment_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
