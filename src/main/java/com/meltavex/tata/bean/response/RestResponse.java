/*
 * Holds two lists of string values, work and rest, as in the sample; the entries are strings, so
 * matching them against numbers needs a conversion first.
 */
package com.meltavex.tata.bean.response;

import java.util.List;

public class RestResponse {
    /**
     * work : ["7","8"]
     * rest : ["3","4","5"]
     */

    public List<String> work;
    public List<String> rest;

    public List<String> getRest() {
        return rest;
    }

    public List<String> getWork() {
        return work;
    }

    public void setRest(List<String> rest) {
        this.rest = rest;
    }

    public void setWork(List<String> work) {
        this.work = work;
    }
}
