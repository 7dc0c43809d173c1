package biz.eltara.maquillador.features.subscribe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.functional.AppUtils;
import biz.eltara.maquillador.core.functional.DatabaseManager;
import biz.eltara.maquillador.core.platform.AppPreferences;
import biz.eltara.maquillador.core.user.models.ClientModel;
import biz.eltara.maquillador.core.user.models.ConsultantModel;
import biz.eltara.maquillador.features.datepicker.DatePickerDialogFragment;
import biz.eltara.maquillador.features.home.ChooseCountryActivity;
import biz.eltara.maquillador.features.home_profile.HomeConfigActivity;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity;
import biz.eltara.maquillador.repository.models.ProductModel;
import com.google.gson.JsonObject;
import io.objectbox.BoxStore;
import java.text.SimpleDateFormat;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

import static biz.eltara.maquillador.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start: the client form registers (POST register), role 4 catalog sync, main screen;
 * the profile icon opens the profile with the stored client, an edit is saved (PUT register); change profile wipes
 * the local data and opens the country choice clearing the task.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterClientJobTest {

    @Test
    public void registerThenEditProfileThenChangeProfile() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        LoginClientActivity login = chooseCountryAsClient("Peru");
        fill(login);
        login.findViewById(R.id.btnLoginRegister).performClick();

        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(login).getNextStartedActivity());
        assertEquals(ViewProductsActivity.class.getName(), toProducts.getComponent().getClassName());
        BoxStore store = DatabaseManager.INSTANCE.getBoxStore();
        List<ClientModel> clients = store.boxFor(ClientModel.class).getAll();
        assertEquals(1, clients.size());
        JsonObject sent = server.clients().get(server.clients().size() - 1);
        assertEquals(sent.get("id").getAsString(), clients.get(0).getCodeLogin());
        assertEquals("Ana", sent.get("name").getAsString());
        assertEquals("PE", sent.get("country").getAsString());
        assertEquals(4, AppUtils.INSTANCE.getSessionRole());
        assertTrue(store.boxFor(ProductModel.class).count() > 0);

        FragmentActivity products = Robolectric.buildActivity(ViewProductsActivity.class, toProducts).setup().get();
        idle(500);
        HomeConfigActivity profile = openProfile(products);
        await("stored client shown", () -> text(profile, R.id.etName).equals("Ana") ? "" : null);
        assertEquals("Rojas", text(profile, R.id.etLastName));
        assertEquals("ana@example.com", text(profile, R.id.etEmail));
        assertEquals("987654321", text(profile, R.id.etPhone));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.groupEdit).getVisibility());
        String version = ((TextView) profile.findViewById(R.id.txtVersionName)).getText().toString();
        assertTrue(version, version.contains("PE") && version.contains("1.6.4"));

        type(profile, R.id.etPhone, "912345678");
        assertTrue(profile.findViewById(R.id.btnUpdateProfile).isEnabled());
        profile.findViewById(R.id.etBirthDate).performClick();
        DatePickerDialogFragment picker = await("date picker",
                () -> (DatePickerDialogFragment) profile.getSupportFragmentManager().findFragmentByTag("datePicker"));
        idle(200);
        ((DatePicker) picker.getDialog().findViewById(R.id.datepicker)).updateDate(1990, 4, 17);
        picker.getDialog().findViewById(R.id.btnChoose).performClick();
        assertEquals("17 / 05 / 1990", text(profile, R.id.etBirthDate));
        profile.findViewById(R.id.btnUpdateProfile).performClick();
        await("PUT register", () -> server.clients().stream()
                .anyMatch(c -> c.has("phone") && c.get("phone").getAsString().equals("912345678")) ? "" : null);
        idle(500);
        ClientModel saved = store.boxFor(ClientModel.class).getAll().get(0);
        assertEquals("912345678", saved.getPhone());
        assertEquals("17 / 05 / 1990", new SimpleDateFormat("dd / MM / yyyy").format(saved.getBirthDate()));

        profile.findViewById(R.id.changeProfile).performClick();
        Dialog confirm = await("change profile dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        confirm.findViewById(R.id.btnOk).performClick();
        Intent toCountry = await("ChooseCountryActivity", () -> shadowOf(profile).getNextStartedActivity());
        assertEquals(ChooseCountryActivity.class.getName(), toCountry.getComponent().getClassName());
        assertTrue((toCountry.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(0, store.boxFor(ClientModel.class).count());
        assertEquals(0, store.boxFor(ProductModel.class).count());
        assertEquals(0, AppUtils.INSTANCE.getSessionRole());
        assertTrue(profile.isFinishing());
    }

    /** Invalid or empty fields and unchecked terms: each field's message shows, nothing is sent, no screen opens. */
    @Test
    public void invalidFormShowsFieldMessagesAndSendsNothing() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        LoginClientActivity login = chooseCountryAsClient("Peru");
        int sent = server.clients().size();
        type(login, R.id.etName, "Ana1");
        type(login, R.id.etLastName, "");
        type(login, R.id.etEmail, "ana@");
        type(login, R.id.etPhone, "98a");
        ((android.widget.CheckBox) login.findViewById(R.id.checkTerms).findViewById(R.id.checkBoxAcceptTerms)).setChecked(false);
        login.findViewById(R.id.btnLoginRegister).performClick();
        idle(500);

        assertEquals(login.getString(R.string.all_error_character), error(login, R.id.etName));
        assertEquals("Ingresa tu apellido", error(login, R.id.etLastName));
        assertEquals(login.getString(R.string.login_bad_format_email), error(login, R.id.etEmail));
        assertEquals(login.getString(R.string.all_error_character), error(login, R.id.etPhone));
        assertEquals("Debes aceptar los t\u00e9rminos y condiciones", error(login, R.id.checkTerms));
        assertEquals(sent, server.clients().size());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, DatabaseManager.INSTANCE.getBoxStore().boxFor(ClientModel.class).count());
    }

    /** The register server unreachable: the download error shows, no client is saved, no screen opens. */
    @Test
    public void failedRegisterShowsError() throws Exception {
        LoginClientActivity login = chooseCountryAsClient("Peru");
        fill(login);
        try (AutoCloseable unreachable = serversUnreachable()) {
            login.findViewById(R.id.btnLoginRegister).performClick();
            awaitError(login);
            idle(300);
            assertNull(shadowOf(login).getNextStartedActivity());
            assertEquals(0, DatabaseManager.INSTANCE.getBoxStore().boxFor(ClientModel.class).count());
            assertEquals(0, AppUtils.INSTANCE.getSessionRole());
        }
    }

    /** Skipping sign-up leaves no client: the profile's register button opens the form (501); once registered, the profile shows the client. */
    @Test
    public void profileWithoutClientRegistersThroughTheForm() throws Exception {
        LoginClientActivity login = chooseCountryAsClient("Peru");
        login.findViewById(((Group) login.findViewById(R.id.groupSkip)).getReferencedIds()[0]).performClick();
        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(login).getNextStartedActivity());
        FragmentActivity products = Robolectric.buildActivity(ViewProductsActivity.class, toProducts).setup().get();
        idle(500);
        HomeConfigActivity profile = openProfile(products);
        await("register button", () -> profile.findViewById(R.id.groupRegister).getVisibility() == View.VISIBLE ? "" : null);
        assertEquals(View.GONE, profile.findViewById(R.id.groupEdit).getVisibility());

        profile.findViewById(R.id.btnRegister).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(501, toForm.requestCode & 0xffff);
        LoginClientActivity form = Robolectric.buildActivity(LoginClientActivity.class, toForm.intent).setup().get();
        fill(form);
        form.findViewById(R.id.btnLoginRegister).performClick();
        await("form closes", () -> form.isFinishing() ? "" : null);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(profile).receiveResult(toForm.intent, Activity.RESULT_OK, null);
        await("registered client shown", () -> text(profile, R.id.etName).equals("Ana") ? "" : null);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.groupEdit).getVisibility());
        assertEquals(1, DatabaseManager.INSTANCE.getBoxStore().boxFor(ClientModel.class).count());
    }

    /** Role 3: the client with her chosen consultant and the consultant's prices; role 2: the consultant's name, campaign and its close date only. */
    @Test
    public void profileShowsTheConsultantForRoles3And2() throws Exception {
        FragmentActivity products = startAsClient();
        BoxStore store = DatabaseManager.INSTANCE.getBoxStore();
        store.boxFor(ClientModel.class).put(client());
        store.boxFor(ConsultantModel.class).put(new ConsultantModel(0, "11", "040100101", "PE", "Maria Lopez", null, null, null,
                "202618", "2026-12-20T00:00:00"));
        AppPreferences.INSTANCE.getPreferences().edit().putInt("session_role", 3).commit();
        HomeConfigActivity client = openProfile(products);
        await("chosen consultant", () -> client.findViewById(R.id.clConsultantChosen).getVisibility() == View.VISIBLE ? "" : null);
        assertEquals("Maria Lopez", label(client, R.id.tvConsultantName));
        assertEquals(client.getString(R.string.price_source_from_consultant), label(client, R.id.tvPriceSource));
        assertEquals("Ana", text(client, R.id.etName));

        AppPreferences.INSTANCE.getPreferences().edit().putInt("session_role", 2).commit();
        idle(300); // the profile icon takes one click a second
        HomeConfigActivity consultant = openProfile(products);
        await("consultant profile", () -> consultant.findViewById(R.id.profileConsultant).getVisibility() == View.VISIBLE ? "" : null);
        assertEquals("Maria Lopez", label(consultant, R.id.txtConsultantName));
        assertEquals("Campaña 202618", label(consultant, R.id.txtCampaing));
        assertEquals("20 / 12 / 2026", label(consultant, R.id.txtCampaingClose));
        assertEquals(View.GONE, consultant.findViewById(R.id.groupEdit).getVisibility());
        assertEquals(View.GONE, consultant.findViewById(R.id.groupRegister).getVisibility());
    }

    /** Saving the profile with an empty field shows its message; a server error on PUT register shows the error dialog; the stored client stays. */
    @Test
    public void refusedUpdateShowsErrors() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        FragmentActivity products = startAsClient();
        BoxStore store = DatabaseManager.INSTANCE.getBoxStore();
        store.boxFor(ClientModel.class).put(client());
        HomeConfigActivity profile = openProfile(products);
        await("stored client shown", () -> text(profile, R.id.etName).equals("Ana") ? "" : null);
        type(profile, R.id.etName, "");
        profile.findViewById(R.id.btnUpdateProfile).performClick();
        assertEquals("Ingresa tu nombre", error(profile, R.id.etName));
        type(profile, R.id.etName, "Ana");
        type(profile, R.id.etPhone, "912345678");
        try (AutoCloseable failing = server.fail("PUT", "api.example:3008", 500)) {
            profile.findViewById(R.id.btnUpdateProfile).performClick();
            awaitError(profile);
        }
        assertEquals("987654321", store.boxFor(ClientModel.class).getAll().get(0).getPhone());
    }

    static ClientModel client() {
        return new ClientModel(0, null, "Ana", "Rojas", "ana@example.com", "987654321", null, false, true, "CL000001");
    }

    static HomeConfigActivity openProfile(FragmentActivity products) throws Exception {
        View icon = products.findViewById(R.id.ivProfile);
        if (icon == null) icon = products.findViewById(R.id.ivBagProfile);
        assertNotNull("profile icon", icon);
        icon.performClick();
        Intent toProfile = await("HomeConfigActivity", () -> shadowOf(products).getNextStartedActivity());
        assertEquals(HomeConfigActivity.class.getName(), toProfile.getComponent().getClassName());
        return Robolectric.buildActivity(HomeConfigActivity.class, toProfile).setup().get();
    }

    static void awaitError(Activity activity) throws InterruptedException {
        await("download error dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : d.findViewById(R.id.txtError);
            return d != null && d.isShowing() && t != null
                    && t.getText().toString().equals(activity.getString(R.string.dialog_alert_download_error)) ? d : null;
        });
    }

    static void fill(Activity login) {
        type(login, R.id.etName, "Ana");
        type(login, R.id.etLastName, "Rojas");
        type(login, R.id.etEmail, "ana@example.com");
        type(login, R.id.etPhone, "987654321");
    }

    static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String error(Activity activity, int field) {
        View row = activity.findViewById(field).findViewById(R.id.llError);
        String text = ((TextView) activity.findViewById(field).findViewById(R.id.tvError)).getText().toString();
        return row.getVisibility() == View.VISIBLE ? text : "";
    }

    static String text(Activity activity, int field) {
        return ((EditText) activity.findViewById(field).findViewById(R.id.etTitle)).getText().toString();
    }

    static void type(Activity activity, int field, String value) {
        ((EditText) activity.findViewById(field).findViewById(R.id.etTitle)).setText(value);
    }
}
