/*
 * Holds one page of comments on a discover note as a DataBean list plus paging meta. Each row
 * pairs the commenter's id, nickname and avatar with the comment text, the replied-to user and
 * their nickname, and created and updated times kept as strings. Rows are not Serializable and
 * define no equals or hashCode, while toString prints every field.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：发现笔记评论
 */
public class DiscoverCommentResponse {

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
        public String nickname;
        public String avatar_url;
        public String content;
        /**
         * A primitive long, so it reads 0 when never set, while reply_nickname reads null in the
         * same case. Any check for a missing reply target has to test each field in its own way.
         */
        public long reply_user_id;
        /**
         * The parent comment's id; like reply_user_id it defaults to 0 when unset.
         */
        public long user_note_comment_id;
        public String reply_nickname;
        /**
         * Both times are kept as raw strings, with no parsing or time-zone handling here.
         */
        public String created_at;
        public String updated_at;
        public long user_id;

        public long getId() {
            return id;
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

        public long getReply_user_id() {
            return reply_user_id;
        }

        public long getUser_note_comment_id() {
            return user_note_comment_id;
        }

        public String getReply_nickname() {
            return reply_nickname;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setId(long id) {
            this.id = id;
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

        public void setReply_user_id(long reply_user_id) {
            this.reply_user_id = reply_user_id;
        }

        public void setUser_note_comment_id(long user_note_comment_id) {
            this.user_note_comment_id = user_note_comment_id;
        }

        public void setReply_nickname(String reply_nickname) {
            this.reply_nickname = reply_nickname;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and numbers are not. For example, a comment
            // with no reply target prints reply_user_id=0 and reply_nickname='null'.
            return "DataBean{" +
                    "id=" + id +
                    ", nickname='" + nickname + '\'' +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", content='" + content + '\'' +
                    ", reply_user_id=" + reply_user_id +
                    ", user_note_commnet_id=" + user_note_comment_id +
                    ", reply_nickname='" + reply_nickname + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", user_id=" + user_id +
                    '}';
        }
    }
}
