/*
 * Pairs a sound_comment_id long with a content string. Both are given to the constructor and both
 * remain mutable through setters.
 */
package com.meltavex.tata.bean.request;

public class CommentRequest {
    public long sound_comment_id;
    public String content;

    /**
     * Because this constructor is declared, there is no no-argument form, so both values must be
     * supplied.
     */
    public CommentRequest(long sound_comment_id, String content) {
        this.sound_comment_id = sound_comment_id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getSound_comment_id() {
        return sound_comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSound_comment_id(long sound_comment_id) {
        this.sound_comment_id = sound_comment_id;
    }
}
