/*
 * Holds one page of discover notes as DataBean rows with paging meta, plus NoteTypeData for each
 * note's type tags. getItemLayoutId picks one of three layouts for a row. A row with a positive
 * id, a nonzero sound_id and a non-empty sound_url gets the voice-note layout, and a row with a
 * positive id that lacks either sound value gets the plain note layout. A row whose id is zero or
 * below gets the footer layout. Both nested classes are Serializable, but only DataBean declares a
 * serialVersionUID.
 */
package com.meltavex.tata.bean.response;

import android.text.TextUtils;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.manager.PageResult;

import base.adapter.ViewHolder;
import ui.recycler.adapter.core.item.LayoutItem;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：发现笔记列表数据
 */
public class DiscoverResponse {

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

    /**
     * No equals or hashCode override, so list lookups go by object identity rather than by id.
     */
    public static class DataBean implements LayoutItem, Serializable {

        public static final long serialVersionUID = 7489790155998630787L;

        public long id;
        public long user_id;
        public String avatar_url;
        public String title;
        public int sex;
        public String username;
        public String created_at;
        public String updated_at;
        public String sound_url;
        /**
         * The counters are only stored and returned, never incremented here, so a local change to
         * a count has to be written back through its setter.
         */
        public int comment_num;
        public int favour_num;
        /**
         * Int flags stored as given, with no range check.
         */
        public int is_recommend;
        public int user_note_favour;
        /**
         * Both lists are null until set, so readers must handle null as well as empty lists.
         */
        public List<String> pics;
        public List<NoteTypeData> note_type;
        public int share_num;
        public String sound_image;
        public String sound_name;
        public long sound_id;
        public String nickname;

        /**
         * Not part of the note's content; it is only set and read through its accessors, defaults
         * to 0, and its meaning is left to the caller.
         */
        public int position;

        public long getId() {
            return id;
        }

        public long getUser_id() {
            return user_id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getTitle() {
            return title;
        }

        public int getSex() {
            return sex;
        }

        public String getUsername() {
            return username;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getSound_url() {
            return sound_url;
        }

        public int getComment_num() {
            return comment_num;
        }

        public int getFavour_num() {
            return favour_num;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public int getUser_note_favour() {
            return user_note_favour;
        }

        public List<String> getPics() {
            return pics;
        }

        public List<NoteTypeData> getNote_type() {
            return note_type;
        }

        public int getPosition() {
            return position;
        }

        public int getShare_num() {
            return share_num;
        }

        public String getSound_image() {
            return sound_image;
        }

        public String getSound_name() {
            return sound_name;
        }

        public long getSound_id() {
            return sound_id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setSound_url(String sound_url) {
            this.sound_url = sound_url;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public void setFavour_num(int favour_num) {
            this.favour_num = favour_num;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setUser_note_favour(int user_note_favour) {
            this.user_note_favour = user_note_favour;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public void setNote_type(List<NoteTypeData> note_type) {
            this.note_type = note_type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        public void setSound_image(String sound_image) {
            this.sound_image = sound_image;
        }

        public void setSound_name(String sound_name) {
            this.sound_name = sound_name;
        }

        public void setSound_id(long sound_id) {
            this.sound_id = sound_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRecommend_at() {
            return recommend_at;
        }

        public void setRecommend_at(String recommend_at) {
            this.recommend_at = recommend_at;
        }


        /**
         * Declared after the methods but behaves like every other field and is null until set.
         */
        public String now_time;
        public String recommend_at;

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }


        /**
         * 有声音的笔记用语音布局，没有有效 id 的条目显示为列表底部
         */
        @Override
        public int getItemLayoutId() {
            if (id > 0) {
                // Both sound checks must pass for the voice layout. For example, id 12 with
                // sound_id 3 and a null sound_url gives fragment_discover_list_item, and the same
                // row with a non-empty url gives fragment_discover_list_voice_item.
                if (sound_id != 0 && !TextUtils.isEmpty(sound_url)) {
                    return R.layout.fragment_discover_list_voice_item;
                } else {
                    return R.layout.fragment_discover_list_item;
                }
            }
            // Reached whenever id is 0 or negative, whatever the sound fields hold.
            return R.layout.layout_footerview;
        }

        /**
         * Empty, so the row writes nothing into the holder.
         */
        @Override
        public void onBind(ViewHolder holder) {

        }
    }

    /**
     * No serialVersionUID is declared, so its serial ID is computed from the class shape and
     * changes if fields change.
     */
    public static class NoteTypeData implements Serializable {

        /**
         * An int id, while DataBean ids are longs.
         */
        public int id;
        public String name;
        /**
         * Stored as given and never checked.
         */
        public int num;
        public int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
