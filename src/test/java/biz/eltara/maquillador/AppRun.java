/*
 * Drives the app through its real screens under Robolectric: each screen is built from the Intent
 * the one before it started, read once through Robolectric's shadow, and every wait pumps the main
 * looper through idle or await. The start paths run in one order: StandIns.start points the app at
 * the StandIns servers, startAndRetry clicks past RouteActivity's dialog, and RouteActivity's next
 * Intent then opens ChooseCountryActivity or ViewProductsActivity. tap and touch send real
 * MotionEvents into the window root, so hit testing picks the receiver; steps that use
 * performClick skip that.
 */
package biz.eltara.maquillador;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import biz.eltara.maquillador.core.functional.components.tooltip.TooltipView;
import biz.eltara.maquillador.features.home.ChooseCountryActivity;
import biz.eltara.maquillador.features.subscribe.LoginClientActivity;
import biz.eltara.maquillador.repository.country.CountryView;
import org.robolectric.RuntimeEnvironment;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity;
import biz.eltara.maquillador.core.navigation.RouteActivity;
import java.time.Duration;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in a job test as a person would: the main looper runs with real time between its turns, since the
 * Rx threads and the stand-in servers run for real.
 */
public final class AppRun {

    private AppRun() {
    }

    /** The start: RouteActivity's splash ends on the SDK's refused init and its retry / exit dialog; Retry goes on. */
    public static RouteActivity startAndRetry() throws Exception {
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class).setup().get();
        // Polls until a dialog exists and is showing; a dismissed dialog counts as not there yet.
        Dialog retry = await("retry dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        // performClick calls the listener directly, with no touch, so nothing drawn over the
        // button can intercept the click.
        retry.findViewById(R.id.btnOk).performClick();
        return route;
    }

    /** The main screen; its make-up page loads on the connectivity broadcast (sticky on Android, sent here). */
    public static FragmentActivity openMakeupPage(Intent toProducts) throws InterruptedException {
        FragmentActivity products = Robolectric.buildActivity(ViewProductsActivity.class, toProducts).setup().get();
        idle(500);
        loadMakeupPage(products);
        return products;
    }

    /** The connectivity broadcast reaches the main screen, and its make-up page shows its data. */
    public static void loadMakeupPage(FragmentActivity products) throws InterruptedException {
        products.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Looked up once; if the layout has no lytBrandTrigger, the probe throws
        // NullPointerException on its first run.
        View trigger = products.findViewById(R.id.lytBrandTrigger);
        await("make-up data", () -> trigger.getVisibility() == View.VISIBLE ? trigger : null);
        idle(300);
    }

    public static View holder(RecyclerView list, int position) throws InterruptedException {
        // The row is bound only on the next layout pass, which the idle lets run; if it is still
        // unbound, findViewHolderForAdapterPosition returns null and .itemView throws
        // NullPointerException.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void click(Activity activity, int listId, int position) throws InterruptedException {
        tap(holder(activity.findViewById(listId), position));
    }

    /**
     * A finger's tap at the middle of the view as it shows, scrolled into sight first: its window takes it, and the
     * view on top there gets it. A first-use tooltip over the window is tapped away first, as a user does.
     */
    public static void tap(View view) throws InterruptedException {
        // immediate=true makes the ancestors scroll without animation, so the view's full rect is
        // on screen before touch reads its position.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(100);
        ViewGroup window = (ViewGroup) view.getRootView();
        // Only the root's last child, which is drawn on top of the rest, is checked for a
        // TooltipView.
        Supplier<View> tooltip = () -> window.getChildAt(window.getChildCount() - 1) instanceof TooltipView ? window.getChildAt(window.getChildCount() - 1) : null;
        View over = tooltip.get();
        // Skipped when the target lies inside the tooltip, so taps meant for the tooltip's own
        // views reach them.
        if (over != null && !isInside(view, over)) {
            touch(over);
            // Answers true or null, since await takes null as not yet; the tooltip counts as
            // closed once a TooltipView is no longer the last child.
            await("tooltip closed", () -> tooltip.get() == null ? true : null);
        }
        touch(view);
    }

    /** The view as drawn on screen (its tint included); needs GraphicsMode NATIVE. */
    public static Bitmap shown(View view) {
        // createBitmap throws IllegalArgumentException for zero width or height, so the view must
        // already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Center in window coordinates: a view at (40, 100) sized 200 by 60 is tapped at (140,
        // 130).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time, which makes a zero-length tap; because it is sent from the
        // root, it goes to whatever view is on top at that point, not necessarily this one.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        idle(300);
    }

    private static boolean isInside(View view, View group) {
        // Climbs from the view itself through its parents until a parent is not a View; returns
        // true when group is on that chain.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == group) return true;
        return false;
    }

    /** The start to ChooseCountryActivity (both stand-ins running), the country picked in its list. */
    public static ChooseCountryActivity chooseCountry(String name) throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        RouteActivity route = startAndRetry();
        // getNextStartedActivity hands out each started Intent once and returns null until one
        // exists, so the wait ends on the first screen RouteActivity starts.
        Intent toCountry = await("ChooseCountryActivity", () -> shadowOf(route).getNextStartedActivity());
        ChooseCountryActivity country = Robolectric.buildActivity(ChooseCountryActivity.class, toCountry).setup().get();
        Spinner spinner = country.findViewById(R.id.btnDialogCountry);
        await("countries", () -> spinner.getAdapter() != null ? spinner.getAdapter() : null);
        // Every item is checked: with duplicate names the last match stays selected, and a name
        // not in the list leaves the selection unchanged without failing.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (((CountryView) spinner.getAdapter().getItem(i)).getName().equals(name)) spinner.setSelection(i);
        }
        idle(500);
        return country;
    }

    /** The same start, then the client's button: the sign-up screen. */
    public static LoginClientActivity chooseCountryAsClient(String name) throws Exception {
        ChooseCountryActivity country = chooseCountry(name);
        country.findViewById(R.id.btnClient).performClick();
        Intent toLogin = await("LoginClientActivity", () -> shadowOf(country).getNextStartedActivity());
        return Robolectric.buildActivity(LoginClientActivity.class, toLogin).setup().get();
    }

    /** Until closed, the app's servers are unreachable (maquillador.server points at a closed port). */
    public static AutoCloseable serversUnreachable() {
        // Closing restores the value read here, so nested uses must be closed in reverse order.
        String server = System.getProperty("maquillador.server");
        System.setProperty("maquillador.server", "http://127.0.0.1:1/");
        return () -> System.setProperty("maquillador.server", server);
    }

    public static void idle(long millis) throws InterruptedException {
        // One round for each 50 ms started: idle(500) runs 10 rounds, idle(120) runs 3 and idle(0)
        // runs none. Each round sleeps 50 ms of real time and then advances the main looper 200
        // ms, so looper time runs four times faster than the clock.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    public static <T> T await(String what, Supplier<T> probe) throws InterruptedException {
        // At most 400 rounds, about 20 s of real sleep and 80 s of looper time, before the
        // AssertionError. The probe runs before each sleep, so a value already present returns at
        // once with no pumping; null means not yet, so a condition must return a value such as
        // true.
        for (int i = 0; i < 400; i++) {
            T value = probe.get();
            if (value != null) return value;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        throw new AssertionError("never came: " + what);
    }

    /** A returning client (role 4 in Peru) starts: the catalog syncs and the main screen opens. */
    public static android.support.v4.app.FragmentActivity startAsClient() throws Exception {
        biz.eltara.maquillador.core.platform.AppPreferences.INSTANCE.getPreferences().edit().putInt("pref_version", 3)
                .putInt("session_role", 4).putString("pais_etiqueta", "PE").commit();
        StandIns.start(org.robolectric.RuntimeEnvironment.getApplication());
        RouteActivity route = startAndRetry();
        android.content.Intent toProducts = await("ViewProductsActivity", () -> shadowOf(route).getNextStartedActivity());
        android.support.v4.app.FragmentActivity products = Robolectric.buildActivity(
                biz.eltara.maquillador.features.order.view_products.ViewProductsActivity.class, toProducts).setup().get();
        // Unlike openMakeupPage, this sends no connectivity broadcast; loadMakeupPage sends it
        // when a test needs the make-up page.
        idle(500);
        return products;
    }
}
