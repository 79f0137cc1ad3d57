/*
 * Holds one page of wake-up records: a list of DataBean rows and paging meta. Each row is a
 * LayoutItem, so a recycler adapter can ask it for its layout. Rows with a get_up_time use the
 * record item layout, and rows without one use the footer layout, which lets a bare DataBean act
 * as the list's trailing footer. equals and hashCode both depend only on id, so rows with the same
 * id compare equal and collapse in hash-based sets.
 */
package com.meltavex.tata.bean.response;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.manager.PageResult;

import base.adapter.ViewHolder;
import ui.recycler.adapter.core.item.LayoutItem;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：闹钟记录
 */
public class ClockRecordResponse {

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

    public static class DataBean implements LayoutItem, Serializable {

        /**
         * Fixed value, so serialized rows stay readable by this class only while this constant is
         * left unchanged.
         */
        public static final long serialVersionUID = 6073924455004735380L;

        public long id;
        public String get_up_time;
        public int get_up_status;
        public long get_up_sound_id;
        public int get_up_sound_type;
        /**
         * The uploader id is a String here, even though the record's own ids are longs.
         */
        public String get_up_sound_user_id;
        public String get_up_sound_user_nickname;
        public String get_up_sound_user_sex;
        public String get_up_sound_user_avatar_url;
        /**
         * An int flag stored as given; the class does not check its range.
         */
        public int get_up_sound_user_is_follow;

        public long getId() {
            return id;
        }

        public String getGet_up_time() {
            return get_up_time;
        }

        public int getGet_up_status() {
            return get_up_status;
        }

        public long getGet_up_sound_id() {
            return get_up_sound_id;
        }

        public int getGet_up_sound_type() {
            return get_up_sound_type;
        }

        public String getGet_up_sound_user_id() {
            return get_up_sound_user_id;
        }

        public String getGet_up_sound_user_nickname() {
            return get_up_sound_user_nickname;
        }

        public String getGet_up_sound_user_sex() {
            return get_up_sound_user_sex;
        }

        public String getGet_up_sound_user_avatar_url() {
            return get_up_sound_user_avatar_url;
        }

        public int getGet_up_sound_user_is_follow() {
            return get_up_sound_user_is_follow;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setGet_up_time(String get_up_time) {
            this.get_up_time = get_up_time;
        }

        public void setGet_up_status(int get_up_status) {
            this.get_up_status = get_up_status;
        }

        public void setGet_up_sound_id(long get_up_sound_id) {
            this.get_up_sound_id = get_up_sound_id;
        }

        public void setGet_up_sound_type(int get_up_sound_type) {
            this.get_up_sound_type = get_up_sound_type;
        }

        public void setGet_up_sound_user_id(String get_up_sound_user_id) {
            this.get_up_sound_user_id = get_up_sound_user_id;
        }

        public void setGet_up_sound_user_nickname(String get_up_sound_user_nickname) {
            this.get_up_sound_user_nickname = get_up_sound_user_nickname;
        }

        public void setGet_up_sound_user_sex(String get_up_sound_user_sex) {
            this.get_up_sound_user_sex = get_up_sound_user_sex;
        }

        public void setGet_up_sound_user_avatar_url(String get_up_sound_user_avatar_url) {
            this.get_up_sound_user_avatar_url = get_up_sound_user_avatar_url;
        }

        public void setGet_up_sound_user_is_follow(int get_up_sound_user_is_follow) {
            this.get_up_sound_user_is_follow = get_up_sound_user_is_follow;
        }

        /**
         * 没有起床时间的条目显示为列表底部
         */
        @Override
        public int getItemLayoutId() {
            // TextUtils.isEmpty is true for both null and zero-length text, so either case turns
            // the row into the footer.
            if (!TextUtils.isEmpty(get_up_time)) {
                return R.layout.fragment_alarm_clock_record_item;
            }
            return R.layout.layout_footerview;
        }

        /**
         * Empty, so the row writes nothing into the holder and any view binding must happen
         * outside this class.
         */
        @Override
        public void onBind(ViewHolder holder) {

        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true; // 如果是同一个引用，那么直接返回 true
            }

            // 同为 DataBean 时按 id 判断是否为同一条数据
            if (obj instanceof DataBean) {
                // Only id is compared and every other field is ignored. A re-fetched row with
                // edited fields still equals the old one, and two unsaved rows that both have id 0
                // also equal each other.
                return ((DataBean) obj).getId() == id;
            }
            // Reached only for objects that are not DataBean. Object.equals is identity, and the
            // same-reference case has already returned, so this yields false.
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into 32 bits by XORing its high and low halves, the same formula
            // Long.hashCode uses. Equal ids therefore give equal hashes, which keeps this
            // consistent with equals; for example, id 5 hashes to 5.
            return (int) (id ^ (id >>> 32));
        }

    }
}
