/*
 * Checks two things about LoadingDialog as shown by BaseActivity.showLoading. First, backing out
 * of it cancels an OkHttp call made on ApiClient's shared client. Second, it still shows on a
 * screen that was stopped, covered by another instance of the same screen and then resumed. The
 * first test holds its call open against a local ServerSocket that is bound but never accepts or
 * answers.
 */
package app.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.activity.WebViewActivity;
import com.meltavex.tata.base.BaseActivity;

import app.network.ApiClient;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The loading dialog: it shows on the screen in front, and cancelling it (back) cancels the API calls in flight. */
public class LoadingDialogTest extends AppDriver {

    @Test
    public void cancellingTheDialogCancelsTheCallsInFlight() throws Exception {
        BaseActivity<?> screen = (BaseActivity<?>) launch();
        try (ServerSocket silent = new ServerSocket(0)) {
            // getInstance is called so that ApiClient.httpClient exists, since the next lines read
            // that field directly.
            ApiClient.getInstance();
            CountDownLatch failed = new CountDownLatch(1);
            Call call = ApiClient.httpClient.newCall(new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort() + "/user").build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    failed.countDown();
                }

                @Override
                public void onResponse(Call c, Response response) {
                }
            });
            screen.showLoading();
            settle(200);
            // Pressing back on the dialog is what must cancel the call. OkHttp then reports the
            // cancellation through onFailure, which counts the latch down.
            ShadowDialog.getLatestDialog().onBackPressed();
            settle(100);
            // The wait is bounded at five seconds because the failure arrives on OkHttp's
            // dispatcher thread, not on the main looper.
            assertTrue(failed.await(5, TimeUnit.SECONDS));
            assertTrue(call.isCanceled());
        }
    }

    @Test
    public void theDialogShowsOnAScreenComeBackTo() {
        Intent page = new Intent(app(), WebViewActivity.class).putExtra(WebViewActivity.EXTRA_URL, backend.baseUrl() + "configs");
        ActivityController<WebViewActivity> first = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        // The first screen is paused and stopped, a second screen for the same page opens and
        // finishes, and only then is the first brought back and asked to show the dialog.
        first.pause().stop();
        open(page).finish();
        first.restart().start().resume();
        first.get().showLoading();
        settle(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
