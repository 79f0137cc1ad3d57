/*
 * Carries a user_note_id, a user_note_comment_id and a content string. All three are public and
 * mutable, with getters and setters for each. The only constructor takes every field, so instances
 * always start from caller-supplied values.
 */
package com.meltavex.tata.bean.request;

public class DisvoverCommentRequest {
//    user_note_id,user_note_comment_id,content
    public long user_note_id;
    public long user_note_comment_id;
    public String content;

    /**
     * Both ids are long and sit next to each other, so passing them in swapped order still
     * compiles without complaint.
     */
    public DisvoverCommentRequest(long user_note_id, long user_note_comment_id, String content) {
        this.user_note_id = user_note_id;
        this.user_note_comment_id = user_note_comment_id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getUser_note_comment_id() {
        return user_note_comment_id;
    }

    public long getUser_note_id() {
        return user_note_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser_note_comment_id(long user_note_comment_id) {
        this.user_note_comment_id = user_note_comment_id;
    }

    public void setUser_note_id(long user_note_id) {
        this.user_note_id = user_note_id;
    }
}
