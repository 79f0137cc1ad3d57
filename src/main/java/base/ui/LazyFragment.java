/*
 * Fragment base that calls lazyLoad once the view has been created and the page is marked visible
 * to the user, in either order. After a load both flags reset, so the next load needs both a new
 * onViewCreated and a new visible hint. onDestroyView also clears them, so a hint that arrives
 * with no view does not load.
 */
package base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public abstract class LazyFragment extends BaseFragment {

    private boolean viewCreated;
    private boolean visible;

    public abstract void lazyLoad();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visible = true;
            // Loads only once the view exists; tryLazyLoad clears the flags after loading.
            tryLazyLoad();
        } else {
            visible = false;
        }
    }

    private void tryLazyLoad() {
        if (viewCreated && visible) {
            lazyLoad();
            viewCreated = false;
            visible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        visible = false;
    }
}
