/*
 * Serializable set of values for one share: a type code, the target's id, a nickname, an avatar
 * address and the link to share. The constructor sets all five, and getters and setters read and
 * change them one by one.
 */
package com.meltavex.tata.bean;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    /**
     * Fixed so serialized copies stay readable as long as the fields stay compatible.
     */
    public static final long serialVersionUID = -4788294328445079277L;

    //分享类型
    public int type;
    //目标id
    public long targetId;
    //昵称
    public String nickName;
    //头像地址
    public String avatar;
    //分享链接
    public String shareUrl;

    public ShareInfo(int type, long targetId, String nickName, String avatar, String shareUrl) {
        this.type = type;
        this.targetId = targetId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.shareUrl = shareUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints all five fields and quotes the strings, giving for example ShareInfo{type=1,
     * targetId=42, nickName='a', avatar='b', shareUrl='c'}.
     */
    @Override
    public String toString() {
        return "ShareInfo{" +
                "type=" + type +
                ", targetId=" + targetId +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
