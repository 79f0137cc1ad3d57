package com.meltavex.tata.receiver;

import static org.junit.Assert.assertEquals;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.user.login2.LoginQuickV2Activity;
import com.meltavex.tata.bean.response.TokenResponse;

import app.util2.PrefsUtils;

import org.junit.Test;

/** Session expiry: a 401 from the API reaches ReLogin401Receiver, which opens the login screen. */
public class ReLogin401ReceiverTest extends AppDriver {

    @Test
    public void anExpiredSessionOpensOneLoginScreen() {
        signIn("13900001121");
        TokenResponse token = PrefsUtils.getObject("client.token", TokenResponse.class);
        token.setAccess_token("expired");
        PrefsUtils.putObject("client.token", token);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        assertEquals(MainV2Activity.class, next().getClass());
        settle(1000);
        assertEquals(LoginQuickV2Activity.class, next().getClass());
        settle(1000);
        assertEquals(null, next()); // the main screen's other refused calls open no second login screen
    }
}
