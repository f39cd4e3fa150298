/*
 * Keeps a static Application and a weak reference to one activity. a(Application) stores the
 * application and registers f for activity lifecycle callbacks, and a() throws until that has run.
 * access$7600 replaces the remembered activity only when it differs by equals, and the weak
 * reference lets that activity be collected once nothing else holds it.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.b;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public final class c {

    public static interface a {

    }

    // tracked activities
    static List<Activity> b = new LinkedList<Activity>();
    // most recently remembered activity
    static WeakReference<Activity> a;
    static int e;
    static a d;
    private static Application c;
    private static Application.ActivityLifecycleCallbacks f = new e();

    public static Application a() {
        if (c == null) {
            throw new NullPointerException("u should init first");
        }
        return c;
    }

    // Remembers the given activity unless it is already the remembered one
    static void access$7600(Activity activity) {
        WeakReference<Activity> current = a;
        if (current == null || !activity.equals(current.get())) {
            a = new WeakReference<>(activity);
        }
    }

    public static void a(Application application) {
        c = application;
        application.registerActivityLifecycleCallbacks(f);
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public static void a(a listener) {
        d = listener;
    }

}
