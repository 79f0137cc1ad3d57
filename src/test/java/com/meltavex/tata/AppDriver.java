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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.meltavex.tata.backend.BackendServer;
import cn.jpush.im.android.api.model.ImStore;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.daemon.DaemonManager;
import app.db.AlarmClockManager;
import app.db.CalendarManager;
import app.db.DatabaseHelper;
import app.db.MessageManager;
import app.db.RingtoneManager2;
import app.db.WakeClockManager;
import app.network.ApiClient;
import app.ui.LoadingDialog;
import app.util.ActivityStack;
import app.util2.PrefsUtils;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Constructor;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import java.lang.reflect.Field;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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

    /**
     * A fresh backend and IM service for each test class, as their user ids go together; the
     * app's API client is built anew for each test.
     */
    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty("tata.api.base", backend.baseUrl());
        ApiClient.instance = null;
        try {
            Constructor<ImStore> fresh = ImStore.class.getDeclaredConstructor();
            fresh.setAccessible(true);
            set(ImStore.class, "INSTANCE", fresh.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Robolectric makes a new Application for each test in one class loader, where Android makes
     * one per process: forget what the app and its libraries keep once per process.
     */
    @After
    public void forgetProcessState() throws ReflectiveOperationException {
        Glide.tearDown();
        set(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        set(ViewTarget.class, "tagId", 0);
        set(DebouncingOnClickListener.class, "enabled", true);
        set(EventBus.class, "defaultInstance", null);
        ApiClient.instance = null;
        ActivityStack.activities = null;
        LoadingDialog.loadingDialog = null;
        LoadingDialog.context = null;
        DaemonManager.started = false;
    }

    /**
     * The database managers open this test's database, as the app's first use in a process does.
     * (RegionManager is left to its first use: made early, it would copy regions.db twice at once.)
     */
    @Before
    public void freshDatabases() throws ReflectiveOperationException {
        Field shared = DatabaseHelper.class.getDeclaredField("SHARED");
        shared.setAccessible(true);
        ((Map<?, ?>) shared.get(null)).clear();
        for (Class<?> holder : new Class<?>[]{AlarmClockManager.AlarmClockManagerHolder.class, CalendarManager.CalendarManagerHolder.class,
                MessageManager.MessageManagerHolder.class, RingtoneManager2.RingtoneManagerHolder.class, WakeClockManager.WakeClockManagerHolder.class}) {
            Field field = holder.getDeclaredField("instance");
            Constructor<?> fresh = field.getType().getDeclaredConstructor();
            fresh.setAccessible(true);
            field.set(null, fresh.newInstance());
        }
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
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
            // As Android does between screens, the extras are parcelled: the new screen gets its own copies.
            android.os.Parcel parcel = android.os.Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup();
            parcel.recycle();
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
