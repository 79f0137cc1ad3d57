/*
 * Sends an appointment request to a GetsetRepository and passes the reply to the view. The
 * repository is built in createModels and filed by buildModels under "AnchorModel", the key that
 * requestAppointment reads back.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.GetsetRepository;
import h.p.a.p.callback.Callback2;
import app.contract.Appointment;
import com.meltavex.tata.bean.request.ApppointmentRequest;

import java.util.HashMap;

public class AppointmentPresenter extends BasePresenter<Appointment.View2>
        implements Appointment.Presenter
{
    @Override
    public void requestAppointment(ApppointmentRequest request)
    {
        ((GetsetRepository) getModel("AnchorModel")).makeAppointment(request,
                new Callback2<String>()
                {
                    @Override
                    public void callBack(boolean success, String msg1, String msg2)
                    {
                        // With Callback2<String>, the reply's payload and message are both
                        // strings; they are passed on as msg1 and msg2 in the same order.
                        if (getView() != null)
                            getView().onAppointment(success, msg1, msg2);
                    }
                });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        return buildModels(new GetsetRepository());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // models[0] must be the GetsetRepository, or the cast in requestAppointment throws
        // ClassCastException.
        modelHashMap.put("AnchorModel", models[0]);
        return modelHashMap;
    }
}
