/*
 * Holds a list of picture strings, null until set, returned by getPics as the same list.
 */
package com.meltavex.tata.bean.response;

import java.util.List;

/**
 * 说明：引导图集
 */
public class GuideResponse {

    public List<String> pics;

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
