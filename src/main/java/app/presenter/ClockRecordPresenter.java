/*
 * Loads pages of clock records from a ClockRepository and, for a chosen record, the system
 * blacklist from a SystemApi. The blacklist result is handed to the view together with the record
 * that asked for it. createModels passes ClockRepository first and SystemApi second, which is the
 * reverse of ClockPlatformPresenter, and buildModels maps them to "ClockModel" and
 * "PlatformModel".
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.ClockRepository;
import app.api.social.SystemApi;
import h.p.a.p.callback.Callback2;
import app.contract.ClockRecord;
import com.meltavex.tata.bean.response.ClockRecordResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;

import java.util.HashMap;

public class ClockRecordPresenter extends BasePresenter<ClockRecord.View2>
        implements ClockRecord.Presenter
{

    @Override
    public void requestClockRecordDetail(final ClockRecordResponse.DataBean bean)
    {
        ((SystemApi) getModel("PlatformModel")).getSysBlacklist(
                new Callback2<SysBlackResponse>()
                {
                    @Override
                    public void callBack(boolean success, SysBlackResponse sysBlackInfo, String msg)
                    {
                        if (getView() != null)
                            getView().onRecordItem(success, sysBlackInfo, msg, bean);
                    }
                });
    }

    @Override
    public void requestClockRecords(int page)
    {
        ((ClockRepository) getModel("ClockModel")).fetchClockRecords(page,
                new Callback2<ClockRecordResponse>()
                {
                    @Override
                    public void callBack(boolean success, ClockRecordResponse clockRecordResponse, String msg)
                    {
                        if (getView() != null)
                            getView().onClockRecords(success, clockRecordResponse, msg);
                    }
                });
    }


    @Override
    public HashMap<String, BaseModel> createModels()
    {
        // The ClockRepository must come first and the SystemApi second to match the indexes in
        // buildModels.
        return buildModels(new ClockRepository(), new SystemApi());
    }


    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> mHashMap = new HashMap<>();
        // models[1] is read, so fewer than two arguments throws ArrayIndexOutOfBoundsException.
        mHashMap.put("ClockModel", models[0]);
        mHashMap.put("PlatformModel", models[1]);
        return mHashMap;
    }
}
