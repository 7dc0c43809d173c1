/*
 * A base fragment that inflates the layout a subclass names, creates a loading dialog once its
 * view exists, and wires two view models built by an injected factory to its handlers. Session and
 * catalog LiveData go to open hooks. Each failure state goes to showFailure, which hides the
 * loading dialog and then shows either a message dialog or a download dialog. The download
 * dialog's buttons either dismiss it and re-enable the root view, or dismiss it and show the
 * loading dialog. The injected fields must be set before initViewModels runs, and showLoading only
 * has an effect after onViewCreated.
 */
package biz.eltara.maquillador.core.platform

import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import biz.eltara.maquillador.MaquilladorApp
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.component.AppComponent
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.components.LoadingDialog
import biz.eltara.maquillador.core.functional.dialogs.DialogCallback
import biz.eltara.maquillador.core.functional.dialogs.ErrorDialogs
import biz.eltara.maquillador.core.navigation.Navigator
import biz.eltara.maquillador.repository.catalog.CatalogViewModel
import biz.eltara.maquillador.repository.client_home.ClientViewModel
import biz.eltara.maquillador.repository.client_home.Session
import javax.inject.Inject
import timber.log.Timber

abstract class BaseFragment2 : Fragment() {

    @Inject
    lateinit var navigatorBase: Navigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both view models are assigned only in initViewModels; reading either before that call throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var clientViewModel: ClientViewModel
    protected lateinit var catalogViewModel: CatalogViewModel

    /**
     * Stays null until onViewCreated, so showLoading and hideLoading do nothing before then.
     */
    private var loadingDialog: LoadingDialog? = null
    private var rootView: View? = null
    /**
     * Holds the latest value passed to showSession, and stays null until the session LiveData
     * emits.
     */
    protected var session: Session? = null

    /**
     * Computed on first access without locking, so it should be read on one thread while attached;
     * with no activity the cast of null to MaquilladorApp throws.
     */
    val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        (activity?.application as MaquilladorApp).appComponent
    }

    /**
     * An overridable hook that onCatalogChanged calls with the catalog view model's role.
     */
    protected open fun enableRootView(value: Int) {
        rootView?.isEnabled = true
    }

    /**
     * ViewModelProviders.of(this, ...) scopes both view models to this fragment, so they outlive
     * configuration changes. The factory must already be injected.
     */
    protected open fun initViewModels() {

        clientViewModel = ViewModelProviders.of(this, viewModelFactory)[ClientViewModel::class.java].apply {
            observe(sessionLiveData, ::showSession)
            observeUiState(failure, ::showFailure)
        }

        catalogViewModel = ViewModelProviders.of(this, viewModelFactory)[CatalogViewModel::class.java].apply {
            observe(downloadLiveData, ::onCatalogChanged)
            observe(catalogLiveData, ::onCatalogDeleted)
            observeUiState(failure, ::showFailure)
        }

    }

    /**
     * Loading is hidden first so the spinner never stays over the dialog. A null state matches no
     * branch and only hides loading.
     */
    protected open fun showFailure(state: UiState?) {
        hideLoading()
        when (state) {
            is UiState.Empty -> getString(R.string.find_consultant_network_error).let {
                showMessage(it)
            }
            is UiState.Done -> {
                showDownloadDialog(3)
            }
            is UiState.Loading -> getString(R.string.dialog_alert_download_error).let {
                showMessage(it)
            }
            is UiState.Progress -> {
                showDownloadDialog(1)
            }
            is UiState.Failed -> {
                showDownloadDialog(2)
            }

        }
    }

    protected open fun showSession(session: Session?) {
        Timber.d("session actual")
        this.session = session

    }

    /**
     * Supplies the layout resource that onCreateView inflates.
     */
    abstract fun layoutId(): Int


    protected fun showLoading() {
        loadingDialog?.show()
    }

    protected fun hideLoading() {
        loadingDialog?.dismiss()
    }

    protected open fun onCatalogDeleted(value: Boolean?) {
        value?.let {
            Timber.d("Catalogo eliminado")
        }
    }

    /**
     * Any non-null value, true or false, triggers the hook; a null emission is ignored.
     */
    protected fun onCatalogChanged(value: Boolean?) {
        value?.let {
            enableRootView(catalogViewModel.getRole())
        }

    }

    open fun onReady() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The context is non-null here because onViewCreated runs while the fragment is attached;
        // the !! would throw otherwise.
        loadingDialog = LoadingDialog(context!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Does nothing when the fragment has no activity. The dialog is sized from dimension resources
     * and given a transparent background so the layout's own shape shows.
     */
    private fun showDownloadDialog(dialogType: Int) {
        activity?.let { fragmentActivity ->

            val resources = fragmentActivity.resources

            val dialogWidth = resources
                .getDimensionPixelSize(R.dimen.need_wifi_alert_dialog_width)

            val dialogHeight = resources
                .getDimensionPixelSize(R.dimen.need_wifi_alert_dialog_height)

            val dialog = AppUtils.createDialog(
                context!!,
                R.layout.alert_dialog_empty_order,
                ColorDrawable(Color.TRANSPARENT),
                dialogWidth,
                dialogHeight
            )


            // The cast throws if the layout lacks this id.
            val txtDialogContent = dialog.findViewById(R.id.txtDeleteProfile) as TextView


            val fullText = getString(R.string.dialog_alert_download_no_empty_order)

            // Bolds a character range of the message string through AppUtils.boldText.
            txtDialogContent.text = (AppUtils.boldText(fullText, 51, 78))

            // The dialog cannot be cancelled, so only the two buttons below close it.
            dialog.setCancelable(false)

            val btnLater = dialog.findViewById<Button>(R.id.btnLater)
            btnLater.setOnClickListener(LaterClickListener(dialog, this))

            val btnDownload = dialog.findViewById<Button>(R.id.btnDownload)
            btnDownload.setOnClickListener(DownloadClickListener(dialog, this))
        }

    }

    /**
     * Re-enables the fragment's root view, if one is set, before closing the dialog.
     */
    private class LaterClickListener(private val dialog: AlertDialog, private val fragment: BaseFragment2) : View.OnClickListener {

        override fun onClick(view: View) {
            fragment.rootView?.let { it.isEnabled = true }
            dialog.dismiss()
        }
    }

    /**
     * Closes the dialog and then shows the loading dialog; a later showFailure call hides it
     * again.
     */
    private class DownloadClickListener(private val dialog: AlertDialog, private val fragment: BaseFragment2) : View.OnClickListener {

        override fun onClick(view: View) {
            dialog.dismiss()

            fragment.showLoading()


        }
    }

    /**
     * Passed to the error dialog so its result simply closes it.
     */
    private class DismissCallback : DialogCallback {
        override fun onResult(alertDialog: AlertDialog) {
            alertDialog.dismiss()
        }
    }

    /**
     * Does nothing when the fragment is detached, because context is then null.
     */
    fun showMessage(message: String) {
        context?.let {
            ErrorDialogs.showErrorDialogWithWidth(
                it,
                DismissCallback(),
                message
            )
        }
    }


}
