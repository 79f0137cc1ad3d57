package app.core.base;

import android.content.Context;

/** Holds the application context for code that has no context of its own. */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private Context context;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Called once by the application at start. */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The application context given to init; null before it. */
    public Context getContext() {
        return context;
    }
}
