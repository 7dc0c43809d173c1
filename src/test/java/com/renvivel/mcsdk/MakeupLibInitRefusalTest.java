package com.renvivel.mcsdk;

import android.content.Context;
import android.os.Looper;

import biz.eltara.maquillador.StandIns;
import com.torletro.youcammakeup.kernelctrl.sdk.SdkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MakeupLib.init through the SDK's real pipeline to its licence check, which the SDK's stand-in server refuses:
 * the callback gets AUTHORIZATION_FAILED and the SDK is released.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeupLibInitRefusalTest {

    @Test
    public void initStopsAtTheLicenceCheck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandIns.start(context);

            AtomicBoolean initialized = new AtomicBoolean();
            AtomicReference<ErrorCode> failure = new AtomicReference<>();
            MakeupLib.init(context, MakeupLib.ModelPath.assets("model"), new MakeupLib.InitialCallback() {
                @Override
                public void onInitialized() {
                    initialized.set(true);
                }

                @Override
                public void onFailure(ErrorCode errorCode) {
                    failure.set(errorCode);
                }
            });

            // The pipeline runs on AsyncTask's pool and Schedulers.io; its end and the callback are
            // posted to the main looper, which the test thread runs.
            long deadline = System.currentTimeMillis() + 30_000;
            while (!initialized.get() && failure.get() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertFalse("init must not pass the licence check", initialized.get());
            assertEquals(ErrorCode.AUTHORIZATION_FAILED, failure.get());
            assertTrue(SdkSettings.getInstance().needsAuthorization());
            assertEquals(MakeupLib.State.RELEASED, MakeupLib.getState());
    }
}
