/*
 * Discover feed contract: paged lists by id, plus a save toggle whose result carries the list
 * position.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.DiscoverResponse;

public class DiscoverList {

    public interface View2 extends BaseView {
        void onDiscoverList(boolean isOk, DiscoverResponse dResp, String err);

        void onDiscoverSaved(boolean isOk, String name, String err, int position);
    }

    public interface Presenter {
        void requestDiscoverList(int page, long id);

        /**
         * The boolean, mid and position are passed together. onDiscoverSaved returns an int
         * position of the same kind.
         */
        void requestDiscoverSave(boolean isOk, long mid, int position);
    }
}
