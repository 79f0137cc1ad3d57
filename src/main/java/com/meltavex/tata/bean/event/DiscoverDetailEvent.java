/*
 * Carries an int type code and a DiscoverResponse.DataBean reference, both assigned once by the
 * constructor and exposed through public fields and getters.
 */
package com.meltavex.tata.bean.event;

import com.meltavex.tata.bean.response.DiscoverResponse;

public class DiscoverDetailEvent {
    public int type;
    public DiscoverResponse.DataBean data;

    public DiscoverDetailEvent(int type, DiscoverResponse.DataBean data) {
        this.type = type;
        this.data = data;
    }

    public DiscoverResponse.DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
