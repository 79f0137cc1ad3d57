/*
 * Holds, in memory only, the chat peer's user info and avatar bitmap in one process-wide instance.
 * Every caller shares this instance, so the latest value written replaces the earlier one.
 */
package com.meltavex.tata.jmessage.model;

import android.graphics.Bitmap;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * 聊天对象：打开聊天页前保存对方的用户信息和头像
 */
public class InfoModel {

    private static final InfoModel INSTANCE = new InfoModel();

    public UserInfo friendInfo;
    private Bitmap bitmap;

    private InfoModel() {
    }

    public static InfoModel getInstance() {
        return INSTANCE;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
