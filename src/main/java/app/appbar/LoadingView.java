/*
 * Declares a pair of calls to show and hide a loading state.
 */
package app.appbar;

public interface LoadingView {
    void showLoading();
    void hideLoading();
}
