/*
 * Wraps the discover-feed endpoints as callback-style calls. Each public method packs its
 * arguments into a query map or request object, creates the service from ApiClient, passes the
 * stream through SchedulerTransformer and subscribes a CommonObserver bound to the application
 * instance. Results reach the caller only through Callback2: (true, body, null) from onNext, or
 * (false, null, message) from onApiError after the base handler has run. No fields are kept, so
 * calls share no state and nothing here orders them. Publishing is the one method that branches,
 * choosing a plain request or a multipart upload by whether images were given.
 */
package app.api.social;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.bean.request.DeleteCommentRequest;
import com.meltavex.tata.bean.request.DeleteDiscoverRequest;
import com.meltavex.tata.bean.request.DisvoverCommentRequest;
import com.meltavex.tata.bean.request.ReleaseRequest;
import com.meltavex.tata.bean.response.DiscoverCommentResponse;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.TopicResponse;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.network.ApiClient;
import app.remote.error.ApiException;
import app.net.multipart.RequestBodyUtil;
import app.net.observer.CommonObserver;
import app.net.rx.SchedulerTransformer;
import okhttp3.RequestBody;

/**
 * Discover
 */

public class DiscoverApi implements BaseModel {

    /**
     * Builds a two-key map in which both ints become decimal strings, so page 3 with is_recommend
     * 1 is sent as page="3", is_recommend="1". Neither value is checked against a range before it
     * is sent.
     */
    public void loadDiscoverFeed(int page, int is_recommend, final Callback2<DiscoverResponse> callback) {
        Map<String, String> map = new HashMap<>();

        map.put("page", String.valueOf(page));
        map.put("is_recommend", String.valueOf(is_recommend));

        // A service instance and an observer are created on every call, so each subscription
        // reports only to the callback passed into this call.
        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .fetchDiscovers(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<DiscoverResponse>(MyApplication.getInstance()) {
                    // The callback is called only from this override and onApiError, so these two
                    // are the whole contract the caller can rely on.
                    @Override
                    public void onNext(@NonNull DiscoverResponse response) {
                        // The parsed response is handed over as is with a null message; no paging
                        // or filtering happens here.
                        callback.callBack(true, response, null);
                    }

                    // The same error shape is used by every method in this class.
                    @Override
                    public void onApiError(ApiException e) {
                        // super.onApiError runs before the callback, so whatever the base observer
                        // does with the error happens first; the caller then gets false, no data
                        // and the exception's message.
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * The ints go out under keys that differ from the parameter names: isNew under num and hot
     * under type. For example, (10, 1) sends num="10", type="1".
     */
    public void loadTopics(int isNew, int hot, final Callback2<List<TopicResponse>> callback) {
        Map<String, String> map = new HashMap<>();

        map.put("num", String.valueOf(isNew));
        map.put("type", String.valueOf(hot));

        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .fetchNoteTypes(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<List<TopicResponse>>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull List<TopicResponse> responses) {
                        // The whole list is delivered in one call rather than item by item.
                        callback.callBack(true, responses, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Fetches one post by id, with the long sent as its decimal string; for example, 42 becomes
     * id="42". The callback receives the inner DataBean, not a DiscoverResponse.
     */
    public void loadDiscoverDetail(long noteId, final Callback2<DiscoverResponse.DataBean> callback) {
        Map<String, String> map = new HashMap<>();

        map.put("id", String.valueOf(noteId));

        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .fetchDiscoverDetail(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<DiscoverResponse.DataBean>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull DiscoverResponse.DataBean response) {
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
     * No map is built here: discoverId is passed straight to the service's cancelZan call, and the
     * server's String reply is forwarded untouched.
     */
    public void likeDiscover(long discoverId, final Callback2<String> callback) {
        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .cancelZan(discoverId)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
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
     * Follows the same shape as the method above, but noteId goes to updateDiscover; again only a
     * String reply comes back.
     */
    public void unlikeDiscover(long noteId, final Callback2<String> callback) {
        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .updateDiscover(noteId)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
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
      * Pages through fetchFollowing with the page as the only key, so page 1 yields the single
      * entry page="1".
      */
     public void loadDiscoverPage(int page, final Callback2<DiscoverResponse> callback) {
        Map<String, String> map = new HashMap<>();

        map.put("page", String.valueOf(page));

        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .fetchFollowing(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<DiscoverResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull DiscoverResponse response) {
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
     * Filters the feed by note type, with both numbers turned into strings. For example, (2, 7)
     * sends page="2", note_type="7" through fetchTopics.
     */
    public void loadDiscoversByNoteType(int page, long noteType, final Callback2<DiscoverResponse> callback) {
        Map<String, String> map = new HashMap<>();

        map.put("page", String.valueOf(page));
        map.put("note_type", String.valueOf(noteType));

        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .fetchTopics(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<DiscoverResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull DiscoverResponse response) {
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
     * imgFiles must not be null, because isEmpty is called on it directly.
     */
    public void publishDiscover(List<File> imgFiles, ReleaseRequest request, final Callback2<String> callback) {

        // An empty list takes the path that sends the ReleaseRequest object itself, not split into
        // parts.
        if (imgFiles.isEmpty()) {
            ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                    .releaseDiscover(request)
                    .compose(new SchedulerTransformer())
                    .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                        // Both branches report through the callback in the same way, so the caller
                        // cannot tell which path was taken.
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
        } else {
            // With images the post goes out as a multipart upload
            Map<String, RequestBody> map = new HashMap<>();

            // Only title, note_type and sound_id are copied from the request into text parts, so
            // any other ReleaseRequest field is sent only on the no-image path; a new field has to
            // be added here as well.
            map.put("title", RequestBodyUtil.textBody(request.getTitle()));
            // Numeric values go through String.valueOf before wrapping; for example, a note type
            // of 3 becomes the text part "3".
            map.put("note_type", RequestBodyUtil.textBody(String.valueOf(request.getNote_type())));
            map.put("sound_id", RequestBodyUtil.textBody(String.valueOf(request.getSound_id())));

            // All files are turned into image parts that share the single field name pics[]; the
            // text map is sent alongside them as separate parts.
            ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                    .uploadDiscover(RequestBodyUtil.imagePartList(imgFiles,"pics[]"),map)
                    .compose(new SchedulerTransformer())
                    .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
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

    /**
     * The id goes inside a DeleteDiscoverRequest body rather than into a query map.
     */
    public void deleteDiscover(long id, final Callback2<String> callback) {

        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .deleteDiscover(new DeleteDiscoverRequest(id))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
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
     * Pages another user's posts, with toUserId sent under user_id. For example, (1, 1001) sends
     * page="1", user_id="1001".
     */
    public void loadUserDiscovers(int page, long toUserId, final Callback2<DiscoverResponse> callback) {
        Map<String, String> map = new HashMap<>();

        map.put("page", String.valueOf(page));
        map.put("user_id", String.valueOf(toUserId));

        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .fetchUserPage(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<DiscoverResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull DiscoverResponse response) {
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
     * Here page is a long, while the feed methods take an int; both keys end up as strings. For
     * example, noteId 42 and page 2 give id="42", page="2".
     */
    public void loadComments(long noteId, long page, final Callback2<DiscoverCommentResponse> callback) {
        Map<String, String> map = new HashMap<>();

        map.put("page", String.valueOf(page));
        map.put("id", String.valueOf(noteId));

        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .fetchNoteComments(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<DiscoverCommentResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull DiscoverCommentResponse response) {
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
     * Builds a DisvoverCommentRequest from the note id, the reply-user id and the text. On success
     * the callback gets a single DiscoverCommentResponse.DataBean rather than a page of comments.
     */
    public void addComment(long noteId, long replyUserId, String content, final Callback2<DiscoverCommentResponse.DataBean> callback) {

        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .createComment(new DisvoverCommentRequest(noteId, replyUserId, content))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<DiscoverCommentResponse.DataBean>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull DiscoverCommentResponse.DataBean response) {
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
     * The comment id is wrapped in a DeleteCommentRequest body, and the String reply is passed on
     * unchanged.
     */
    public void deleteComment(long commentId, final Callback2<String> callback) {

        ApiClient.getInstance().create(app.network.api.DiscoverApi.class)
                .deleteComment(new DeleteCommentRequest(commentId))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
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
