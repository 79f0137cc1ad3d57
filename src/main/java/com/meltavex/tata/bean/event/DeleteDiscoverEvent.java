/*
 * Pairs an int type code with a DiscoverResponse.DataBean, both set in the constructor. The
 * getters and direct field access see the same values.
 */
package com.meltavex.tata.bean.event;

import com.meltavex.tata.bean.response.DiscoverResponse;

public class DeleteDiscoverEvent {
    public int type;
    public DiscoverResponse.DataBean data;

    public DeleteDiscoverEvent(int type, DiscoverResponse.DataBean data) {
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
