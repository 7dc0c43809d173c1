/*
 * Catalog screens build on this base, which binds a CatalogViewModel in onCreate and reacts to
 * three of its streams. Download-state changes reach setButtonEnabled, catalog deletion is logged,
 * and failure states become dialogs. A LoadingDialog created in onViewCreated is shown or
 * dismissed around these events, and showFailure always dismisses it first. Subclasses supply
 * layoutId and may call attachRetryButton so that these events and the order dialog can re-enable
 * that button.
 */
package biz.eltara.maquillador.core.platform

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.components.LoadingDialog
import biz.eltara.maquillador.repository.catalog.CatalogViewModel
import timber.log.Timber

abstract class CatalogFragment : BaseFragment() {

    /**
     * This stays null until onViewCreated, so showProgress and dismissProgress do nothing before
     * then.
     */
    protected var progressDialog: LoadingDialog? = null

    /**
     * It is set in initViewModel during onCreate, and reading it earlier throws.
     */
    protected lateinit var catalogViewModel: CatalogViewModel
    /**
     * It is set only through attachRetryButton, and the safe calls make every use a no-op when no
     * button was attached.
     */
    private var retryButton : View? = null

    fun getPageLimit():Int {
        return AppUtils.getSessionRole()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initViewModel()
    }

    protected fun onLoadingChanged(loading: Boolean?) {
        // A null emission is ignored. Any non-null value, true or false, calls setButtonEnabled
        // with the view model's role.
        loading?.let { isLoading ->
            setButtonEnabled(catalogViewModel.getRole())
        }

    }

    protected open fun setButtonEnabled(page: Int) {
        retryButton?.isEnabled = true
    }

    protected open fun initViewModel() {
        // The provider is scoped to this fragment, so the same CatalogViewModel comes back while
        // the fragment lives.
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[CatalogViewModel::class.java].also { viewModel ->
            observe(this, viewModel.downloadLiveData) { loading ->
                onLoadingChanged(loading)
            }
            observe(this, viewModel.catalogLiveData) { refresh ->
                onCatalogDeleted(refresh)
            }

            observeUiState(this, viewModel.failure) {
                showFailure(it)
            }
        }

        catalogViewModel  = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment is not attached at this point.
        progressDialog = LoadingDialog(context!!)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutId(), container, false)
    }

    private fun showOrderDialog(status: Int) {

        val resources = activity?.resources
        // Without an activity, no dialog is built and nothing is shown.
        if (resources != null) {
            val width = resources!!.getDimensionPixelSize(R.dimen.need_wifi_alert_dialog_width)
            val height = resources!!.getDimensionPixelSize(R.dimen.need_wifi_alert_dialog_height)

            val dialog = AppUtils.createDialog(
                        context!!,
                        R.layout.alert_dialog_empty_order,
                        ColorDrawable(Color.TRANSPARENT),
                        width, height)

                val text = getString(R.string.dialog_alert_download_no_empty_order)
                // Characters 51 to 78 of the message are shown in bold
                val spannable = AppUtils.boldText(text, 51, 78)
                val title = dialog.findViewById<TextView>(R.id.txtDeleteProfile)
                title.text = spannable

                // Back and outside taps cannot close it, so the user must press one of the two
                // buttons.
                dialog.setCancelable(false)

                // Later re-enables the retry button and closes the dialog.
                dialog.findViewById<Button>(R.id.btnLater).setOnClickListener {
                    retryButton?.isEnabled=true
                    dialog.dismiss()
                }

                // Download closes the dialog and only shows the loading dialog.
                dialog.findViewById<Button>(R.id.btnDownload).setOnClickListener {
                    dialog.dismiss()
                    showProgress()
                }


        }
    }

    /**
     * Empty and Loading show a text message, while Done, Progress and Failed open the order
     * dialog. Any other value, null included, only dismisses the progress dialog.
     */
    protected open fun showFailure(it: UiState?) {
        dismissProgress()

        if(it is UiState.Empty){
            val message = getString(R.string.find_consultant_network_error)
            showDialog(message)
        }else if(it is UiState.Loading){
            val message = getString(R.string.dialog_alert_download_error)
            showDialog(message)
        }else if(it is UiState.Done){
            showOrderDialog(3)
        }else if(it is UiState.Progress){
            showOrderDialog(1)
        }else if(it is UiState.Failed){
            showOrderDialog(2)
        }
    }

    /**
     * Only a non-null value is logged, and whether it is true or false is not checked.
     */
    protected open fun onCatalogDeleted(it: Boolean?) {
        it?.let{

            Timber.d("Catalogo eliminado")

        }
    }

    protected fun dismissProgress() {
        progressDialog?.dismiss()
    }

    protected fun showProgress() {
        progressDialog?.show()
    }

    /**
     * Only the most recently passed view is kept.
     */
    fun attachRetryButton(btn: View) {
        retryButton = btn
    }
}
