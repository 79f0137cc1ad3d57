/*
 * Report contract: one ReportRequest in, and a flag, name and error out through a view named View.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.ReportRequest;

/**
 * 投诉
 */
public class Report {
    public interface View extends BaseView {

        void onReport(boolean isOK, String name, String err);
    }

    public interface Presenter {
        void requestReport(ReportRequest report);
    }
}
