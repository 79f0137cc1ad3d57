package com.meltavex.tata;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): runs the app under Robolectric from its launcher against the backend
 * stand-in and prints each screen that shows, with its visible text, as the app moves on.
 * Run with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppDriver {

    @Test
    public void start() {
        Activity screen = launch();
        for (int step = 0; screen != null && step < 5; step++) {
            System.out.println("SCREEN " + screen.getClass().getSimpleName() + ": " + screenText(screen));
            advance(3000);
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
            }
            Activity following = next();
            if (following == null) {
                System.out.println("SCREEN " + screen.getClass().getSimpleName() + " stays: " + screenText(screen));
            }
            screen = following;
        }
    }
}
