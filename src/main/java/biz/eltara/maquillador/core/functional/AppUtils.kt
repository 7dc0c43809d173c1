/*
 * Collects app-wide helpers: unit conversion, keyboard and dialog handling, typed
 * shared-preference access, ubigeo JSON parsing, connectivity checks, and bitmap editing, saving
 * and sharing. Photos typically flow through loadBitmapFromPath, fixOrientation and cropToRatio,
 * are composed by addWatermark or overlayAndSave, written as JPEG by saveImageToStorage, and the
 * resulting FileProvider URI is sent on by shareImage. Shared state lives only in preferences:
 * parseUbigeos stores a country summary under the key "None" and only then calls
 * getUbigeoNameCount, which reads it back, so that order must be kept. Dialog helpers rely on
 * createDialog already showing the dialog, after which callers attach listeners that run the
 * callback and then dismiss.
 */
package biz.eltara.maquillador.core.functional

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.extension.ConnectivityUtils
import biz.eltara.maquillador.core.functional.dialogs.DialogCallback
import biz.eltara.maquillador.core.functional.dialogs.ErrorDialogs
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.order.OrderDetailItem
import biz.eltara.maquillador.repository.ubigeo.UbigeoEntity
import timber.log.Timber

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

/**
 * A singleton object with no properties, so every helper is stateless apart from what it reads or
 * writes in preferences, files or the system.
 */
object AppUtils {

    /**
     * Scales by the logical density factor, so 10 dp at density 2.0 gives 20.0 px, with no
     * rounding.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        val displayMetrics = context.resources.displayMetrics
            return dp * (displayMetrics.density)
    }

    /**
     * Unlike the Float overload this uses the physical horizontal dpi divided by 160, so on a
     * screen with xdpi 320, 10 dp gives 20 px; results can differ from the Float version when xdpi
     * and density disagree.
     */
    fun dpToPx(context: Context, dpi: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        return Math.round(dpi * (displayMetrics.xdpi / 160)).toInt()
    }

    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new unattached View is created so the token expression never
        // dereferences null; the 0 flag requests no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken, 0)
    }

    fun finishAllActivities(activity: Activity?) {
        activity?.finishAffinity()
    }

    /**
     * start and end must satisfy 0 <= start <= end <= text.length or setSpan throws
     * IndexOutOfBoundsException.
     */
    fun boldText(text: String, start: Int, end: Int): SpannableStringBuilder {

        val styledText = SpannableStringBuilder(text)
        // The inclusive-inclusive flag makes text later inserted at either edge of the range bold
        // as well.
        styledText.setSpan(StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return styledText
    }

    // Reads a typed value from the shared preferences; other types than String, Int, Boolean, Float and Long are rejected
    private inline fun <reified T : Any> SharedPreferences.getValue(key: String, defaultValue: T?): T {
        // The reified type picks the getter; when defaultValue is null or not of type T, numbers
        // fall back to -1 and booleans to false, so getValue("session_role", 0) becomes
        // getInt("session_role", 0).
        return when (T::class) {
            String::class -> getString(key, defaultValue as? String) as T
            Int::class -> getInt(key, defaultValue as? Int ?: -1) as T
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false) as T
            Float::class -> getFloat(key, defaultValue as? Float ?: -1f) as T
            Long::class -> getLong(key, defaultValue as? Long ?: -1L) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    fun isOnlineMode(): Boolean = AppPreferences.getPreferences().getValue("mode_online", true)

    fun getSessionRole(): Int = AppPreferences.getPreferences().getValue("session_role", 0)

    fun getBrand(): Int = AppPreferences.getPreferences().getValue("marca", 0)

    fun isEcommerce(): Boolean = AppPreferences.getPreferences().getValue("is_ecommerce", false)

    fun getCountryLabel(): String = AppPreferences.getPreferences().getValue(
            "pais_etiqueta", ""
    )

    fun getCountryBrand(): Int = AppPreferences.getPreferences().getValue(
            "pais_marca", 0
    )

    fun getConsultantCode(): String = AppPreferences.getPreferences().getValue(
            "consultant_code", ""
    )

    /**
     * Writes through AppPreferences.putValue on the same preference store that the getters read.
     */
    fun setConsultantCode(code: String) = AppPreferences.putValue(
            AppPreferences.getPreferences(), "consultant_code", code
    )

    fun setCountryBrand(code: Int) = AppPreferences.putValue(
            AppPreferences.getPreferences(), "pais_marca", code
    )

    /**
     * The callback receives true for the OK button and false for Cancel, and the dialog is
     * dismissed right after.
     */
    fun showChangeProfileDialog(activity: Activity, op: (Boolean) -> Unit) {

        val width = activity.resources.getDimensionPixelSize(R.dimen.need_wifi_alert_dialog_width)
        val height = activity.resources.getDimensionPixelSize(R.dimen.need_wifi_alert_dialog_height)

        val dialog = createDialog(
                activity, R.layout.alert_dialog_change_profile, ColorDrawable(Color.TRANSPARENT),
                width, height
        )

        // Overrides the builder's cancelable default, so only the two buttons can close the dialog
        // and op is always reached through one of them.
        dialog.setCancelable(false)
        // findViewById only finds these buttons because createDialog has already called show(),
        // which builds the content view.
        dialog.findViewById<Button>(R.id.btnCancel).setOnClickListener(DialogCancelListener(dialog, op))
        dialog.findViewById<Button>(R.id.btnOk).setOnClickListener(DialogOkListener(dialog, op))
    }

    /**
     * With a null activity nothing is shown and op is never called; the order list is handed back
     * to op untouched with the button result.
     */
    fun showSendOrderDialog(activity: Activity?, listOrderDetail: List<OrderDetailItem>?, op: (Boolean, List<OrderDetailItem>?) -> Unit) {

        activity?.let {
            val width = activity.resources.getDimensionPixelSize(R.dimen.need_wifi_alert_dialog_width)
            val height = activity.resources.getDimensionPixelSize(R.dimen.need_wifi_alert_dialog_height)

            val dialog = createDialog(
                    activity, R.layout.alert_dialog_send_order, ColorDrawable(Color.TRANSPARENT),
                    width, height
            )

            dialog.setCancelable(false)
            dialog.findViewById<Button>(R.id.btnCancel).setOnClickListener(OrderCancelListener(dialog, op, listOrderDetail))
            dialog.findViewById<Button>(R.id.btnOk).setOnClickListener(OrderOkListener(dialog, op, listOrderDetail))
        }
    }

    /**
     * Returns a dialog that is already visible; layout is inflated without a parent, so its root
     * layout params are ignored and setLayout sets the size.
     */
    fun createDialog(context: Context, layout: Int, background: Drawable, width: Int, height: Int, cancelable: Boolean=true, bottomAligned: Boolean=true): AlertDialog {

        val builder = AlertDialog.Builder(context)
        builder.setCancelable(cancelable)
        val dialog = builder.create()
        dialog.setView(dialog.layoutInflater.inflate(layout, null))

        dialog.window?.setBackgroundDrawable(background)

        val windowAttributes = dialog.window?.attributes
        if (windowAttributes != null) {
            // The TOP bit is OR-ed in so that the y offset below is measured from the top edge of
            // the screen.
            windowAttributes.gravity = windowAttributes.gravity or Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        // bottomAligned uses the larger offset on dense screens (150 dp versus 85 dp), pushing the
        // dialog further down.
        windowAttributes!!.y = if (bottomAligned) getBottomOffset(context) else getTopOffset(context)
        windowAttributes.title = null

        dialog.window?.attributes = windowAttributes

        // Width and height are raw pixels, as callers pass values from getDimensionPixelSize.
        dialog.window?.setLayout(width, height)
        dialog.show()

        return dialog
    }

    /**
     * Screens denser than DENSITY_HIGH (240 dpi) get 85 dp, others 91.5 dp; at density 3.0, 85 dp
     * becomes 255 px, truncated by toInt().
     */
    private fun getTopOffset(context: Context) =
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (context.resources.displayMetrics.densityDpi > DisplayMetrics.DENSITY_HIGH) 85f else 91.5f,
                    context.resources.displayMetrics
            ).toInt()

    /**
     * Screens denser than 240 dpi get 150 dp, others 85 dp; exactly at 240 dpi (density 1.5) that
     * is 127.5, truncated to 127 px.
     */
    private fun getBottomOffset(context: Context) =
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (context.resources.displayMetrics.densityDpi > DisplayMetrics.DENSITY_HIGH) 150f else 85f,
                    context.resources.displayMetrics
            ).toInt()

    /**
     * Reads the JSON array that parseUbigeos stores under the key "None"; if the key is absent,
     * the default text "None" is not a JSON array and the constructor throws JSONException.
     */
    private fun getUbigeoNameCount(): Int {

        val ubigeoNames = JSONArray(AppPreferences.getPreferences()
                .getValue("None", "None"))

        // The fold discards its accumulator, so the result is the ubigeo_name length of the last
        // entry only: entries with 3, 4 and 2 names give 2, and an empty array gives 0.
        return if (ubigeoNames.length() - 1 >= 0) {
            (0..(ubigeoNames.length() - 1)).fold(0) { _, index: Int ->

                val ubigeoUnits = ubigeoNames.getJSONObject(index).getJSONArray("ubigeo_name")
                ubigeoUnits.length()
            }
        } else {
            0
        }
    }

    /**
     * Sizes the buffer from available(), fills it with one read and decodes with the platform
     * default charset; a missing asset throws IOException to the caller.
     */
    fun readUbigeosJson(context: Context): JSONArray {

        val input = context.assets.open("data/ubigeos.json")
        val size = input.available()
        val buffer = ByteArray(size)
        input.read(buffer)
        input.close()

        return JSONArray(String(buffer))
    }

    /**
     * Returns ubigeos from every country whose nivel equals that country's number of ubigeo_names,
     * merged and sorted by localidad.
     */
    fun parseUbigeos(jsonCountries: JSONArray): List<UbigeoEntity> {
        var ubigeosList = listOf<UbigeoEntity>()
        try {
            // Accumulates one summary object per country, so after the loop the stored array holds
            // every country processed so far.
            val jsonArrayDetail = JSONArray()
            val filteredUbigeos = mutableListOf<UbigeoEntity>()

            if (jsonCountries.length() -1  >= 0) {
                (0..(jsonCountries.length() - 1)).forEach { countryIndex ->

                    val jsonCountry = jsonCountries.getJSONObject(countryIndex)
                    val countryObject = JSONObject()
                    countryObject.put("country_name", jsonCountry.getString("country"))
                    countryObject.put("ubigeo_name", jsonCountry.getJSONArray("ubigeo_names"))
                    jsonArrayDetail.put(countryObject)

                    // Saved inside the loop so that getUbigeoNameCount, which reads only the last
                    // element, sees the current country's name count.
                    AppPreferences.putValue(AppPreferences.getPreferences(), "None", jsonArrayDetail.toString())

                    val jsonUbigeos = jsonCountry.getJSONArray("ubigeos")
                    val ubigeoNameCount = getUbigeoNameCount()

                    if (jsonUbigeos.length() -1  >= 0) {
                        (0..(jsonUbigeos.length() - 1)).forEach { ubigeoIndex ->
                            val jsonUbigeo = jsonUbigeos.getJSONObject(ubigeoIndex)
                            val ubigeo = parseUbigeo(jsonUbigeo)

                            // For a country whose ubigeo_names has 3 entries, only ubigeos with
                            // nivel 3 are kept; entries at other levels are dropped.
                            if (ubigeo.getLevel() == ubigeoNameCount) {
                                filteredUbigeos.add(ubigeo)
                            }
                        }
                    }

                    // Recomputed on every country, so if a later country throws, the list from the
                    // last completed country is still returned.
                    ubigeosList = filteredUbigeos.sortedWith(UbigeoComparator())
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return ubigeosList
    }

    class UbigeoComparator: Comparator<UbigeoEntity> {
        /**
         * compareValues sorts by localidad in natural String order, case-sensitive, with null
         * values first.
         */
        override fun compare(p0: UbigeoEntity, p1: UbigeoEntity): Int = compareValues(p0.getLocalidad(), p1.getLocalidad())
    }

    private fun parseUbigeo(jsonUbigeo: JSONObject): UbigeoEntity {

        val parentCode = jsonUbigeo.getString("cod_padre")

        // id is always 0 here; a non-empty cod_padre is kept, an empty one becomes null, and any
        // missing key throws JSONException.
        return UbigeoEntity(
                id = 0,
                cod_ubigeo = jsonUbigeo.getString("cod_ubigeo"),
                cod_padre = if (parentCode.isNotEmpty()) jsonUbigeo.getString("cod_padre") else null,
                localidad = jsonUbigeo.getString("localidad"),
                country = jsonUbigeo.getString("country"),
                status = jsonUbigeo.getBoolean("status"),
                level = jsonUbigeo.getInt("nivel"),
                detail = jsonUbigeo.getString("detalle")
        )
    }

    /**
     * A null context or no active network yields false; a network that is still connecting counts
     * as available.
     */
    fun isNetworkAvailable(context: Context?) = context?.let {

        val activeNetworkInfo = ConnectivityUtils.getActiveNetworkInfo(context)

        activeNetworkInfo?.isConnectedOrConnecting ?: false

    } ?: false

    /**
     * msg is a string resource id; the empty callback means closing the error dialog triggers no
     * further action, and a null context shows nothing.
     */
    fun showErrorDialog(context: Context?, msg: Int) {
        context?.let {
            ErrorDialogs.showErrorDialogWithWidth(
                    context,
                    object : DialogCallback{

                        override fun onResult(alertDialog: AlertDialog) {
                        }
                    },
                    context.getString(msg),
                    context.resources.getDimensionPixelSize(R.dimen.error_alert_dialog_small_txt_width)
            )
        }
    }

    fun isAllowedIso(iso: String): Boolean {
        // The match is exact and case-sensitive, so only "PR" and "PA" return false; "pr" or an
        // empty string return true.
        return !listOf("PR", "PA").contains(iso)
    }

    /**
     * path is parsed as a content URI and resolved to a file path through the DATA column; either
     * element of the returned pair may be null, for example when activity is null or the file
     * cannot be decoded.
     */
    fun loadBitmapFromPath(activity: Activity?, path: String): Pair<Bitmap?, String?> {
        val columns = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = activity?.contentResolver?.query(Uri.parse(path), columns, null, null, null)
        cursor?.moveToFirst()
        val columnIndex = cursor?.getColumnIndex(columns[0])
        val picturePath = cursor?.getString(columnIndex ?: 0)
        cursor?.close()
        return Pair(BitmapFactory.decodeFile(picturePath), picturePath)
    }

    fun watermarkAndSave(context: Context, bitmap: Bitmap, watermarkRes: Int): Uri? {
        return saveImageToStorage(context, addWatermark(context, bitmap, watermarkRes))
    }

    /**
     * Draws onto a new ARGB_8888 copy, so the input bitmap is left unchanged.
     */
    fun addWatermark(context: Context, bitmap: Bitmap, watermarkRes: Int): Bitmap {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        val b = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        val paint = Paint(0)
        val canvas = Canvas(b)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        val watermark = BitmapFactory.decodeResource(context.resources, watermarkRes)
        val baseWatermark = bitmapHeight.toFloat() * 0.05f

        // Scales the watermark so its height is 5% of the photo height.
        val scale = baseWatermark / watermark.height.toFloat()

        val matrix = Matrix()

        matrix.postScale(scale, scale)

        // The box is padded to 110% width and 130% height before scaling; placing the padded box
        // flush with the bottom-right corner leaves a margin. For a 1000x800 photo and a 200x50
        // watermark: scale 0.8, box 176x52, translation (824, 748), watermark 160x40, so 16 px
        // remain on the right and 12 px below.
        val rect = RectF(0F, 0F, watermark.width.toFloat() * 1.1f, watermark.height.toFloat() * 1.3f)
        matrix.mapRect(rect)

        matrix.postTranslate(bitmapWidth - rect.width(), bitmapHeight - rect.height())
        canvas.drawBitmap(watermark, matrix, paint)
        // Recycled only after drawing; the composed bitmap no longer needs it.
        watermark.recycle()

        return b
    }

    /**
     * Centre-crops to the ratio w:h; if the ratios match exactly, the same bitmap instance is
     * returned.
     */
    fun cropToRatio(sourceBitmap: Bitmap, w: Float, h: Float): Bitmap {
        var cropped = sourceBitmap
        val photoAspectRatio = cropped.width.toFloat() / cropped.height.toFloat()
        val windowAspectRatio = w / h

        if (photoAspectRatio > windowAspectRatio) {
            // Photo is wider
            // We need to remove pixels at the left and right
            val pixelsToRemove = (cropped.width - ( cropped.height * windowAspectRatio ) ).toInt()
            cropped = Bitmap.createBitmap(
                    cropped,
                    pixelsToRemove / 2,
                    0,
                    cropped.width - pixelsToRemove,
                    cropped.height)

        } else if (photoAspectRatio < windowAspectRatio) {
            // Photo is taller
            // There is space top and bottom, need to remove pixels at the top and bottom
            val pixelsToRemove = (cropped.height - ( cropped.width / windowAspectRatio )).toInt()
            cropped = Bitmap.createBitmap(
                    cropped,
                    0,
                    pixelsToRemove / 2,
                    cropped.width,
                    cropped.height - pixelsToRemove)
        }

        return cropped
    }

    /**
     * The analytics event is sent even when the context is null; if no app can handle the send
     * intent, nothing is shown and the caller is not told.
     */
    fun shareImage(aplicationContext: Context?, imgUri: Uri?, finalLook: String?, similarLooks: List<HistoryView>?) {

        AnalyticsTracker.trackEvent(
                category = "Maquillador virtual",
                action = "Seleccionar compartir",
                label = "(not available)",
                feature = "Maquillador virtual"
        )
        aplicationContext?.let { context ->
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, buildShareMessage(context, finalLook, similarLooks))
            intent.putExtra(Intent.EXTRA_STREAM, imgUri)
            intent.type = "image/*"
            // Lets the chosen app read the content URI produced by FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(Intent.createChooser(intent,  context.getString(R.string.share_sent_to)))
            }
        }
    }

    /**
     * For consultants the message depends on finalLook and similarLooks; any other role gets the
     * client message with a character built by codePointToString.
     */
    private fun buildShareMessage(
            context: Context,
            finalLook: String?,
            similarLooks: List<HistoryView>?
    ): String {
        // Role 2 is the consultant role
        return if (getSessionRole() == 2) {
            when {
                finalLook.isNullOrEmpty() -> context.getString(
                        R.string.makeup_share_message_default,
                        context.getString(R.string.link_play_store)
                )
                // The contents of similarLooks are never read; only whether the list is null or
                // empty chooses the template.
                similarLooks.isNullOrEmpty() -> context.getString(
                        R.string.makeup_share_message_consultant,
                        finalLook,
                        context.getString(R.string.link_play_store)
                )
                else -> {
                    // The first line becomes the look title and the rest the body: "Look
                    // A\nLipstick\nBlush" gives "Look A" and "Lipstick\nBlush".
                    val finalLookList = finalLook.split("\n").toMutableList()
                    context.getString(
                            R.string.makeup_share_message_consultant_look,
                            finalLookList.removeAt(0),
                            finalLookList.joinToString(separator = "\n"),
                            context.getString(R.string.link_play_store)
                    )
                }
            }
        } else {
            context.getString(
                    R.string.makeup_share_message_client,
                    codePointToString(0x1F61C),
                    context.getString(R.string.link_play_store)
            )
        }
    }

    /**
     * With a background, the result has no watermark; without one, the watermark for the session
     * role is added.
     */
    fun overlayAndSave(context: Context, bitmapDetection: Bitmap, background: Bitmap?): Uri? {

        val result = if(background !== null) {
            val overlay = Bitmap.createBitmap(
                    bitmapDetection.width, bitmapDetection.height, bitmapDetection.config
            )
            val canvas = Canvas(overlay)
            canvas.drawBitmap(bitmapDetection, Matrix(), null)
            // The background is stretched to the detection size and drawn on top, so the detection
            // shows only through its transparent areas.
            canvas.drawBitmap(resizeBitmap(background, bitmapDetection.width, bitmapDetection.height), 0F, 0F, null)

            overlay ?: addWatermark(context, bitmapDetection, getWatermarkResource())
        } else {
            addWatermark(context, bitmapDetection, getWatermarkResource())
        }

        return saveImageToStorage(context, result)
    }

    /**
     * Stretches without keeping the aspect ratio: 500x250 into 1000x1000 scales by 2 horizontally
     * and 4 vertically; the filter flag smooths the scaling.
     */
    fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {

        val resizedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

        // These hold the source dimensions, not scale factors; the factors are computed in
        // setScale below.
        val scaleX = bitmap.width.toFloat()
        val scaleY = bitmap.height.toFloat()

        val matrix = Matrix()
        matrix.setScale(newWidth / scaleX, newHeight / scaleY, 0f, 0f)

        val canvas = Canvas(resizedBitmap)
        canvas.setMatrix(matrix)

        canvas.drawBitmap(bitmap, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))

        return resizedBitmap
    }

    /**
     * Returns null when writing or URI creation fails; the error is only logged.
     */
    private fun saveImageToStorage(context: Context, bitmap: Bitmap): Uri? {
        var imgUri: Uri? = null

        // A folder named after the app at the external storage root; mkdir creates one level only.
        val path = File(Environment.getExternalStorageDirectory().toString()+"/"+context.getString(R.string.app_name))
        // A random UUID name means each save produces a new file and never overwrites an earlier
        // one.
        val outputPath = File(path, "${UUID.randomUUID()}.jpg")

        if (!path.exists()) {
            path.mkdir()
        }
        try {
            if (!outputPath.exists()) {
                outputPath.createNewFile()
            }
            val fOut = FileOutputStream(outputPath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.flush()
            fOut.close()
            // The authority must match a FileProvider declared in the manifest with a path
            // covering this file, otherwise getUriForFile throws and the catch returns null.
            imgUri = FileProvider.getUriForFile(context, "biz.eltara.maquillador.provider", outputPath)
        } catch(e: Exception) {
            Timber.e("Error writing bitmap")
        }

        return imgUri
    }

    /**
     * Always writes "image.jpeg" in the app's private files directory, so each call replaces the
     * previous image; a null context does nothing.
     */
    fun saveTempImage(context: Context?, bmp: Bitmap){
        context?.let {
            try {
                val mFileOutputStream = context.openFileOutput("image.jpeg", Context.MODE_PRIVATE)
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream)
                mFileOutputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * toChars gives one char for a code point in the Basic Multilingual Plane and a surrogate pair
     * above it; an invalid code point throws IllegalArgumentException.
     */
    fun codePointToString(point: Int) = String(Character.toChars(point))

    /**
     * Codes other than "1", "2" and "3" give an empty string.
     */
    fun getBrandName(code: String): String {
        return when(code){
            "1" -> "L'Bel"
            "2" -> "Ésika"
            "3" -> "Cyzone"
            else -> ""
        }
    }

    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // The filter flag smooths the result; for 90 or 270 degrees the returned bitmap has width
        // and height swapped.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height,
                matrix, true)
    }

    private fun flipBitmap(source: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        // A scale of -1 mirrors along that axis; with both flags false, the result is an unflipped
        // copy.
        matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }


    /**
     * Reads EXIF from the file at absolutePath, so the bitmap must come from that file; the
     * transpose and transverse orientations, like any other value, fall through and the bitmap is
     * returned unchanged.
     */
    fun fixOrientation(bitmap:Bitmap, absolutePath: String): Bitmap {

        val orientation = ExifInterface(absolutePath).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flipBitmap(bitmap, true, false)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> flipBitmap(bitmap, false, true)
            else -> bitmap
        }
    }

    /**
     * Also used by overlayAndSave, so the watermark follows the role stored in preferences at save
     * time.
     */
    fun getWatermarkResource(): Int {
        // Role 2 is the consultant role
        return if (getSessionRole() == 2) R.drawable.watermark_consultant else R.drawable.watermark_client
    }


    /**
     * Calls op(false) before dismissing, so the callback runs while the dialog is still showing;
     * the clicked view is ignored.
     */
    class DialogCancelListener(private val dialog: AlertDialog, private val op: (Boolean) -> Unit): View.OnClickListener {

        override fun onClick(p0: View?) {
            op(false)
            dialog.dismiss()
        }
    }

    /**
     * Same order as the cancel listener: op(true) first, then dismiss.
     */
    class DialogOkListener(private val dialog: AlertDialog, private val op: (Boolean) -> Unit): View.OnClickListener {

        override fun onClick(p0: View?) {
            op(true)
            dialog.dismiss()
        }
    }

    /**
     * Hands the order list captured at creation back to op with false, then dismisses.
     */
    class OrderCancelListener(private val dialog: AlertDialog, private val op: (Boolean, List<OrderDetailItem>?) -> Unit, private val list: List<OrderDetailItem>?): View.OnClickListener {

        override fun onClick(p0: View?) {
            op(false, list)
            dialog.dismiss()
        }
    }

    /**
     * Hands the same captured list back with true, then dismisses.
     */
    class OrderOkListener(private val dialog: AlertDialog, private val op: (Boolean, List<OrderDetailItem>?) -> Unit, private val list: List<OrderDetailItem>?): View.OnClickListener {

        override fun onClick(p0: View?) {
            op(true, list)
            dialog.dismiss()
        }
    }
}
