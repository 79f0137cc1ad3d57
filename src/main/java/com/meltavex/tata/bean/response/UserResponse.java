/*
 * Holds a user profile from a response: identity and phone, avatar and background image, sound
 * introduction state, balance and money totals, an address with region ids, social counters and a
 * follow flag. Each value sits in a public field with a matching getter and setter, and toString
 * dumps all of them on one line. The whole class is Serializable, so a profile can go through Java
 * serialization. The serialVersionUID above the fields must stay unchanged, or profiles serialized
 * earlier fail to read back.
 */
package com.meltavex.tata.bean.response;

import java.io.Serializable;

public class UserResponse implements Serializable {

    /**
     * id : 1
     * phone : 手机号
     * nickname : 昵称
     * sex : 1
     * avatar : 头像
     * birthday : 2017-01-01
     * note_bg_pic_url : 个人主页背景图
     * introduction : 个性签名
     * ditch_id : 0
     * sound_status : 0 //是否有语音介绍0没有1审核中2全部
     * sound_failed_mark : 语音审核失败备注
     * sound_time : 语音时长
     * sound_demo : 19590
     * balance : 钱包余额
     * address : 用户地址
     * (用户详细地址拼接)
     * district_id : 3
     * province_id : 内蒙古自治区
     * city_id : 内蒙古自治区
     * area_id : 内蒙古自治区
     * fans_nums : 粉丝数（关注我的）
     * follow_nums : 已关注数（我关注的）
     * wakeup_nums :喊TA的数量（对方向我发起邀约的数量）
     * friend_num :关注数*粉丝数
     * gift_num : 礼物数
     * gift_send_nums :我送出的礼物
     * be_wakeup_nums : TA喊我的数量（我要向对方发起邀约的数量）
     * income_total : 全部收入（我所有的收入）
     * payout_total : 全部支出（我所有的收入）
     * pay_total : 全部充值（我所有的充值）
     * is_follow: 1 关注 0 取消关注

     */

    public static final long serialVersionUID = -2111534892764826384L;
    /**
     * id is a long, while the other numeric fields are ints; any that are unset read 0.
     */
    public long id;
    public String phone;
    public String nickname;
    public int sex;
    /**
     * The field is named avatar_url, not the avatar key shown in the sample, so code reading the
     * profile must use this name.
     */
    public String avatar_url;
    public String birthday;
    public String note_bg_pic_url;
    public String introduction;
    /**
     * ditch_id and ditch_name are set separately, and nothing here ties the name to the id.
     */
    public int ditch_id;
    public String ditch_name;
    /**
     * sound_status is an int state; callers read sound_failed_mark and sound_time, both strings,
     * alongside it.
     */
    public int sound_status;
    public String sound_failed_mark;
    public String sound_time;
    public String sound_demo;
    /**
     * balance and the three totals below are kept as Strings, so the bean does no rounding, and
     * any arithmetic on them needs parsing first.
     */
    public String balance;
    public String address;
    /**
     * The region fields are int ids, although the sample shows names for some of them; only
     * numeric values fit these fields.
     */
    public int district_id;
    public int province_id;
    public int city_id;


    public int area_id;
    /**
     * These counters are plain ints taken from the response; friend_num is stored as given, not
     * computed here from fans_nums and follow_nums.
     */
    public int fans_nums;
    public int follow_nums;
    public int wakeup_nums;
    public int friend_num;
    public int gift_num;
    public int gift_send_nums;
    public int be_wakeup_nums;
    public String income_total;
    public String payout_total;
    public String pay_total;
    /**
     * is_follow is an int flag, not a boolean; setIs_follow changes only this local copy of the
     * profile.
     */
    public int is_follow;

    public String getAddress() {
        return address;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getBalance() {
        return balance;
    }

    public int getBe_wakeup_nums() {
        return be_wakeup_nums;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public int getDitch_id() {
        return ditch_id;
    }

    public String getDitch_name() {
        return ditch_name;
    }

    public int getFans_nums() {
        return fans_nums;
    }

    public int getFollow_nums() {
        return follow_nums;
    }

    public int getFriend_num() {
        return friend_num;
    }

    public int getGift_num() {
        return gift_num;
    }

    public int getGift_send_nums() {
        return gift_send_nums;
    }

    public long getId() {
        return id;
    }

    public String getIncome_total() {
        return income_total;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote_bg_pic_url() {
        return note_bg_pic_url;
    }

    public String getPay_total() {
        return pay_total;
    }

    public String getPayout_total() {
        return payout_total;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getSex() {
        return sex;
    }

    public String getSound_demo() {
        return sound_demo;
    }

    public String getSound_failed_mark() {
        return sound_failed_mark;
    }

    public int getSound_status() {
        return sound_status;
    }

    public String getSound_time() {
        return sound_time;
    }

    public int getWakeup_nums() {
        return wakeup_nums;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBe_wakeup_nums(int be_wakeup_nums) {
        this.be_wakeup_nums = be_wakeup_nums;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public void setDitch_id(int ditch_id) {
        this.ditch_id = ditch_id;
    }

    public void setDitch_name(String ditch_name) {
        this.ditch_name = ditch_name;
    }

    public void setFans_nums(int fans_nums) {
        this.fans_nums = fans_nums;
    }

    public void setFollow_nums(int follow_nums) {
        this.follow_nums = follow_nums;
    }

    public void setFriend_num(int friend_num) {
        this.friend_num = friend_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public void setGift_send_nums(int gift_send_nums) {
        this.gift_send_nums = gift_send_nums;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIncome_total(String income_total) {
        this.income_total = income_total;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote_bg_pic_url(String note_bg_pic_url) {
        this.note_bg_pic_url = note_bg_pic_url;
    }

    public void setPay_total(String pay_total) {
        this.pay_total = pay_total;
    }

    public void setPayout_total(String payout_total) {
        this.payout_total = payout_total;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSound_demo(String sound_demo) {
        this.sound_demo = sound_demo;
    }

    public void setSound_failed_mark(String sound_failed_mark) {
        this.sound_failed_mark = sound_failed_mark;
    }

    public void setSound_status(int sound_status) {
        this.sound_status = sound_status;
    }

    public void setSound_time(String sound_time) {
        this.sound_time = sound_time;
    }

    public void setWakeup_nums(int wakeup_nums) {
        this.wakeup_nums = wakeup_nums;
    }

    /**
     * Quotes most string fields, but balance, the three totals and birthday print without quotes,
     * so a null in one of them shows as null with no quotes around it.
     */
    @Override
    public String toString() {
        return "UserResponse{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", avatar_url='" + avatar_url + '\'' +
                ", note_bg_pic_url='" + note_bg_pic_url + '\'' +
                ", introduction='" + introduction + '\'' +
                ", ditch_id=" + ditch_id +
                ", ditch_name='" + ditch_name + '\'' +
                ", sound_status=" + sound_status +
                ", sound_failed_mark='" + sound_failed_mark + '\'' +
                ", sound_demo='" + sound_demo + '\'' +
                ", sound_time='" + sound_time + '\'' +
                ", balance=" + balance +
                ", address='" + address + '\'' +
                ", district_id=" + district_id +
                ", province_id=" + province_id +
                ", city_id=" + city_id +
                ", area_id=" + area_id +
                ", fans_nums=" + fans_nums +
                ", follow_nums=" + follow_nums +
                ", wakeup_nums=" + wakeup_nums +
                ", friend_num=" + friend_num +
                ", gift_num=" + gift_num +
                ", gift_send_nums=" + gift_send_nums +
                ", be_wakeup_nums=" + be_wakeup_nums +
                ", income_total=" + income_total +
                ", payout_total=" + payout_total +
                ", pay_total=" + pay_total +
                ", birthday=" + birthday +
                ", is_follow=" + is_follow +
                '}';
    }
}
