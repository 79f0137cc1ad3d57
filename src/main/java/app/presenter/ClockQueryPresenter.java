package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.ClockRepository;
import app.core.arch.mvp.callback.Callback2Impl;
import app.contract.Feedback;
import p.r_2;

import java.util.HashMap;

/**
 * Feedback presenter backed by one ClockRepository stored under "ClockModel".
 */
public class ClockQueryPresenter extends BasePresenter<Feedback.FeedbackView> implements Feedback.Presenter {

    @Override
    public void requestSubmit(String clockName, String content) {
        ((ClockRepository) getModel("ClockModel")).wakeClocks(clockName, content, new Callback2Impl<r_2>() {
            @Override
            public void callBack(boolean isSuccess, r_2 data, String msg) {
                // Skips delivery when no view is attached.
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
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        // Needs at least one argument.
        sparseArray.put("ClockModel", baseModels[0]);
        return sparseArray;
    }
}
