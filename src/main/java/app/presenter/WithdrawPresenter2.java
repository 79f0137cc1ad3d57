/*
 * Handles a withdrawal screen with three models. GetsetRepository uploads a file through
 * uploadVoice, ImageApiImpl uploads an image, and SocialApiImpl returns the withdrawal
 * configuration through cancel(). createModels passes them in that order, and buildModels maps
 * them by index to "AnchorModel", "UploadModel" and "UserModel". The three requests are
 * independent: each casts its own model and reports to a separate view method.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.GetsetRepository;
import app.api.social.ImageApiImpl;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.Upload;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.WithdrawConfigResponse;

import java.util.HashMap;

public class WithdrawPresenter2 extends BasePresenter<Upload.View2>
        implements Upload.Presenter
{

    @Override
    public void requestUploadImg(String path, int type, String name, String extra)
    {
        ((GetsetRepository) getModel("AnchorModel")).uploadVoice
                (path, type, name, extra, new Callback2<String>()
                {
                    @Override
                    public void callBack(boolean success, String url, String msg)
                    {
                        if (getView() != null)
                            getView().onUploadDone(success, url, msg);
                    }
                });
    }

    @Override
    public void requestUploadCheck(String path, int type)
    {
        ((ImageApiImpl) getModel("UploadModel")).uploadImage(path, type, new Callback2<UploadImgResponse>()
        {
            @Override
            public void callBack(boolean success, UploadImgResponse uploadImgResponse, String msg)
            {
                if (getView() != null)
                    getView().onUploadImg(success, uploadImgResponse, msg);
            }
        });
    }

    @Override
    public void cancel()
    {
        ((SocialApiImpl) getModel("UserModel")).getWithdrawConfig(new Callback2<WithdrawConfigResponse>()
        {
            @Override
            public void callBack(boolean success, WithdrawConfigResponse withdrawConfigResponse, String msg)
            {
                if (getView() != null)
                    getView().onWithdrawConfig(success, withdrawConfigResponse, msg);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        // The order anchor, upload, user must match indexes 0 to 2 in buildModels.
        return buildModels(new GetsetRepository(), new ImageApiImpl(), new SocialApiImpl());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        modelHashMap.put("AnchorModel", models[0]);
        modelHashMap.put("UploadModel", models[1]);
        // Fewer than three models throws ArrayIndexOutOfBoundsException at models[2].
        modelHashMap.put("UserModel", models[2]);
        return modelHashMap;
    }
}
