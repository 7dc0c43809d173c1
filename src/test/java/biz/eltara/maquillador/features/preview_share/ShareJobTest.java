package biz.eltara.maquillador.features.preview_share;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.functional.components.chooseproduct.ChooseProductView;
import biz.eltara.maquillador.core.navigation.RouteActivity;
import biz.eltara.maquillador.core.platform.AppPreferences;
import biz.eltara.maquillador.features.Makeup.fragments.MakeupFragment;
import biz.eltara.maquillador.features.Makeup.models.PhotoMakeupInstance;
import biz.eltara.maquillador.features.order.view_products.MakeupFragment2;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import static biz.eltara.maquillador.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job J11 from the makeup page's share button: the frames from the stand-in, PreviewShareActivity with 'no frame'
 * first, a frame chosen and the JPEG shared through the FileProvider with the app's share text; and the frames
 * request failing, which shares the photo directly. The photo mode runs behind the SDK's licence check, so the
 * test hands the page a made-up photo where the photo mode keeps its result (PhotoMakeupInstance.resultBitmap).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobTest {

    private static final int PHOTO = Color.rgb(224, 172, 150);

    @Test
    public void shareButtonOpensFramesThenSharesPhotoWithFrame() throws Exception {
        FragmentActivity products = startWithPhoto();
        makeupPage(products).requireView().findViewById(R.id.ivShare).performClick();

        Intent toPreview = await("PreviewShareActivity", () -> shadowOf(products).getNextStartedActivity());
        PreviewShareActivity preview = Robolectric.buildActivity(PreviewShareActivity.class, toPreview).setup().get();
        RecyclerView frames = preview.findViewById(R.id.rvFrames);
        idle(300);
        FrameAdapter adapter = (FrameAdapter) frames.getAdapter();
        assertEquals(4, adapter.getItemCount());
        assertEquals("Sin marco", adapter.getSelectedFrameName());
        assertTrue(((ImageView) preview.findViewById(R.id.ivSharePreview)).getDrawable() != null);

        frames.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Flores", adapter.getSelectedFrameName());
        ImageView frame = preview.findViewById(R.id.ivShareFrame);
        await("frame image", frame::getDrawable);

        preview.findViewById(R.id.btnShare).performClick();
        Intent chooser = await("share chooser", () -> shadowOf(preview).getNextStartedActivity());
        BufferedImage shared = ImageIO.read(assertSharedJpeg(chooser, 300));
        assertTrue(near(shared.getRGB(150, 200), PHOTO));
        // the frame's border (from the stand-in) lies over the photo's edge
        assertFalse(near(shared.getRGB(10, 10), PHOTO));
    }

    /** The frames request fails (server unreachable): no preview, the photo is shared directly. */
    @Test
    public void framesFailureSharesPhotoDirectly() throws Exception {
        FragmentActivity products = startWithPhoto();
        System.setProperty("maquillador.server", "http://127.0.0.1:1/");
        makeupPage(products).requireView().findViewById(R.id.ivShare).performClick();

        Intent chooser = await("share chooser", () -> shadowOf(products).getNextStartedActivity());
        assertSharedJpeg(chooser, 400);
        assertNull(shadowOf(products).getNextStartedActivity());
    }

    /** The photo is 400x400; the preview shares its 3:4 crop, the direct share the photo itself. */
    private static File assertSharedJpeg(Intent chooser, int width) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.makeup_share_message_client, "\uD83D\uDE1C",
                RuntimeEnvironment.getApplication().getString(R.string.link_play_store)), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("biz.eltara.maquillador.provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().startsWith("/images/Maquillador/") && uri.getPath().endsWith(".jpg"));
        File file = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/images/".length()));
        ImageReader jpeg = ImageIO.getImageReadersByFormatName("jpeg").next();
        jpeg.setInput(ImageIO.createImageInputStream(file));
        assertEquals(width, jpeg.getWidth(0));
        assertEquals(400, jpeg.getHeight(0));
        return file;
    }

    private static boolean near(int rgb, int other) {
        for (int shift = 0; shift < 24; shift += 8)
            if (Math.abs((rgb >> shift & 0xFF) - (other >> shift & 0xFF)) > 16) return false;
        return true;
    }

    /** Role 4 start to the main screen, a sharing app installed, a 400x400 photo in the makeup page's photo mode. */
    private static FragmentActivity startWithPhoto() throws Exception {
        // a fresh process: FileProvider keeps its roots (a previous test's external storage) in a static cache
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        AppPreferences.INSTANCE.getPreferences().edit().putInt("pref_version", 3).putInt("session_role", 4)
                .putString("pais_etiqueta", "PE").commit();
        StandIns.start(RuntimeEnvironment.getApplication());
        RouteActivity route = startAndRetry();
        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(route).getNextStartedActivity());
        FragmentActivity products = Robolectric.buildActivity(ViewProductsActivity.class, toProducts).setup().get();
        idle(500);

        ComponentName messenger = new ComponentName("com.example.messenger", "com.example.messenger.ShareActivity");
        shadowOf(products.getPackageManager()).addActivityIfNotPresent(messenger);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(products.getPackageManager()).addIntentFilterForActivity(messenger, filter);

        // the catalog panel's history source, as the panel's load after the SDK's init hands it (MakeupFragment2.showMakeUp)
        MakeupFragment2 page = (MakeupFragment2) makeupPage(products).getParentFragment();
        ((ChooseProductView) products.findViewById(R.id.chProduct)).setHistoryData(page.historyLocalDataSource);
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        Object model = unsafe().getClass().getMethod("allocateInstance", Class.class).invoke(unsafe(), PhotoMakeupInstance.class);
        set(PhotoMakeupInstance.class, model, "resultBitmap", photo);
        set(PhotoMakeupInstance.class, model, "photo", makeupPage(products).requireView().findViewById(R.id.imgPhoto));
        set(MakeupFragment.class, makeupPage(products), "makeupModel", model);
        return products;
    }

    private static MakeupFragment makeupPage(FragmentActivity activity) {
        MakeupFragment page = find(activity.getSupportFragmentManager());
        if (page == null) throw new AssertionError("no makeup page");
        return page;
    }

    private static MakeupFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof MakeupFragment) return (MakeupFragment) f;
            MakeupFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private static Object unsafe() throws Exception {
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
