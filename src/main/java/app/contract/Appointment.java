/*
 * Appointment contract: the Presenter takes one ApppointmentRequest, and the view gets the outcome
 * as a flag, name and error text.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.ApppointmentRequest;

/**
 * 预约
 */
public class Appointment {

    public interface View2 extends BaseView {

        void onAppointment(boolean isOK, String name, String err);
    }

    public interface Presenter {
        void requestAppointment(ApppointmentRequest apReq);
    }
}
