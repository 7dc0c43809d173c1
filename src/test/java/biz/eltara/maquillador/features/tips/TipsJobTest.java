package biz.eltara.maquillador.features.tips;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.functional.components.LoadingDialog;
import biz.eltara.maquillador.features.home.ChooseCountryActivity;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity;
import biz.eltara.maquillador.features.subscribe.LoginClientActivity;
import biz.eltara.maquillador.features.terms.TermsActivity;
import com.google.gson.JsonParser;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.ConsultantAppStandIn;
import standin.StandInServer;

import static biz.eltara.maquillador.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start: the sign-up form's terms link opens the terms page (back closes it); after skipping
 * sign-up, the main screen's tips tab lists the stand-in's categories and videos and a video's full-screen button
 * starts the YouTube player's intent; the consultant terms dialog's link opens the consultant terms page. Error paths:
 * no network shows the connection error and retry, the connectivity broadcast reloads the tips when the network is
 * back; an empty tips answer; a server error on tips.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsJobTest {

    @Test
    public void termsThenTipsListAndFullScreenVideo() throws Exception {
        ChooseCountryActivity country = chooseCountry("Peru");
        country.findViewById(R.id.btnClient).performClick();
        Intent toLogin = await("LoginClientActivity", () -> shadowOf(country).getNextStartedActivity());
        LoginClientActivity login = Robolectric.buildActivity(LoginClientActivity.class, toLogin).setup().get();

        login.findViewById(R.id.btnTerm).performClick();
        Intent toTerms = await("TermsActivity", () -> shadowOf(login).getNextStartedActivity());
        assertEquals(TermsActivity.class.getName(), toTerms.getComponent().getClassName());
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, toTerms).setup().get();
        assertEquals("https://static.example/terminosycondiciones/index.html",
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.webViewAcceptTerms)).getLastLoadedUrl());
        terms.findViewById(R.id.btnWebBack).performClick();
        assertTrue(terms.isFinishing());

        Group skip = login.findViewById(R.id.groupSkip);
        login.findViewById(skip.getReferencedIds()[0]).performClick();
        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(login).getNextStartedActivity());
        FragmentActivity products = Robolectric.buildActivity(ViewProductsActivity.class, toProducts).setup().get();
        idle(500);

        products.findViewById(R.id.btTips).performClick();
        RecyclerView categories = products.findViewById(R.id.rvCategories);
        RecyclerView videos = products.findViewById(R.id.rvVideos);
        await("tips", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0 ? categories : null);
        idle(300);
        assertEquals(View.VISIBLE, products.findViewById(R.id.groupVideoList).getVisibility());
        assertEquals(Arrays.asList("Labios", "Ojos", "Rostro"), texts(categories, R.id.txName));
        // category 1 (lowest order) = every video, by rating
        assertEquals(5, videos.getAdapter().getItemCount());

        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(300);
        assertEquals(Arrays.asList("Ahumado facil", "Mascara sin grumos"), texts(videos, R.id.title));
        View first = videos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("4:05", ((TextView) first.findViewById(R.id.txDuration)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) first.findViewById(R.id.webVideoView)).getLastLoadData().data
                .contains("src=\"https://www.youtube.com/embed/tU5vW7xY9zA\""));

        first.findViewById(R.id.btnFullScreen).performClick();
        Intent toPlayer = await("YouTube player", () -> shadowOf(products).getNextStartedActivity());
        assertEquals("com.google.android.youtube", toPlayer.getPackage());
        assertEquals("tU5vW7xY9zA", toPlayer.getStringExtra("video_id"));
    }

    /** No network: the tips page shows the connection error and retry; the network coming back reloads the list. */
    @Test
    public void offlineTipsShowConnectionErrorThenReloadWhenOnline() throws Exception {
        FragmentActivity products = startAsClient();
        ConnectivityManager connectivity = (ConnectivityManager) products.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        products.findViewById(R.id.btTips).performClick();
        TextView error = products.findViewById(R.id.txtMessageError);
        await("tips error", () -> error.getVisibility() == View.VISIBLE ? error : null);
        assertEquals(products.getString(R.string.tips_message_connection_error), error.getText().toString());
        assertEquals(View.VISIBLE, products.findViewById(R.id.btRepeat).getVisibility());
        assertEquals(View.GONE, products.findViewById(R.id.groupVideoList).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        products.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        View list = products.findViewById(R.id.groupVideoList);
        await("tips after reconnecting", () -> list.getVisibility() == View.VISIBLE ? list : null);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(3, ((RecyclerView) products.findViewById(R.id.rvCategories)).getAdapter().getItemCount());
    }

    /** An empty tips answer: no category and no video is listed, and no error shows. */
    @Test
    public void emptyTipsAnswerListsNothing() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        try (AutoCloseable empty = server.replaceData("tips", new JsonParser().parse("{\"categories\":[],\"videos\":[]}"))) {
            FragmentActivity products = startAsClient();
            products.findViewById(R.id.btTips).performClick();
            awaitTipsAnswer();
            assertEquals(View.VISIBLE, products.findViewById(R.id.groupVideoList).getVisibility());
            assertEquals(View.GONE, products.findViewById(R.id.txtMessageError).getVisibility());
            assertEquals(0, ((RecyclerView) products.findViewById(R.id.rvCategories)).getAdapter().getItemCount());
            assertEquals(0, ((RecyclerView) products.findViewById(R.id.rvVideos)).getAdapter().getItemCount());
        }
    }

    /** A server error on tips: the error text and retry; retry loads the tips once the server answers again. */
    @Test
    public void tipsServerErrorShowsErrorThenRetryLoads() throws Exception {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        FragmentActivity products = startAsClient();
        TextView error = products.findViewById(R.id.txtMessageError);
        try (AutoCloseable failing = server.fail("GET", "tips-service.example:3009", 500)) {
            products.findViewById(R.id.btTips).performClick();
            await("tips error", () -> error.getVisibility() == View.VISIBLE ? error : null);
        }
        assertEquals(products.getString(R.string.tips_message_error), error.getText().toString());
        assertEquals(View.GONE, products.findViewById(R.id.groupVideoList).getVisibility());
        products.findViewById(R.id.btRepeat).performClick();
        awaitTipsAnswer();
        assertEquals(View.VISIBLE, products.findViewById(R.id.groupVideoList).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(3, ((RecyclerView) products.findViewById(R.id.rvCategories)).getAdapter().getItemCount());
    }

    private static void awaitTipsAnswer() throws InterruptedException {
        await("tips answer", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing() ? "" : null);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The consultant terms dialog (reached as in ConsultantJobTest): its link opens the consultant terms page. */
    @Test
    public void consultantTermsLinkOpensConsultantTerms() throws Exception {
        String pkg = "biz.eltara.consultoras.lbel";
        StandIns.installConsultantApp(pkg);
        ChooseCountryActivity country = chooseCountry("Peru");
        country.findViewById(R.id.btnConsultant).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(country).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        country.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult toLogin = shadowOf(country).getNextStartedActivityForResult();
        Activity login = Robolectric.buildActivity(ConsultantAppStandIn.LoginActivity.class,
                new Intent(toLogin.intent).setClassName(pkg, ConsultantAppStandIn.LoginActivity.class.getName())).setup().get();
        shadowOf(country).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Dialog dialog = await("consultant terms dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tvwTerms) != null ? d : null;
        });

        dialog.findViewById(R.id.tvwTerms).performClick();
        Intent toTerms = await("TermsActivity", () -> {
            for (Intent i = shadowOf(country).getNextStartedActivity(); i != null; i = shadowOf(country).getNextStartedActivity())
                if (i.getComponent() != null && i.getComponent().getClassName().equals(TermsActivity.class.getName())) return i;
            return null;
        });
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, toTerms).setup().get();
        assertEquals("https://terms.example/terminosycondiciones/index.html",
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.webViewAcceptTerms)).getLastLoadedUrl());
        terms.findViewById(R.id.btnWebBack).performClick();
        assertTrue(terms.isFinishing());
    }
}
