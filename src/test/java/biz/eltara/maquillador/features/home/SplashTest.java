/*
 * Drives a Robolectric start of RouteActivity while the server refuses the SDK's licence check,
 * and checks that the splash ends on the retry/exit dialog. StandIns.start runs before the
 * activity is built, so the init's requests get the served answers. The test then pumps the main
 * looper until a dialog shows. Last, it checks the dialog's texts, the SDK's log and the SDK's own
 * state.
 */
package biz.eltara.maquillador.features.home;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.navigation.RouteActivity;
import com.renvivel.mcsdk.MakeupLib;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.SdkInitHandler;
import com.torletro.youcammakeup.kernelctrl.sdk.SdkSettings;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as the manifest names it (MaquilladorApp, RouteActivity): the splash runs the SDK's init, the
 * SDK's server refuses its licence check, and the splash shows the retry / exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void refusedSdkInitShowsRetryOrExit() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class).setup().get();
        // The splash is the first fragment RouteActivity hosts right after setup, before any init
        // result arrives.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof SplashFragment);

        Dialog dialog = null;
        // The init answers off the main thread, so each pass sleeps 50 ms of real time and then
        // runs 200 ms of queued main-looper work. After 300 passes, about 15 s of real sleep, the
        // loop ends with no dialog. It stops at the first dialog that is actually showing.
        for (int i = 0; i < 300 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing()) dialog = latest;
        }

        assertNotNull("no dialog after the SDK's init", dialog);
        assertEquals(activity.getString(R.string.no_internet_text), ((TextView) dialog.findViewById(R.id.txtError)).getText().toString());
        assertEquals(activity.getString(R.string.dialog_retry), ((TextView) dialog.findViewById(R.id.btnOk)).getText().toString());
        assertEquals(activity.getString(R.string.dialog_exit), ((TextView) dialog.findViewById(R.id.btnCancel)).getText().toString());
        // The refusal is found in the SDK's log under its tag by the exception's class name, so a
        // dialog shown for a different failure would not pass this check.
        assertTrue(ShadowLog.getLogsForTag("MakeupLib").stream()
                .anyMatch(log -> log.msg.contains(SdkInitHandler.AuthorizationRefusedException.class.getName())));
        // These two checks read the SDK's own state rather than the UI: authorization is still
        // pending and the library is RELEASED.
        assertTrue(SdkSettings.getInstance().needsAuthorization());
        assertEquals(MakeupLib.State.RELEASED, MakeupLib.getState());
    }
}
