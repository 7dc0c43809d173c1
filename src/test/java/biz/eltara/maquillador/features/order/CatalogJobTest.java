package biz.eltara.maquillador.features.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.constraint.Group;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.functional.DatabaseManager;
import biz.eltara.maquillador.core.navigation.RouteActivity;
import biz.eltara.maquillador.core.platform.AppPreferences;
import biz.eltara.maquillador.features.order.view_products.BrandSelectorSheet;
import biz.eltara.maquillador.features.subscribe.LoginClientActivity;
import biz.eltara.maquillador.repository.models.OrderDetailModel;
import biz.eltara.maquillador.repository.models.OrderModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.objectbox.BoxStore;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

import static biz.eltara.maquillador.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start: the make-up page of the main screen lists the synced catalog (loaded when the
 * connectivity broadcast reaches the main screen, as the SDK's init stays refused): categories, subcategories
 * ('Todos' first), tones, looks and a look's details; the brand filter narrows them and is kept in the marca pref;
 * the add button puts a tone and a look in the order and the bag badge counts them. Branches: prices shown (role 1)
 * in pais_etiqueta's locale and no add button at price 0; the brand hidden for PR; a category without products
 * (and the all-brands button); a product in no subcategory; a tone without image; an empty catalog (the sync refuses it).
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobTest {

    /** Each test is a fresh app start: the brand sheet's kept pick starts over, as in a new process. */
    @Before
    public void freshBrandPick() {
        BrandSelectorSheet.Companion.resetSelection();
    }

    @Test
    public void browseCatalogThenAddToneAndLookToBag() throws Exception {
        LoginClientActivity login = chooseCountryAsClient("Peru");
        Group skip = login.findViewById(R.id.groupSkip);
        login.findViewById(skip.getReferencedIds()[0]).performClick();
        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(login).getNextStartedActivity());
        FragmentActivity products = openMakeupPage(toProducts);

        assertEquals(Arrays.asList("Labios", "Ojos", "Rostro", "Looks"), texts(products, R.id.rv_category, R.id.categoryDetail));
        assertEquals(View.VISIBLE, products.findViewById(R.id.lytBrandTrigger).getVisibility());
        assertEquals("Todas las marcas", text(products, R.id.txtBrandTrigger));
        assertEquals(0, AppPreferences.INSTANCE.getPreferences().getInt("marca", -1));

        click(products, R.id.rv_category, 0);
        assertEquals(Arrays.asList("Todos", "Labiales", "Delineadores"), texts(products, R.id.rv_subcategory, R.id.txtSubcategory));
        click(products, R.id.rv_subcategory, 1);
        assertEquals(View.VISIBLE, products.findViewById(R.id.rv_tone).getVisibility());
        click(products, R.id.rv_tone, 0);
        assertEquals(View.VISIBLE, products.findViewById(R.id.ctProduct).getVisibility());
        assertEquals("Marca Uno", text(products, R.id.tvTitleProduct));
        assertEquals("Labial Mate Intenso", text(products, R.id.tvSubtitle));
        assertEquals("Tono: Rojo Pasion", text(products, R.id.tvDescription));
        assertEquals(View.VISIBLE, products.findViewById(R.id.productImage).getVisibility());
        // role 4: the price line is the 'see prices' link
        assertEquals("Precios referenciales", text(products, R.id.tvTotalPrice));
        assertEquals("Agregar a la bolsa", text(products, R.id.btnAdd));
        tap(products.findViewById(R.id.btnAdd));
        assertEquals("Agregado", text(products, R.id.btnAdd));
        assertEquals("1", text(products, R.id.txBadge));

        // the brand sheet peeks nothing: it shows only from its trigger, and its close puts it away
        View brandSheet = products.findViewById(R.id.brandFilter);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(brandSheet).getState());
        assertEquals(0, BottomSheetBehavior.from(brandSheet).getPeekHeight());
        tap(products.findViewById(R.id.lytBrandTrigger));
        assertEquals(View.GONE, products.findViewById(R.id.lytBrandTrigger).getVisibility());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(brandSheet).getState());
        tap(products.findViewById(R.id.imvHide));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(brandSheet).getState());
        tap(products.findViewById(R.id.lytBrandTrigger));
        tap(products.findViewById(R.id.btnLbel));
        assertEquals(1, AppPreferences.INSTANCE.getPreferences().getInt("marca", -1));
        assertEquals("L'Bel", text(products, R.id.txtBrandTrigger));
        assertEquals(View.VISIBLE, products.findViewById(R.id.lytBrandTrigger).getVisibility());
        click(products, R.id.rv_category, 3);
        // L'Bel's other look is a campaign's, not in role 4's catalog
        assertEquals(1, ((RecyclerView) products.findViewById(R.id.rv_look)).getAdapter().getItemCount());
        click(products, R.id.rv_look, 0);
        assertEquals("Look Oficina Natural", text(products, R.id.tvTitleProduct));
        assertEquals("Precios referenciales", text(products, R.id.tvTotalPrice));

        tap(products.findViewById(R.id.showMore));
        View sheet = products.findViewById(R.id.lookFragment);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        assertEquals("Look Oficina Natural", text(products, R.id.tvTitleDetail));
        RecyclerView lookProducts = products.findViewById(R.id.rvLookProducts);
        assertEquals(3, lookProducts.getAdapter().getItemCount());
        View first = holder(lookProducts, 0);
        assertEquals("Labial Mate Intenso", ((TextView) first.findViewById(R.id.tvSubtitle)).getText().toString());
        assertEquals("Tono: Rosa Palo", ((TextView) first.findViewById(R.id.tvDescription)).getText().toString());
        tap(products.findViewById(R.id.rlClose));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());

        tap(products.findViewById(R.id.btnAdd));
        assertEquals("2", text(products, R.id.txBadge));
        // shown again from all brands' looks, the look is in the bag
        tap(products.findViewById(R.id.lytBrandTrigger));
        tap(products.findViewById(R.id.btnAllBrands));
        click(products, R.id.rv_category, 3);
        click(products, R.id.rv_look, 0);
        assertEquals("Look Oficina Natural", text(products, R.id.tvTitleProduct));
        assertEquals("Agregado", text(products, R.id.btnAdd));
        BoxStore store = DatabaseManager.INSTANCE.getBoxStore();
        assertEquals(1, store.boxFor(OrderModel.class).count());
        List<String> skus = new ArrayList<>();
        for (OrderDetailModel line : store.boxFor(OrderDetailModel.class).getAll()) skus.add(line.getToneSKU());
        assertEquals(Arrays.asList("SKU3001", "LOOK5001"), skus);
    }

    /** Role 1 shows prices: formatted with pais_etiqueta's locale; a tone priced 0 gets no add button. */
    @Test
    public void pricesShownInCountryLocaleAndNoAddButtonAtPriceZero() throws Exception {
        FragmentActivity products = openMakeupPage(laterStart(1, "PE"));
        click(products, R.id.rv_category, 2);
        click(products, R.id.rv_subcategory, 1);
        click(products, R.id.rv_tone, 0);
        assertEquals("S/\u00a049.00", text(products, R.id.tvTotalPrice));
        assertEquals(View.VISIBLE, products.findViewById(R.id.btnAdd).getVisibility());

        click(products, R.id.rv_subcategory, 1);
        RecyclerView tones = products.findViewById(R.id.rv_tone);
        click(products, R.id.rv_tone, tones.getAdapter().getItemCount() - 1);
        assertEquals(View.GONE, products.findViewById(R.id.btnAdd).getVisibility());
    }

    /** A product that the catalog puts in no subcategory: its tones still show under its category's 'Todos'. */
    @Test
    public void productInNoSubcategoryShowsUnderTodos() throws Exception {
        JsonArray catalog = servedProducts();
        catalog.get(0).getAsJsonObject().add("subcategory_id", new JsonArray());
        try (AutoCloseable noSubcategory = StandIns.start(RuntimeEnvironment.getApplication()).replaceData("products", catalog)) {
            FragmentActivity products = openMakeupPage(laterStart(4, "PE"));
            click(products, R.id.rv_category, 0);
            click(products, R.id.rv_subcategory, 0);
            RecyclerView tones = products.findViewById(R.id.rv_tone);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < tones.getAdapter().getItemCount(); i++) {
                click(products, R.id.rv_tone, i);
                names.add(text(products, R.id.tvSubtitle));
            }
            assertTrue(names.contains("Labial Mate Intenso"));
        }
    }

    /** A tone without its image shows the colour of its colour code, spaces around the code left out. */
    @Test
    public void toneWithoutImageShowsItsColour() throws Exception {
        JsonArray catalog = servedProducts();
        JsonObject tone = catalog.get(0).getAsJsonObject().getAsJsonArray("tones").get(0).getAsJsonObject();
        tone.addProperty("color_image", "");
        tone.addProperty("color_code", " #B3122E ");
        try (AutoCloseable noImage = StandIns.start(RuntimeEnvironment.getApplication()).replaceData("products", catalog)) {
            FragmentActivity products = openMakeupPage(laterStart(4, "PE"));
            click(products, R.id.rv_category, 0);
            click(products, R.id.rv_subcategory, 0);
            RecyclerView tones = products.findViewById(R.id.rv_tone);
            List<ColorFilter> filters = new ArrayList<>();
            for (int i = 0; i < tones.getChildCount(); i++) {
                filters.add(tones.getChildAt(i).<ImageView>findViewById(R.id.imageTone).getColorFilter());
            }
            assertTrue(filters.toString(), filters.contains(new PorterDuffColorFilter(0xFFB3122E, PorterDuff.Mode.SRC)));
        }
    }

    private static JsonArray servedProducts() {
        return new JsonParser().parse(new InputStreamReader(StandInServer.class.getResourceAsStream(StandInServer.DATA), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("products");
    }

    /** Puerto Rico: the brand filter hides the brand of the PR/PA rule; the others stay. */
    @Test
    public void brandHiddenForPuertoRico() throws Exception {
        FragmentActivity products = openMakeupPage(laterStart(4, "PR"));
        assertEquals(View.GONE, products.findViewById(R.id.btnEsika).getVisibility());
        assertEquals(View.VISIBLE, products.findViewById(R.id.btnLbel).getVisibility());
        assertEquals(View.VISIBLE, products.findViewById(R.id.btnCyzone).getVisibility());
    }

    /** A category without products is not listed: Cejas (none at all), Ojos once the brand has none there. */
    @Test
    public void categoryWithoutProductsIsNotListed() throws Exception {
        FragmentActivity products = openMakeupPage(laterStart(4, "PE"));
        assertFalse(texts(products, R.id.rv_category, R.id.categoryDetail).contains("Cejas"));
        tap(products.findViewById(R.id.lytBrandTrigger));
        tap(products.findViewById(R.id.btnCyzone));
        assertEquals(3, AppPreferences.INSTANCE.getPreferences().getInt("marca", -1));
        assertEquals(Arrays.asList("Labios", "Rostro", "Looks"), texts(products, R.id.rv_category, R.id.categoryDetail));
        tap(products.findViewById(R.id.lytBrandTrigger));
        tap(products.findViewById(R.id.btnAllBrands));
        assertEquals(0, AppPreferences.INSTANCE.getPreferences().getInt("marca", -1));
        assertEquals(4, ((RecyclerView) products.findViewById(R.id.rv_category)).getAdapter().getItemCount());
    }

    /** A country whose catalog holds no products or looks: the sync reports the empty answers, no main screen. */
    @Test
    public void emptyCatalogShowsDownloadErrorAndNoMainScreen() throws Exception {
        AppPreferences.INSTANCE.getPreferences().edit().putInt("pref_version", 3).putInt("session_role", 4)
                .putString("pais_etiqueta", "BO").commit();
        StandIns.start(RuntimeEnvironment.getApplication());
        RouteActivity route = startAndRetry();
        String message = route.getString(R.string.dialog_alert_download_error);
        await("download error dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView text = d == null ? null : d.findViewById(R.id.txtError);
            return d != null && d.isShowing() && text != null && text.getText().toString().equals(message) ? d : null;
        });
        idle(300);
        assertNull(shadowOf(route).getNextStartedActivity());
    }

    private static Intent laterStart(int role, String iso) throws Exception {
        AppPreferences.INSTANCE.getPreferences().edit().putInt("pref_version", 3).putInt("session_role", role)
                .putString("pais_etiqueta", iso).commit();
        StandIns.start(RuntimeEnvironment.getApplication());
        RouteActivity route = startAndRetry();
        return await("ViewProductsActivity", () -> shadowOf(route).getNextStartedActivity());
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(FragmentActivity activity, int listId, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) holder(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }
}
