/*
 * Drives the consultant path with Robolectric. After Peru is chosen, the consultant button asks
 * for the brand consultant app's read permission, then starts that app's login for a result; on a
 * first sign-in a terms dialog shows, and then the role 2 catalog syncs and the main screen opens.
 * signIn carries that whole path for a given account and is reused by the later-start tests, which
 * rerun the splash through startAgain. Other tests cover the refused permission, the missing app,
 * the app's order rows read through CountryController, and this app's Pedidos provider queried the
 * way another app would. State shared across steps sits in the static fields of
 * ConsultantAppStandIn and AppUtils and in the server returned by StandIns.start.
 */
package biz.eltara.maquillador.features.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.functional.AppUtils;
import biz.eltara.maquillador.core.functional.DatabaseManager;
import biz.eltara.maquillador.core.navigation.RouteActivity;
import biz.eltara.maquillador.core.user.models.factory.ClientBox;
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity;
import biz.eltara.maquillador.provider.data.Pedido;
import biz.eltara.maquillador.provider.data.PedidoContentProvider;
import biz.eltara.maquillador.repository.looks.LookLocalDataSource;
import biz.eltara.maquillador.repository.models.OrderDetailModel;
import biz.eltara.maquillador.repository.models.ProductModel;
import biz.eltara.maquillador.repository.order.OrderDetailRepository;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource2;
import biz.eltara.maquillador.repository.tones.ToneLocalDataSource;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.ConsultantAppStandIn;
import standin.StandInServer;

import static biz.eltara.maquillador.AppRun.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start: the consultant button with the brand's consultant app (stand-in) installed: its permission,
 * its login, the consultant terms dialog, the role 2 catalog sync and the main screen; the permission refused; later
 * starts with role 2; without that app. The consultant app reads the checked lines; the app reads its orders.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultantJobTest {

    /**
     * Package of the consultant app; the read permission, the login action and the store link are
     * all built from it, so they change together.
     */
    private static final String PKG = "biz.eltara.consultoras.lbel";
    private static final String PERMISSION = PKG + ".provider.data.READ_DATABASE";
    /** Consultants of Peru in standin-data.json as the consultant app holds them; the second accepted the terms before. */
    private static final Object[] MARIA = {"9001", "1", "PE", "Maria Quispe Huaman", "040100101", "202618", "2026-12-28T23:59:59"};
    /**
     * Same layout as the array above; the third entry matches the country label and the fifth is
     * the code AppUtils.getConsultantCode returns after sign-in.
     */
    private static final Object[] ELENA = {"9002", "1", "PE", "Maria Elena Rojas Salazar", "040100102", "202618", "2026-12-28T23:59:59"};

    @Test
    public void consultantSignsInAcceptsTermsAndOpensProducts() throws Exception {
        // The server keeps the terms acceptances it receives, read back through terms().
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        StandIns.installConsultantApp(PKG);
        // true, because the first account has not accepted the terms and the dialog must show.
        ChooseCountryActivity country = signIn(MARIA, true);
        assertTrue(country.isFinishing());
        // The acceptance sent to the server carries the signed-in account's code as consultant_id.
        assertTrue(server.terms().stream().anyMatch(t -> t.get("consultant_id").getAsString().equals("040100101")));
        assertEquals(2, AppUtils.INSTANCE.getSessionRole());
        assertEquals("040100101", AppUtils.INSTANCE.getConsultantCode());
        assertTrue(DatabaseManager.INSTANCE.getBoxStore().boxFor(ProductModel.class).count() > 0);
    }

    /** The consultant app's permission refused: only the message that it is missing; no login, the screen stays. */
    @Test
    public void refusedPermissionOnlyShowsItsMessage() throws Exception {
        StandIns.installConsultantApp(PKG);
        ChooseCountryActivity country = startAndChooseCountry();
        country.findViewById(R.id.btnConsultant).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(country).getLastRequestedPermission();
        // The permission request is also queued as a started intent; taking it off here leaves the
        // queue empty, so the null check below sees only what follows the refusal.
        shadowOf(country).getNextStartedActivity();
        // The answer is delivered by hand, with PERMISSION_DENIED for the one permission
        // requested, because Robolectric does not answer permission requests itself.
        country.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle(300);

        assertEquals(country.getString(R.string.permission_content_provider_required_not_granted), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(country).getNextStartedActivity());
        assertFalse(country.isFinishing());
        // An empty consultant code shows that no login result was applied.
        assertEquals("", AppUtils.INSTANCE.getConsultantCode());
    }

    /** A later start with role 2 and the consultant app's consultant the stored one: validated, no terms, main screen. */
    @Test
    public void laterStartWithSameConsultantSkipsTerms() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        StandIns.installConsultantApp(PKG);
        // false, because the second account accepted the terms before, so no dialog is expected.
        signIn(ELENA, false);
        // Count taken after the first sign-in, so the check below can show that the later start
        // sent no new acceptance.
        int accepted = server.terms().size();

        Intent next = startAgain();
        assertEquals(ViewProductsActivity.class.getName(), next.getComponent().getClassName());
        Dialog last = ShadowDialog.getLatestDialog();
        // No dialog, a closed one, or one without checkTerms all mean the terms dialog did not
        // show on the later start.
        assertTrue(last == null || !last.isShowing() || last.findViewById(R.id.checkTerms) == null);
        assertEquals(accepted, server.terms().size());
        assertEquals("040100102", AppUtils.INSTANCE.getConsultantCode());
    }

    /** A later start with another consultant signed in to the consultant app: the role 2 catalog re-syncs for her. */
    @Test
    public void laterStartWithAnotherConsultantResyncs() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        StandIns.installConsultantApp(PKG);
        signIn(ELENA, false);
        // A copy of the first account becomes the one signed in to the consultant app, so its code
        // differs from the stored one; clone keeps the constant array unshared.
        ConsultantAppStandIn.signedIn = MARIA.clone();

        Intent next = startAgain();
        assertEquals(ViewProductsActivity.class.getName(), next.getComponent().getClassName());
        // After re-validation the stored code and role follow the account now signed in to the
        // consultant app.
        assertEquals("040100101", AppUtils.INSTANCE.getConsultantCode());
        assertEquals(2, AppUtils.INSTANCE.getSessionRole());
    }

    /** The consultant app reads the consultant's checked bag lines (a tone and a look; an unchecked tone left out) from Pedidos. */
    @Test
    public void consultantAppReadsCheckedLines() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        StandIns.installConsultantApp(PKG);
        signIn(ELENA, false);
        OrderLocalDataSource order = new OrderLocalDataSource();
        // Three lines go in: tone SKU3001, tone SKU3010 and look LOOK5001; createOrderIfEmpty runs
        // before each add, and each add must report success.
        OrderDetailModel tone = new ToneLocalDataSource().findToneBySku("SKU3001").toDto().getOrderDetail();
        OrderDetailModel look = new LookLocalDataSource().findLastLookBySku("LOOK5001").toLookDetail().getOrderDetail();
        for (OrderDetailModel line : new OrderDetailModel[]{tone, new ToneLocalDataSource().findToneBySku("SKU3010").toDto().getOrderDetail(), look}) {
            order.createOrderIfEmpty();
            assertTrue(order.addToOrder(line));
        }
        // Unchecks SKU3010 through the repository, which is what keeps it out of the two rows
        // expected below.
        new OrderDetailRepository.LocalOrderDetailRepository(new OrderLocalDataSource2(), new ClientBox(), new ConsultantBox(),
                new ToneLocalDataSource(), new LookLocalDataSource(), order).updateOrderDetail("SKU3010", false, null);

        // The authority must resolve to PedidoContentProvider through the package manager, the
        // same way another app's query finds it.
        assertEquals(PedidoContentProvider.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("biz.eltara.maquillador.provider.data", 0).name);
        // setupContentProvider creates and registers the provider, so the resolver query below
        // reaches it.
        Robolectric.setupContentProvider(PedidoContentProvider.class, "biz.eltara.maquillador.provider.data");
        Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://biz.eltara.maquillador.provider.data/Pedidos"), null, null, null, null);
        // Column names and their order are pinned exactly, since they are what the reading app
        // sees.
        assertArrayEquals(new String[]{"CUV", "Descripcion", "Cantidad", "PrecioCatalogo", "Tono", "MarcaID", "MarcaDescripcion",
                "ClienteID", "ClienteDescripcion", "URLImagen", "IdOrder"}, rows.getColumnNames());
        // Two rows come back, tone first and then look; the unchecked tone is absent.
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        // row joins every column with '|', so an empty value shows as two bars side by side; the
        // last column is the order line's id.
        assertEquals("20102|Labial Mate Intenso|1|29.9|Rojo Pasion|1|Marca Uno|0||http://img.example/catalog/tones/3001.jpg|" + tone.getId(), row(rows));
        rows.moveToNext();
        // Look lines carry an empty Tono.
        assertEquals("30001|Look Oficina Natural|1|114.0||1|Marca Uno|0||http://img.example/catalog/looks/5001.jpg|" + look.getId(), row(rows));
        rows.close();
    }

    /** CountryController.loadCurrentOrders reads the consultant app's Order rows into Pedidos (a missing message gets the code's default). */
    @Test
    public void currentOrdersReadFromConsultantApp() throws Exception {
        StandIns.installConsultantApp(PKG);
        ChooseCountryActivity country = startAndChooseCountry();
        // Each array is one Order row of the consultant app, with its values in the order the
        // Pedido fields print below; the second row's message is null.
        ConsultantAppStandIn.orders.add(new Object[]{"20102", "Labial Mate Intenso", 1, 29.9, "Rojo Pasion", 1, "Marca Uno", 0, "",
                "http://img.example/catalog/tones/3001.jpg", 7L, "0000", "Registrado"});
        ConsultantAppStandIn.orders.add(new Object[]{"30001", "Look Oficina Natural", 2, 114.0, "", 1, "Marca Uno", 0, "",
                "http://img.example/catalog/looks/5001.jpg", 9L, "0102", null});

        ArrayList<Pedido> orders = new ArrayList<>();
        // CountryController is built on the country screen and its first fragment;
        // loadCurrentOrders fills the list it is given.
        new CountryController(country, country.getSupportFragmentManager().getFragments().get(0)).loadCurrentOrders(orders);
        assertEquals(2, orders.size());
        assertEquals("Pedido(CUV=20102, Descripcion=Labial Mate Intenso, Cantidad=1, PrecioCatalogo=29.9, Tono=Rojo Pasion, MarcaID=1, "
                + "MarcaDescripcion=Marca Uno, ClienteID=0, ClienteDescripcion=, URLImagen=http://img.example/catalog/tones/3001.jpg, "
                + "IdOrder=7, CodigoRespuesta=0000, MensajeRespuesta=Registrado)", orders.get(0).toString());
        assertEquals(9L, orders.get(1).getIdOrder());
        assertEquals(2, orders.get(1).getCantidad());
        assertEquals("0102", orders.get(1).getCodigoRespuesta());
        // The second row's null message becomes this default text.
        assertEquals("Sin información", orders.get(1).getMensajeRespuesta());
    }

    /** Without the consultant app: the dialog that sends to its store page, and the screen closes. */
    @Test
    public void withoutConsultantAppSendsToStorePage() throws Exception {
        ChooseCountryActivity country = startAndChooseCountry();
        country.findViewById(R.id.btnConsultant).performClick();

        // Same test as downloadError in ChooseCountryJobTest, but matching the download-app text
        // instead.
        Dialog download = await("download app dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView text = d == null ? null : d.findViewById(R.id.txtError);
            return d != null && d.isShowing() && text != null
                    && text.getText().toString().equals(country.getString(R.string.txtDescription_DownloadApp)) ? d : null;
        });
        download.findViewById(R.id.btnOk).performClick();
        // Pressing OK queues a view intent for the store page.
        Intent store = shadowOf(country).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address is the play_store_market_url string followed by the package name.
        assertEquals(country.getString(R.string.play_store_market_url) + PKG, store.getDataString());
        assertTrue(country.isFinishing());
    }

    /**
     * From the start to the main screen: the consultant button, its permission granted, its login of the account, the
     * terms dialog accepted (or, accepted before, no dialog).
     */
    private static ChooseCountryActivity signIn(Object[] account, boolean termsDialog) throws Exception {
        // account is what the consultant app's login hands back.
        ConsultantAppStandIn.account = account;
        ChooseCountryActivity country = startAndChooseCountry();
        country.findViewById(R.id.btnConsultant).performClick();

        ShadowActivity.PermissionsRequest ask = shadowOf(country).getLastRequestedPermission();
        // Only the consultant app's read permission is requested.
        assertArrayEquals(new String[]{PERMISSION}, ask.requestedPermissions);
        // Taking the queued permission-request intent off the queue clears the way for the login
        // intent fetched next.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(country).getNextStartedActivity().getAction());
        // Granting on the application shadow lets later permission checks pass as well, not only
        // the callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        country.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The login is started for a result, with request code 20000 and the action PKG plus
        // .login.
        ShadowActivity.IntentForResult toLogin = shadowOf(country).getNextStartedActivityForResult();
        assertEquals(20000, toLogin.requestCode);
        assertEquals(PKG + ".login", toLogin.intent.getAction());
        // The intent is resolved to the consultant app's registered activity, and that class is
        // built directly with the resolved package and class name.
        ResolveInfo handler = country.getPackageManager().resolveActivity(toLogin.intent, 0);
        Activity login = Robolectric.buildActivity(ConsultantAppStandIn.LoginActivity.class,
                new Intent(toLogin.intent).setClassName(handler.activityInfo.packageName, handler.activityInfo.name)).setup().get();
        // The login finishes at once; its result code and intent are fed back to the country
        // screen as the activity result.
        assertTrue(login.isFinishing());
        shadowOf(country).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        // By now the country label matches the account's third entry, PE.
        assertEquals("PE", AppUtils.INSTANCE.getCountryLabel());
        if (termsDialog) {
            Dialog terms = await("terms dialog", () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.checkTerms) != null ? d : null;
            });
            // its title's bold part is whole words
            Spanned title = (Spanned) ((TextView) terms.findViewById(R.id.txtRedirect)).getText();
            // The bold span must start right after a space and end before a non-letter, so no word
            // is cut in two.
            StyleSpan bold = title.getSpans(0, title.length(), StyleSpan.class)[0];
            assertEquals(' ', title.charAt(title.getSpanStart(bold) - 1));
            assertFalse(Character.isLetter(title.charAt(title.getSpanEnd(bold))));
            // Continuar takes taps only once the terms are ticked
            View proceed = terms.findViewById(R.id.btnContinue);
            // A tap on Continuar before the box is ticked must leave the dialog open.
            tap(proceed);
            assertTrue(terms.isShowing());
            tap(terms.findViewById(R.id.checkTerms));
            tap(proceed);
        }

        // The login intent may still sit at the head of the queue; when it does, it is skipped and
        // the intent after it is taken.
        Intent toProducts = await("ViewProductsActivity", () -> {
            Intent i = shadowOf(country).getNextStartedActivity();
            return i != null && toLogin.intent.getAction().equals(i.getAction()) ? shadowOf(country).getNextStartedActivity() : i;
        });
        assertEquals(ViewProductsActivity.class.getName(), toProducts.getComponent().getClassName());
        return country;
    }

    /** The app started again (splash Retry); what the splash opens. */
    private static Intent startAgain() throws Exception {
        RouteActivity route = startAndRetry();
        return await("next screen", () -> shadowOf(route).getNextStartedActivity());
    }

    private static String row(Cursor rows) {
        // Starts with column 0 and appends the rest after '|', so n columns give n-1 bars.
        StringBuilder line = new StringBuilder(rows.getString(0));
        for (int i = 1; i < rows.getColumnCount(); i++) line.append('|').append(rows.getString(i));
        return line.toString();
    }

    private static ChooseCountryActivity startAndChooseCountry() throws Exception {
        // Peru is chosen and must map to brand 1, as in ChooseCountryJobTest; the consultant
        // button must exist for the tests that press it.
        ChooseCountryActivity country = chooseCountry("Peru");
        assertEquals(1, AppUtils.INSTANCE.getCountryBrand());
        assertNotNull(country.findViewById(R.id.btnConsultant));
        return country;
    }
}
