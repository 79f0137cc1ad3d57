package app.core.base.mvp;

/**
 * View interface of  MVP
 */
public interface BaseView {
}
