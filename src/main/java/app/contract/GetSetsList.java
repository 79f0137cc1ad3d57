/*
 * GetSets detail contract keyed by a long id, with cancel and the same two view callbacks as
 * GetSets.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.GetsetsResponse;

import java.util.List;

public class GetSetsList {

    public interface View2 extends BaseView {

        void onGetSetsNames(boolean isOk, List<String> names, String err);

        void onGetSets(boolean isOk, GetsetsResponse getsetsResp, String err);
    }

    public interface Presenter {

        void requestGetSetsDetail(long id);

        void cancel();
    }
}
