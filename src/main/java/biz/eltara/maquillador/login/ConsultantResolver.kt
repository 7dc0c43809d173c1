/*
 * Checks whether another app is installed and reads consultant data from that app's content
 * provider. The caller passes in the PackageManager and ContentResolver, and a provider URI string
 * such as the user URI from ConsultPackageName. queryUser turns the provider's cursor rows into a
 * single User.
 */
package biz.eltara.maquillador.login

import android.content.ContentResolver
import android.content.pm.PackageManager
import android.net.Uri
import biz.eltara.maquillador.repository.consultant.Consultant
import biz.eltara.maquillador.repository.user.User

class ConsultantResolver(
    private val packageManager: PackageManager,
    private val contentResolver: ContentResolver
) {

    /**
     * getApplicationInfo throws when the package is absent; any Throwable, not only that one,
     * gives false.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun queryUser(provider: String): User? {
        var user: User? = null
        // One Consultant is reused for every row, and its fields are overwritten on each pass.
        val consultant = Consultant()
        try {
            val uri = Uri.parse(provider)
            val cursor = contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                }
                // Each row builds a new User and replaces the previous one, so with three rows the
                // third row's values are returned.
                do {
                    consultant.id = cursor.getString(cursor.getColumnIndex("ConsultantId"))
                    val countryId = cursor.getString(cursor.getColumnIndex("CountryId"))
                    val iso = cursor.getString(cursor.getColumnIndex("CountryISO"))
                    consultant.fullName = cursor.getString(cursor.getColumnIndex("ConsultantName"))
                    consultant.code = cursor.getString(cursor.getColumnIndex("ConsultantCode"))
                    consultant.campaign = cursor.getString(cursor.getColumnIndex("Campaing"))
                    consultant.campaingCloseDate = cursor.getString(cursor.getColumnIndex("BillingEndDate"))

                    user = User(
                        consultant.id, countryId, iso,
                        consultant.fullName, consultant.code,
                        consultant.campaign, consultant.campaingCloseDate.orEmpty()
                    )
                } while (cursor.moveToNext())

                cursor.close()
            }
        } catch (exception: Exception) {
            println(exception.message)
        }
        return user
    }
}
