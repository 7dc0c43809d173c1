/*
 * Drives the country-access flow for a fragment by checking that the brand's consultant app is
 * installed, obtaining its content-provider permission, reading the consultant from that provider
 * and reporting the outcome through CountryListener. Callers start with checkCountryAccess. When a
 * permission request is made, the fragment receives the answer and must pass it to
 * onPermissionResult. The result of launchLogin is handled by onLoginResult. Each step looks up
 * ConsultPackageName again from the current country brand. loadCurrentOrders separately copies
 * rows from that app's order provider into a list the caller owns.
 */
package biz.eltara.maquillador.features.home

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.widget.Toast
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.LocaleHelper
import biz.eltara.maquillador.core.functional.dialogs.DialogCallback
import biz.eltara.maquillador.core.functional.dialogs.ErrorDialogs
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.login.ConsultPackageName
import biz.eltara.maquillador.login.ConsultantResolver
import biz.eltara.maquillador.provider.data.Pedido
import biz.eltara.maquillador.repository.consultant.Consultant
import timber.log.Timber
import java.util.ArrayList

class CountryController(private val context: Context, val fragment: Fragment) {

  interface CountryListener {
    fun showFailure(consultant: Consultant)
    fun onNoAccess()
    fun onNoConsultant()
    fun onCountryChanged(consultant: Consultant)
  }

  /**
   * Stays null until setCountryListener is called, and callbacks made before then are dropped.
   */
  private var listener: CountryListener? = null

  private var accessChecker = ConsultantResolver(context.packageManager, context.contentResolver)

  fun setCountryListener(listener: CountryListener) {
    this.listener = listener
  }

  /**
   * Returns true for an empty array, which is why onPermissionResult also checks isNotEmpty. An
   * empty array means the request was interrupted.
   */
  private fun allGranted(grantResults: IntArray): Boolean {
    for (result in grantResults) {
      if (result == PackageManager.PERMISSION_DENIED) return false
    }
    return true
  }

  /**
   * Reports onNoAccess when the app is missing. When the permission is missing, it requests it and
   * stops, and the flow resumes in onPermissionResult.
   */
  fun checkCountryAccess() {
    val consultPackageName = ConsultPackageName.forBrand(AppUtils.getCountryBrand())

    // Check if the app is installed to enable the country
    if (accessChecker.isPackageInstalled(consultPackageName.packageName)) {
      // App is installed, access content provider and cry if we can't
      if (ensurePermission(consultPackageName)) {
        continueWithConsultant()
      }
    } else {
      listener?.onNoAccess()
    }
  }

  private fun ensurePermission(consultPackageName: ConsultPackageName): Boolean {
    return if (ContextCompat.checkSelfPermission(
        context, consultPackageName.permission
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      // Request code 1 is fixed, and the fragment's permission callback has to route its answer to
      // onPermissionResult.
      fragment.requestPermissions(arrayOf(consultPackageName.permission), 1)
      // Wait for permission grant
      // Handle on onRequest in this case
      false
    } else {
      true
    }
  }

  fun onPermissionResult(grantResults: IntArray) {
    if (grantResults.isNotEmpty() && allGranted(grantResults)) {
      continueWithConsultant()
    } else {
      Toast.makeText(
        context, LocaleHelper.getLocalizedResources(context)
          .getString(R.string.permission_content_provider_required_not_granted), Toast.LENGTH_LONG
      ).show()
    }
  }

  /**
   * A null intent does nothing. Success needs a true login flag in the extras and a complete user
   * from the provider, and it stores the consultant's iso under pais_etiqueta before notifying the
   * listener. Any other case shows an error dialog whose callback does nothing.
   */
  fun onLoginResult(data: Intent?) {
    if (data != null) {
      val b = data.extras
      val loginConsultoraSuccessValue =
        b?.getBoolean(context.getString(R.string.login_consultora__logueo_consultora)) ?: false
      val consultPackageName = ConsultPackageName.forBrand(AppUtils.getCountryBrand())
      val user = accessChecker.queryUser(consultPackageName.provider)
      if (loginConsultoraSuccessValue && user != null && !user.isIncomplete()) {
        val consultant = user.toConsultant()
        AppPreferences.putValue(AppPreferences.preferences, "pais_etiqueta", consultant.iso)
        listener?.showFailure(consultant)
      } else {
        ErrorDialogs.showErrorDialogWithWidth(context, object : DialogCallback {
          override fun onResult(alertDialog: AlertDialog) {}
        })
      }
    }
  }

  /**
   * Does nothing while the fragment is detached. The dialog button opens the store page, dismisses
   * the dialog and finishes the activity, so pressing it leaves this screen.
   */
  fun showDownloadAppDialog() {
    val fragmentActivity = fragment.activity
    if (fragmentActivity != null) {
      ErrorDialogs.createErrorDialog(fragmentActivity, object : DialogCallback {
        override fun onResult(alertDialog: AlertDialog) {
          val consultPackageName = ConsultPackageName.forBrand(AppUtils.getCountryBrand())
          openMarketUrl(consultPackageName.urlStore)
          alertDialog.dismiss()
          fragment.activity?.finish()
        }
      }, LocaleHelper.getLocalizedResources(context).getString(R.string.txtDescription_DownloadApp),
        context.getString(R.string.btnDescription_DownloadApp)
      ).show()
    }
  }

  /**
   * The store link is the play_store_market_url string with the value appended, and a null value
   * opens nothing.
   */
  private fun openMarketUrl(packageName: String?) {
    if (packageName != null) {
      context.startActivity(
        Intent(
          Intent.ACTION_VIEW, Uri.parse(
            context.getString(R.string.play_store_market_url) + packageName
          )
        )
      )
    }
  }

  /**
   * A missing or incomplete user leads to onNoConsultant. Otherwise the iso is saved, and
   * onCountryChanged fires only when a stored consultant code exists and differs from the
   * provider's. For example, stored "" goes to showFailure, stored "X" with provider "X" goes to
   * showFailure, and stored "X" with provider "Y" goes to onCountryChanged.
   */
  private fun continueWithConsultant() {
    val consultPackageName = ConsultPackageName.forBrand(AppUtils.getCountryBrand())
    val user = accessChecker.queryUser(consultPackageName.provider)
    if (user != null && !user.isIncomplete()) {
      val consultant = user.toConsultant()
      AppPreferences.putValue(AppPreferences.preferences, "pais_etiqueta", consultant.iso)
      if (AppUtils.getConsultantCode().isEmpty()) {
        listener?.showFailure(consultant)
      } else {
        if (consultant.code == AppUtils.getConsultantCode()) {
          listener?.showFailure(consultant)
        } else {
          listener?.onCountryChanged(consultant)
        }
      }
    } else {
      listener?.onNoConsultant()
    }
  }

  /**
   * Starts the login activity by the action in appPath, marking the caller and passing the country
   * label. The result comes back to the activity with code 20000. Any failure, such as no matching
   * activity, is only printed.
   */
  fun launchLogin() {
    try {
      val consultPackageName = ConsultPackageName.forBrand(AppUtils.getCountryBrand())
      val intent = Intent(consultPackageName.appPath)
      val b = Bundle()
      b.putBoolean(context.getString(R.string.login_consultora__app_caller), true)
      b.putString(
        context.getString(R.string.login_consultora__country), AppUtils.getCountryLabel()
      )
      intent.putExtras(b)
      // Request code of the consultant login result
      fragment.activity?.startActivityForResult(intent, 20000)
    } catch (e: Throwable) {
      println(e.message)
    }
  }

  fun loadCurrentOrders(listCurrentOrders: ArrayList<Pedido>) {
    try {
      // The list is cleared first, so after a failure it holds only the rows read before the
      // error.
      listCurrentOrders.clear()
      val consultPackageName = ConsultPackageName.forBrand(AppUtils.getCountryBrand())
      val uri = Uri.parse(consultPackageName.providerOrder)

      val cursor = fragment.activity?.contentResolver?.query(uri, null, null, null, null)
      var record: Pedido
      if (cursor != null) {
        if (cursor.count <= 0) {
          cursor.close()
          return
        }

        cursor.moveToFirst()
        do {
          val idxCUV = cursor.getColumnIndex("CUV")
          val idxDescripcion = cursor.getColumnIndex("Descripcion")
          val idxCantidad = cursor.getColumnIndex("Cantidad")
          val idxPrecioCatalogo = cursor.getColumnIndex("PrecioCatalogo")
          val idxTono = cursor.getColumnIndex("Tono")
          val idxMarcaId = cursor.getColumnIndex("MarcaID")
          val idxMarcaDescripcion = cursor.getColumnIndex("MarcaDescripcion")
          val idxClienteId = cursor.getColumnIndex("ClienteID")
          val idxClienteDescripcion = cursor.getColumnIndex("ClienteDescripcion")
          val idxUrlImagen = cursor.getColumnIndex("URLImagen")
          val idxIdOrder = cursor.getColumnIndex("IdOrder")
          val idxCodigoRespuesta = cursor.getColumnIndex("CodigoRespuesta")
          val idxMensajeRespuesta = cursor.getColumnIndex("MensajeRespuesta")

          // Cursor.getString returns null for a null column, and assigning null to these non-null
          // types throws. The outer catch then leaves the list partly filled. Only
          // MensajeRespuesta gets a fallback.
          val cuv: String = cursor.getString(idxCUV)
          val descripcion: String = cursor.getString(idxDescripcion)
          val cantidad: Int = cursor.getInt(idxCantidad)
          val precioCatalogo: Double = cursor.getDouble(idxPrecioCatalogo)
          val tono: String = cursor.getString(idxTono)
          val marcaID: Int = cursor.getInt(idxMarcaId)
          val marcaDescripcion: String = cursor.getString(idxMarcaDescripcion)
          val clienteID: Int = cursor.getInt(idxClienteId)
          val clienteDescripcion: String = cursor.getString(idxClienteDescripcion)
          val urlImagen: String = cursor.getString(idxUrlImagen)
          val idOrderPedido: Long = cursor.getLong(idxIdOrder)
          val codigoRespuesta: String = cursor.getString(idxCodigoRespuesta)
          var mensajeRespuesta: String? = cursor.getString(idxMensajeRespuesta)
          if (mensajeRespuesta == null) mensajeRespuesta = "Sin información"

          record = Pedido(
            cuv,
            descripcion,
            cantidad,
            precioCatalogo,
            tono,
            marcaID,
            marcaDescripcion,
            clienteID,
            clienteDescripcion,
            urlImagen,
            idOrderPedido,
            codigoRespuesta,
            mensajeRespuesta
          )

          listCurrentOrders.add(record)

        } while (cursor.moveToNext())
        cursor.close()
      }

    } catch (e: Throwable) {
      // Errors are logged at debug level and swallowed, so the caller cannot tell a failure from
      // an empty result.
      Timber.d("CodigoRspuesta Error " + e.message)
    }
  }
}
