/*
 * Drives the makeup page's share flow end to end under Robolectric with native graphics.
 * startWithPhoto puts the page in photo mode and registers an activity that accepts image sends,
 * and each test then taps the share icon and follows the intents it starts. When frames are
 * available, the preview activity is built from the captured intent, a frame is picked, and the
 * shared JPEG is read back from external storage and checked pixel by pixel. When the servers are
 * unreachable, the chooser comes straight from the makeup page. assertSharedJpeg checks the send
 * intent, the provider URI and the image size, and near compares colours with a tolerance.
 */
package biz.eltara.maquillador.features.preview_share;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.features.Makeup.MakeupJobTest;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import org.junit.After;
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
 * From the makeup page's share button: the frames from the stand-in, PreviewShareActivity with 'no frame'
 * first, a frame chosen and the JPEG shared through the FileProvider with the app's share text; and the frames
 * request failing, which shares the photo directly. The photo mode is reached as in MakeupJobTest, behind the SDK's
 * licence check: a photo taken on the live camera, its face found.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobTest {

    /** The SDK's own release and the forgotten init, as in MakeupJobTest. */
    @After
    public void releaseSdk() throws Exception {
        // A new MakeupJobTest instance is made only to call its release method, and as an @After
        // hook it runs even when the test failed.
        new MakeupJobTest().releaseSdk();
    }

    @Test
    public void shareButtonOpensFramesThenSharesPhotoWithFrame() throws Exception {
        // startWithPhoto returns only once the share icon is visible, so this tap reaches a shown
        // view.
        FragmentActivity products = startWithPhoto();
        tap(products.findViewById(R.id.ivShare));

        // getNextStartedActivity removes the intent from the shadow's queue, so it is read once
        // and passed to buildActivity, giving the preview the extras the makeup page put in.
        Intent toPreview = await("PreviewShareActivity", () -> shadowOf(products).getNextStartedActivity());
        PreviewShareActivity preview = Robolectric.buildActivity(PreviewShareActivity.class, toPreview).setup().get();
        RecyclerView frames = preview.findViewById(R.id.rvFrames);
        // Gives the frames request and the adapter time to fill before the item count is read.
        idle(300);
        FrameAdapter adapter = (FrameAdapter) frames.getAdapter();
        assertEquals(4, adapter.getItemCount());
        assertEquals("Sin marco", adapter.getSelectedFrameName());
        assertTrue(((ImageView) preview.findViewById(R.id.ivSharePreview)).getDrawable() != null);

        // Row 2 is the third entry of the four, counting 'Sin marco' at position 0, and tapping it
        // moves the selection to its name.
        tap(holder(frames, 2));
        assertEquals("Flores", adapter.getSelectedFrameName());
        ImageView frame = preview.findViewById(R.id.ivShareFrame);
        // The frame image loads asynchronously, and the share waits for its drawable so the
        // composed JPEG carries the border.
        await("frame image", frame::getDrawable);

        tap(preview.findViewById(R.id.btnShare));
        Intent chooser = await("share chooser", () -> shadowOf(preview).getNextStartedActivity());
        // 360 wide because the 640x480 photo cropped to 3:4 keeps its 480 height: 480 * 3 / 4 =
        // 360.
        BufferedImage shared = ImageIO.read(assertSharedJpeg(chooser, 360));
        // the frame's border (the stand-in's colour from the frame's name) over the photo's edge, not over its middle
        int border = 0xFF000000 | ("Flores".hashCode() & 0xFFFFFF);
        // (10, 10) lies in the border near the corner, while (180, 240) is the centre of the
        // 360x480 image, where the photo must show through.
        assertTrue(near(shared.getRGB(10, 10), border));
        assertFalse(near(shared.getRGB(180, 240), border));
    }

    /** The frames request fails (server unreachable): no preview, the photo is shared directly. */
    @Test
    public void framesFailureSharesPhotoDirectly() throws Exception {
        FragmentActivity products = startWithPhoto();
        // Servers are unreachable only inside this try block and are restored on close, so later
        // tests are unaffected.
        try (AutoCloseable unreachable = serversUnreachable()) {
            tap(products.findViewById(R.id.ivShare));

            Intent chooser = await("share chooser", () -> shadowOf(products).getNextStartedActivity());
            // 640 wide because the direct share keeps the photo uncropped.
            assertSharedJpeg(chooser, 640);
            // Only the chooser was started, so no preview activity follows it.
            assertNull(shadowOf(products).getNextStartedActivity());
        }
    }

    /** The photo is the camera's 640x480 frame; the preview shares its 3:4 crop, the direct share the photo itself. */
    private static File assertSharedJpeg(Intent chooser, int width) throws Exception {
        // The share goes through a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The expected text is the client share message formatted with a fixed character and the
        // store link string, both resolved from resources.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.makeup_share_message_client, "\uD83D\uDE1C",
                RuntimeEnvironment.getApplication().getString(R.string.link_play_store)), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("biz.eltara.maquillador.provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().startsWith("/images/Maquillador/") && uri.getPath().endsWith(".jpg"));
        // The provider path after '/images/' maps onto the external storage directory, so
        // '/images/Maquillador/a.jpg' resolves to <external>/Maquillador/a.jpg.
        File file = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/images/".length()));
        // An ImageReader reads the dimensions from the JPEG stream without the test decoding the
        // whole image.
        ImageReader jpeg = ImageIO.getImageReadersByFormatName("jpeg").next();
        jpeg.setInput(ImageIO.createImageInputStream(file));
        assertEquals(width, jpeg.getWidth(0));
        assertEquals(480, jpeg.getHeight(0));
        return file;
    }

    /**
     * Compares blue, green and red (shifts 0, 8 and 16) and ignores alpha, allowing each channel
     * to differ by up to 16 to absorb JPEG loss; for example, 0x102030 against 0x1A2030 differs by
     * 10 in red and counts as near, while a difference of 17 does not.
     */
    private static boolean near(int rgb, int other) {
        for (int shift = 0; shift < 24; shift += 8)
            if (Math.abs((rgb >> shift & 0xFF) - (other >> shift & 0xFF)) > 16) return false;
        return true;
    }

    /** The makeup page's photo mode (MakeupJobTest's path: a photo taken, its face found), a sharing app installed. */
    private static FragmentActivity startWithPhoto() throws Exception {
        // a fresh process: FileProvider keeps its roots (a previous test's external storage) in a static cache
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // The makeup page and its live camera come from MakeupJobTest's helpers, and a photo is
        // taken on that camera.
        FragmentActivity products = MakeupJobTest.openMakeupPage(true);
        MakeupJobTest.takePhoto(products, MakeupJobTest.liveCamera(products), true);
        View share = products.findViewById(R.id.ivShare);
        // A visible share icon is taken as the sign that the face was found and the photo mode is
        // ready.
        await("face found", () -> share.getVisibility() == View.VISIBLE ? share : null);

        ComponentName messenger = new ComponentName("com.example.messenger", "com.example.messenger.ShareActivity");
        shadowOf(products.getPackageManager()).addActivityIfNotPresent(messenger);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(products.getPackageManager()).addIntentFilterForActivity(messenger, filter);
        return products;
    }
}
