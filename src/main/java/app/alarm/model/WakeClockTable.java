/*
 * Records one alarm-ring event as a serializable row: the clock it belongs to, the sound used and
 * its type, when it was received, and integer status, count, shake and action values. The field
 * names use underscores, and each field has matching getters and setters such as getGet_time().
 * Nothing here validates or converts a value, and get_time stays a raw string.
 */
package app.alarm.model;

import java.io.Serializable;

public class WakeClockTable implements Serializable {
    public static final long serialVersionUID = 5733739807080248006L;
    /**
     * Boxed, so it can be null. sound_id is a primitive and defaults to 0 instead.
     */
    public Long clock_id;
    public long sound_id; // 闹铃id
    public String get_time;//接收时间
    public int sound_type;
    public int get_status;
    public int count;
    public int shake;
    public int action;

    /**
     * Stores all eight values unchecked, in the order clock, sound id, receive time, sound type,
     * status, count, shake, action.
     */
    public WakeClockTable(Long clock_id, long sound_id, String get_time, int sound_type, int get_status, int count, int shake, int action) {
        this.clock_id = clock_id;
        this.sound_id = sound_id;
        this.get_time = get_time;
        this.sound_type = sound_type;
        this.get_status = get_status;
        this.count = count;
        this.shake = shake;
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public Long getClock_id() {
        return clock_id;
    }

    public int getCount() {
        return count;
    }

    public int getGet_status() {
        return get_status;
    }

    public String getGet_time() {
        return get_time;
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

    public void setAction(int action) {
        this.action = action;
    }

    public void setClock_id(Long clock_id) {
        this.clock_id = clock_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGet_status(int get_status) {
        this.get_status = get_status;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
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

    @Override
    public String toString() {
        // Prints clock_id, sound_id, get_time, sound_type, get_status and count. shake and action
        // do not appear in the output.
        return "WakeClockTable{" +
                "clock_id=" + clock_id +
                ", sound_id=" + sound_id +
                ", get_time='" + get_time + '\'' +
                ", sound_type=" + sound_type +
                ", get_status=" + get_status +
                ", count=" + count +
                '}';
    }

    public WakeClockTable() {
    }
}
