package biz.eltara.maquillador.features.order;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.functional.AppUtils;
import biz.eltara.maquillador.core.functional.DatabaseManager;
import biz.eltara.maquillador.features.order.complete_order.CompleteOrderActivity;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity;
import biz.eltara.maquillador.features.order.view_products.ViewProductsFragment;
import biz.eltara.maquillador.features.subscribe.LoginClientActivity;
import biz.eltara.maquillador.repository.catalog.CatalogViewModel;
import biz.eltara.maquillador.repository.consultant.Consultant;
import biz.eltara.maquillador.repository.models.OrderDetailModel;
import com.google.gson.JsonObject;
import io.objectbox.Box;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

import static biz.eltara.maquillador.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start, by the user's taps: a client with a consultant (role 3) puts a tone and a look in the
 * bag with the make-up page's add button; the bag page lists them (a look's products under its brand), the counter
 * (its minus and plus told apart) and checkbox are saved, the checked lines are sent (sign-up first, request 502) to
 * EnviarPedidoAPP and the confirmation screen dials from the phone number, opens WhatsApp from its own link and
 * returns. Error paths: nothing checked, the counter's limits, a line the server does not hold.
 */
@RunWith(RobolectricTestRunner.class)
// views drawn for real: the counter's minus and plus compared as shown
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BagOrderJobTest {

    /** The consultant of standin-data.json found by code 040100101 (Peru). */
    private static final Consultant CONSULTANT = new Consultant("9001", "040100101", "PE", "Maria Quispe Huaman",
            "maria.quispe@mail.example", "901234567", "Calle 101, 150101", 1, "202618", 202618, "2026-12-28T23:59:59");

    @Test
    public void clientSendsCheckedLinesAndContactsConsultant() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        ViewProductsActivity products = mainScreen(false, 3);
        OrderDetailModel tone = addTones(products, 1).get(0);
        OrderDetailModel look = addLook(products);
        RecyclerView bag = openBag(products, 2);
        assertEquals(View.VISIBLE, products.findViewById(R.id.txBadge).getVisibility());
        assertEquals("2", ((TextView) products.findViewById(R.id.txBadge)).getText().toString());

        View lookRow = row(bag, R.id.lookCheckbox);
        View lookProduct = holder(lookRow.findViewById(R.id.rvLookProducts), 0);
        assertEquals("L'Bel", AppUtils.INSTANCE.getBrandName(look.getBrand()));
        assertEquals("L'Bel", ((TextView) lookProduct.findViewById(R.id.tvBrand)).getText().toString());
        View counter = row(bag, R.id.productCheckbox).findViewById(R.id.cvCounterProduct);
        assertFalse("minus and plus look alike", shown(counter.findViewById(R.id.btnSubtract)).sameAs(shown(counter.findViewById(R.id.btnAdd))));
        tap(counter.findViewById(R.id.btnAdd));
        await("quantity 2 saved", () -> line(tone.getToneSKU()).getQuantity() == 2 ? "" : null);
        tap(row(bag, R.id.lookCheckbox).findViewById(R.id.lookCheckbox));
        await("look unchecked", () -> !line(look.getToneSKU()).getStatus() ? "" : null);
        String total = new java.text.DecimalFormat("0.00").format(tone.getPrice() * 2);
        await("total follows", () -> ((TextView) products.findViewById(R.id.tvBagTotal)).getText().toString().endsWith(total) ? "" : null);
        assertEquals("2", ((TextView) products.findViewById(R.id.txBadge)).getText().toString());

        tap(products.findViewById(R.id.btnSendOrder));
        confirmSendDialog();
        ShadowActivity.IntentForResult toLogin = forResult(products, "LoginClientActivity");
        assertEquals(502, toLogin.intent.getIntExtra("request_code", 0));
        LoginClientActivity login = Robolectric.buildActivity(LoginClientActivity.class, toLogin.intent).setup().get();
        signUp(login);
        await("sign-up closes", () -> login.isFinishing() ? "" : null);
        shadowOf(products).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), null);

        ShadowActivity.IntentForResult toDone = forResult(products, "CompleteOrderActivity");
        JsonObject sent = server.orders().get(server.orders().size() - 1);
        assertEquals("040100101", sent.get("codigo_consultora").getAsString());
        assertEquals("Ana Rojas", sent.getAsJsonObject("cliente").get("nombre").getAsString());
        assertEquals(1, sent.getAsJsonArray("productos").size());
        JsonObject sentLine = sent.getAsJsonArray("productos").get(0).getAsJsonObject();
        assertEquals(tone.getCuv(), sentLine.get("cuv").getAsString());
        assertEquals(2, sentLine.get("cantidad").getAsInt());
        assertNull(line(tone.getToneSKU()));
        assertFalse(line(look.getToneSKU()).getStatus());

        CompleteOrderActivity done = Robolectric.buildActivity(CompleteOrderActivity.class, toDone.intent).setup().get();
        TextView phone = await("confirmation", () -> {
            TextView t = done.findViewById(R.id.tvwNumberPhone);
            return t.getText().length() > 0 ? t : null;
        });
        assertEquals(CONSULTANT.getFullName(), ((TextView) done.findViewById(R.id.etFullName)).getText().toString());
        assertEquals("901234567", phone.getText().toString());
        tap(phone);
        Intent dial = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:901234567", dial.getDataString());

        assertEquals(done.getString(R.string.write_by_whatsapp), ((TextView) ((android.view.ViewGroup) done.findViewById(R.id.lytConfirm)).getChildAt(0)).getText().toString());
        tap(done.findViewById(R.id.lytConfirm));
        Dialog noWhatsApp = latestDialog();
        assertEquals(done.getString(R.string.error_whatsapp_uninstalled), ((TextView) noWhatsApp.findViewById(R.id.txtError)).getText().toString());
        assertEquals(done.getResources().getDimensionPixelSize(R.dimen.error_alert_dialog_height), noWhatsApp.getWindow().getAttributes().height);
        tap(noWhatsApp.findViewById(R.id.btnOk));
        assertFalse(noWhatsApp.isShowing());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(done.getPackageManager()).installPackage(whatsApp);
        tap(done.findViewById(R.id.lytConfirm));
        Intent chat = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString(), chat.getDataString().startsWith("https://api.whatsapp.com/send?phone="
                + done.getString(R.string.country_phone_code) + "901234567&text="));
        assertTrue(chat.getDataString(), chat.getDataString().contains("Ana"));

        tap(done.findViewById(R.id.btnMakeUpAgain));
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        shadowOf(products).receiveResult(toDone.intent, Activity.RESULT_OK, null);
        await("bag reloaded", () -> bag.getAdapter().getItemCount() == 1 ? "" : null);
    }

    /** Nothing checked: the send goes with no line and the server's refusal shows as the order error; nothing removed. */
    @Test
    public void nothingCheckedShowsOrderError() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        ViewProductsActivity products = mainScreen(true, 3);
        OrderDetailModel tone = addTones(products, 1).get(0);
        RecyclerView bag = openBag(products, 1);
        tap(row(bag, R.id.productCheckbox).findViewById(R.id.productCheckbox));
        await("unchecked", () -> !line(tone.getToneSKU()).getStatus() ? "" : null);
        int orders = server.orders().size();

        tap(products.findViewById(R.id.btnSendOrder));
        confirmSendDialog();
        assertOrderError("El pedido no tiene productos");
        assertEquals(orders, server.orders().size());
        assertTrue(line(tone.getToneSKU()) != null);
    }

    /** The counter stops at its limits (99 up; 0 down, min of the bag's counter); a line at 0 is refused by the server. */
    @Test
    public void quantityAtItsLimits() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        ViewProductsActivity products = mainScreen(true, 3);
        List<OrderDetailModel> added = addTones(products, 2);
        OrderDetailModel low = added.get(0), high = added.get(1);
        high.setQuantity(99);
        DatabaseManager.INSTANCE.getBoxStore().boxFor(OrderDetailModel.class).put(high);
        RecyclerView bag = openBag(products, 2);
        counter(bag, 1, R.id.btnAdd);
        counter(bag, 0, R.id.btnSubtract);
        await("quantity 0 saved", () -> line(low.getToneSKU()).getQuantity() == 0 ? "" : null);
        counter(bag, 0, R.id.btnSubtract);
        assertEquals(0, line(low.getToneSKU()).getQuantity());
        assertEquals(99, line(high.getToneSKU()).getQuantity());

        tap(products.findViewById(R.id.btnSendOrder));
        confirmSendDialog();
        assertOrderError("Cantidad no valida para el CUV " + low.getCuv());
        assertEquals(2, DatabaseManager.INSTANCE.getBoxStore().boxFor(OrderDetailModel.class).count());
    }

    /** A line naming a product the server does not hold: its refusal shows as the order error; the line stays. */
    @Test
    public void serverRefusingALineShowsOrderError() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        ViewProductsActivity products = mainScreen(true, 3);
        OrderDetailModel tone = addTones(products, 1).get(0);
        tone.setCuv("999999"); // a line of an older catalog
        DatabaseManager.INSTANCE.getBoxStore().boxFor(OrderDetailModel.class).put(tone);
        openBag(products, 1);
        int orders = server.orders().size();

        tap(products.findViewById(R.id.btnSendOrder));
        confirmSendDialog();
        assertOrderError("El producto con CUV 999999 no esta disponible");
        assertEquals(orders, server.orders().size());
        assertTrue(line(tone.getToneSKU()) != null);
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(products).getNextStartedActivityForResult()) != null)
            assertFalse(next.intent.getComponent().getClassName().endsWith("CompleteOrderActivity"));
    }

    /** A consultant (role 2): the bag keeps the lines as favorites, their checks saved. */
    @Test
    public void consultantKeepsLinesAsFavorites() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        ViewProductsActivity products = mainScreen(false, 2);
        OrderDetailModel tone = addTones(products, 1).get(0);
        OrderDetailModel look = addLook(products);
        RecyclerView bag = openBag(products, 2);
        tap(row(bag, R.id.productCheckbox).findViewById(R.id.productCheckbox));
        await("favorite unchecked", () -> !line(tone.getToneSKU()).getStatus() ? "" : null);
        assertTrue(line(look.getToneSKU()).getStatus());
        assertEquals(2, DatabaseManager.INSTANCE.getBoxStore().boxFor(OrderDetailModel.class).count());
    }

    /** Online store (role 1): the store rows of tones and looks; delete removes a line, the badge follows. */
    @Test
    public void onlineStoreRowsAndDelete() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        ViewProductsActivity products = mainScreen(false, 1);
        OrderDetailModel tone = addTones(products, 1).get(0);
        addLook(products);
        RecyclerView bag = openBag(products, 2);
        assertEquals("2", ((TextView) products.findViewById(R.id.txBadge)).getText().toString());
        View lookProduct = holder(row(bag, R.id.lookEBrand).findViewById(R.id.rvLookEProducts), 0);
        assertEquals("L'Bel", ((TextView) lookProduct.findViewById(R.id.tvBrand)).getText().toString());
        tap(row(bag, R.id.productBagBrand).findViewById(R.id.btnBagDelete));
        await("line deleted", () -> line(tone.getToneSKU()) == null && bag.getAdapter().getItemCount() == 1 ? "" : null);
        await("badge follows", () -> ((TextView) products.findViewById(R.id.txBadge)).getText().toString().equals("1") ? "" : null);
    }

    // ---- the way there ----

    /**
     * From the start: Peru, client, sign-up (or skip), main screen; then the catalog sync for the role with the
     * consultant, and the make-up page loaded on the connectivity broadcast.
     */
    private static ViewProductsActivity mainScreen(boolean registered, int role) throws Exception {
        LoginClientActivity login = chooseCountryAsClient("Peru");
        if (registered) {
            signUp(login);
        } else {
            Group skip = login.findViewById(R.id.groupSkip);
            tap(login.findViewById(skip.getReferencedIds()[0]));
        }
        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(login).getNextStartedActivity());
        ViewProductsActivity products = Robolectric.buildActivity(ViewProductsActivity.class, toProducts).setup().get();
        idle(500);
        ViewProductsFragment main = (ViewProductsFragment) products.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ViewProductsFragment).findFirst().get();
        CatalogViewModel catalog = ViewModelProviders.of(products, main.getViewModelFactory()).get(CatalogViewModel.class);
        catalog.downloadCatalogOnline(role, role == 1 ? null : CONSULTANT, false, 20);
        await("role " + role, () -> AppUtils.INSTANCE.getSessionRole() == role ? "" : null);
        loadMakeupPage(products);
        return products;
    }

    private static void type(Activity activity, int field, String value) {
        ((EditText) activity.findViewById(field).findViewById(R.id.etTitle)).setText(value);
    }

    private static void signUp(LoginClientActivity login) throws InterruptedException {
        type(login, R.id.etName, "Ana");
        type(login, R.id.etLastName, "Rojas");
        type(login, R.id.etEmail, "ana@example.com");
        type(login, R.id.etPhone, "987654321");
        tap(login.findViewById(R.id.btnLoginRegister));
    }

    /**
     * The make-up page's lipsticks (Labios, Labiales): the first count tones picked, each added by the add button. A
     * picked tone keeps the tones untappable until the SDK (refused here) applies it; the subcategory's tap frees them.
     */
    private static List<OrderDetailModel> addTones(ViewProductsActivity products, int count) throws InterruptedException {
        click(products, R.id.rv_category, 0);
        List<OrderDetailModel> added = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            click(products, R.id.rv_subcategory, 1);
            click(products, R.id.rv_tone, i);
            added.add(add(products));
        }
        return added;
    }

    /** The make-up tab tapped again (back to the categories), the first look of Looks picked and added. */
    private static OrderDetailModel addLook(ViewProductsActivity products) throws InterruptedException {
        tap(products.findViewById(R.id.btMakeUp));
        click(products, R.id.rv_category, 3);
        click(products, R.id.rv_look, 0);
        return add(products);
    }

    /** The add button tapped: the bag's new line. */
    private static OrderDetailModel add(ViewProductsActivity products) throws InterruptedException {
        Box<OrderDetailModel> box = DatabaseManager.INSTANCE.getBoxStore().boxFor(OrderDetailModel.class);
        long before = box.count();
        tap(products.findViewById(R.id.btnAdd));
        List<OrderDetailModel> all = box.getAll();
        assertEquals(before + 1, all.size());
        return all.get(all.size() - 1);
    }

    /** NavigationView's bag button: page 2, the bag's rows laid out. */
    private static RecyclerView openBag(ViewProductsActivity products, int lines) throws Exception {
        tap(products.findViewById(R.id.btBag));
        RecyclerView bag = products.findViewById(R.id.rvBagItems);
        await(lines + " bag rows", () -> bag.getAdapter().getItemCount() == lines && bag.getChildCount() == lines ? "" : null);
        assertEquals(2, ((android.support.v4.view.ViewPager) products.findViewById(R.id.pager)).getCurrentItem());
        return bag;
    }

    /** The next activity started for a result (the start's own plain starts skipped). */
    private static ShadowActivity.IntentForResult forResult(Activity from, String name) throws Exception {
        return await(name, () -> {
            ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
            return r != null && r.intent.getComponent().getClassName().endsWith("." + name) ? r : null;
        });
    }

    private static View row(RecyclerView bag, int id) {
        for (int i = 0; i < bag.getChildCount(); i++)
            if (bag.getChildAt(i).findViewById(id) != null) return bag.getChildAt(i);
        throw new AssertionError("no row with " + id);
    }

    private static void counter(RecyclerView bag, int position, int button) throws InterruptedException {
        tap(holder(bag, position).findViewById(R.id.cvCounterProduct).findViewById(button));
    }

    private static OrderDetailModel line(String sku) {
        Box<OrderDetailModel> box = DatabaseManager.INSTANCE.getBoxStore().boxFor(OrderDetailModel.class);
        List<OrderDetailModel> all = box.getAll();
        return all.stream().filter(d -> d.getToneSKU().equals(sku)).findFirst().orElse(null);
    }

    private static Dialog latestDialog() throws Exception {
        return await("dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
    }

    private static void confirmSendDialog() throws Exception {
        Dialog send = await("send-order dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btnCancel) != null ? d : null;
        });
        tap(send.findViewById(R.id.btnOk));
    }

    private static void assertOrderError(String message) throws Exception {
        await("order error: " + message, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : d.findViewById(R.id.txtError);
            return d != null && d.isShowing() && t != null && t.getText().toString().equals(message) ? d : null;
        });
    }
}
