/*
 * Wraps one SharedPreferences file chosen by init and holds it in a static field. Until init runs,
 * every setter does nothing, getters return null and hasUserEntry returns false. The file stores
 * the registered name, password and username strings, plus a string set of user-entry keys used by
 * UserEntry.
 */
package com.meltavex.tata.jmessage.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 聊天模块的本地配置：注册的用户名、密码和已登录过的用户
 */
public class SharePreferenceManager {

    private static final String KEY_REGISTER_NAME = "register_name";
    private static final String KEY_REGISTER_PASS = "register_pass";
    private static final String KEY_REGISTER_USERNAME = "register_username";
    private static final String KEY_USER_ENTRIES = "user_entries";

    /**
     * Set only by init and shared by all static methods.
     */
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setRegisterName(String name) {
        if (sp != null) {
            // apply writes to disk asynchronously, but later reads through sp see the new value
            // right away.
            sp.edit().putString(KEY_REGISTER_NAME, name).apply();
        }
    }

    public static String getRegistrName() {
        return sp == null ? null : sp.getString(KEY_REGISTER_NAME, null);
    }

    public static void setRegistePass(String pass) {
        if (sp != null) {
            sp.edit().putString(KEY_REGISTER_PASS, pass).apply();
        }
    }

    public static String getRegistrPass() {
        return sp == null ? null : sp.getString(KEY_REGISTER_PASS, null);
    }

    public static void setRegisterUsername(String username) {
        if (sp != null) {
            sp.edit().putString(KEY_REGISTER_USERNAME, username).apply();
        }
    }

    public static boolean hasUserEntry(String key) {
        // A missing set counts as empty, so any key reports false.
        return sp != null && sp.getStringSet(KEY_USER_ENTRIES, new HashSet<String>()).contains(key);
    }

    public static void addUserEntry(String key) {
        if (sp != null) {
            // The stored set is copied before adding, because the instance returned by
            // getStringSet must not be modified; putting the new copy back is what gets saved.
            Set<String> entries = new HashSet<>(sp.getStringSet(KEY_USER_ENTRIES, new HashSet<String>()));
            // A duplicate key leaves the set unchanged.
            entries.add(key);
            sp.edit().putStringSet(KEY_USER_ENTRIES, entries).apply();
        }
    }
}
