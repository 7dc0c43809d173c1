/*
 * Gives fragments a layout-driven view, a ClientViewModel obtained from an injected factory, and
 * error dialogs. Once the view exists, the session LiveData updates the session field and failure
 * states open a dismissible dialog; subclasses override the open hooks to react further.
 */
package biz.eltara.maquillador.core.platform

import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import timber.log.Timber
import biz.eltara.maquillador.MaquilladorApp
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.component.AppComponent
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.dialogs.DialogCallback
import biz.eltara.maquillador.core.functional.dialogs.ErrorDialogs
import biz.eltara.maquillador.core.navigation.Navigator
import biz.eltara.maquillador.repository.client_home.ClientViewModel
import biz.eltara.maquillador.repository.client_home.Session

/**
 * Base Fragment class with helper methods for handling views and back button events.
 *
 * @see Fragment
 */
abstract class BaseFragment : Fragment() {

    /**
     * Must be assigned before onViewCreated runs, otherwise reading it there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var navigatorBase: Navigator

    /**
     * Unsynchronised lazy, so read it from the main thread; the cast throws if the fragment is not
     * attached to an activity.
     */
    val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        (activity?.application as MaquilladorApp).appComponent
    }

    protected lateinit var clientViewModel: ClientViewModel
    protected var session: biz.eltara.maquillador.repository.client_home.Session? = null
        private set

    /**
     * Overrides should call super so the session field keeps tracking the latest value.
     */
    protected open fun showSession(session: biz.eltara.maquillador.repository.client_home.Session?) {
        Timber.i("session actual")
        this.session = session
    }

    protected open fun handleDownloadFailure(failure: UiState?) {
        // Only Empty and Loading show a dialog, each with its own message; null and any other
        // state do nothing.
        when (failure) {
            is UiState.Empty -> {
                showDialog(getString(R.string.find_consultant_network_error))
            }

            is UiState.Loading -> {
                showDialog(getString(R.string.dialog_alert_download_error))
            }
        }
    }

    abstract fun layoutId(): Int

    /**
     * Throws before onCreateView or after the view is destroyed, when view is null.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // Scoped to this fragment, so the ViewModel survives configuration changes but is not
        // shared with other fragments.
        clientViewModel = ViewModelProviders.of(this, viewModelFactory)[ClientViewModel::class.java]
        with(clientViewModel) {
            observe(sessionLiveData, ::showSession)
            observeUiState(failure){this@BaseFragment.handleDownloadFailure(it)}
        }
    }

    open fun handleBackPressed() {}

    fun showDialog(message: String) {
        // Skipped silently when the fragment is detached and has no context.
        this@BaseFragment.context?.let {
            ErrorDialogs.showErrorDialogWithWidth(it,
                    AlertDismissCallback(), message)
        }
    }

    private class AlertDismissCallback: DialogCallback {
        override fun onResult(alertDialog: AlertDialog) {
            alertDialog.dismiss()
        }
    }
}
