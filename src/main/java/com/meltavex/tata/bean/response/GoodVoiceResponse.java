/*
 * Models one page of sound entries in data with a PageResult in meta. Each DataBean carries the
 * owner's id, nickname, avatar, sex, birthday and city_id, and the sound's name, url and image. It
 * also holds int counters (zan_num, zan_num_cp, sound_favour, sound_collect, share_num, clock_num,
 * gift_nums, fans_nums), a share_url, and the set_status and set_pre_price values. DataBean is
 * both Serializable and a LayoutItem, so one object serves as the record and as a list row.
 * getItemLayoutId picks the row layout from id, and onBind leaves the holder as it is.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.manager.PageResult;

import base.adapter.ViewHolder;
import ui.recycler.adapter.core.item.LayoutItem;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：声音列表
 */
public class GoodVoiceResponse {

    /**
     * getData returns this list itself, so rows added or removed through it change what this
     * response holds.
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

    /**
     * Every field is a primitive or a String, so an entry serializes without needing other types;
     * any new field must also be Serializable or transient.
     */
    public static class DataBean implements Serializable, LayoutItem {

        /**
         * Fixed so that serialized entries keep reading back while the fields stay compatible.
         */
        public static final long serialVersionUID = -3412739017255840129L;

        /**
         * Drives the row choice in getItemLayoutId: only a positive id gets the item layout.
         */
        public long id;
        public long user_id;
        public String nickname;
        public String avatar_url;
        public int sex;
        /**
         * An unparsed string; no age or date is derived from it here.
         */
        public String birthday;
        public int city_id;
        public String sound_name;
        public String sound_url;
        public String image;
        /**
         * Counters are plain ints stored as given; nothing here increments them or stops them from
         * going negative.
         */
        public int zan_num;
        public int zan_num_cp;
        public int sound_favour;
        public int sound_collect;
        public int share_num;
        public String share_url;
        public int clock_num;
        public int gift_nums;
        public int fans_nums;
        public int set_status;
        /**
         * A double, unlike the text prices elsewhere in this package, so binary rounding applies;
         * for example, 0.1 is not stored exactly.
         */
        public double set_pre_price;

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

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getCity_id() {
            return city_id;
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

        public int getZan_num() {
            return zan_num;
        }

        public int getZan_num_cp() {
            return zan_num_cp;
        }

        public int getSound_favour() {
            return sound_favour;
        }

        public int getSound_collect() {
            return sound_collect;
        }

        public int getShare_num() {
            return share_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getClock_num() {
            return clock_num;
        }

        public int getGift_nums() {
            return gift_nums;
        }

        public int getFans_nums() {
            return fans_nums;
        }

        public int getSet_status() {
            return set_status;
        }

        public double getSet_pre_price() {
            return set_pre_price;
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

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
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

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }

        public void setZan_num_cp(int zan_num_cp) {
            this.zan_num_cp = zan_num_cp;
        }

        public void setSound_favour(int sound_favour) {
            this.sound_favour = sound_favour;
        }

        public void setSound_collect(int sound_collect) {
            this.sound_collect = sound_collect;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setClock_num(int clock_num) {
            this.clock_num = clock_num;
        }

        public void setGift_nums(int gift_nums) {
            this.gift_nums = gift_nums;
        }

        public void setFans_nums(int fans_nums) {
            this.fans_nums = fans_nums;
        }

        public void setSet_status(int set_status) {
            this.set_status = set_status;
        }

        public void setSet_pre_price(double set_pre_price) {
            this.set_pre_price = set_pre_price;
        }

        /**
         * 没有有效 id 的条目显示为列表底部
         */
        @Override
        public int getItemLayoutId() {
            // For example, an entry built without an id keeps the default 0 and gets the footer
            // layout, id 42 gets the item layout, and a negative id also falls to the footer.
            if (id > 0) {
                return R.layout.fragment_good_voice_list_item_v2;
            }
            return R.layout.layout_footerview;
        }
        
        /**
         * Empty body: calling onBind changes neither the holder nor this entry.
         */
        @Override
        public void onBind(ViewHolder holder) {
        
        }
    }
}
