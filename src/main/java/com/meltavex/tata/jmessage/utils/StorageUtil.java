/*
 * Chooses and creates the chat storage root. It uses the external app files directory, or internal
 * storage when that directory is null, and stores the absolute path in rootPath, which stays null
 * until init runs.
 */
package com.meltavex.tata.jmessage.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 聊天文件的存储根目录：应用私有目录下的 rootName（为空时用 "jmessage"）
 */
public class StorageUtil {

    public static String rootPath;

    public static void init(Context context, String rootName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        // An empty or null rootName falls back to "jmessage".
        File root = new File(base, TextUtils.isEmpty(rootName) ? "jmessage" : rootName);
        if (!root.exists()) {
            root.mkdirs();
        }
        rootPath = root.getAbsolutePath();
    }
}
