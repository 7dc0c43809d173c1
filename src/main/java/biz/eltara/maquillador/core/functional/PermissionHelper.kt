/*
 * Wraps Android runtime permission checks: one for any single permission, and one asking whether a
 * rationale should be shown.
 */
package biz.eltara.maquillador.core.functional

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

object PermissionHelper {

    fun isPermissionGranted(activity: Activity, permission: String): Boolean =
            android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED


    /**
     * True if camera, write storage or read storage warrants a rationale; evaluation stops at the
     * first true.
     */
    fun shouldShowPermissionRationale(activity: Activity): Boolean =
            activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                    activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
}
