/*
 * Drives the app through Robolectric from the splash screen to the catalog screen for a client who
 * skips sign-up, and checks what happens when the catalog sync or the countries sync cannot reach
 * its servers. startAndChooseCountry is the shared path: it calls StandIns.start, gets past the
 * splash with startAndRetry, picks Peru from the country spinner and presses the client button,
 * then returns the login screen it has built. Two tests carry on from that screen. Each test reads
 * its results from shared singletons (AppUtils, AppPreferences, DatabaseManager's BoxStore) and
 * from the shadow's queue of started intents, so each step waits for the one before it to finish.
 */
package biz.eltara.maquillador.features.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.functional.AppUtils;
import biz.eltara.maquillador.core.functional.DatabaseManager;
import biz.eltara.maquillador.core.navigation.RouteActivity;
import biz.eltara.maquillador.core.platform.AppPreferences;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity;
import biz.eltara.maquillador.features.order.view_products.ViewProductsFragment;
import biz.eltara.maquillador.features.subscribe.LoginClientActivity;
import biz.eltara.maquillador.repository.country.CountryView;
import biz.eltara.maquillador.repository.models.CategoryModel;
import biz.eltara.maquillador.repository.models.CountryModel;
import biz.eltara.maquillador.repository.models.LookModel;
import biz.eltara.maquillador.repository.models.ProductModel;
import biz.eltara.maquillador.repository.models.SubCategoryModel;
import biz.eltara.maquillador.repository.models.ToneModel;
import io.objectbox.BoxStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static biz.eltara.maquillador.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start: the splash's refused SDK init and Retry, country choice, the client button,
 * skipping sign-up (catalog sync for role 4) and the main screen; and the sync failing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCountryJobTest {

    @Test
    public void chooseCountryThenSkipSignUpOpensProducts() throws Exception {
        // The login screen comes back already built and set up, with Peru's preferences saved.
        LoginClientActivity login = startAndChooseCountry();
        Group skip = login.findViewById(R.id.groupSkip);
        // The skip view is reached through the group's first referenced id, not a fixed view id,
        // so this relies on the tapped view being listed first in groupSkip.
        login.findViewById(skip.getReferencedIds()[0]).performClick();
        // The lambda answers null until the login screen has queued its next intent; await is
        // given that to wait on while the catalog sync runs.
        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(login).getNextStartedActivity());
        assertEquals(ViewProductsActivity.class.getName(), toProducts.getComponent().getClassName());

        // Role 4 is what skipping sign-up saves; the failure test below finds 0 here instead.
        assertEquals(4, AppUtils.INSTANCE.getSessionRole());
        BoxStore store = DatabaseManager.INSTANCE.getBoxStore();
        assertTrue(store.boxFor(CategoryModel.class).count() > 0);
        assertTrue(store.boxFor(SubCategoryModel.class).getAll().stream().anyMatch(s -> s.getName().equals("Todos")));
        assertTrue(store.boxFor(ProductModel.class).count() > 0);
        assertTrue(store.boxFor(ToneModel.class).count() > 0);
        assertTrue(store.boxFor(LookModel.class).count() > 0);

        // The intent queued by the login screen is reused, so the main screen starts with the same
        // extras it would get in the app.
        FragmentActivity products = Robolectric.buildActivity(ViewProductsActivity.class, toProducts).setup().get();
        // Idling lets queued work, such as the fragment transaction and the pager setup, run
        // before the checks.
        idle(500);
        assertTrue(products.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ViewProductsFragment));
        assertNotNull(products.findViewById(R.id.pager));
    }

    /** Catalog servers unreachable: the sync fails, the download error dialog shows, no main screen, no role saved. */
    @Test
    public void failedCatalogSyncShowsDownloadError() throws Exception {
        LoginClientActivity login = startAndChooseCountry();
        // Closing the handle at the end of the try block makes the servers reachable again, even
        // when an assertion inside fails.
        try (AutoCloseable unreachable = serversUnreachable()) {
            Group skip = login.findViewById(R.id.groupSkip);
            login.findViewById(skip.getReferencedIds()[0]).performClick();
            // downloadError answers null until the alert with the download error text is showing.
            Dialog error = await("download error dialog", () -> downloadError(login));
            error.findViewById(R.id.btnOk).performClick();
            idle(300);
            assertFalse(error.isShowing());
            // An empty intent queue after dismissing the error shows that no screen was opened.
            assertNull(shadowOf(login).getNextStartedActivity());
            assertEquals(0, AppUtils.INSTANCE.getSessionRole());
        }
    }

    /** A later start with role 4 saved: the splash re-syncs the catalog and opens the main screen directly. */
    @Test
    public void laterStartWithRole4OpensProducts() throws Exception {
        // These preferences are written before StandIns.start and the splash, so the splash sees
        // an earlier session with role 4 and country PE; commit, unlike apply, writes them before
        // the next line runs.
        AppPreferences.INSTANCE.getPreferences().edit().putInt("pref_version", 3).putInt("session_role", 4)
                .putString("pais_etiqueta", "PE").commit();
        StandIns.start(RuntimeEnvironment.getApplication());
        // No country or login screen comes first, because the splash itself hands off to the
        // products screen.
        RouteActivity route = startAndRetry();
        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(route).getNextStartedActivity());
        assertEquals(ViewProductsActivity.class.getName(), toProducts.getComponent().getClassName());
        assertTrue(DatabaseManager.INSTANCE.getBoxStore().boxFor(ProductModel.class).count() > 0);
        // The splash finishes itself after opening the main screen.
        assertTrue(route.isFinishing());
    }

    /** Countries/brands servers unreachable on the splash's sync: the download error shows and no screen opens. */
    @Test
    public void failedCountriesSyncShowsDownloadError() throws Exception {
        // Here the servers are cut off before the splash runs, so it is the countries sync that
        // fails.
        StandIns.start(RuntimeEnvironment.getApplication());
        try (AutoCloseable unreachable = serversUnreachable()) {
            RouteActivity route = startAndRetry();
            await("download error dialog", () -> downloadError(route));
            idle(300);
            assertNull(shadowOf(route).getNextStartedActivity());
            // No CountryModel rows are stored when that sync fails.
            assertEquals(0, DatabaseManager.INSTANCE.getBoxStore().boxFor(CountryModel.class).count());
        }
    }

    /**
     * Returns the latest dialog only if it is showing and its txtError holds the given activity's
     * download error string; no dialog, a closed one or other text gives null.
     */
    private static Dialog downloadError(Activity activity) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView text = d == null ? null : d.findViewById(R.id.txtError);
        return d != null && d.isShowing() && text != null
                && text.getText().toString().equals(activity.getString(R.string.dialog_alert_download_error)) ? d : null;
    }

    /**
     * Each step takes the previous screen's next started intent and builds that screen itself,
     * because Robolectric records started activities without launching them.
     */
    private static LoginClientActivity startAndChooseCountry() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        RouteActivity route = startAndRetry();
        Intent toCountry = await("ChooseCountryActivity", () -> shadowOf(route).getNextStartedActivity());
        assertEquals(ChooseCountryActivity.class.getName(), toCountry.getComponent().getClassName());

        ChooseCountryActivity country = Robolectric.buildActivity(ChooseCountryActivity.class, toCountry).setup().get();
        android.widget.Spinner spinner = country.findViewById(R.id.btnDialogCountry);
        // The spinner gets an adapter only once the countries have loaded, so the lambda answers
        // null until then.
        await("countries", () -> spinner.getAdapter() != null ? spinner.getAdapter() : null);
        SpinnerAdapter adapter = spinner.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(((CountryView) adapter.getItem(i)).getName());
        // The exact list pins both the set of countries loaded and their order.
        assertEquals(Arrays.asList("Colombia", "Ecuador", "Peru", "Puerto Rico"), names);

        // Selecting by the index found in names keeps the test free of fixed positions; this
        // selection is what writes the preferences checked next.
        spinner.setSelection(names.indexOf("Peru"));
        idle(500);
        assertEquals("PE", AppPreferences.INSTANCE.getPreferences().getString("pais_etiqueta", null));
        assertEquals("Peru", AppPreferences.INSTANCE.getPreferences().getString("pais_elegido", null));
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("is_ecommerce", false));
        // Peru maps to brand 1; ConsultantJobTest asserts the same after choosing Peru.
        assertEquals(1, AppPreferences.INSTANCE.getPreferences().getInt("pais_marca", 0));
        // The locale choice is kept in the default shared preferences under its own key, not in
        // AppPreferences.
        assertEquals("es_PE", PreferenceManager.getDefaultSharedPreferences(country).getString("Locale.Helper.Selected.Language", null));
        // Both role buttons are visible once a country has been chosen.
        assertEquals(android.view.View.VISIBLE, country.findViewById(R.id.btnClient).getVisibility());
        assertEquals(android.view.View.VISIBLE, country.findViewById(R.id.btnConsultant).getVisibility());

        country.findViewById(R.id.btnClient).performClick();
        Intent toLogin = await("LoginClientActivity", () -> shadowOf(country).getNextStartedActivity());
        assertEquals(LoginClientActivity.class.getName(), toLogin.getComponent().getClassName());

        // The login screen is built from the intent that the country screen queued for the client
        // button.
        return Robolectric.buildActivity(LoginClientActivity.class, toLogin).setup().get();
    }
}
