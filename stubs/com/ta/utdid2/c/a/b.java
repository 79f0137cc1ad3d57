// Stand-in for a piece of Alibaba's UTDID SDK (shrunk name com.ta.utdid2.c.a.b) that
// com/ta/utdid2/c/a/c_2.java uses: a preferences-like key/value store kept in a file, with its
// editor b.a. a_5() tells whether the backing file is still there (false asks the caller to
// commit again).
package com.ta.utdid2.c.a;

import java.util.Map;

public interface b {
    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    Map<String, ?> getAll();

    /** An editor whose changes reach the store on commit(). */
    a a();

    boolean a_5();

    interface a {
        a a(String key, String value);

        a a(String key, int value);

        a a(String key, long value);

        a a(String key, float value);

        a a(String key, boolean value);

        /** Removes key. */
        a a(String key);

        /** Clears every key. */
        a b();

        boolean commit();
    }
}
