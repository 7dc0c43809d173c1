package biz.eltara.maquillador.features.Search_consultant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.functional.AppUtils;
import biz.eltara.maquillador.core.functional.DatabaseManager;
import biz.eltara.maquillador.core.functional.components.CustomEditText;
import biz.eltara.maquillador.core.navigation.RouteActivity;
import biz.eltara.maquillador.core.platform.AppPreferences;
import biz.eltara.maquillador.features.home_client.client_home.ClientHomeActivity;
import biz.eltara.maquillador.features.home_client.client_home.PurchaseSelectionFragment;
import biz.eltara.maquillador.features.home_client.purchase_selection.SearchConsultantActivity;
import biz.eltara.maquillador.features.home_profile.HomeConfigActivity;
import biz.eltara.maquillador.features.search_ubigeo.SearchLocaleActivity;
import biz.eltara.maquillador.repository.models.UbigeoModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

import static biz.eltara.maquillador.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a start with role 4 (client who skipped sign-up): the makeup page's 'see prices' link, the
 * purchase choice, the consultant search by code or by name + locality (ubigeo picker), confirming one (role 3
 * catalog sync, RESULT_OK); and the search's error answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultantSearchJobTest {

    @Test
    public void seePricesThenIHaveAConsultantFindsOneByNameAndLocality() throws Exception {
        FragmentActivity products = start("PE", true);
        Intent toHome = seePrices(products, 400);
        ClientHomeActivity home = Robolectric.buildActivity(ClientHomeActivity.class, toHome).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof PurchaseSelectionFragment);
        tap(home.findViewById(R.id.btnFindConsultant));
        IntentForResult toSearch = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(400, toSearch.intent.getIntExtra("mode", 0));
        SearchConsultantActivity search = Robolectric.buildActivity(SearchConsultantActivity.class, toSearch.intent).setup().get();

        tap(cardTitle(search, R.id.evName, search.getString(R.string.search_by_name_and_locale, "distrito")));
        type(search, R.id.etName, "Maria");
        type(search, R.id.etLastName, "Quispe");
        pickLocale(search, "Li", "Lima / Lima / Lima");
        assertTrue(DatabaseManager.INSTANCE.getBoxStore().boxFor(UbigeoModel.class).count() > 0);
        tap(search.findViewById(R.id.btnSearchByName));
        RecyclerView results = results(search);
        // Maria Ines Quispe Soto (estado 2) matches too but is not listed
        assertEquals(Arrays.asList("Maria Quispe Huaman", "Rosa Maria Quispe Condori"), names(results));
        tap(results.getChildAt(1).findViewById(R.id.btnChoose));
        tap(search.findViewById(R.id.btnConfirm));

        await("search closes", () -> search.isFinishing() ? search : null);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(3, AppUtils.INSTANCE.getSessionRole());
        assertEquals("040100103", AppUtils.INSTANCE.getConsultantCode());
        shadowOf(home).receiveResult(toSearch.intent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
        priceShownAfter(products, toHome, home, "S/\u00a029.90");
    }

    @Test
    public void onlineStoreSyncsCatalogForRole1() throws Exception {
        FragmentActivity products = start("PE", true);
        Intent toHome = seePrices(products, 400);
        ClientHomeActivity home = Robolectric.buildActivity(ClientHomeActivity.class, toHome).setup().get();
        tap(home.findViewById(R.id.btnOnlineStore));
        await("choice closes", () -> home.isFinishing() ? home : null);
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
        assertEquals(1, AppUtils.INSTANCE.getSessionRole());
        priceShownAfter(products, toHome, home, "S/\u00a029.90");
    }

    /** Colombia has no online store: the link opens the search; by code; then the profile's 'change consultant'. */
    @Test
    public void withoutOnlineStoreFindsByCodeThenProfileChangesConsultant() throws Exception {
        FragmentActivity products = start("CO", false);
        Intent toSearch = seePrices(products, 450);
        SearchConsultantActivity search = confirmByCode(toSearch, "110200201", "Luz Marina Gomez Rincon");
        assertEquals(3, AppUtils.INSTANCE.getSessionRole());
        priceShownAfter(products, toSearch, search, "$\u00a029,90");

        // the profile (555): another consultant, whose catalog sync brings a new price
        tap(products.findViewById(R.id.ivProfile));
        IntentForResult toProfile = shadowOf(products).getNextStartedActivityForResult();
        assertEquals(555, toProfile.requestCode);
        HomeConfigActivity profile = Robolectric.buildActivity(HomeConfigActivity.class, toProfile.intent).setup().get();
        View change = await("change consultant", () -> profile.findViewById(R.id.clConsultantChosen).getVisibility() == View.VISIBLE
                ? profile.findViewById(R.id.tvChangeConsultant) : null);
        tap(change);
        Intent toChange = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(550, toChange.getIntExtra("mode", 0));
        JsonArray catalog = new JsonParser().parse(new InputStreamReader(StandInServer.class.getResourceAsStream(StandInServer.DATA), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("products");
        for (JsonElement tone : catalog.get(0).getAsJsonObject().getAsJsonArray("tones")) tone.getAsJsonObject().addProperty("price_new", 27.5);
        try (AutoCloseable newPrices = StandIns.start(products).replaceData("products", catalog)) {
            SearchConsultantActivity other = confirmByCode(toChange, "110200203", "Luz Adriana Restrepo Mejia");
            shadowOf(profile).receiveResult(toChange, shadowOf(other).getResultCode(), null);
        }
        tap(profile.findViewById(R.id.clBack));
        assertEquals("110200203", AppUtils.INSTANCE.getConsultantCode());
        priceShownAfter(products, toProfile.intent, profile, "$\u00a027,50");
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSearched() throws Exception {
        SearchConsultantActivity search = openSearch();
        search.findViewById(R.id.btnSearchByCode).performClick();
        search.findViewById(R.id.btnSearchByName).performClick();
        idle(300);
        for (int id : new int[]{R.id.etCode, R.id.etName, R.id.etLastName, R.id.etLocale})
            assertEquals(View.VISIBLE, search.findViewById(id).findViewById(R.id.llError).getVisibility());
        assertEquals(search.getString(R.string.find_consultant_enter_code),
                ((TextView) search.findViewById(R.id.etCode).findViewById(R.id.tvError)).getText().toString());
        assertNull(search.findViewById(R.id.rvResults));
    }

    @Test
    public void unknownCodeShowsTheErrorMessage() throws Exception {
        SearchConsultantActivity search = openSearch();
        type(search, R.id.etCode, "999999999");
        search.findViewById(R.id.btnSearchByCode).performClick();
        message(search, R.string.dialog_alert_download_error);
    }

    @Test
    public void noConsultantForNameAndLocality() throws Exception {
        SearchConsultantActivity search = openSearch();
        byName(search, "Diana", "Rodriguez");
        message(search, R.string.find_consultant_error_message);
    }

    @Test
    public void moreThanTenMatchesAskForMore() throws Exception {
        SearchConsultantActivity search = openSearch();
        byName(search, "Ana", "Flores");
        message(search, R.string.dialog_alert_too_many_consultants);
    }

    @Test
    public void unreachableServerShowsTheDownloadError() throws Exception {
        SearchConsultantActivity search = openSearch();
        try (AutoCloseable unreachable = serversUnreachable()) {
            type(search, R.id.etCode, "110200201");
            search.findViewById(R.id.btnSearchByCode).performClick();
            message(search, R.string.dialog_alert_download_error);
        }
    }

    /** A later start with role 4 and the country chosen before: the splash's sync opens the products page. */
    private static FragmentActivity start(String iso, boolean ecommerce) throws Exception {
        AppPreferences.INSTANCE.getPreferences().edit().putInt("pref_version", 3).putInt("session_role", 4)
                .putString("pais_etiqueta", iso).putBoolean("is_ecommerce", ecommerce).commit();
        StandIns.start(RuntimeEnvironment.getApplication());
        RouteActivity route = startAndRetry();
        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(route).getNextStartedActivity());
        return openMakeupPage(toProducts);
    }

    /** A tone's price line (role 4) is the 'see prices' link. */
    private static Intent seePrices(FragmentActivity products, int requestCode) throws InterruptedException {
        pickTone(products);
        tap(products.findViewById(R.id.tvTotalPrice));
        IntentForResult next = shadowOf(products).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    /**
     * The screen's result handed back to the main screen as Android does: the page reloads (back to its categories),
     * and the same tone, picked again, shows its price.
     */
    private static void priceShownAfter(FragmentActivity products, Intent request, Activity finished, String price) throws Exception {
        assertTrue(finished.isFinishing());
        shadowOf(products).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        View categories = products.findViewById(R.id.rv_category);
        await("page reloaded", () -> categories.getVisibility() == View.VISIBLE ? categories : null);
        pickTone(products);
        assertEquals(price, ((TextView) products.findViewById(R.id.tvTotalPrice)).getText().toString());
    }

    private static void pickTone(FragmentActivity products) throws InterruptedException {
        click(products, R.id.rv_category, 0);
        click(products, R.id.rv_subcategory, 0);
        click(products, R.id.rv_tone, 0);
    }

    /** The code card opened by its title, a code searched, the one found confirmed: the search closes with RESULT_OK. */
    private static SearchConsultantActivity confirmByCode(Intent toSearch, String code, String name) throws Exception {
        SearchConsultantActivity search = Robolectric.buildActivity(SearchConsultantActivity.class, toSearch).setup().get();
        tap(cardTitle(search, R.id.evCode, search.getString(R.string.search_by_code)));
        type(search, R.id.etCode, code);
        tap(search.findViewById(R.id.btnSearchByCode));
        assertEquals(Arrays.asList(name), names(results(search)));
        tap(search.findViewById(R.id.btnConfirm));
        await("search closes", () -> search.isFinishing() ? search : null);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        return search;
    }

    /** A search card's title row as the user reads it: a tap on it opens the card. */
    private static View cardTitle(Activity search, int cardId, String title) {
        ArrayList<View> found = new ArrayList<>();
        search.findViewById(cardId).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static SearchConsultantActivity openSearch() throws Exception {
        return Robolectric.buildActivity(SearchConsultantActivity.class, seePrices(start("CO", false), 450)).setup().get();
    }

    private static void byName(SearchConsultantActivity search, String name, String lastName) throws Exception {
        type(search, R.id.etName, name);
        type(search, R.id.etLastName, lastName);
        pickLocale(search, "Me", "Antioquia / Medellin");
        search.findViewById(R.id.btnSearchByName).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((CustomEditText) activity.findViewById(id)).setText(text);
    }

    /** The locality field opens the picker (188); typing a prefix lists the localities; the picked one comes back. */
    private static void pickLocale(SearchConsultantActivity search, String prefix, String detail) throws Exception {
        search.findViewById(R.id.etLocale).performClick();
        IntentForResult toLocale = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(188, toLocale.requestCode);
        SearchLocaleActivity locale = Robolectric.buildActivity(SearchLocaleActivity.class, toLocale.intent).setup().get();
        await("localities saved", () -> DatabaseManager.INSTANCE.getBoxStore().boxFor(UbigeoModel.class).count() > 0 ? true : null);
        ((EditText) locale.findViewById(R.id.etSearch)).setText(prefix);
        RecyclerView list = locale.findViewById(R.id.rvLocale);
        View row = await(detail, () -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString().equals(detail)) return list.getChildAt(i);
            return null;
        });
        row.performClick();
        assertTrue(locale.isFinishing());
        shadowOf(search).receiveResult(toLocale.intent, shadowOf(locale).getResultCode(), shadowOf(locale).getResultIntent());
        assertEquals(detail, ((CustomEditText) search.findViewById(R.id.etLocale)).getText());
    }

    private static RecyclerView results(Activity search) throws Exception {
        return await("results", () -> {
            RecyclerView r = search.findViewById(R.id.rvResults);
            return r != null && r.getChildCount() > 0 ? r : null;
        });
    }

    private static List<String> names(RecyclerView results) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++)
            names.add(((TextView) results.getChildAt(i).findViewById(R.id.txtFullname)).getText().toString());
        return names;
    }

    private static void message(Activity activity, int text) throws Exception {
        await(activity.getString(text), () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : d.findViewById(R.id.txtError);
            return d != null && d.isShowing() && t != null && t.getText().toString().equals(activity.getString(text)) ? d : null;
        });
    }
}
