/*
 * Configuration contract like Config: a ConfigsResponse callback plus a Listener exposing release.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.ConfigsResponse;

/***
 *  配置
 */
public class Settings2 {

    public interface View2 extends BaseView {
        void onConfig(boolean isOk, ConfigsResponse confResp, String err);
    }

    public interface Listener {
        void release();
    }
}
