/*
 * Wraps a single follow_user_id long supplied to the constructor; the setter and the public field
 * allow it to be replaced later.
 */
package com.meltavex.tata.bean.request;

public class FollowRequest {
    public long follow_user_id;

    public FollowRequest(long follow_user_id) {
        this.follow_user_id = follow_user_id;
    }

    public long getFollow_user_id() {
        return follow_user_id;
    }

    public void setFollow_user_id(long follow_user_id) {
        this.follow_user_id = follow_user_id;
    }
}
