package com.meltavex.tata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.meltavex.tata.backend.BackendServer;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.util2.PrefsUtils;
import java.lang.reflect.Field;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app as Android would under Robolectric: the backend stand-in on 127.0.0.1 with the
 * app pointed at it, the launcher activity from the manifest, then each screen the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty("tata.api.base", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Robolectric makes a new Application for each test in one class loader, where Android makes
     * one per process: forget Glide's tag id, which MyApplication sets once per process.
     */
    @After
    public void forgetProcessState() throws ReflectiveOperationException {
        for (String name : new String[]{"isTagUsedAtLeastOnce", "tagId"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? (Object) 0 : (Object) false);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity the MAIN/LAUNCHER intent resolves to, as a user who grants what it asks. */
    protected static Activity launch() {
        try {
            String[] asked = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app()).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    protected static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle(300);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs in as a returning user of that phone, as one-tap login leaves the app: the backend's
     * token (a second login, so is_new is 0) and the user under the keys the login screens use.
     */
    protected static UserResponse signIn(String phone) {
        OkHttpClient http = new OkHttpClient();
        Gson gson = new Gson();
        TokenResponse token = null;
        try {
            for (int i = 0; i < 2; i++) {
                Request login = new Request.Builder().url(backend.baseUrl() + "authorizations")
                        .post(RequestBody.create(MediaType.parse("application/json"), "{\"AccessToken\":\"auth:" + phone + "\"}")).build();
                try (Response response = http.newCall(login).execute()) {
                    token = gson.fromJson(response.body().string(), TokenResponse.class);
                }
            }
            Request user = new Request.Builder().url(backend.baseUrl() + "user")
                    .header("Authorization", token.getToken_type() + " " + token.getAccess_token()).build();
            try (Response response = http.newCall(user).execute()) {
                UserResponse signedIn = gson.fromJson(response.body().string(), UserResponse.class);
                PrefsUtils.putObject("client.token", token);
                PrefsUtils.putObject("client.user", signedIn);
                return signedIn;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the next activity of this app that the app started, or returns null when it started
     * none. Intents that no activity of the app answers (another app's) are printed and passed.
     */
    protected static Activity next() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            ComponentName target = intent.resolveActivity(app().getPackageManager());
            if (target != null && target.getPackageName().equals(app().getPackageName())) {
                return open(intent.setComponent(target));
            }
            System.out.println("INTENT for another app: " + intent);
        }
        return null;
    }

    /** Runs the main looper while background work (network, database) posts back to it. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's delayed work run: advances the main looper's clock. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle(200);
    }

    /** The text of every shown TextView (buttons and fields too) on the activity's screen. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
