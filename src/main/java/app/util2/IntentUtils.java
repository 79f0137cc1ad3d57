/*
 * Every public overload ends in one of two methods, startActivity with a Bundle or
 * startActivityForResult with a Bundle, and both build their intent through the private intent()
 * helper, so a change there reaches every navigation call. The overloads without a Bundle pass
 * null.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's one navigator: opens an activity of this app, with an optional Bundle of extras,
 * optionally for a result. The several names are those the screens call.
 */
public class IntentUtils {

    /**
     * Builds an explicit intent for a class of this app; a null Bundle adds no extras, so passing
     * null and leaving extras out act the same.
     */
    private static Intent intent(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            // putExtras copies the Bundle's entries into the intent's own extras.
            intent.putExtras(extras);
        }
        return intent;
    }

    public static void startActivity(Activity activity, Class<?> target) {
        startActivity(activity, target, null);
    }

    public static void startActivity(Activity activity, Class<?> target, Bundle extras) {
        activity.startActivity(intent(activity, target, extras));
    }

    public static void startActivityWithExtras(Activity activity, Class<?> target, Bundle extras) {
        startActivity(activity, target, extras);
    }

    public static void start(Activity activity, Class<?> target) {
        startActivity(activity, target, null);
    }

    public static void start(Activity activity, Class<?> target, Bundle extras) {
        startActivity(activity, target, extras);
    }

    public static void startWithBundle(Activity activity, Class<?> target, Bundle extras) {
        startActivity(activity, target, extras);
    }

    public static void navigate(Activity activity, Class<?> target) {
        startActivity(activity, target, null);
    }

    public static void navigate(Activity activity, Class<?> target, Bundle extras) {
        startActivity(activity, target, extras);
    }

    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
        startActivityForResult(activity, target, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> target, Bundle extras, int requestCode) {
        // The request code comes back in the calling activity's onActivityResult; a negative code
        // starts the activity without any result being delivered.
        activity.startActivityForResult(intent(activity, target, extras), requestCode);
    }

    public static void startForResult(Activity activity, Class<?> target, Bundle extras, int requestCode) {
        startActivityForResult(activity, target, extras, requestCode);
    }
}
