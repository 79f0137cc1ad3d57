/*
 * Wraps the sound endpoints: listing recommended and followed sounds, tipping, sharing, uploading
 * with or without a cover image, deleting, and fetching by id. Each method builds its arguments
 * and creates the SoundApi service from the ApiClient singleton. It then composes the call with
 * SchedulerTransformer and subscribes with a CommonObserver bound to the application instance.
 * Results reach the caller only through the Callback2. onNext reports true with the response and a
 * null message, while onApiError first runs the base handling and then reports false, null data
 * and the error's message. The class holds no fields, so its methods share no state and need no
 * call order.
 */
package app.api.social;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.bean.request.DeleteSoundRequest;
import com.meltavex.tata.bean.request.SoundShareRequest;
import com.meltavex.tata.bean.request.SoundTipRequest;
import com.meltavex.tata.bean.response.GoodVoiceResponse;
import com.meltavex.tata.bean.response.SoundTipResponse;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.network.ApiClient;
import app.network.api.SoundApi;
import app.remote.error.ApiException;
import app.net.multipart.RequestBodyUtil;
import app.net.observer.CommonObserver;
import app.net.rx.SchedulerTransformer;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public class SoundApiImpl implements BaseModel {
    /**
     * Loads one page of sounds from fetchSounds. Query values are strings, so page 2 with
     * isRecommend 1 becomes {"page": "2", "is_recommend": "1"}.
     */
    public void loadRecommendSounds(int page, int isRecommend, final Callback2<GoodVoiceResponse> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("is_recommend", String.valueOf(isRecommend));

        // A new service object is created from ApiClient on every call rather than kept in a
        // field.
        ApiClient.getInstance().create(SoundApi.class).
                fetchSounds(param).
                compose(new SchedulerTransformer()).
                subscribe(new CommonObserver<GoodVoiceResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull GoodVoiceResponse response) {
                        // On success the caller gets true with the response and a null message, so
                        // it can check the flag alone.
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Sends a tip for a sound, wrapping the id in a SoundTipRequest body. The SoundTipResponse is
     * handed to the callback unchanged.
     */
    public void loadSoundTip(int soundId, final Callback2<SoundTipResponse> callback) {
        ApiClient.getInstance().create(SoundApi.class).
                tipSound(new SoundTipRequest(soundId)).
                compose(new SchedulerTransformer()).
                subscribe(new CommonObserver<SoundTipResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull SoundTipResponse response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Shares a sound by id through a SoundShareRequest body, and the reply arrives as a plain
     * String.
     */
    public void shareSound(long id, final Callback2<String> callback) {
        ApiClient.getInstance().create(SoundApi.class).
                shareSound(new SoundShareRequest(id)).
                compose(new SchedulerTransformer()).
                subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        callback.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Pages like loadRecommendSounds but against fetchFollowedSounds, and only the "page" key is
     * sent; page 1 gives {"page": "1"}.
     */
    public void loadGoodVoices(int page, final Callback2<GoodVoiceResponse> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));

        ApiClient.getInstance().create(SoundApi.class).
                fetchFollowedSounds(param).
                compose(new SchedulerTransformer()).
                subscribe(new CommonObserver<GoodVoiceResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull GoodVoiceResponse response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Uploads a recording and a cover picture in one multipart request. Both paths are wrapped as
     * File objects for their parts, and the result comes back as a String.
     */
    public void uploadSoundWithImage(String title, String soundUrl, String pictureUrl, int isShareNote,
                                     final Callback2<String> callback) {
        Map<String, RequestBody> param = new HashMap<>();
        // The title and share flag travel as text parts beside the file parts, so isShareNote 0 is
        // sent as "0".
        param.put("sound_name", RequestBodyUtil.textBody(title));
        param.put("is_share_note", RequestBodyUtil.textBody(String.valueOf(isShareNote)));

        ApiClient.getInstance().create(SoundApi.class).
                uploadSoundWithCover(
                        RequestBodyUtil.mediaPart("audio/mp3", new File(soundUrl), "sound"),
                        RequestBodyUtil.mediaPart("image/png", new File(pictureUrl), "image"),
                        param).
                compose(new SchedulerTransformer()).
                subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        callback.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Works like uploadSoundWithImage without the cover part, so only the "sound" file,
     * "sound_name" and "is_share_note" are sent.
     */
    public void uploadSound(String title, String soundUrl, int isShareNote, final Callback2<String> callback) {
        Map<String, RequestBody> param = new HashMap<>();
        param.put("sound_name", RequestBodyUtil.textBody(title));
        param.put("is_share_note", RequestBodyUtil.textBody(String.valueOf(isShareNote)));

        ApiClient.getInstance().create(SoundApi.class).
                uploadSound(RequestBodyUtil.mediaPart("audio/mp3", new File(soundUrl), "sound"), param).
                compose(new SchedulerTransformer()).
                subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        callback.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * The caller builds the DeleteSoundRequest, and it is passed to the service as is.
     */
    public void deleteSound(DeleteSoundRequest param, final Callback2<String> callback) {
        ApiClient.getInstance().create(SoundApi.class).
                deleteSound(param).
                compose(new SchedulerTransformer()).
                subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        callback.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Passes the sound id to the service's updateSound method and hands the String result to the
     * callback.
     */
    public void fetchSound(long soundId, final Callback2<String> callback) {
        ApiClient.getInstance().create(SoundApi.class).
                updateSound(soundId).
                compose(new SchedulerTransformer()).
                subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        callback.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }
}
