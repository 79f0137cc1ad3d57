// Stand-in for the piece of Alibaba's UTDID SDK (shrunk name com.ta.utdid2.b.a.i) that
// com/ta/utdid2/c/a/c_2.java calls: the string helper a(String), true for null or empty text.
package com.ta.utdid2.b.a;

public class i_2 {
    public static boolean a(String str) {
        return str == null || str.length() <= 0;
    }
}
