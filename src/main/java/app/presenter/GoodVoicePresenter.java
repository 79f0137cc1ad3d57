/*
 * Serves a voice list screen. It pages through voice lists, fetches a detail record for a chosen
 * voice, toggles a collect flag and sends one more request for a single voice, then reports each
 * result to a VoiceContract view. Three models are built in a fixed order and keyed by position in
 * buildModels: the sound API as "SoundModel", the social API as "UserModel" and GetsetRepository
 * as "AnchorModel". Each method looks up its model by key and casts it. Every callback forwards
 * only while a view is attached.
 */
package app.presenter;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.VoiceContract;
import app.api.social.GetsetRepository;
import app.api.social.SocialApiImpl;
import app.api.social.SoundApiImpl;
import base.ui.BasePresenter;
import com.meltavex.tata.bean.response.GetsetsResponse;
import com.meltavex.tata.bean.response.GoodVoiceResponse;

import java.util.HashMap;

public class GoodVoicePresenter extends BasePresenter<VoiceContract.VoiceView> implements VoiceContract.VoicePresenter {

    @Override
    public void loadVoices(int page) {
        ((SoundApiImpl) getModel("SoundModel")).loadGoodVoices(page, new Callback2<GoodVoiceResponse>() {
            @Override
            public void callBack(boolean isSuccess, GoodVoiceResponse resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onVoiceListResult(isSuccess, resultData, errorInfo);
                }
            }
        });
    }

    @Override
    public void loadVoicesByType(int type, int page) {
        ((SoundApiImpl) getModel("SoundModel")).loadRecommendSounds(type, page, new Callback2<GoodVoiceResponse>() {
            @Override
            public void callBack(boolean isSuccess, GoodVoiceResponse resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onVoiceListResult(isSuccess, resultData, errorInfo);
                }
            }
        });
    }

    @Override
    public void playVoice(final GoodVoiceResponse.DataBean dataBean) {
        ((GetsetRepository) getModel("AnchorModel")).getGetsetDetail(dataBean.getUser_id(), new Callback2<GetsetsResponse>() {
            @Override
            public void callBack(boolean isSuccess, GetsetsResponse resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onVoiceDetailResult(isSuccess, resultData, errorInfo, dataBean);
                }
            }
        });
    }

    @Override
    public void setVoiceFollow(boolean isCollect, long soundId, final int position) {
        // true calls uncollectSound and false calls collectSound, so a caller that passes the
        // item's current collected state gets a toggle. Both branches report through
        // onVoiceCommentResult with the row position.
        if (isCollect) {
            ((SocialApiImpl) getModel("UserModel")).uncollectSound(soundId, new Callback2<String>() {
                @Override
                public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                    if (null != getView()) {
                        getView().onVoiceCommentResult(isSuccess, resultData, errorInfo, position);
                    }
                }
            });
        } else {
            ((SocialApiImpl) getModel("UserModel")).collectSound(soundId, new Callback2<String>() {
                @Override
                public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                    if (null != getView()) {
                        getView().onVoiceCommentResult(isSuccess, resultData, errorInfo, position);
                    }
                }
            });
        }
    }

    @Override
    public void likeVoice(long soundId, final int position) {
        ((SoundApiImpl) getModel("SoundModel")).fetchSound(soundId, new Callback2<String>() {
            @Override
            public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onVoiceReportResult(isSuccess, resultData, errorInfo, position);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SoundApiImpl(), new SocialApiImpl(), new GetsetRepository());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> hashMap = new HashMap<>();
        // These positions must follow createModels. Swapping arguments there would store the wrong
        // model under a key and make the casts above throw ClassCastException.
        hashMap.put("SoundModel", models[0]);
        hashMap.put("UserModel", models[1]);
        hashMap.put("AnchorModel", models[2]);
        return hashMap;
    }
}
