/*
 * Keeps two static servers that the first start call creates; nothing here stops them, so every
 * later test shares them. Each start call also rewrites the maquillador.server property and the
 * SDK's config file, which undoes anything a test changed in between. installConsultantApp works
 * on its own: it registers a package, a login activity and a content provider with Robolectric's
 * package manager for the app to find.
 */
package biz.eltara.maquillador;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import com.google.common.io.CharStreams;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import standin.ConsultantAppStandIn;
import standin.SdkStandInServer;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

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

    /**
     * The null check runs under synchronized, so tests on several threads still create only one
     * pair.
     */
    public static synchronized StandInServer start(Context context) throws IOException {
        if (app == null) {
            app = StandInServer.start(0);
            sdk = SdkStandInServer.start();
        }
        System.setProperty("maquillador.server", app.baseUrl());
        String asset;
        // The bundled asset is read as UTF-8 and passed to sdk.configFor, and the result becomes
        // the file written below.
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("makeupcamsdk/config.json"), StandardCharsets.UTF_8)) {
            asset = CharStreams.toString(reader);
        }
        File config = new File(Environment.getExternalStorageDirectory(), "examplecorp/mcsdk/config.json");
        // mkdirs creates any missing folders, and Files.write replaces a file that is already
        // there.
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), sdk.configFor(asset).getBytes(StandardCharsets.UTF_8));
        return app;
    }

    /** Installs the consultant app stand-in under the package as Android would: the package, its login activity, its provider. */
    public static void installConsultantApp(String pkg) {
        Application application = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        // reset runs on every install, not only on the first one.
        ConsultantAppStandIn.reset();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        packages.installPackage(info);
        ComponentName login = new ComponentName(pkg, ConsultantAppStandIn.LoginActivity.class.getName());
        packages.addActivityIfNotPresent(login);
        // An implicit Intent with the action pkg + ".login" resolves to this activity only when
        // the filter has CATEGORY_DEFAULT, which startActivity adds to implicit intents.
        IntentFilter filter = new IntentFilter(pkg + ".login");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(login, filter);
        // The provider answers under the authority pkg + ".provider.data".
        Robolectric.setupContentProvider(ConsultantAppStandIn.Provider.class, pkg + ".provider.data");
    }
}
