package com.sysavex.huangshi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import server.ParkingServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: the backend stand-in on this machine, with the app's settings pointed at it; waiting for the app. */
public final class Backend {
    private static ParkingServer server;
    /** RxJava tasks of this test (requests, their replies to the main thread) handed to a scheduler and not yet run. */
    private static int pending;
    private static int generation;

    private Backend() {
    }

    /** Starts the backend once and points the app at it; call before the app builds its network client. */
    public static synchronized ParkingServer start() throws Exception {
        if (server == null) {
            server = ParkingServer.start(0);
            System.setProperty("app.baseUrl", server.baseUrl());
            System.setProperty("app.wsUrl", server.wsUrl());
            RxJavaPlugins.setScheduleHandler(Backend::counted);
        }
        // tasks of earlier tests, and their main-thread replies that the looper's reset dropped, are not this test's
        generation++;
        pending = 0;
        // frames come with the clock, so an endless animation (a spinner) cannot hold the main looper
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // ButterKnife lets taps through again from a handler of the main looper, which a previous test may have left
        java.lang.reflect.Field tapsEnabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapsEnabled.setAccessible(true);
        tapsEnabled.set(null, true);
        // a new app start: screens of earlier tests, never destroyed, stay off the new event bus
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return server;
    }

    /** Runs the main looper, as the device would, until the condition holds (replies come over HTTP). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * Runs the main looper until every request the app has made is answered and its reply handled, so
     * that no earlier reply can overwrite what the next step shows.
     */
    public static boolean settle() throws InterruptedException {
        return await(() -> pendingNow() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static synchronized int pendingNow() {
        return pending;
    }

    /** Counts a task in the test that hands it over; the earlier tests' tasks keep running uncounted. */
    private static Runnable counted(Runnable task) {
        int of;
        synchronized (Backend.class) {
            of = generation;
            pending++;
        }
        AtomicBoolean ran = new AtomicBoolean();
        return () -> {
            try {
                task.run();
            } finally {
                synchronized (Backend.class) {
                    if (of == generation && ran.compareAndSet(false, true)) pending--;
                }
            }
        };
    }

    /** The screen as the system builds it again from its saved state: the device turned, or the app's process restarted. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> restored(ActivityController<T> screen) {
        Bundle state = new Bundle();
        screen.pause().saveInstanceState(state).stop().destroy();
        return Robolectric.buildActivity((Class<T>) screen.get().getClass(), screen.get().getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().visible();
    }

    /** The texts shown in a view tree. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
