/*
 * Drives a post's detail screens against the test backend with three accounts: ME views, POSTER
 * writes posts, and OTHER comments through direct HTTP calls. openFeed signs in, passes the splash
 * and selects the third tab to reach the feed list. openDetail taps a row's comment button and
 * checks which detail screen opened. row scrolls a list so that a holder exists before its view is
 * used. Posts are approved through backend.review so they appear in the feed.
 */
package com.meltavex.tata.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.PreviewImageActivity;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.fragment.DiscoverFragment;
import com.meltavex.tata.activity.fragment.discover.DiscoverListFragment;
import com.meltavex.tata.activity.frame.ReportActivity;
import com.meltavex.tata.activity.frame.ShareActivity;
import com.meltavex.tata.bean.response.DiscoverResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post's detail screens (text and voice), its comments, and the more sheet: delete, report, share. */
public class DiscoverDetailActivityTest extends AppDriver {

    /**
     * Three separate accounts: the viewer, the post author, and a second commenter.
     */
    private static final String ME = "13900000411", POSTER = "13900000412", OTHER = "13900000413";
    /**
     * Image bytes uploaded as image/png with the picture post.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC");

    @Test
    public void theDetailShowsThePostAndItsCommentsAndTakesCommentsRepliesAndDeletes() {
        long note = post(POSTER, "详情动态");
        // OTHER comments before ME opens the detail, so the list starts with one comment.
        api(OTHER, "POST", "usernotes/comment", "{\"user_note_id\":" + note + ",\"user_note_comment_id\":0,\"content\":\"沙发\"}");
        DiscoverDetailActivity detail = openDetail(openFeed(ME), 0, DiscoverDetailActivity.class);
        String text = screenText(detail);
        assertTrue(text, text.contains("详情动态") && text.contains("沙发"));

        // Whitespace-only text is refused with a toast and sends nothing.
        detail.et_content.setText("  ");
        detail.findViewById(R.id.vConfirm).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        settle(100); // a click is taken again once the looper has run

        detail.et_content.setText("我来了");
        detail.findViewById(R.id.vConfirm).performClick();
        settle(500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The two comments are OTHER's and the one just sent.
        assertEquals(2, detail.comments.size());

        row(detail.vCommentList, 1).performClick(); // newest first: the other user's comment is second
        // Tapping a comment turns the box into a reply, shown by the hint naming that comment's
        // author.
        assertEquals("回复" + detail.comments.get(1).getNickname(), detail.et_content.getHint().toString());
        detail.et_content.setText("回复你");
        detail.findViewById(R.id.vConfirm).performClick();
        settle(500);
        assertEquals(3, detail.comments.size());
        // The reply is listed first, newest first, and its text contains "回复".
        assertTrue(((TextView) row(detail.vCommentList, 0).findViewById(R.id.tv_content)).getText().toString().contains("回复"));

        // A long press opens the delete dialog. After deleting, both the screen and the server
        // must show two comments.
        row(detail.vCommentList, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jmui_delete_message).performClick();
        settle(500);
        assertEquals(2, detail.comments.size());
        assertEquals(2, api(ME, "GET", "usernotecomment/notecomment?id=" + note, null).getAsJsonArray("data").size());
    }

    @Test
    public void deletingTheLastCommentEmptiesTheList() {
        post(POSTER, "只有一条评论");
        DiscoverDetailActivity detail = openDetail(openFeed(ME), 0, DiscoverDetailActivity.class);
        detail.et_content.setText("唯一的评论");
        // A hardware Enter press (key down and up) sends the comment once.
        detail.et_content.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        detail.et_content.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        settle(500);
        row(detail.vCommentList, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jmui_delete_message).performClick();
        settle(500);
        advance(100);
        assertEquals(0, detail.comments.size());
        assertFalse(screenText(detail).contains("唯一的评论"));
    }

    @Test
    public void aPictureOfThePostOpensThePreview() {
        // One process has one Glide; Robolectric keeps it across tests, with the cache folder of an earlier test.
        com.bumptech.glide.Glide.tearDown();
        // A multipart post carries one picture, a title and an empty note_type, and the returned
        // id is approved at once.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("title", "有图的动态")
                .addFormDataPart("note_type", "").addFormDataPart("sound_id", "0")
                .addFormDataPart("pics[]", "pic.png", RequestBody.create(MediaType.parse("image/png"), PNG)).build();
        backend.review("note", send(POSTER, new Request.Builder().url(backend.baseUrl() + "usernotes").post(body)).get("id").getAsLong(), true);
        DiscoverDetailActivity detail = openDetail(openFeed(ME), 0, DiscoverDetailActivity.class);
        // Tapping the first picture must open the preview within 3000 ms.
        row(detail.recyclerView, 0).findViewById(R.id.image).performClick();
        settle(3000);
        assertEquals(PreviewImageActivity.class, next().getClass());
    }

    @Test
    public void aVoicePostOpensTheVoiceDetailWithItsCommentsRepliesAndLike() {
        // The autoreview property lets the voice upload appear without a manual review. Clearing
        // it in finally keeps it from reaching other tests even if the upload throws.
        System.setProperty("tata.backend.autoreview", "true");
        try {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("sound_name", "早安之声")
                    .addFormDataPart("is_share_note", "1")
                    .addFormDataPart("sound", "a.mp3", RequestBody.create(MediaType.parse("audio/mpeg"), new byte[64])).build();
            send(POSTER, new Request.Builder().url(backend.baseUrl() + "sound").post(body));
        } finally {
            System.clearProperty("tata.backend.autoreview");
        }
        DiscoverListFragment feed = openFeed(ME);
        api(OTHER, "POST", "usernotes/comment", "{\"user_note_id\":" + feed.discoverList.get(0).getId() + ",\"user_note_comment_id\":0,\"content\":\"好听\"}");
        DiscoverDetailVoiceActivity voice = openDetail(feed, 0, DiscoverDetailVoiceActivity.class);
        assertTrue(screenText(voice).contains("好听"));

        // Tapping OTHER's comment makes the next send a reply, and on this screen the reply is
        // read at position 1.
        row(voice.vCommentList, 0).performClick();
        voice.et_content.setText("谢谢");
        voice.findViewById(R.id.vConfirm).performClick();
        settle(500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, voice.comments.size());
        String reply = ((TextView) row(voice.vCommentList, 1).findViewById(R.id.tv_content)).getText().toString();
        assertTrue(reply, reply.contains("回复") && reply.contains("谢谢"));

        // The like must leave no dialog showing and must read 1. After going back, the feed's bean
        // and row must show the same count.
        voice.tv_praise.performClick();
        settle(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", voice.tv_praise.getText().toString());
        voice.onBackPressed();
        settle(300);
        assertEquals(1, feed.discoverList.get(0).getUser_note_favour());
        assertEquals("1", ((TextView) row(feed.recyclerView, 0).findViewById(R.id.tv_praise)).getText().toString());
    }

    @Test
    public void theOwnerDeletesThePostFromTheDetailAndItLeavesTheList() {
        long mine = post(ME, "我要删掉的动态");
        post(POSTER, "别人的动态");
        DiscoverListFragment feed = openFeed(ME);
        // The feed lists the newest post first, so ME's earlier post sits at position 1.
        assertEquals(mine, feed.discoverList.get(1).getId());
        DiscoverDetailActivity detail = openDetail(feed, 1, DiscoverDetailActivity.class);
        detail.tv_more.performClick();
        DiscoverMoreActivity more = (DiscoverMoreActivity) next();
        // The delete entry is visible to the owner. Confirming it finishes the sheet and the
        // detail and drops the id from the feed, and the server then answers "动态不存在".
        assertEquals(View.VISIBLE, more.tv_delete.getVisibility());
        more.tv_delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        settle(500);
        assertTrue(more.isFinishing() && detail.isFinishing());
        assertFalse(idsOf(feed).contains(mine));
        assertEquals("动态不存在", api(ME, "GET", "usernotes/detail?id=" + mine, null).get("message").getAsString());
    }

    @Test
    public void othersReportAndShareAPostFromTheMoreSheet() {
        long note = post(POSTER, "要举报的动态");
        DiscoverListFragment feed = openFeed(ME);
        row(feed.recyclerView, 0).findViewById(R.id.tv_more).performClick();
        DiscoverMoreActivity more = (DiscoverMoreActivity) next();
        assertEquals(View.GONE, more.tv_delete.getVisibility());
        more.findViewById(R.id.tv_report).performClick();
        ReportActivity report = (ReportActivity) next();
        // The sheet passes report type 3 and the post id as subId.
        assertEquals(3, report.type);
        assertEquals(note, report.subId);

        // Confirming with no reason picked is refused with a toast, and row 3 then picks one.
        report.findViewById(R.id.vConfirm).performClick();
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
        row(report.recyclerView, 3).findViewById(R.id.layout).performClick();
        report.findViewById(R.id.vConfirm).performClick();
        settle(500);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());

        row(feed.recyclerView, 0).findViewById(R.id.tv_more).performClick();
        ((DiscoverMoreActivity) next()).findViewById(R.id.tv_share).performClick();
        assertEquals(ShareActivity.class, next().getClass());
    }

    /**
     * Collects the feed's post ids in list order.
     */
    private static java.util.List<Long> idsOf(DiscoverListFragment feed) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (DiscoverResponse.DataBean bean : feed.discoverList) ids.add(bean.getId());
        return ids;
    }

    private static DiscoverListFragment openFeed(String phone) {
        signIn(phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        MainV2Activity main = (MainV2Activity) next();
        ((ViewGroup) main.tab.getChildAt(0)).getChildAt(2).performClick();
        advance(500);
        return (DiscoverListFragment) ((DiscoverFragment) main.fragments.get(2)).fragments.get(0);
    }

    private static <T extends Activity> T openDetail(DiscoverListFragment feed, int position, Class<T> screen) {
        row(feed.recyclerView, position).findViewById(R.id.tv_comment).performClick();
        Activity opened = next();
        assertEquals(screen, opened.getClass());
        settle(300);
        return screen.cast(opened);
    }

    /**
     * Scrolls first and lets 100 ms pass, because findViewHolderForAdapterPosition finds only
     * holders already laid out and would otherwise answer null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Posts as that user with an empty note_type and approves the post, so the feed shows it.
     */
    private static long post(String phone, String title) {
        long id = api(phone, "POST", "usernotes", "{\"title\":\"" + title + "\",\"note_type\":\"\"}").get("id").getAsLong();
        backend.review("note", id, true);
        return id;
    }

    /**
     * Builds a JSON body, or none when json is null as for GET, and hands the request to send.
     */
    private static JsonObject api(String phone, String method, String path, String json) {
        MediaType type = MediaType.parse("application/json");
        return send(phone, new Request.Builder().url(backend.baseUrl() + path).method(method, json == null ? null : RequestBody.create(type, json)));
    }

    /** Sends the request as that user (signed in through one-tap login) and answers the JSON. */
    private static JsonObject send(String phone, Request.Builder request) {
        OkHttpClient http = new OkHttpClient();
        try {
            String token = null;
            // Logs in twice with the phone number after "auth:" and keeps the second access_token.
            for (int i = 0; i < 2; i++) {
                Request login = new Request.Builder().url(backend.baseUrl() + "authorizations").post(RequestBody.create(
                        MediaType.parse("application/json"), "{\"AccessToken\":\"auth:" + phone + "\"}")).build();
                try (Response response = http.newCall(login).execute()) {
                    token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
                }
            }
            // The token goes out as a Bearer header. IO failures are rethrown as
            // IllegalStateException, so callers need no throws clause.
            try (Response response = http.newCall(request.header("Authorization", "Bearer " + token).build()).execute()) {
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
