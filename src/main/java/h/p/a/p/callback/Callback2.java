/*
 * Generic one-method callback that carries a success flag, a typed response and an extra string.
 */
package h.p.a.p.callback;

public interface Callback2<T> {
    void callBack(boolean isOk, T resp, String extra);
}
