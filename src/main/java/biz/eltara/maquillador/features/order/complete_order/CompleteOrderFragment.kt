/*
 * Shows the order confirmation screen with the consultant's contact data. Once the view exists it
 * asks clientViewModel for the current session, and showSession fills the phone and name fields
 * and wires three actions. Tapping the phone dials it, and the make-up-again button and the back
 * key both set RESULT_OK and finish the activity. The confirm area opens a WhatsApp chat through
 * WhatsAppClickListener, which checks at click time whether WhatsApp is installed and shows an
 * error dialog if it is not.
 */
package biz.eltara.maquillador.features.order.complete_order

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.dialogs.DialogCallback
import biz.eltara.maquillador.core.functional.dialogs.ErrorDialogs
import biz.eltara.maquillador.core.navigation.Navigator
import biz.eltara.maquillador.core.platform.BaseFragment
import biz.eltara.maquillador.repository.client_home.Session
import biz.eltara.maquillador.repository.order.OrderLocalDataSource
import biz.eltara.maquillador.repository.order.OrderLocalDataSource2
import biz.eltara.maquillador.tracking.AnalyticsTracker

class CompleteOrderFragment : BaseFragment() {

    private var orderRepository: OrderLocalDataSource? = null
    private var orderDataRepository: OrderLocalDataSource2? = null
    private var navigator = Navigator()
    private var fullName: String = ""
    private var hasPhoneNumber: Boolean = true

    override fun layoutId(): Int {
        return R.layout.fragment_complete_order
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        initRepositories()

        // Logged once per fragment creation, not on each recreation of the view.
        AnalyticsTracker.trackScreen("Se registró tu pedido")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showSession reads views through requireView, which throws while no view exists, so
        // loading starts only once the view is created.
        clientViewModel.loadSessionCurrent()
    }

    /**
     * Fills the screen with the consultant's contact data and wires the actions.
     */
    override fun showSession(session: Session?) {
        super.showSession(session)
        if (session != null) {
            // The country code from resources is joined directly to the consultant's phone with no
            // separator, and the result feeds only the WhatsApp link; the field and the dial
            // action use the bare phone.
            val phone = "${getString(R.string.country_phone_code)}${session.consultant?.phone}"
            val firstName = getFirstName(session.client?.firstName)
            var message = getString(R.string.all_message_whatsapp, firstName)
            // Appends a space and the character that AppUtils builds from the given code point.
            message = "$message ${AppUtils.codePointToString(128522)}"
            // Carries the prefixed phone and the greeting message as query parameters.
            val url = "https://api.whatsapp.com/send?phone=$phone&text=$message"

            // A null or empty phone hides the confirm area and two messages, but the rest of the
            // method still runs, so listeners are attached to the hidden views too.
            if (session.consultant?.phone.isNullOrEmpty()) {
                hasPhoneNumber = false
                hideConfirmViews()
            }

            requireView().findViewById<TextView>(R.id.tvwNumberPhone).text = session.consultant?.phone
            requireView().findViewById<TextView>(R.id.tvwNumberPhone)
                    .setOnClickListener {
                        val intent = Intent(Intent.ACTION_DIAL)
                        // Dials whatever the phone field shows at click time, without the country
                        // code.
                        intent.data = Uri.parse("tel:${requireView().findViewById<TextView>(R.id.tvwNumberPhone).text}")
                        startActivity(intent)
                    }

            requireView().findViewById<Button>(R.id.btnMakeUpAgain)
                    .setOnClickListener {
                        AnalyticsTracker.trackEvent("Envio de pedido", "Seleccionar opción", "Maquíllate otra vez", "Se registró tu pedido")
                        finishWithOk()
                    }

            requireView().findViewById<RelativeLayout>(R.id.lytConfirm)
                    .setOnClickListener(WhatsAppClickListener(url, this))
            // fullName keeps its previous value when the session has no consultant full name, so
            // the field then shows that value.
            session.consultant?.fullName?.let { fullName = it }
            requireView().findViewById<TextView>(R.id.etFullName).text = fullName
        }
    }

    /**
     * Returns the text before the first space, so "Ana María" gives "Ana" and a leading space
     * gives "". A null name gives "".
     */
    private fun getFirstName(firstName: String?): String {
        return firstName.orEmpty().split(" ")[0]
    }

    /**
     * Hides the confirmation views when the consultant has no phone number.
     */
    private fun hideConfirmViews() {
        requireView().findViewById<RelativeLayout>(R.id.lytConfirm).visibility = View.GONE
        // INVISIBLE keeps the space of these messages in the layout, unlike the confirm area,
        // which is GONE.
        requireView().findViewById<TextView>(R.id.tvMessage_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvMessage_3).visibility = View.INVISIBLE
        // Requests a new layout pass for the button after the visibility changes above.
        requireView().findViewById<Button>(R.id.btnMakeUpAgain).requestLayout()
    }

    override fun handleBackPressed() {
        super.handleBackPressed()
        // Back leaves the same RESULT_OK as the make-up-again button, so the caller receives the
        // same result for both.
        finishWithOk()
    }

    private fun initRepositories() {
        orderDataRepository = OrderLocalDataSource2()
        orderRepository = OrderLocalDataSource()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun finishWithOk() {
        // Both calls do nothing if the fragment is no longer attached to an activity.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun checkAppInstalled(packageName: String): Boolean {
        val pm: PackageManager? = activity?.packageManager
        var appInstalled = false
        appInstalled = try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which turns
            // into false; the returned info itself is not used.
            pm!!.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        return appInstalled
    }

    /**
     * Nested rather than inner, so it reaches the fragment through an explicit reference, and as a
     * nested class it can still call the private checkAppInstalled.
     */
    private class WhatsAppClickListener(private val whatsappUrl: String, private val fragment: CompleteOrderFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            val isWhatsappInstalled = fragment.checkAppInstalled("com.whatsapp")
            if (isWhatsappInstalled) {
                AnalyticsTracker.trackEvent("Envio de pedido", "Seleccionar opción", "Envíale un mensaje", "Se registró tu pedido")
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl)))
            } else {
                // Without an attached context no dialog is shown, and the click has no visible
                // effect.
                val context = fragment.context
                if (context != null){
                    ErrorDialogs.showErrorDialog(context, object : DialogCallback{
                        override fun onResult(alertDialog: AlertDialog) {
                            alertDialog.dismiss()
                        }
                    }, fragment.getString(R.string.error_whatsapp_uninstalled), fragment.getString(R.string.dialog_alert_ok))
                }
            }
        }
    }
}
