/*
 * Presenter base that wraps the attached view in a dynamic proxy backed by a soft reference. Once
 * the view is detached or collected, calls made through getView are dropped and return null.
 * Models are built by the subclass's createModels and cached by type string.
 */
package base.ui;

import app.core.base.mvp.BaseModel;
import app.core.base.mvp.BaseView;
import app.core.base.mvp.MvpPresenter;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePresenter<V extends BaseView> implements MvpPresenter {

    private SoftReference<V> viewRef; // 当前的 View
    private V view; // 代理对象
    private Map<String, BaseModel> models;

    @Override
    public V getView() {
        return view;
    }

    @Override
    public void attachView(BaseView view) {
        viewRef = new SoftReference<>((V) view);

        // The proxy implements only the interfaces declared directly by the view's class. Each
        // call is looked up through viewRef at call time, so it reaches whatever view is currently
        // referenced.
        this.view = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(), new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Reached after detachView or after the soft reference is cleared; the
                        // call is skipped.
                        if (viewRef == null || viewRef.get() == null) {
                            return null;
                        }
                        return method.invoke(viewRef.get(), args);
                    }
                });
    }


    @Override
    public void detachView() {
        // The proxy in view is kept, so getView still returns a proxy, and every call on it now
        // does nothing.
        if (viewRef != null) {
            viewRef.clear(); // 清空引用
            viewRef = null;
        }
    }

    /**
     * True only between attachView and detachView, and only while the view is still reachable.
     */
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * 初始化 -- 子类实现
     */
    public abstract HashMap<String, BaseModel> createModels();

    public BaseModel getModel(String type) {
        // Any missing key rebuilds the whole map. An unknown type calls createModels every time and
        // returns null.
        if (models == null || models.isEmpty() || !models.containsKey(type)) {
            models = createModels();
        }
        return models.get(type);
    }

    public abstract HashMap<String, BaseModel> buildModels(BaseModel... models);


}
