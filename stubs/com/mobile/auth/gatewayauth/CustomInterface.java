// Stand-in for Aliyun one-tap number auth (com.mobile.auth.gatewayauth): a tap on a custom view
// added to the login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
