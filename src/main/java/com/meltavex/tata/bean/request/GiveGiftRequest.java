/*
 * Pairs a gift id with a recipient user id, both long and both mutable after construction.
 */
package com.meltavex.tata.bean.request;

public class GiveGiftRequest {
    public long gift_id;
    public long to_user_id;

    /**
     * Both parameters are long, so passing them in swapped order still compiles.
     */
    public GiveGiftRequest(long gift_id, long to_user_id) {
        this.gift_id = gift_id;
        this.to_user_id = to_user_id;
    }

    public long getGift_id() {
        return gift_id;
    }

    public long getTo_user_id() {
        return to_user_id;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    public void setTo_user_id(long to_user_id) {
        this.to_user_id = to_user_id;
    }
}
