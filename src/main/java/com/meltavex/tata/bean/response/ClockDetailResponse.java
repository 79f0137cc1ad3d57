/*
 * Flat holder for one alarm's details: its name, time, repeat text and status, plus the chosen
 * sound and that sound's uploader. Every field is public and also has a plain getter and setter,
 * so reads and writes through either path reach the same value. toString lists every field for
 * logging.
 */
package com.meltavex.tata.bean.response;

public class ClockDetailResponse {

    public long id;
    public String clock_name;
    /**
     * Kept as a string and never parsed here, so its format is whatever was set.
     */
    public String clock_time;
    public int sound_type;
    /**
     * An int here, while DiscoverResponse.DataBean keeps sound_id as a long, so copying that value
     * in needs a narrowing cast that can drop high bits.
     */
    public int sound_id;
    public String sound_name;
    public String sound_url;
    public String sound_image;
    public long sound_user_id;
    public String sound_user_nickname;
    /**
     * Sex is a String here, while CollectSoundResponse.DataBean stores sex as an int, so the two
     * cannot be compared without converting one side.
     */
    public String sound_user_sex;
    public String sound_user_avatar_url;
    /**
     * Stored raw; this class does not interpret which days or times the repeat text names.
     */
    public String repeat_con;
    public int status;

    /**
     * Declared apart from the other fields but behaves the same way and reads 0 when never set.
     */
    public int sound_grade;

    public String getClock_name() {
        return clock_name;
    }

    public String getClock_time() {
        return clock_time;
    }

    public long getId() {
        return id;
    }

    public String getRepeat_con() {
        return repeat_con;
    }


    public int getSound_grade() {
        return sound_grade;
    }

    public int getSound_id() {
        return sound_id;
    }

    public String getSound_image() {
        return sound_image;
    }

    public String getSound_name() {
        return sound_name;
    }

    public int getSound_type() {
        return sound_type;
    }

    public String getSound_url() {
        return sound_url;
    }

    public String getSound_user_avatar_url() {
        return sound_user_avatar_url;
    }

    public long getSound_user_id() {
        return sound_user_id;
    }

    public String getSound_user_nickname() {
        return sound_user_nickname;
    }

    public String getSound_user_sex() {
        return sound_user_sex;
    }

    public int getStatus() {
        return status;
    }

    public void setClock_name(String clock_name) {
        this.clock_name = clock_name;
    }

    public void setClock_time(String clock_time) {
        this.clock_time = clock_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRepeat_con(String repeat_con) {
        this.repeat_con = repeat_con;
    }

    public void setSound_grade(int sound_grade) {
        this.sound_grade = sound_grade;
    }

    public void setSound_id(int sound_id) {
        this.sound_id = sound_id;
    }

    public void setSound_image(String sound_image) {
        this.sound_image = sound_image;
    }

    public void setSound_name(String sound_name) {
        this.sound_name = sound_name;
    }

    public void setSound_type(int sound_type) {
        this.sound_type = sound_type;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public void setSound_user_avatar_url(String sound_user_avatar_url) {
        this.sound_user_avatar_url = sound_user_avatar_url;
    }

    public void setSound_user_id(long sound_user_id) {
        this.sound_user_id = sound_user_id;
    }

    public void setSound_user_nickname(String sound_user_nickname) {
        this.sound_user_nickname = sound_user_nickname;
    }

    public void setSound_user_sex(String sound_user_sex) {
        this.sound_user_sex = sound_user_sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers are not, and a null string
        // still prints inside the quotes. For example, an unset name shows as clock_name='null'.
        return "ClockDetailResponse{" +
                "id=" + id +
                ", clock_name='" + clock_name + '\'' +
                ", clock_time='" + clock_time + '\'' +
                ", sound_type=" + sound_type +
                ", sound_id=" + sound_id +
                ", sound_name='" + sound_name + '\'' +
                ", sound_url='" + sound_url + '\'' +
                ", sound_image='" + sound_image + '\'' +
                ", sound_user_id=" + sound_user_id +
                ", sound_user_nickname='" + sound_user_nickname + '\'' +
                ", sound_user_sex='" + sound_user_sex + '\'' +
                ", sound_user_avatar_url='" + sound_user_avatar_url + '\'' +
                ", repeat_con='" + repeat_con + '\'' +
                ", status=" + status +
                ", sound_grade=" + sound_grade +
                '}';
    }
}
