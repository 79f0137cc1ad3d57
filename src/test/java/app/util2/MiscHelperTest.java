package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.activity.user.login2.LoginQuickV2Activity;
import com.meltavex.tata.bean.response.TokenResponse;

import org.junit.Test;

/** Logout clears the saved login and ARouter opens the one-tap login screen by its route. */
public class MiscHelperTest extends AppDriver {

    @Test
    public void logoutOpensLoginThroughTheRouter() {
        signIn("13900001131");
        Activity screen = launch();
        MiscHelper.logout(screen, false);
        settle(300);
        assertNull(PrefsUtils.getObject("client.token", TokenResponse.class));
        assertEquals(LoginQuickV2Activity.class, next().getClass());
    }
}
