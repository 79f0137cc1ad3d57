/*
 * Holds the whole alarm list as DataBean rows, with no paging meta. Each row is a LayoutItem: a
 * positive id selects the alarm item layout, and an id of zero or below selects the footer layout,
 * so a default DataBean serves as the trailing footer. Rows are Serializable with a fixed
 * serialVersionUID, and toString prints every field.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.R;

import base.adapter.ViewHolder;
import ui.recycler.adapter.core.item.LayoutItem;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：闹钟列表返回类
 */
public class ClockResponse {


    /**
     * Unlike the paged responses in this package there is no meta field, so this type carries no
     * paging information.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable, LayoutItem {

        public static final long serialVersionUID = 7191078323548686678L;

        public long id;
        public String clock_name;
        public String clock_time;
        public int sound_type;
        /**
         * sound_id is an int while id is a long; ClockDetailResponse also uses an int for
         * sound_id, so values copy between the two without a cast.
         */
        public int sound_id;
        public String sound_name;
        public String sound_url;
        public String repeat_con;
        /**
         * Stored as given; no check of allowed values happens here.
         */
        public int status;
        public String sound_image;
        /**
         * Not interpreted anywhere in this class; it appears only in its accessors and in
         * toString.
         */
        public int shake;

        public long getId() {
            return id;
        }

        public String getClock_name() {
            return clock_name;
        }

        public String getClock_time() {
            return clock_time;
        }

        public int getSound_type() {
            return sound_type;
        }

        public int getSound_id() {
            return sound_id;
        }

        public String getSound_name() {
            return sound_name;
        }

        public String getSound_url() {
            return sound_url;
        }

        public String getRepeat_con() {
            return repeat_con;
        }

        public int getStatus() {
            return status;
        }

        public String getSound_image() {
            return sound_image;
        }

        public int getShake() {
            return shake;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setClock_name(String clock_name) {
            this.clock_name = clock_name;
        }

        public void setClock_time(String clock_time) {
            this.clock_time = clock_time;
        }

        public void setSound_type(int sound_type) {
            this.sound_type = sound_type;
        }

        public void setSound_id(int sound_id) {
            this.sound_id = sound_id;
        }

        public void setSound_name(String sound_name) {
            this.sound_name = sound_name;
        }

        public void setSound_url(String sound_url) {
            this.sound_url = sound_url;
        }

        public void setRepeat_con(String repeat_con) {
            this.repeat_con = repeat_con;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSound_image(String sound_image) {
            this.sound_image = sound_image;
        }

        public void setShake(int shake) {
            this.shake = shake;
        }

        /**
         * 没有有效 id 的条目显示为列表底部
         */
        @Override
        public int getItemLayoutId() {
            // The test is id > 0 rather than id != 0, so negative ids also give the footer. For
            // example, id -1 and id 0 both return layout_footerview, while id 7 returns the alarm
            // list item layout.
            if (id > 0) {
                return R.layout.fragment_alarm_clock_list_item;
            }
            return R.layout.layout_footerview;

        }

        /**
         * Empty, so the row writes nothing into the holder.
         */
        @Override
        public void onBind(ViewHolder holder) {

        }

        /**
         * Unlike ClockRecordResponse.DataBean, this class overrides neither equals nor hashCode,
         * so two rows with the same id are distinct unless they are the same object.
         */
        @Override
        public String toString() {
            // Labels itself "DataBean" rather than with the outer class name, so the prefix alone
            // does not tell this row apart from other DataBean types in logs.
            return "DataBean{" +
                    "id=" + id +
                    ", clock_name='" + clock_name + '\'' +
                    ", clock_time='" + clock_time + '\'' +
                    ", sound_type=" + sound_type +
                    ", sound_id=" + sound_id +
                    ", sound_name='" + sound_name + '\'' +
                    ", sound_url='" + sound_url + '\'' +
                    ", repeat_con='" + repeat_con + '\'' +
                    ", status=" + status +
                    ", sound_image='" + sound_image + '\'' +
                    ", shake=" + shake +
                    '}';
        }
    }
}
