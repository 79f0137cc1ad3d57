/*
 * Carries a whole UserResponse, stored by reference as passed to the constructor and returned
 * as-is by its getter.
 */
package com.meltavex.tata.bean.event;

import com.meltavex.tata.bean.response.UserResponse;

public class FirendCountEvent {
    public UserResponse userResponse;

    public FirendCountEvent(UserResponse userResponse) {
        this.userResponse = userResponse;
    }

    public UserResponse getUserResponse() {
        return userResponse;
    }
}
