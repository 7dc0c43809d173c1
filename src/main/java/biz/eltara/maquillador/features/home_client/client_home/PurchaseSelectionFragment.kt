/*
 * Lets the client choose between finding a consultant and using the online store. The consultant
 * button opens the consultant search for a result under request code 400, and onActivityResult
 * passes an OK result up to the host activity and closes it. The store button shows a
 * LoadingDialog and asks catalogViewModel to download the catalog. The setButtonEnabled override
 * then dismisses that dialog and finishes the activity with RESULT_OK.
 */
package biz.eltara.maquillador.features.home_client.client_home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.extension.setOnSafeClickListener
import biz.eltara.maquillador.core.functional.components.LoadingDialog
import biz.eltara.maquillador.core.platform.CatalogFragment

class PurchaseSelectionFragment : CatalogFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_purchase_selection
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are already set while the base
        // class's onCreate runs.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackScreen("Selección de flujo")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // context!! throws if the fragment is not attached. The store button shows this dialog and
        // setButtonEnabled dismisses it.
        progressDialog = LoadingDialog(context!!)

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            activity?.finish()
        }

        bindButtons()
    }

    override fun handleBackPressed() {
        activity?.finish()
    }

    override fun setButtonEnabled(value: Int) {
        super.setButtonEnabled(value)
        progressDialog?.dismiss()
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun bindButtons() {
        // view!! is non-null here because bindButtons is only called from onViewCreated.
        view!!.findViewById<Button>(R.id.btnFindConsultant)
                .setOnSafeClickListener {
                    AnalyticsTracker.trackEvent(
                            "Encuentra a tu consultora",
                            "Tipo de busqueda",
                            "Tengo consultora",
                            "Ingresa tus datos | Final"
                    )
                    // Passing this fragment with request code 400 routes the result to
                    // onActivityResult below.
                    navigatorBase.openSearchConsultant(
                        activity,
                        400,
                        this
                    )
                }
        view!!.findViewById<Button>(R.id.btnOnlineStore)
                .setOnSafeClickListener {
                    AnalyticsTracker.trackEvent(
                            "Encuentra a tu consultora",
                            "Tipo de busqueda",
                            "No tengo consultora",
                            "Ingresa tus datos | Final"
                    )
                    attachRetryButton(view!!.findViewById<Button>(R.id.btnOnlineStore))
                    progressDialog?.show()
                    catalogViewModel.downloadCatalogOnline(1, null, false)
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 400){
            if (resultCode == Activity.RESULT_OK) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else {
                activity?.setResult(Activity.RESULT_CANCELED)
            }
        }
    }
}
