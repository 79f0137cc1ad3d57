/*
 * GetSets contract: a request bean goes in, and the view receives either a list of names or the
 * full GetsetsResponse.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.GetSetsRequest;
import com.meltavex.tata.bean.response.GetsetsResponse;

import java.util.List;

public class GetSets {

    public interface View2 extends BaseView {

        /**
         * Gives the view plain name strings, separate from the full response in onGetSets.
         */
        void onGetSetsNames(boolean isOk, List<String> names, String err);

        void onGetSets(boolean isOk, GetsetsResponse getsetsResp, String err);
    }

    public interface Presenter {

        void requestGetSets(GetSetsRequest req);

        void cancel();
    }
}
