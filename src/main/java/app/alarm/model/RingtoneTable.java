/*
 * Describes one ringtone as a serializable record: its remote sound URL and name, an image, a
 * local URL, the uploading user's id, nickname and sex, and a random flag. Every field is public
 * with plain accessors and no validation, and toString prints all nine fields for logging.
 */
package app.alarm.model;

import java.io.Serializable;

public class RingtoneTable implements Serializable {
    public static final long serialVersionUID = 7232344710637503820L;
    public Long id;
    /**
     * Both fields are Strings declared together. soundUrl is a remote address, kept separate from
     * localUrl.
     */
    public String soundUrl, soundName;
    public String image;
    public int sex;
    /**
     * May stay null until a local copy of the sound is recorded through setLocalUrl.
     */
    public String localUrl;
    /**
     * A primitive, so an unset owner reads as 0, not null, unlike the boxed id.
     */
    public long userid;
    public String nickname;
    public boolean random;

    /**
     * Copies the arguments as given, with no check that soundUrl or localUrl is present.
     */
    public RingtoneTable(Long id, String soundUrl, String soundName, String image, int sex, String localUrl, long userid, String nickname, boolean random) {
        this.id = id;
        this.soundUrl = soundUrl;
        this.soundName = soundName;
        this.image = image;
        this.sex = sex;
        this.localUrl = localUrl;
        this.userid = userid;
        this.nickname = nickname;
        this.random = random;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public long getUserid() {
        return userid;
    }

    @Override
    public String toString() {
        return "RingtoneTable{" +
                "id=" + id +
                ", soundUrl='" + soundUrl + '\'' +
                ", soundName='" + soundName + '\'' +
                ", image='" + image + '\'' +
                ", sex=" + sex +
                ", localUrl='" + localUrl + '\'' +
                ", userid=" + userid +
                ", nickname='" + nickname + '\'' +
                ", isRandom=" + random +
                '}';
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public boolean isRandom() {
        return random;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    public RingtoneTable() {
    }
}
