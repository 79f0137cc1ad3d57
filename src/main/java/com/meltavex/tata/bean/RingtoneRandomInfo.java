/*
 * Plain pair of a title and a sound type code, set in the constructor and changed through setters;
 * unlike RingtoneInfo it is not Serializable.
 */
package com.meltavex.tata.bean;

public class RingtoneRandomInfo {
    public String title;
    public int soundType;

    public RingtoneRandomInfo(String title, int soundType) {
        this.title = title;
        this.soundType = soundType;
    }

    public int getSoundType() {
        return soundType;
    }

    public String getTitle() {
        return title;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
