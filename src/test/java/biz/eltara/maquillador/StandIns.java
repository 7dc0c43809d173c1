package biz.eltara.maquillador;

import android.content.Context;
import android.os.Environment;
import com.google.common.io.CharStreams;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import standin.SdkStandInServer;
import standin.StandInServer;

/**
 * The stand-in servers the tests and the start run the app against, one pair for the whole run, and the settings
 * that point the app (maquillador.server) and the SDK (its config override file) at them. SdkConfigLoader reads
 * the override once, so the servers live as long as the run.
 */
public final class StandIns {

    private static StandInServer app;
    private static SdkStandInServer sdk;

    private StandIns() {
    }

    public static synchronized StandInServer start(Context context) throws IOException {
        if (app == null) {
            app = StandInServer.start(0);
            sdk = SdkStandInServer.start();
        }
        System.setProperty("maquillador.server", app.baseUrl());
        String asset;
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("makeupcamsdk/config.json"), StandardCharsets.UTF_8)) {
            asset = CharStreams.toString(reader);
        }
        File config = new File(Environment.getExternalStorageDirectory(), "examplecorp/mcsdk/config.json");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), sdk.configFor(asset).getBytes(StandardCharsets.UTF_8));
        return app;
    }
}
