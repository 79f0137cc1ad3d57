/*
 * Declares a presenter lifecycle typed to one BaseView subtype, with methods to attach, read and
 * detach that view.
 */
package app.core.base.mvp;

/**
 * Base presenter class
 */
public interface MvpPresenter<V extends BaseView> {
    void attachView(V view);
    V getView();
    void detachView();
}
