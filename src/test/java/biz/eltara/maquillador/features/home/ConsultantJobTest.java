package biz.eltara.maquillador.features.home;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.functional.AppUtils;
import biz.eltara.maquillador.core.functional.DatabaseManager;
import biz.eltara.maquillador.core.navigation.RouteActivity;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity;
import biz.eltara.maquillador.repository.country.CountryView;
import biz.eltara.maquillador.repository.models.ProductModel;
import java.time.Duration;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.ConsultantAppStandIn;
import standin.StandInServer;

import static biz.eltara.maquillador.AppRun.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job J3 from the start: the consultant button with the brand's consultant app (stand-in) installed: its permission,
 * its login, the consultant terms dialog, the role 2 catalog sync and the main screen; and without that app.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultantJobTest {

    private static final String PKG = "biz.eltara.consultoras.lbel";
    private static final String PERMISSION = PKG + ".provider.data.READ_DATABASE";

    @Test
    public void consultantSignsInAcceptsTermsAndOpensProducts() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        installConsultantApp();
        ChooseCountryActivity country = startAndChooseCountry();
        country.findViewById(R.id.btnConsultant).performClick();

        ShadowActivity.PermissionsRequest ask = shadowOf(country).getLastRequestedPermission();
        assertArrayEquals(new String[]{PERMISSION}, ask.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(country).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        country.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult toLogin = shadowOf(country).getNextStartedActivityForResult();
        assertEquals(20000, toLogin.requestCode);
        assertEquals(PKG + ".login", toLogin.intent.getAction());
        ResolveInfo handler = country.getPackageManager().resolveActivity(toLogin.intent, 0);
        Activity login = Robolectric.buildActivity(ConsultantAppStandIn.LoginActivity.class,
                new Intent(toLogin.intent).setClassName(handler.activityInfo.packageName, handler.activityInfo.name)).setup().get();
        assertTrue(login.isFinishing());
        shadowOf(country).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        Dialog terms = await("terms dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.checkTerms) != null ? d : null;
        });
        assertEquals("PE", AppUtils.INSTANCE.getCountryLabel());
        ((CheckBox) terms.findViewById(R.id.checkTerms)).setChecked(true);
        terms.findViewById(R.id.btnContinue).performClick();

        Intent toProducts = await("ViewProductsActivity", () -> {
            Intent i = shadowOf(country).getNextStartedActivity();
            return i != null && toLogin.intent.getAction().equals(i.getAction()) ? shadowOf(country).getNextStartedActivity() : i;
        });
        assertEquals(ViewProductsActivity.class.getName(), toProducts.getComponent().getClassName());
        assertTrue(country.isFinishing());
        assertTrue(server.terms().stream().anyMatch(t -> t.get("consultant_id").getAsString().equals("040100101")));
        assertEquals(2, AppUtils.INSTANCE.getSessionRole());
        assertEquals("040100101", AppUtils.INSTANCE.getConsultantCode());
        assertTrue(DatabaseManager.INSTANCE.getBoxStore().boxFor(ProductModel.class).count() > 0);
    }

    /** No consultant app installed: the dialog that sends to its store page, and the screen closes. */
    @Test
    public void withoutConsultantAppSendsToStorePage() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        ChooseCountryActivity country = startAndChooseCountry();
        country.findViewById(R.id.btnConsultant).performClick();

        Dialog download = await("download app dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView text = d == null ? null : d.findViewById(R.id.txtError);
            return d != null && d.isShowing() && text != null
                    && text.getText().toString().equals(country.getString(R.string.txtDescription_DownloadApp)) ? d : null;
        });
        download.findViewById(R.id.btnOk).performClick();
        Intent store = shadowOf(country).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(country.getString(R.string.play_store_market_url) + PKG, store.getDataString());
        assertTrue(country.isFinishing());
    }

    /** Installs the consultant app stand-in as Android would: the package, its login activity, its provider. */
    private static void installConsultantApp() {
        Application app = RuntimeEnvironment.getApplication();
        ConsultantAppStandIn.reset();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName login = new ComponentName(PKG, ConsultantAppStandIn.LoginActivity.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(login);
        IntentFilter filter = new IntentFilter(PKG + ".login");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(login, filter);
        Robolectric.setupContentProvider(ConsultantAppStandIn.Provider.class, PKG + ".provider.data");
    }

    private static ChooseCountryActivity startAndChooseCountry() throws Exception {
        RouteActivity route = startAndRetry();
        Intent toCountry = await("ChooseCountryActivity", () -> shadowOf(route).getNextStartedActivity());
        ChooseCountryActivity country = Robolectric.buildActivity(ChooseCountryActivity.class, toCountry).setup().get();
        Spinner spinner = country.findViewById(R.id.btnDialogCountry);
        SpinnerAdapter adapter = await("countries", spinner::getAdapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((CountryView) adapter.getItem(i)).getName().equals("Peru")) spinner.setSelection(i);
        }
        idle(500);
        assertEquals(1, AppUtils.INSTANCE.getCountryBrand());
        assertNotNull(country.findViewById(R.id.btnConsultant));
        return country;
    }
}
