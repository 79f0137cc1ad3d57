/*
 * Holds one Serializable record, a long id, a name and an int num, so a single entry can be
 * written out whole.
 */
package com.meltavex.tata.bean.response;

import java.io.Serializable;

/**
 * 说明：话题
 */
public class TopicResponse implements Serializable {

    /**
     * Keep this fixed while the fields stay compatible, so that records serialized earlier still
     * read back.
     */
    public static final long serialVersionUID = -6043378208722513514L;

    public long id;
    public String name;
    public int num;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
