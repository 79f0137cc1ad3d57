/*
 * Wraps one list of strings; it stays null until set, and nothing here filters or checks the
 * entries.
 */
package com.meltavex.tata.bean.response;

import java.util.List;

public class ConfigResponse {

    public List<String> stop_footer_button;

    public List<String> getStop_footer_button() {
        return stop_footer_button;
    }

    public void setStop_footer_button(List<String> stop_footer_button) {
        this.stop_footer_button = stop_footer_button;
    }
}
