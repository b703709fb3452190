/*
 * Counts started activities through a relay: attach registers this object for Application
 * callbacks, onActivityCreated adds a StartReport fragment to each activity, the fragment's
 * onStart increments the count, and onActivityStopped decrements it. Observers in registry get
 * onStart only when the count rises from 0 to 1.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * The process's lifecycle owner: counts the app's started activities and calls onStart on every
 * observer each time the count goes from 0 to 1. A start is counted by a fragment added to each
 * activity, which starts after every Application callback of that start has run.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    public static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    public final ObserverRegistry registry = new ObserverRegistry();
    /**
     * Number of activities between start and stop; it is not synchronized, because it is changed
     * only from lifecycle callbacks.
     */
    int started;

    /** Follows the app's activities from now on. */
    void attach(Application app) {
        // Counting starts from zero; activities that were already started before attach are not
        // seen.
        started = 0;
        app.registerActivityLifecycleCallbacks(this);
    }

    void activityStarted() {
        // Post-increment compares the old value, so only the 0 to 1 step notifies; e.g. a second
        // activity starting while one is visible moves the count from 1 to 2 silently.
        if (started++ == 0) {
            for (DefaultLifecycleObserver observer : registry.observers) {
                observer.onStart(this);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stops are counted directly here, while starts arrive later through the fragment; a
        // return to 0 notifies nobody, since observers get no stop event.
        started--;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        FragmentManager manager = activity.getFragmentManager();
        // The tag lookup avoids adding a second reporter when an activity is recreated with its
        // fragments restored, which would count one start twice.
        if (manager.findFragmentByTag(StartReport.TAG) == null) {
            manager.beginTransaction().add(new StartReport(), StartReport.TAG).commit();
            // Runs the add at once rather than on a later loop pass, so the fragment is attached
            // before the activity's first onStart and sees it.
            manager.executePendingTransactions();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** Reports its activity's start to the process lifecycle. */
    public static final class StartReport extends Fragment {
        static final String TAG = "androidx.lifecycle.ProcessLifecycleOwner.StartReport";

        @Override
        public void onStart() {
            super.onStart();
            // The fragment starts after its activity, so counting here lags the Application start
            // callback, which is why onActivityStarted is left empty.
            instance.activityStarted();
        }
    }
}
