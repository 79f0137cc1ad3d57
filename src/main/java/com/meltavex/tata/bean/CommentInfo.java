package com.meltavex.tata.bean;

import java.io.Serializable;

/**
 * Holds the id of the comment being replied to and the nickname of its author.
 */
public class CommentInfo implements Serializable {
    /**
     * This is kept fixed so that serialized copies stay readable after compatible class changes.
     */
    public static final long serialVersionUID = 6549779405317656142L;

    /**
     * commenId 回复的评论id nickname 回复评论的昵称
     *
     */
    public long commenId;
    public String nickname;

    public CommentInfo(long commenId, String nickname) {
        this.commenId = commenId;
        this.nickname = nickname;
    }

    /**
     * @return the commenId
     */
    public long getCommenId() {
        return commenId;
    }

    /**
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * @param commenId the commenId to set
     */
    public void setCommenId(long commenId) {
        this.commenId = commenId;
    }

    /**
     * @param nickname the nickname to set
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
