/*
 * Uploads the image file at a given path as a multipart request and reports the result through a
 * Callback2. The file becomes the "image" part and the type becomes a text part. The call is
 * composed with SchedulerTransformer and subscribed with a CommonObserver, whose onNext and
 * onApiError each turn the outcome into one callBack.
 */
package app.api.social;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.bean.response.UploadImgResponse;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.network.ApiClient;
import app.network.api.ImageApi;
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
public class ImageApiImpl implements BaseModel {
    public void uploadImage(String path, int type, final Callback2<UploadImgResponse> callback) {
        Map<String, RequestBody> param = new HashMap<>();
        // Multipart text parts carry strings, so type 3 is sent as the text "3" under the key
        // "type".
        param.put("type", RequestBodyUtil.textBody(String.valueOf(type)));

        ApiClient.getInstance().create(ImageApi.class).
                uploadImage(RequestBodyUtil.imagePart(new File(path), "image"), param).
                compose(new SchedulerTransformer()).
                subscribe(new CommonObserver<UploadImgResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull UploadImgResponse uploadImgResponse) {
                        callback.callBack(true, uploadImgResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // The base handling runs first, and then the caller gets false, no data
                        // and the error's message.
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }
}
