package app.main.core.local.helper;

import org.greenrobot.eventbus.EventBus;

/** The app's use of the default EventBus. */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    /** Unregisters {@code subscriber} when it is registered; otherwise does nothing. */
    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
