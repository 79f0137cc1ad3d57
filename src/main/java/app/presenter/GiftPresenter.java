/*
 * Loads the gift catalogue and sends a gift to a user through one SocialApiImpl stored under
 * "UserModel". Each outcome goes back to a GiftContract view if one is still attached.
 */
package app.presenter;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.GiftContract;
import app.api.social.SocialApiImpl;
import base.ui.BasePresenter;
import com.meltavex.tata.bean.response.GiftReponse;

import java.util.HashMap;

public class GiftPresenter extends BasePresenter<GiftContract.GiftView> implements GiftContract.GiftPresenter {

    @Override
    public void loadGifts() {
        ((SocialApiImpl) getModel("UserModel")).getGifts(new Callback2<GiftReponse>() {
            @Override
            public void callBack(boolean isSuccess, GiftReponse resultData, String errorInfo) {
                // When getView returns null, the result is discarded.
                if (null != getView()) {
                    getView().onGiftResult(isSuccess, resultData, errorInfo);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl());
    }

    @Override
    public void sendGift(final long giftId, long userId, final int giftCount) {
        ((SocialApiImpl) getModel("UserModel")).giveGift(giftId, userId, new Callback2<String>() {
            @Override
            public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onGiftSent(isSuccess, resultData, errorInfo, giftCount);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> hashMap = new HashMap<>();
        // Only models[0] is used, and its key must match the "UserModel" lookups above.
        hashMap.put("UserModel", models[0]);
        return hashMap;
    }
}
