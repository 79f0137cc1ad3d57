/*
 * Puts the ConfigApi service calls (notices, configuration, version checks and similar) behind
 * callback-style methods. Each method builds a query map or request object, creates the service
 * from ApiClient, passes the stream through SchedulerTransformer and subscribes a CommonObserver
 * bound to the application instance. Most methods forward the response unchanged as (true, body,
 * null), and an API error as (false, null, message) after the base handler. checkVersion is the
 * one that inspects its response: it compares the server's version with the installed one through
 * compareVersions and reports success only when the server's is newer.
 */
package app.api.social;

import android.os.Build;
import android.text.TextUtils;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.bean.request.ReportRequest;
import com.meltavex.tata.bean.request.SendServiceMsgRequest;
import com.meltavex.tata.bean.request.SendUserMsgRequest;
import com.meltavex.tata.bean.request.SetReadNoticeRequest;
import com.meltavex.tata.bean.response.AdvResponse;
import com.meltavex.tata.bean.response.ConfigResponse;
import com.meltavex.tata.bean.response.ConfigsResponse;
import com.meltavex.tata.bean.response.GuideResponse;
import com.meltavex.tata.bean.response.NoticesResponse;
import com.meltavex.tata.bean.response.RestResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.bean.response.VersionResponse;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.network.ApiClient;
import app.network.api.ConfigApi;
import app.remote.error.ApiException;
import app.net.observer.CommonObserver;
import app.net.rx.SchedulerTransformer;
import app.util2.AppUtils;

public class SystemApi implements BaseModel {

    /**
     * The id is passed straight to fetchNotice rather than through a map, and one DataBean comes
     * back.
     */
    public void getNotice(long id, final Callback2<NoticesResponse.DataBean> callback) {
        ApiClient.getInstance().create(ConfigApi.class)
                .fetchNotice(id)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<NoticesResponse.DataBean>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull NoticesResponse.DataBean response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // The base handler runs first; the caller then gets false and the
                        // exception's message.
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * The int id goes inside a SetReadNoticeRequest. The reply is typed as a whole
     * NoticesResponse, not as a single notice.
     */
    public void markNoticeRead(int id, final Callback2<NoticesResponse> callback) {
        ApiClient.getInstance().create(ConfigApi.class)
                .setNoticeRead(new SetReadNoticeRequest(id))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<NoticesResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull NoticesResponse response) {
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
     * Only the page is sent; for example, page 2 gives page="2".
     */
    public void getNotices(int page, final Callback2<NoticesResponse> callback) {
        Map<String, String> map = new HashMap<>();

        map.put("page", String.valueOf(page));

        ApiClient.getInstance().create(ConfigApi.class)
                .fetchNotices(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<NoticesResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull NoticesResponse response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    public void getGuide(final Callback2<GuideResponse> callback) {
        Map<String, String> map = new HashMap<>();
        // Build.BRAND is checked for null before lowercasing. When it is null the map stays empty
        // and fetchGuide is called with no keys at all.
        if (Build.BRAND != null) {
            // toLowerCase() without a locale uses the device's default locale; for example, a
            // brand of "ABC" goes out as keys="abc".
            map.put("keys", Build.BRAND.toLowerCase());
        }

        ApiClient.getInstance().create(ConfigApi.class)
                .fetchGuide(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<GuideResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull GuideResponse response) {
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
     * Calls createSysBlack with no arguments and passes the SysBlackResponse through.
     */
    public void getSysBlacklist(final Callback2<SysBlackResponse> callback) {
        ApiClient.getInstance().create(ConfigApi.class)
                .createSysBlack()
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<SysBlackResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull SysBlackResponse response) {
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
     * The ReportRequest is built by the caller and sent unchanged; only a String comes back.
     */
    public void reportContent(ReportRequest request, final Callback2<String> callback) {
        ApiClient.getInstance().create(ConfigApi.class)
                .submitReport(request)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String response) {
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
     * Wraps the text in a SendServiceMsgRequest without checking for null or empty text.
     */
    public void sendServiceMsg(String Msg, final Callback2<String> callback) {
        ApiClient.getInstance().create(ConfigApi.class)
                .sendServiceMsg(new SendServiceMsgRequest(Msg))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String response) {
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
     * Uses fetchRestConfig and hands the RestResponse back unmodified.
     */
    public void getRestInfo(final Callback2<RestResponse> callback) {
        ApiClient.getInstance().create(ConfigApi.class)
                .fetchRestConfig()
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<RestResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull RestResponse response) {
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
     * fetchConfigs yields a ConfigsResponse, a different type from the single ConfigResponse that
     * getConfig obtains.
     */
    public void getConfigs(final Callback2<ConfigsResponse> callback) {
        ApiClient.getInstance().create(ConfigApi.class)
                .fetchConfigs()
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<ConfigsResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull ConfigsResponse response) {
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
     * Obtains its ConfigResponse through fetchStopConfig and forwards it unchanged.
     */
    public void getConfig(final Callback2<ConfigResponse> callback) {
        ApiClient.getInstance().create(ConfigApi.class)
                .fetchStopConfig()
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<ConfigResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull ConfigResponse response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    public void checkVersion(int ditchId, final Callback2<VersionResponse> callback) {
        Map<String, String> map = new HashMap<>();
        // ditchId is the only query value, sent as a decimal string; for example, 5 gives
        // ditch_id="5".
        map.put("ditch_id", String.valueOf(ditchId));
        ApiClient.getInstance().create(ConfigApi.class)
                .fetchVersion(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<VersionResponse>(MyApplication.getInstance()) {
                    // Unlike the other handlers, success here is decided on the client. A reply
                    // can arrive and still produce callBack(false, ...) when the server version is
                    // not strictly newer.
                    @Override
                    public void onNext(@NonNull VersionResponse response) {
                        // The installed version name is read through AppUtils for the application
                        // instance.
                        String version = AppUtils.getVersionName(MyApplication.getInstance());
                        // If either version is empty, no comparison is made and the callback gets
                        // false with a null message, the same shape as "no update".
                        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(response.getVersion())) {
                            // Versions are compared part by part as numbers
                            try {
                                // For example, an installed "2.1.0" and a server "2.2.0" differ
                                // first in 1 < 2, which reports an update; "1.1" is newer than "1.0.0".
                                if (compareVersions(response.getVersion(), version) > 0) {
                                    // Only this branch passes the response on. Equal versions such
                                    // as "2.1" and "2.1.0" compare as 0 and go to the else branch.
                                    callback.callBack(true, response, null);
                                } else {
                                    // The null message separates "no newer version" from an API
                                    // error, which passes e.message instead.
                                    callback.callBack(false, null, null);
                                }
                            } catch (Exception e) {
                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // part, such as "2.1.0-beta", or on an empty middle part, as in
                                // "2..1". Such versions land here and are reported as no update.
                                e.printStackTrace();
                                callback.callBack(false, null, null);
                            }
                        } else {
                            callback.callBack(false, null, null);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // An API error skips the version comparison entirely.
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /** Compares dotted versions part by part, a missing part counting as 0: above 0 when a is newer. */
    private static int compareVersions(String a, String b) {
        // split takes a regex, so the dot is escaped. Trailing empty parts are dropped, so "2.1."
        // splits into ["2", "1"].
        String[] x = a.split("\\."), y = b.split("\\.");
        // The loop runs to the longer array so that extra parts are compared too. For example,
        // "2.1.1" against "2.1" reaches i=2 and compares 1 with 0.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Parts are compared as ints, so leading zeros are ignored: "2.01" equals "2.1", and
            // "2.10" is newer than "2.9" even though it sorts lower as text.
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            // The first unequal part decides. For example, "3.0" against "2.9.9" returns a
            // positive result at i=0 without looking further.
            if (diff != 0) return diff;
        }
        // Reached only when every part matched, counting zero-filled ones, so the versions are
        // equal.
        return 0;
    }

    /**
     * userId is a String here and is passed with msg into a SendUserMsgRequest.
     */
    public void sendUserMsg(String userId, String msg, final Callback2<String> callback) {
        ApiClient.getInstance().create(ConfigApi.class)
                .sendUserMsg(new SendUserMsgRequest(userId, msg))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    public void getAdvs(String block, final Callback2<AdvResponse> callback) {
        Map<String, String> map = new HashMap<>();
        // block is put into the map as is, with no conversion, and the AdvResponse is forwarded
        // unchanged.
        map.put("block", block);
        ApiClient.getInstance().create(ConfigApi.class)
                .fetchAdvs(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<AdvResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull AdvResponse response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

}
