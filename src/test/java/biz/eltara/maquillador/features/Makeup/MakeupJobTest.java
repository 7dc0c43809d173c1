package biz.eltara.maquillador.features.Makeup;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import biz.eltara.maquillador.R;
import biz.eltara.maquillador.StandIns;
import biz.eltara.maquillador.core.navigation.RouteActivity;
import biz.eltara.maquillador.core.platform.AppPreferences;
import biz.eltara.maquillador.features.Makeup.fragments.MakeupFragment;
import biz.eltara.maquillador.features.Makeup.models.CameraMakeupInstance;
import biz.eltara.maquillador.features.Makeup.models.PhotoMakeupInstance;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity;
import com.pf.makeupcam.camera.MakeupStatus;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.YMKPrimitiveData;
import com.renvivel.mcsdk.CameraView;
import com.renvivel.mcsdk.InitBehindCheck;
import com.renvivel.mcsdk.MakeupLib;
import com.renvivel.mcsdk.PhotoEditor;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import static biz.eltara.maquillador.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start to the makeup page. The SDK's licence check stays refused;
 * each test but the last begins behind it: InitBehindCheck leaves the SDK as a granted init would (the init's own
 * steps that follow the check). A picked look is downloaded from the SDK's stand-in and applied.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeupJobTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The SDK's own release, as its state outlives a test's app. */
    @After
    public void releaseSdk() throws Exception {
        if (MakeupLib.getState() == MakeupLib.State.INITIALIZED) MakeupLib.release(() -> { });
        await("SDK released", () -> MakeupLib.getState() == MakeupLib.State.RELEASED ? true : null);
        InitBehindCheck.forget();
    }

    @Test
    public void liveCameraTonesLooksAndFlip() throws Exception {
        FragmentActivity products = openMakeupPage(true);
        MakeupFragment makeup = liveCamera(products);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.VISIBLE, products.findViewById(R.id.ivGallery).getVisibility());
        assertEquals(View.GONE, products.findViewById(R.id.ivShare).getVisibility());

        assertToneApplied(products, 0, 0, BeautyMode.LIP_STICK, "#B3122E");
        assertToneApplied(products, 1, 0, BeautyMode.EYE_SHADOW, "#8C5A2B");
        assertLookApplied(products);
        tap(products.findViewById(R.id.imgClearMakeup));
        assertEquals(View.GONE, products.findViewById(R.id.imgClearMakeup).getVisibility());
        // offline mode: the look downloaded before applies from the SDK's database (applyLookGuid)
        AppPreferences.INSTANCE.getPreferences().edit().putBoolean("mode_online", false).commit();
        assertLookApplied(products);
        // and another tone of the downloaded SKU from it too (applySkuGuid)
        assertToneApplied(products, 0, 2, BeautyMode.LIP_STICK, "#A86B55");

        tap(products.findViewById(R.id.imgButtonFlipCamera));
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("use_back_camera", false));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    // controls drawn for real: share, gallery, close and clear compared as shown
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoTakenGoesToPhotoModeAndCloseReturnsToCamera() throws Exception {
        FragmentActivity products = openMakeupPage(true);
        MakeupFragment makeup = liveCamera(products);
        takePhoto(products, makeup, true);
        await("face found", () -> products.findViewById(R.id.ivShare).getVisibility() == View.VISIBLE ? true : null);
        assertPhotoFillsArea(products);
        assertEquals(View.GONE, products.findViewById(R.id.cameraSurfaceView).getVisibility());
        assertTrue(new File(products.getFilesDir(), "image.jpeg").length() > 0);
        assertTrue(makeup.isPendingRestore());
        assertToneApplied(products, 0, 0, BeautyMode.LIP_STICK, "#B3122E");
        assertToneApplied(products, 1, 0, BeautyMode.EYE_SHADOW, "#8C5A2B");
        assertLookApplied(products);
        int[] controls = {R.id.ivShare, R.id.ivGallery, R.id.imgCloseMode, R.id.imgClearMakeup};
        for (int i = 0; i < controls.length; i++) {
            for (int j = i + 1; j < controls.length; j++) {
                assertFalse("controls " + i + " and " + j + " look alike",
                        shown(products.findViewById(controls[i])).sameAs(shown(products.findViewById(controls[j]))));
            }
        }
        tap(products.findViewById(R.id.ivGallery));
        assertEquals(Intent.ACTION_PICK, shadowOf(products).getNextStartedActivityForResult().intent.getAction());

        tap(products.findViewById(R.id.imgCloseMode));
        liveCameraAgain(products, makeup);
        assertFalse(makeup.isPendingRestore());
    }

    /** First use: the make-up menu's tooltip shows once and its skip closes it; a tone picked shows the save-favourite one. */
    @Test
    public void firstUseTooltipsShowOnce() throws Exception {
        FragmentActivity products = openMakeupPage(true);
        liveCamera(products);
        View decor = products.getWindow().getDecorView();
        View skip = await("menu tooltip", () -> decor.findViewById(R.id.tvSkipMakeMenu));
        assertFalse(AppPreferences.INSTANCE.getPreferences().getBoolean("first_make_up_menu", true));
        tap(skip);
        await("menu tooltip closed", () -> decor.findViewById(R.id.tvSkipMakeMenu) == null ? true : null);
        pickTone(products, 0, 0);
        await("save-favourite tooltip", () -> decor.findViewById(R.id.arrowSave));
        assertFalse(AppPreferences.INSTANCE.getPreferences().getBoolean("first_favorite", true));
        assertNull(decor.findViewById(R.id.tvSkipMakeMenu));
    }

    /** A picture of one plain colour: the engine finds no face, the app's dialog shows and its button goes back to the camera. */
    @Test
    public void photoWithoutFaceShowsDialogThenCamera() throws Exception {
        FragmentActivity products = openMakeupPage(true);
        MakeupFragment makeup = liveCamera(products);
        takePhoto(products, makeup, false);
        Dialog dialog = await("no face dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), products.getString(R.string.dialogAlert_noFaceDetected)) ? d : null;
        });
        assertFalse(makeup.isPendingRestore());
        tap(dialog.findViewById(R.id.btnOk));
        liveCameraAgain(products, makeup);
    }

    @Test
    public void galleryPhotoLoadsUprightIntoPhotoMode() throws Exception {
        FragmentActivity products = openMakeupPage(true);
        MakeupFragment makeup = liveCamera(products);
        File picked = new File(products.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            gradient(120, 80).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(picked.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Robolectric.setupContentProvider(Gallery.class, "gallery.example");
        Uri uri = Uri.parse("content://gallery.example/images/" + picked.getAbsolutePath());

        tap(products.findViewById(R.id.ivGallery));
        Intent pick = shadowOf(products).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(products).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        await("face found", () -> products.findViewById(R.id.ivShare).getVisibility() == View.VISIBLE ? true : null);
        assertPhotoFillsArea(products);
        Bitmap saved = BitmapFactory.decodeFile(new File(products.getFilesDir(), "image.jpeg").getAbsolutePath());
        assertEquals(80, saved.getWidth());
        assertEquals(120, saved.getHeight());
        assertTrue(model(makeup) instanceof PhotoMakeupInstance);
    }

    /** Camera and storage refused: the permission message; its link opens the app's settings. */
    @Test
    public void refusedPermissionsShowMessageAndSettingsLink() throws Exception {
        FragmentActivity products = openMakeupPage(false);
        ShadowActivity.PermissionsRequest request = shadowOf(products).getLastRequestedPermission();
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        products.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle(300);
        assertEquals(View.VISIBLE, products.findViewById(R.id.errorPermission).getVisibility());
        assertNull(model(makeupFragment(products)));

        tap(products.findViewById(R.id.tvEnablePermission));
        Intent settings = shadowOf(products).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + products.getPackageName(), settings.getDataString());
    }

    /** Without the test's own setup the SDK stays refused (the page's own init of it fails again): no camera, no asking. */
    @Test
    public void refusedSdkLeavesThePageWithoutCamera() throws Exception {
        AppPreferences.INSTANCE.getPreferences().edit().putInt("pref_version", 3).putInt("session_role", 4)
                .putString("pais_etiqueta", "PE").commit();
        StandIns.start(RuntimeEnvironment.getApplication());
        RouteActivity route = startAndRetry();
        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(route).getNextStartedActivity());
        await("refused init ended", () -> MakeupLib.getState() == MakeupLib.State.RELEASED ? true : null);
        FragmentActivity products = Robolectric.buildActivity(ViewProductsActivity.class, toProducts).setup().get();
        idle(500);
        await("page's init refused", () -> MakeupLib.getState() == MakeupLib.State.RELEASED ? true : null);
        assertNull(model(makeupFragment(products)));
        assertNull(shadowOf(products).getLastRequestedPermission());
        assertEquals(View.GONE, products.findViewById(R.id.errorPermission).getVisibility());
    }

    /** The app's start to the makeup page, the SDK behind its licence check, the camera's permissions given or not. */
    public static FragmentActivity openMakeupPage(boolean grant) throws Exception {
        AppPreferences.INSTANCE.getPreferences().edit().putInt("pref_version", 3).putInt("session_role", 4)
                .putString("pais_etiqueta", "PE").commit();
        StandIns.start(RuntimeEnvironment.getApplication());
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        RouteActivity route = startAndRetry();
        Intent toProducts = await("ViewProductsActivity", () -> shadowOf(route).getNextStartedActivity());
        await("refused init ended", () -> MakeupLib.getState() == MakeupLib.State.RELEASED ? true : null);
        InitBehindCheck.run("model");
        if (grant) grantPermissions();
        FragmentActivity products = Robolectric.buildActivity(ViewProductsActivity.class, toProducts).setup().get();
        idle(500);
        return products;
    }

    private static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** The camera surface comes up (the host's SurfaceView does not create one) and the camera sends a frame. */
    public static MakeupFragment liveCamera(FragmentActivity products) throws Exception {
        MakeupFragment makeup = makeupFragment(products);
        surface(products.findViewById(R.id.cameraSurfaceView));
        await("camera opened", () -> openedCamera(makeup));
        frame(makeup, true);
        View flip = products.findViewById(R.id.imgButtonFlipCamera);
        await("first frame", () -> flip.getVisibility() == View.VISIBLE ? flip : null);
        assertEquals(View.VISIBLE, products.findViewById(R.id.cameraSurfaceView).getVisibility());
        return makeup;
    }

    /** The photo view is as large as the camera area, and the made-up photo in it fills its width or its height. */
    private static void assertPhotoFillsArea(FragmentActivity products) {
        ImageView photo = products.findViewById(R.id.imgPhoto);
        View area = (View) photo.getParent();
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(area.getWidth(), photo.getWidth());
        assertEquals(area.getHeight(), photo.getHeight());
        RectF drawn = new RectF(photo.getDrawable().getBounds());
        photo.getImageMatrix().mapRect(drawn);
        assertTrue(drawn.toString(), Math.round(drawn.width()) == area.getWidth() || Math.round(drawn.height()) == area.getHeight());
    }

    private static void liveCameraAgain(FragmentActivity products, MakeupFragment makeup) throws Exception {
        View camera = products.findViewById(R.id.cameraSurfaceView);
        await("camera mode", () -> model(makeup) instanceof CameraMakeupInstance ? camera : null);
        surface((CameraView) camera);
        await("camera opened", () -> openedCamera(makeup));
        await("camera shown", () -> camera.getVisibility() == View.VISIBLE ? camera : null);
        assertEquals(View.GONE, products.findViewById(R.id.imgPhoto).getVisibility());
    }

    /** The bottom bar's camera button, tapped once after the page opens; the picture is the camera's last frame. */
    public static void takePhoto(FragmentActivity products, MakeupFragment makeup, boolean face) throws Exception {
        if (!face) frame(makeup, false);
        tap(products.findViewById(R.id.btCamera));
        await("photo mode", () -> model(makeup) instanceof PhotoMakeupInstance ? true : null);
    }

    /**
     * A tone is picked on the page's lists (category 0 lipsticks, 1 eye shadows); the tone's colour, from its SKU
     * item's colour set, reaches the engine: the live camera's record, or the state the photo editor styled.
     */
    private static void assertToneApplied(FragmentActivity products, int category, int tone, BeautyMode mode, String colour)
            throws Exception {
        pickTone(products, category, tone);
        MakeupFragment makeup = makeupFragment(products);
        await("tone applied", () -> {
            List<YMKPrimitiveData.Color> colours = model(makeup) instanceof CameraMakeupInstance
                    ? MakeupStatus.getInstance().getColors(mode) : photoColours(makeup, mode);
            return colours != null && !colours.isEmpty() && colours.get(0).getColor() == Color.parseColor(colour) ? colours : null;
        });
        assertEquals(View.VISIBLE, products.findViewById(R.id.imgClearMakeup).getVisibility());
    }

    private static void pickTone(FragmentActivity products, int category, int tone) throws Exception {
        showCategories(products);
        click(products, R.id.rv_category, category);
        click(products, R.id.rv_subcategory, 1);
        click(products, R.id.rv_tone, tone);
    }

    /**
     * The page's categories again: the bottom bar's make-up tab; on a photo, where the bar is locked, the brand sheet
     * (another brand than the one its trigger names lists the categories anew).
     */
    private static void showCategories(FragmentActivity products) throws Exception {
        if (products.findViewById(R.id.rv_category).getVisibility() == View.VISIBLE) return;
        if (products.findViewById(R.id.btMakeUp).isEnabled()) {
            tap(products.findViewById(R.id.btMakeUp));
        } else {
            boolean lbel = ((TextView) products.findViewById(R.id.txtBrandTrigger)).getText().toString().equals("L'Bel");
            tap(products.findViewById(R.id.lytBrandTrigger));
            tap(products.findViewById(lbel ? R.id.btnAllBrands : R.id.btnLbel));
        }
    }

    /** A look is picked on the page's lists; the SDK downloads it from its stand-in and applies it. */
    private static void assertLookApplied(FragmentActivity products) throws Exception {
        showCategories(products);
        click(products, R.id.rv_category, 3);
        click(products, R.id.rv_look, 0);
        View clear = products.findViewById(R.id.imgClearMakeup);
        await("applied", () -> clear.getVisibility() == View.VISIBLE ? clear : null);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static MakeupFragment makeupFragment(FragmentActivity products) throws InterruptedException {
        return await("MakeupFragment", () -> find(products.getSupportFragmentManager().getFragments()));
    }

    private static MakeupFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof MakeupFragment) return (MakeupFragment) f;
            MakeupFragment child = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static Object model(MakeupFragment makeup) {
        try {
            Field model = MakeupFragment.class.getDeclaredField("makeupModel");
            model.setAccessible(true);
            return model.get(makeup);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The colours of a mode in the photo editor's makeup state, the one its engine styled last. */
    private static List<YMKPrimitiveData.Color> photoColours(MakeupFragment makeup, BeautyMode mode) {
        try {
            Field engine = PhotoEditor.class.getDeclaredField("engine");
            engine.setAccessible(true);
            Field state = engine.getType().getDeclaredField("makeupState");
            state.setAccessible(true);
            DataEditCenter.DataEdit edit = ((DataEditCenter) state.get(engine.get(((PhotoMakeupInstance) model(makeup)).getPhotoEditor()))).getEdit(mode);
            return edit == null ? null : edit.getColors();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The camera CameraHandler opened (the host's camera hands it to nobody else). */
    private static Camera openedCamera(MakeupFragment makeup) {
        try {
            Handler handler = ((CameraMakeupInstance) model(makeup)).getRenderer();
            Field camera = handler.getClass().getDeclaredField("camera");
            camera.setAccessible(true);
            return (Camera) camera.get(handler);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A preview frame (NV21, 640x480) on the thread that opened the camera, as the device's camera delivers it. */
    private static void frame(MakeupFragment makeup, boolean face) throws InterruptedException {
        Camera camera = openedCamera(makeup);
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < nv21.length; i++) nv21[i] = (byte) (i < 640 * 480 && face ? i % 640 * 255 / 640 : 128);
        ((CameraMakeupInstance) model(makeup)).getRenderer().post(() -> shadowOf(camera).invokePreviewCallback(nv21));
        idle(500);
    }

    private static Bitmap gradient(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) bitmap.setPixel(x, y, Color.rgb(x * 2, y * 3, 90));
        return bitmap;
    }

    private static void surface(CameraView view) {
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 1080, 1920);
        }
    }

    /** A gallery app's provider: the picked image's file path in the DATA column. */
    public static final class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {uri.getPath().substring("/images".length())});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
