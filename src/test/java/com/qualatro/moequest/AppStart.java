/*
 * Runs as a JUnit test so Robolectric sets up the app, then drives it from the launcher screen by
 * visible text. Each tap looks up the text on the current screen and clicks the nearest clickable
 * view at or above it. It then follows any screen the click started and prints what is shown after
 * a two-second wait.
 */
package com.qualatro.moequest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app under Robolectric as its manifest says, against the running server
 * stand-in, and prints the texts each screen shows. -Dtaps=a,b taps the views showing those texts
 * in turn, following the screens they open. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = Screens.launch();
        print(screen);
        // With no property, the split gives one empty string, which is skipped, so only the
        // launcher screen is printed.
        for (String text : System.getProperty("taps", "").split(",")) {
            if (text.isEmpty()) {
                continue;
            }
            View view = find(screen.getWindow().getDecorView(), text);
            System.out.println("> tap " + text + (view == null ? ": not shown" : ""));
            // Texts often sit inside a clickable row rather than being clickable themselves, so
            // the search climbs parents until one has a click listener.
            while (view != null && !view.hasOnClickListeners()) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            if (view != null) {
                view.performClick();
            }
            Intent next = Screens.next(screen);
            if (next != null) {
                screen = Screens.open(next);
            }
            print(screen);
        }
    }

    private static void print(Activity screen) throws InterruptedException {
        long until = System.currentTimeMillis() + 2000;
        // The condition looks at wall-clock time, so this runs about twenty 50 ms rounds of the
        // looper before printing.
        Screens.waitFor(() -> System.currentTimeMillis() > until);
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : Screens.texts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }

    private static View find(View view, String text) {
        // Depth-first: the first shown TextView whose whole text equals the given one wins.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
