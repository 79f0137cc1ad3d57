/*
 * A mutable holder for an appointment: a user id, a start string, a count, a type code, a remark
 * and a phone_pass_key. Each field is public and has a getter and setter, and every field starts
 * at the Java default of 0 or null.
 */
package com.meltavex.tata.bean.request;

public class ApppointmentRequest {
    public long user_id;
    public String start;
    /**
     * Plain int with no range check here; zero or negative values pass through unchanged.
     */
    public int num;
    public int type;
    public String remark;
    public String phone_pass_key;

    public int getNum() {
        return num;
    }

    public String getPhone_pass_key() {
        return phone_pass_key;
    }

    public String getRemark() {
        return remark;
    }

    public String getStart() {
        return start;
    }

    public int getType() {
        return type;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPhone_pass_key(String phone_pass_key) {
        this.phone_pass_key = phone_pass_key;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Quotes the three string fields and leaves the numbers bare, so an instance with no
        // remark set shows remark='null'.
        return "ApppointmentRequest{" +
                "user_id=" + user_id +
                ", start='" + start + '\'' +
                ", num=" + num +
                ", type=" + type +
                ", remark='" + remark + '\'' +
                ", phone_pass_key='" + phone_pass_key + '\'' +
                '}';
    }
}
