/*
 * Sends a clock name and content through ClockRepository.wakeClocks and reports the raw retrofit
 * Response to the view's onSubmit. The repository is the only model; createModels creates it and
 * stores it under "ClockModel".
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.ClockRepository;
import h.p.a.p.callback.Callback2;
import app.contract.Feedback;
import retrofit2.Response;

import java.util.HashMap;

public class ClockQueryPresenter extends BasePresenter<Feedback.View2> implements Feedback.Presenter {

    @Override
    public void requestSubmit(String clockName, String content) {
        ((ClockRepository) getModel("ClockModel")).wakeClocks(clockName, content, new Callback2<Response>() {
            @Override
            public void callBack(boolean isSuccess, Response data, String msg) {
                // The result is dropped if no view is attached when the callback runs.
                if (getView() != null) {
                    getView().onSubmit(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new ClockRepository());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // The key must equal the one used in requestSubmit, and index 0 must be a ClockRepository
        // for that cast to succeed.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("ClockModel", baseModels[0]);
        return sparseArray;
    }
}
