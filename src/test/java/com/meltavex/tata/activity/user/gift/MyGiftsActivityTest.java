/*
 * Checks the list of gifts received. give sends a gift as the signed-in user by calling the
 * backend over HTTP directly. myGifts reaches the list through the launcher, the avatar and the
 * center's menu row 4. One test sends two gifts and expects both listed with the sender's name and
 * the empty view hidden. The other expects the empty view for a user with no gifts.
 */
package com.meltavex.tata.activity.user.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.WelcomeActivity;
import com.google.gson.Gson;
import com.meltavex.tata.bean.response.GiftReponse;
import com.meltavex.tata.bean.response.TokenResponse;

import app.util2.PrefsUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;

/** Gifts received: "My" center, menu item 4, GET /giftlogs. */
public class MyGiftsActivityTest extends AppDriver {

    /** The signed-in user gives gift number `index` of GET /gifts to `toId` (POST /giftlogs, as the gift list does). */
    private static void give(int index, long toId) throws java.io.IOException {
        // The gift is sent with the token saved at the last sign-in, so it comes from whoever
        // signed in most recently.
        TokenResponse token = PrefsUtils.getObject("client.token", TokenResponse.class);
        String auth = token.getToken_type() + " " + token.getAccess_token();
        OkHttpClient http = new OkHttpClient();
        long giftId;
        try (Response list = http.newCall(new Request.Builder().url(backend.baseUrl() + "gifts").header("Authorization", auth).build()).execute()) {
            // index selects from the gift catalogue in the order GET /gifts returns it.
            giftId = new Gson().fromJson(list.body().string(), GiftReponse.class).getData().get(index).getId();
        }
        Request give = new Request.Builder().url(backend.baseUrl() + "giftlogs").header("Authorization", auth)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"gift_id\":" + giftId + ",\"to_user_id\":" + toId + "}")).build();
        try (Response response = http.newCall(give).execute()) {
            // Anything but 200 fails the test at once, before the list screen is opened.
            assertEquals(200, response.code());
        }
    }

    private static Activity myGifts(String phone) {
        signIn(phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        next().findViewById(R.id.image_head).performClick();
        Activity center = next();
        RecyclerView menu = center.findViewById(R.id.recyclerView);
        // Laying the menu out gives it real child views so row 4 can be found by position.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        menu.getLayoutManager().findViewByPosition(4).findViewById(R.id.layout).performClick();
        Activity gifts = next();
        settle(1000);
        return gifts;
    }

    @Test
    public void theGiftsReceivedAreListedWithTheirSender() throws Exception {
        signIn("13900006151");
        long me = backend.user("13900006151").get("id").getAsLong();
        // A credit of 20 pays for the first two gifts, which the chat test lists at 1.00 and 5.00,
        // so 6 in total.
        backend.credit("13900006152", 20);
        // The sender signs in last, so give uses the sender's saved token.
        signIn("13900006152");
        give(0, me);
        give(1, me);
        Activity gifts = myGifts("13900006151");
        assertEquals(MyGiftsActivity.class, gifts.getClass());
        String shown = screenText(gifts);
        assertTrue(shown, shown.contains("来自 : 用户6152"));
        assertEquals(2, ((MyGiftsActivity) gifts).gifts.size());
        assertEquals(View.GONE, gifts.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void noGiftsShowTheEmptyView() {
        Activity gifts = myGifts("13900006153");
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.layout_empty).getVisibility());
    }
}
