package biz.eltara.maquillador;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn test -Pstart): runs the app in Robolectric as Android would, the Application that the
 * manifest names, then its launcher activity, with the main looper left to run, the app's services and the SDK's answered by
 * the stand-in servers (stubs/standin, started by StandIns). Each screen it shows is printed
 * and saved as a PNG under target/screens/. Until a class the start needs is built, it says which and stops.
 */
public class StartApp {

    static final String MANIFEST = "src/main/AndroidManifest.xml";

    @Test
    public void start() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get(MANIFEST)));
        String application = componentName(manifest, "<application[^>]*android:name=\"([^\"]+)\"");
        String launcher = componentName(manifest, "<activity[^>]*android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*<action android:name=\"android.intent.action.MAIN\"");
        for (String name : new String[] {application, launcher}) {
            try {
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("START: stopped, not built yet: " + name);
                return;
            }
        }
        Result result = JUnitCore.runClasses(Screens.class);
        result.getFailures().forEach(f -> System.out.println("START: " + f.getTrace()));
        assertTrue(result.wasSuccessful());
    }

    static String componentName(String manifest, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(manifest);
        if (!m.find()) throw new IllegalStateException("not in the manifest: " + regex);
        String name = m.group(1);
        return name.startsWith(".") ? "biz.eltara.maquillador" + name : name;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public static class Screens {

        private final List<String> seen = new ArrayList<>();

        @Test
        public void run() throws Exception {
            String manifest = new String(Files.readAllBytes(Paths.get(MANIFEST)));
            String launcher = componentName(manifest, "<activity[^>]*android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*<action android:name=\"android.intent.action.MAIN\"");
            StandIns.start(RuntimeEnvironment.getApplication());
            StandIns.installConsultantApp("biz.eltara.consultoras.lbel");
            Activity activity = launch(new Intent(Intent.ACTION_MAIN).setClassName("biz.eltara.maquillador", launcher));
            long seconds = Long.getLong("start.seconds", 40);
            for (int i = 0; i < seconds * 2; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                show(activity);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    activity = launch(next);
                }
            }
        }

        private Activity launch(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            show(activity);
            return activity;
        }

        private void show(Activity activity) {
            StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName());
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    screen.append(" / ").append(f.getClass().getSimpleName());
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = activity.getWindow().getDecorView();
            if (dialog != null && dialog.isShowing()) {
                screen.append(" + dialog");
                view = dialog.getWindow().getDecorView();
            }
            String name = screen.toString();
            if (seen.contains(name)) return;
            seen.add(name);
            System.out.println("START: on screen: " + name);
            save(view, String.format("%02d-%s.png", seen.size(), name.replaceAll("[^A-Za-z0-9]+", "_")));
        }

        private static void save(View view, String name) {
            if (view.getWidth() == 0 || view.getHeight() == 0) return;
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                System.out.println("START: could not save " + name + ": " + e);
            }
        }
    }
}
