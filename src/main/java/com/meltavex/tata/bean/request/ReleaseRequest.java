/*
 * Holds a sound id long, a title string and a note_type string, all public and mutable through
 * setters.
 */
package com.meltavex.tata.bean.request;

public class ReleaseRequest {
//    sound_id,title,note_type
    public long sound_id;
    public String title;
    /**
     * Typed as a String rather than a number, so any text is stored as given.
     */
    public String note_type;

    public String getNote_type() {
        return note_type;
    }

    public long getSound_id() {
        return sound_id;
    }

    public String getTitle() {
        return title;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    public void setSound_id(long sound_id) {
        this.sound_id = sound_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
