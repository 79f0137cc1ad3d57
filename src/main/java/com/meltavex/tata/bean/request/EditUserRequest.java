/*
 * A mutable profile holder with an area id, address, birthday, sex, nickname and introduction.
 * Each field is public with a getter and setter. Only the implicit no-argument constructor exists,
 * so callers fill in just the fields they need.
 */
package com.meltavex.tata.bean.request;

public class EditUserRequest {
//    area_id,address,birthday,sex,nickname,introduction
    public long area_id;
    public String address;
    public String birthday;
    /**
     * Stored as a plain int with no range enforced here, so any value, including 0 when unset, is
     * kept.
     */
    public int sex;
    public String nickname;
    public String introduction;

    public String getAddress() {
        return address;
    }

    public long getArea_id() {
        return area_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea_id(long area_id) {
        this.area_id = area_id;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
