/*
 * Test helpers shared by the screen tests and AppStart. launch and open build activities through
 * Robolectric from the intents the app starts, and next takes the latest such intent. waitFor and
 * idle run the main looper so posted work and server replies reach the views before texts and row
 * read them.
 */
package com.qualatro.moequest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.msc.juben.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app's screens as a user would: starts them as the app does, lets the main looper
 * run while the server answers, and reads the texts they show.
 */
public class Screens {

    /** Runs the main looper, with the clock moving, until the condition holds or 10 s pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s. idleFor moves the looper clock and runs what falls
        // due, and the real sleep leaves background threads time to answer.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The condition is checked again after the last round, so one that became true then still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity that the given intent, started by an earlier screen, names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent started) throws Exception {
        // The intent must name its class explicitly; one without a component fails here.
        Class<T> clazz = (Class<T>) Class.forName(started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(clazz, started).setup();
        return controller.get();
    }

    /** Starts the app from its manifest's launcher entry. */
    public static <T extends Activity> T launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Calls the refresh listener, as a pull on the list does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener field by its name in SwipeRefreshLayout. The call throws if
        // no listener was set, as the field is then null.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Pulls to refresh with the server stand-in down, waits for the error message, then starts the server again. */
    public static void pullToRefreshWithServerDown(Activity activity, SwipeRefreshLayout layout) throws Exception {
        // Stopping first makes the refresh request fail. The finally restarts the server even when
        // the message never shows, so later tests find it up.
        TestServer.stop();
        try {
            pullToRefresh(layout);
            String message = activity.getString(R.string.error_message);
            waitFor(() -> texts(activity.getWindow().getDecorView()).contains(message));
        } finally {
            TestServer.start();
        }
    }

    /** Taps the view with the given id and opens the screen that the tap started. */
    public static <T extends Activity> T tap(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // If the tap started no activity, next returns null and open fails on it.
        return open(next(from));
    }

    public static Intent next(Activity from) {
        // Takes the started intent off the shadow's queue, so each call sees a new one; it returns
        // null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The texts of the list's row at the position, scrolled into view. */
    public static List<String> row(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        // Idling lets the scroll lay the row out; without it, findViewHolderForAdapterPosition can
        // return null.
        idle();
        return texts(recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The texts of all shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
