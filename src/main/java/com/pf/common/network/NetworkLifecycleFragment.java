/*
 * Headless fragment that ties network tasks to an Activity's lifetime. obtainFragment, run on the
 * main thread, finds or adds one instance per FragmentManager. addTask records tasks while the
 * fragment is active, and onDestroy cancels each recorded task and drops the fragment from the
 * static map. That map covers the gap between committing the add and the fragment becoming
 * findable by tag.
 */
package com.pf.common.network;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;

import com.pf.common.AppContext;
import com.pf.common.check.StringUtility;
import com.pf.common.guava.FutureUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public final class NetworkLifecycleFragment extends Fragment {

    /**
     * commitAllowingStateLoss is asynchronous, so findFragmentByTag can still return null right
     * after the add; this map supplies the instance in that gap and is only touched on the main
     * thread.
     */
    private static final Map<FragmentManager, NetworkLifecycleFragment> fragmentByManager =
            new android.support.v4.util.ArrayMap<FragmentManager, NetworkLifecycleFragment>();

    private boolean destroyed;

    final Collection<NetworkTask<?>> tasks = new HashSet<NetworkTask<?>>();

    private boolean isActive() {
        return !isRemoving() && !destroyed;
    }

    @Override
    public void onDestroy() {
        // Set first so addTask calls made during teardown are rejected.
        this.destroyed = true;

        cancelAllTasks();

        removeFragment(this);

        super.onDestroy();
    }

    private void cancelAllTasks() {

        // Iterates a copy, so anything the cancellations trigger that changes tasks cannot disturb
        // the loop.
        Collection<NetworkTask<?>> clone = new HashSet<NetworkTask<?>>(tasks);

        for (NetworkTask<?> task : clone) {
            // cancel(false) marks the future cancelled without interrupting a running doWork,
            // which stops at its next checkAbort.
            task.cancel(false);
        }

        tasks.clear();
    }

    final void addTask(NetworkTask<?> networkTask) {
        StringUtility.requireNonNull(networkTask, "networkTask must not be null");

        // Once the fragment is being removed or destroyed, new tasks are refused with
        // LifecycleException.
        if (!isActive()) {
            throw new LifecycleException("Fragment has been destroyed");
        }

        FutureUtils.addCallback(networkTask.getFuture(), new RemoveTaskCallback(this, networkTask));

        tasks.add(networkTask);
    }

    /**
     * @throws IllegalStateException if not run on main thread.
     */
    private static void checkMainThread() {
        if (!AppContext.isMainThread()) {
            throw new IllegalStateException("Must run on main thread");
        }
    }

    private static void removeFragment(NetworkLifecycleFragment fragment) {
        FragmentManager key = null;

        for (Map.Entry<FragmentManager, NetworkLifecycleFragment> entry
                : fragmentByManager.entrySet()) {

            if (fragment == entry.getValue()) {
                key = entry.getKey();
                break;
            }
        }

        // Entries are matched by identity of the value; if none matches, key stays null and
        // remove(null) finds nothing.
        fragmentByManager.remove(key);
    }

    /**
     * @throws IllegalStateException if not run on main thread.
     * @throws NetworkLifecycleFragment.LifecycleException if Activity has been destroyed / finishing.
     */
    static NetworkLifecycleFragment obtainFragment(Activity activity) {
        checkMainThread();

        if (!isActivityAlive(activity)) {
            throw new NetworkLifecycleFragment.LifecycleException("Activity has been destroyed");
        }

        FragmentManager fragmentManager = activity.getFragmentManager();

        NetworkLifecycleFragment actualFragment = (NetworkLifecycleFragment)
                fragmentManager.findFragmentByTag("NetworkLifecycleFragment");

        // Lookup order is tag, then the pending map, then a new instance. Example: two calls in
        // one main-thread turn; the first adds and commits, the second misses the tag but gets the
        // same instance from the map.
        if (actualFragment == null) {
            actualFragment = fragmentByManager.get(fragmentManager);

            if (actualFragment == null) {
                actualFragment = new NetworkLifecycleFragment();

                fragmentManager.beginTransaction()
                        .add(actualFragment, "NetworkLifecycleFragment")
                        .commitAllowingStateLoss();

                fragmentByManager.put(fragmentManager, actualFragment);
            }
        }

        return actualFragment;
    }

    /**
     * @return <code>false</code> if given activity has been invalid, otherwise <code>true</code>.
     */
    private static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !isActivityDestroyed(activity);
    }

    @TargetApi(17)
    private static boolean isActivityDestroyed(Activity activity) {
        // isDestroyed needs API 17, so on older versions only isFinishing rules an activity out.
        return (Build.VERSION.SDK_INT >= 17) && activity.isDestroyed();
    }

    static void postToActivity(NetworkTask<?> task, Activity activity) {
        StringUtility.requireNonNull(task, "networkTask must not be null");
        StringUtility.requireNonNull(activity, "activity must not be null");

        AppContext.runOnMainThread(new RemoveTaskRunnable(activity, task));
    }

    /**
     * Extends IllegalStateException, so callers that catch that type also catch lifecycle
     * failures.
     */
    static class LifecycleException extends IllegalStateException {

        LifecycleException(String detailMessage) {
            super(detailMessage);
        }
    }
}
