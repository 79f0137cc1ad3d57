/*
 * A mutable holder for one clock's settings: an id, name, time string, sound type and sound id,
 * repeat string, status and shake value. Each field is public and also has a getter and setter,
 * and toString prints every one of them.
 */
package com.meltavex.tata.bean.request;

public class AddClockRequest {
    /**
     * Stays 0 unless setId is called; the other numeric fields likewise start at 0 and the strings
     * at null.
     */
    public long id;
    public String clock_name;
    public String clock_time;
    public int sound_type;
    public long sound_id;
    public String repeat_con;
    /**
     * Starts at 1 rather than the int default of 0, so an instance built without calling setStatus
     * still reports 1.
     */
    public int status = 1;
    public int shake;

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

    public int getShake() {
        return shake;
    }

    public long getSound_id() {
        return sound_id;
    }

    public int getSound_type() {
        return sound_type;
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

    public void setShake(int shake) {
        this.shake = shake;
    }

    public void setSound_id(long sound_id) {
        this.sound_id = sound_id;
    }

    public void setSound_type(int sound_type) {
        this.sound_type = sound_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are left bare, so an unset name
        // prints as clock_name='null'.
        return "AddClockRequest{" +
                "id=" + id +
                ", clock_name='" + clock_name + '\'' +
                ", clock_time='" + clock_time + '\'' +
                ", sound_type=" + sound_type +
                ", sound_id=" + sound_id +
                ", repeat_con='" + repeat_con + '\'' +
                ", status=" + status +
                ", shake=" + shake +
                '}';
    }
}
