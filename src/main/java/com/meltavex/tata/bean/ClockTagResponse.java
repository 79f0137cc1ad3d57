/*
 * Holds the name of one clock comment tag, with a plain getter and setter.
 */
package com.meltavex.tata.bean;

/**
 * 说明：闹钟评论标签
 */
public class ClockTagResponse {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
