/*
 * Declares a guide-skipping presenter and a view receiving a GuideResponse with a success flag and
 * message.
 */
package app.contract;

import com.meltavex.tata.bean.response.GuideResponse;

import app.core.base.mvp.BaseView;

public class GuideContract {
    public interface GuidePresenter {

        void skipGuide();
    }

    public interface GuideView extends BaseView {
        void onGuideResult(boolean success, GuideResponse data, String msg);
    }
}
