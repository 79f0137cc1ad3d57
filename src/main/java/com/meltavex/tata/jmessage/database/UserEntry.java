/*
 * Stores each username and appKey pair as the key "username@appKey" in one preference string set.
 * getUser returns a new entry only when that key is present, otherwise null, and save adds the
 * key.
 */
package com.meltavex.tata.jmessage.database;

import com.meltavex.tata.jmessage.manager.SharePreferenceManager;

/**
 * 在本机登录过的 IM 用户（用户名 + appKey），保存在 SharePreferenceManager 里
 */
public class UserEntry {

    public String username;
    public String appKey;

    public UserEntry(String username, String appKey) {
        this.username = username;
        this.appKey = appKey;
    }

    public static UserEntry getUser(String username, String appKey) {
        if (SharePreferenceManager.hasUserEntry(key(username, appKey))) {
            return new UserEntry(username, appKey);
        }
        return null;
    }

    public void save() {
        SharePreferenceManager.addUserEntry(key(username, appKey));
    }

    private static String key(String username, String appKey) {
        // Username "meltavex@42" with appKey "k" gives the key "meltavex@42@k".
        return username + "@" + appKey;
    }
}
