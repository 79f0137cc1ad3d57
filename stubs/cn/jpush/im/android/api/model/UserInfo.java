// Stand-in for JMessage (cn.jiguang.sdk:jmessage): an IM user's profile as the in-memory IM
// service of JMessageClient keeps it.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {

    public enum Gender {
        unknown, male, female
    }

    public enum Field {
        nickname, birthday, signature, gender, region, address, all
    }

    private static long nextId = 1;

    private final long userId;
    private final String userName;
    private final String appKey;
    private String nickname;
    private String noteName;
    private String signature;
    private String region;
    private long birthday;
    private Gender gender = Gender.unknown;
    private File avatarFile;

    public UserInfo(String userName, String appKey) {
        synchronized (UserInfo.class) {
            this.userId = nextId++;
        }
        this.userName = userName;
        this.appKey = appKey;
    }

    public long getUserID() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNotename() {
        return noteName;
    }

    public void setNotename(String noteName) {
        this.noteName = noteName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender != null ? gender : Gender.unknown;
    }

    /** The avatar image, or null when the user has none. */
    public File getAvatarFile() {
        return avatarFile != null && avatarFile.isFile() ? avatarFile : null;
    }

    /** The nickname, else the note name, else the user name. */
    public String getDisplayName() {
        if (noteName != null && !noteName.isEmpty()) return noteName;
        if (nickname != null && !nickname.isEmpty()) return nickname;
        return userName;
    }

    void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    /** Copies the fields that updateMyInfo changes. */
    void copyField(Field field, UserInfo from) {
        if (field == Field.nickname || field == Field.all) nickname = from.nickname;
        if (field == Field.birthday || field == Field.all) birthday = from.birthday;
        if (field == Field.signature || field == Field.all) signature = from.signature;
        if (field == Field.gender || field == Field.all) gender = from.gender;
        if (field == Field.region || field == Field.all) region = from.region;
    }
}
