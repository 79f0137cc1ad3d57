/*
 * Presenter that submits content reports. requestReport sends the ReportRequest through the
 * SystemApi registered as "PlatformModel" and passes the String result to onReport, skipping
 * delivery when getView() returns null. The key in buildModels and getModel must stay identical.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.Report;
import app.api.social.SystemApi;
import com.meltavex.tata.bean.request.ReportRequest;

import java.util.HashMap;

public class ReportPresenter extends BasePresenter<Report.View> implements Report.Presenter {

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(
                new SystemApi()
        );
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> result = new HashMap<>();
        result.put("PlatformModel", models[0]);
        return result;
    }

    /**
     * The request is passed through unchanged. Filling in the reported item and reason is the
     * caller's job.
     */
    @Override
    public void requestReport(ReportRequest request) {
        ((SystemApi) getModel("PlatformModel")).reportContent(request, new Callback2<String>() {
            @Override
            public void callBack(boolean success, String data, String msg) {
                if (getView() != null)
                    getView().onReport(success, data, msg);
            }
        });
    }
}
