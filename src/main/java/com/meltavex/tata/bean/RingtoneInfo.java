/*
 * Serializable record of one sound: its type code, title, id, audio URL and image, plus an
 * optional collected-sound entry. The five-argument constructor leaves that entry null and the
 * six-argument one sets it. Each field also has a getter and a setter.
 */
package com.meltavex.tata.bean;

import com.meltavex.tata.bean.response.CollectSoundResponse;

import java.io.Serializable;

public class RingtoneInfo implements Serializable {
    public int soundType;
    public String title;
    public long soundId;
    public String soundUrl;
    public String image;
    /**
     * Null unless set by the six-argument constructor or by setSoundResponse.
     */
    public CollectSoundResponse.DataBean soundResponse;
    public RingtoneInfo(int soundType, String title, long soundId, String soundUrl, String image) {
        this.soundType = soundType;
        this.title = title;
        this.soundId = soundId;
        this.soundUrl = soundUrl;
        this.image = image;
    }

    /**
     * Same as the five-argument constructor, plus the collected-sound entry.
     */
    public RingtoneInfo(int soundType, String title, long soundId, String soundUrl, String image, CollectSoundResponse.DataBean soundResponse) {
        this.soundType = soundType;
        this.title = title;
        this.soundId = soundId;
        this.soundUrl = soundUrl;
        this.image = image;
        this.soundResponse = soundResponse;
    }

    public String getImage() {
        return image;
    }

    public long getSoundId() {
        return soundId;
    }

    /**
     * Returns null for objects made with the five-argument constructor and never given an entry.
     */
    public CollectSoundResponse.DataBean getSoundResponse() {
        return soundResponse;
    }

    public int getSoundType() {
        return soundType;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSoundId(long soundId) {
        this.soundId = soundId;
    }

    public void setSoundResponse(CollectSoundResponse.DataBean soundResponse) {
        this.soundResponse = soundResponse;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists the five plain fields only; soundResponse is left out of the text.
     */
    @Override
    public String toString() {
        return "RingtoneInfo{" +
                "soundType=" + soundType +
                ", title='" + title + '\'' +
                ", soundId=" + soundId +
                ", soundUrl='" + soundUrl + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
