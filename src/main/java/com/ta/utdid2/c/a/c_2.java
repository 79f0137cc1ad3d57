/*
 * Keeps one key-value set in two places, an app SharedPreferences file and a b store opened
 * through d_2 in a directory under external storage, and keeps the two in step. The constructor
 * opens both, compares their stored long timestamps and copies the winning copy over the other.
 * putString and remove queue changes in editors that c() creates on demand, and commit() writes
 * them, stamps "t" and reopens the stores. getString prefers the internal copy. Field j switches
 * the sync rule from largest "t" wins to smallest nonzero "t2" wins.
 */
package com.ta.utdid2.c.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.b.a.i_2;

import java.io.File;
import java.util.Map;

public class c_2 {
    public boolean g = false;
    public Context mContext = null;
    /**
     * External editor, created by c() only when i is true, or by commit() when it first opens the
     * external store.
     */
    public b.a a_7 = null;
    /**
     * External store; it stays null when storage is unusable, when f is rejected by i_2.a, or when
     * opening throws. It is reopened from a_8 after writes so that reads see the committed data.
     */
    public b a_5 = null;
    public d_2 a_8 = null;
    /**
     * h is true for "mounted" and "mounted_ro"; i is true only for "mounted" and gates external
     * edits in c().
     */
    public boolean h = false;
    public boolean i = false;
    public SharedPreferences.Editor a_6 = null;
    /**
     * Internal preferences; null when the context is null, which makes every internal branch skip.
     */
    public SharedPreferences a = null;
    public String e = "";
    public String f = "";
    /**
     * When true, sync compares "t2", and commit() no longer stamps "t".
     */
    public boolean j = false;

    public c_2(Context context, String storageSubdir, String prefsName, boolean autoSync, boolean timestampMode) {
        long internalTime;
        long externalTime = 0;
        String externalStorageState = null;
        this.g = autoSync;
        this.j = timestampMode;
        this.e = prefsName;
        this.f = storageSubdir;
        this.mContext = context;
        if (this.mContext != null) {
            this.a = this.mContext.getSharedPreferences(prefsName, 0);
            // A missing key or a null context gives 0, which the checks below treat as no
            // timestamp.
            internalTime = this.a.getLong("t", 0);
        } else {
            internalTime = 0;
        }
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (i_2.a(externalStorageState)) {
            this.h = false;
            this.i = false;
        } else if (externalStorageState.equals("mounted")) {
            this.h = true;
            this.i = true;
        } else if (externalStorageState.equals("mounted_ro")) {
            this.h = true;
            this.i = false;
        } else {
            this.h = false;
            this.i = false;
        }
        // Bring the internal and external copies in line, using the stored timestamps
        if ((this.h || this.i) && this.mContext != null && !i_2.a(this.f)) {
            this.a_8 = a(this.f);
            if (this.a_8 != null) {
                try {
                    this.a_5 = this.a_8.a(prefsName, 0);
                    externalTime = this.a_5.getLong("t", 0);
                    if (!timestampMode) {
                        // Larger "t" wins and is copied over the other. With internal 500 and
                        // external 300, internal is copied out and a_5 is reopened so it holds the
                        // copy. Equal times also copy internal to external.
                        if (internalTime > externalTime) {
                            a(this.a, this.a_5);
                            this.a_5 = this.a_8.a(prefsName, 0);
                        } else if (internalTime < externalTime) {
                            a(this.a_5, this.a);
                            this.a = this.mContext.getSharedPreferences(prefsName, 0);
                        } else if (internalTime == externalTime) {
                            a(this.a, this.a_5);
                            this.a_5 = this.a_8.a(prefsName, 0);
                        }
                    } else {
                        // The variables now hold "t2" values, which the stamping check after the
                        // sync also uses. With internal 100 and external 200, internal is copied
                        // out. With internal 0 and external 200, external is copied in.
                        internalTime = this.a.getLong("t2", 0);
                        externalTime = this.a_5.getLong("t2", 0);
                        if (internalTime < externalTime && internalTime > 0) {
                            a(this.a, this.a_5);
                            this.a_5 = this.a_8.a(prefsName, 0);
                        } else if (internalTime > externalTime && externalTime > 0) {
                            a(this.a_5, this.a);
                            this.a = this.mContext.getSharedPreferences(prefsName, 0);
                        } else if (internalTime == 0 && externalTime > 0) {
                            a(this.a_5, this.a);
                            this.a = this.mContext.getSharedPreferences(prefsName, 0);
                        } else if (externalTime == 0 && internalTime > 0) {
                            a(this.a, this.a_5);
                            this.a_5 = this.a_8.a(prefsName, 0);
                        } else if (internalTime == externalTime) {
                            a(this.a, this.a_5);
                            this.a_5 = this.a_8.a(prefsName, 0);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // When the external store was never opened, externalTime stays 0, so any nonzero internal
        // time counts as a difference. In timestamp mode "t2" is written only when both are 0, so
        // an existing "t2" is never replaced here.
        if (internalTime != externalTime || (internalTime == 0 && externalTime == 0)) {
            long currentTimeMillis = System.currentTimeMillis();
            if (!this.j || (this.j && internalTime == 0 && externalTime == 0)) {
                if (this.a != null) {
                    SharedPreferences.Editor edit = this.a.edit();
                    edit.putLong("t2", currentTimeMillis);
                    edit.commit();
                }
                try {
                    if (this.a_5 != null) {
                        b.a edit2 = this.a_5.a();
                        edit2.a("t2", currentTimeMillis);
                        edit2.commit();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    // Directory below the external storage root, created when missing
    private File a_5(String dirName) {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory == null) {
            return null;
        }
        File file = new File(String.format("%s%s%s", externalStorageDirectory.getAbsolutePath(), File.separator, dirName));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Also caches the d_2 in a_8, which commit() later uses to reopen the store.
     */
    private d_2 a(String dirName) {
        File storageDir = a_5(dirName);
        if (storageDir != null) {
            this.a_8 = new d_2(storageDir.getAbsolutePath());
            return this.a_8;
        }
        return null;
    }

    /**
     * Copies internal entries into the external store. Only String, Integer, Long, Float and
     * Boolean values are copied, and that includes "t" and "t2", so the target ends up with the
     * source's timestamps. It returns silently when either side is null or store.a() returns null.
     */
    private void a(SharedPreferences sharedPreferences, b store) {
        b.a edit;
        if (sharedPreferences == null || store == null || (edit = store.a()) == null) {
            return;
        }
        edit.b();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                edit.a(key, (String) value);
            } else if (value instanceof Integer) {
                edit.a(key, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                edit.a(key, ((Long) value).longValue());
            } else if (value instanceof Float) {
                edit.a(key, ((Float) value).floatValue());
            } else if (value instanceof Boolean) {
                edit.a(key, ((Boolean) value).booleanValue());
            }
        }
        edit.commit();
    }

    private void a(b store, SharedPreferences sharedPreferences) {
        SharedPreferences.Editor edit;
        if (store == null || sharedPreferences == null || (edit = sharedPreferences.edit()) == null) {
            return;
        }
        // Clearing first removes keys that exist only in the internal file, so it becomes an exact
        // copy of the supported values.
        edit.clear();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                edit.putString(key, (String) value);
            } else if (value instanceof Integer) {
                edit.putInt(key, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                edit.putLong(key, ((Long) value).longValue());
            } else if (value instanceof Float) {
                edit.putFloat(key, ((Float) value).floatValue());
            } else if (value instanceof Boolean) {
                edit.putBoolean(key, ((Boolean) value).booleanValue());
            }
        }
        edit.commit();
    }

    // Asks the external store for its state and runs commit() when it reports false
    private boolean b() {
        b store = this.a_5;
        if (store != null) {
            boolean result = store.a_5();
            if (!result) {
                commit();
            }
            return result;
        }
        return false;
    }

    /**
     * Called before each put or remove so that both editors exist; a_7 stays null while storage is
     * read-only, so those writes stay internal.
     */
    private void c() {
        if (this.a_6 == null && this.a != null) {
            this.a_6 = this.a.edit();
        }
        if (this.i && this.a_7 == null && this.a_5 != null) {
            this.a_7 = this.a_5.a();
        }
        b();
    }

    /**
     * Returns false if the internal commit fails or a pending external commit fails.
     */
    public boolean commit() {
        boolean result;
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.a_6;
        if (editor != null) {
            if (!this.j && this.a != null) {
                // This stamp is what the constructor compares on its next run; in timestamp mode
                // it is left alone.
                editor.putLong("t", currentTimeMillis);
            }
            result = this.a_6.commit();
        } else {
            // Having no internal editor yet counts as success.
            result = true;
        }
        if (this.a != null && this.mContext != null) {
            this.a = this.mContext.getSharedPreferences(this.e, 0);
        }
        String externalStorageState = null;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!i_2.a(externalStorageState)) {
            if (externalStorageState.equals("mounted")) {
                // The external store opens here when it was unavailable at construction, for
                // example storage mounted later. The mode decides which side overwrites the other,
                // and the new editor is ready for later writes.
                if (this.a_5 == null) {
                    d_2 storage = a(this.f);
                    if (storage != null) {
                        this.a_5 = storage.a(this.e, 0);
                        if (!this.j) {
                            a(this.a, this.a_5);
                        } else {
                            a(this.a_5, this.a);
                        }
                        this.a_7 = this.a_5.a();
                    }
                } else if (this.a_7 != null && !this.a_7.commit()) {
                    // An external failure makes the result false even if the internal commit
                    // succeeded.
                    result = false;
                }
            }
            // In "mounted_ro" the store is reopened only if it already exists, and its editor is
            // not committed.
            if (externalStorageState.equals("mounted") || (externalStorageState.equals("mounted_ro") && this.a_5 != null)) {
                try {
                    if (this.a_8 != null) {
                        this.a_5 = this.a_8.a(this.e, 0);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Returns the internal value unless i_2.a(value) is true. In that case it returns the external
     * store's value, or "" when there is no external store.
     */
    public String getString(String key) {
        b();
        if (this.a != null) {
            String string = this.a.getString(key, "");
            if (!i_2.a(string)) {
                return string;
            }
        }
        return this.a_5 != null ? this.a_5.getString(key, "") : "";
    }

    public void putString(String key, String value) {
        // "t" is refused because commit() owns it; "t2" is not guarded.
        if (i_2.a(key) || key.equals("t")) {
            return;
        }
        c();
        if (this.a_6 != null) {
            this.a_6.putString(key, value);
        }
        // The external editor receives the same change so that both copies match after commit().
        if (this.a_7 != null) {
            this.a_7.a(key, value);
        }
    }

    /**
     * Same guards and editor setup as putString, removing through a_6.remove and a_7.a(key).
     */
    public void remove(String key) {
        if (i_2.a(key) || key.equals("t")) {
            return;
        }
        c();
        if (this.a_6 != null) {
            this.a_6.remove(key);
        }
        if (this.a_7 != null) {
            this.a_7.a(key);
        }
    }
}
