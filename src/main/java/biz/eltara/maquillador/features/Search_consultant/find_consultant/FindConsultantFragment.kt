/*
 * Runs a consultant lookup screen with two expandable cards: one searches by code, the other by
 * name, last name and a picked location. Expanding one card collapses the other, clears the first
 * card's field errors and records searchMode, which onViewCreated reads to reopen the same card
 * when the view is rebuilt. Each search button validates its fields, stores them in the saved
 * fields, shows the loading dialog and calls the view model. Results and failures come back
 * through observers registered in onCreate. Only active consultants are pushed, as a results
 * fragment, through the navigator that onAttach takes from the host activity.
 */
package biz.eltara.maquillador.features.Search_consultant.find_consultant

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.emptyString
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.components.ExpandableCardView
import biz.eltara.maquillador.core.functional.components.LoadingDialog
import biz.eltara.maquillador.core.functional.dialogs.DialogCallback
import biz.eltara.maquillador.core.functional.dialogs.ErrorDialogs
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.platform.BaseFragment
import biz.eltara.maquillador.features.Search_consultant.injectors.ConsultantSearchFragment
import biz.eltara.maquillador.features.home_client.purchase_selection.PurchaseSelectionNavigator
import biz.eltara.maquillador.repository.consultant.ConsultantView
import biz.eltara.maquillador.repository.consultant.ConsultantViewModel
import biz.eltara.maquillador.repository.ubigeo.UbigeoView
import biz.eltara.maquillador.tracking.AnalyticsTracker
import kotlinx.android.synthetic.main.fragment_find_consultant.*

class FindConsultantFragment : BaseFragment() {
    // Host activity cast in onAttach; used to hide the edit control and to push the results
    // fragment on top.
    private lateinit var listener: PurchaseSelectionNavigator
    private lateinit var consultantViewModel: ConsultantViewModel

    // Location chosen in the picker and passed in through setUbigeo; its code is sent with name
    // searches and clearFields resets it to null.
    private var ubigeo: UbigeoView? = null
    private var searchExpanded: Boolean = false
    // Created in onAttach; while it is null, showLoading and hideLoading do nothing.
    private var loadingDialog: LoadingDialog? = null

    // Form fields
    private var savedCode: String = ""
    // Values stored by saveFormFields so that restoreFields can refill the form after clearFields
    // has emptied it.
    private var savedName: String = ""
    private var savedLastName: String = ""
    private var savedLocale: String = ""

    fun setSearchExpanded(searchExpanded: Boolean) {
        this.searchExpanded = searchExpanded
    }

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before observeViewModel, which needs viewModelFactory to build the view
        // model.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Observers are registered once per fragment instance, before any search button can fire.
        observeViewModel()
    }

    // Holds "code" or "name" after a card has been expanded and stays null until then; being a
    // fragment field, it outlives view recreation.
    private var searchMode: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.trackScreen("Encuentra tu consultora")

        listener.setEditVisible(false)

        setupTitles()
        // Expand the card of the last used search mode
        if (searchMode != null) {
            // For example, after a name search the view is rebuilt with searchMode "name", so
            // evName opens again; any other non-null value opens evCode.
            if (searchMode.equals("name")) this.evName.expand()
            else evCode.expand()
        }
        setupExpandListeners()
        setupListeners()
    }

    private fun setupTitles() {
        // Drops the first three characters of the resource text to keep only the location label,
        // so "abcXyz" becomes "Xyz", which the next line capitalizes for the title.
        val ubigeoName = getString(R.string.find_consultant_by_ubigeo).removeRange(0, 3).toString()
        etLocale.setTitle(ubigeoName.capitalize() + ":")
        etLocale.setErrorMessage(
                getString(R.string.find_consultant_enter_ubigeo_name, ubigeoName))
        evName.setTitle(
                getString(R.string.search_by_name_and_locale,
                        ubigeoName)
        )
        evCode.setHeightAnimation(90)
        evName.setHeightAnimation(50)
    }

    private fun setupExpandListeners() {

        evName.setOnExpandedListener(object : ExpandableCardView.OnExpandedListener {
            override fun onExpanded(view: View, expanded: Boolean) {
                // The keyboard is hidden on every toggle, both when a card expands and when it
                // collapses.
                AppUtils.hideKeyboard(activity as Activity)
                switchToNameSearch(expanded)
            }
        })

        evCode.setOnExpandedListener(object : ExpandableCardView.OnExpandedListener {
            override fun onExpanded(view: View, expanded: Boolean) {
                AppUtils.hideKeyboard(activity as Activity)
                switchToCodeSearch(expanded)
            }
        })
    }

    // Acts only when the card expands, so collapsing it leaves searchMode unchanged; the null
    // checks cover the callback arriving while the views are absent.
    private fun switchToCodeSearch(expanded: Boolean) {
        if (expanded) {
            if (etName != null && etLastName != null &&
                    etLocale != null) {
                etName.hideError()
                etLastName.hideError()
                etLocale.hideError()
            }
            searchMode = "code"
            // switchToNameSearch returns without action when it gets expanded false, so collapsing
            // the other card from here changes no state.
            if (evName != null &&
                    evName.isExpanded())
                evName.collapse()
        }
    }

    private fun switchToNameSearch(expanded: Boolean) {
        if (expanded) {
            if (etCode != null) {
                etCode.hideError()
            }
            searchMode = "name"
            if (evCode != null &&
                    evCode.isExpanded())
                evCode.collapse()
        }
    }

    private fun setupCodeSearchButton() {
        btnSearchByCode.setOnClickListener {
            // Fields are stored before validation here, so even a rejected code attempt is kept;
            // the name search stores them only after its validation passes.
            saveFormFields()
            if (etCode.validate(true)) {
                AnalyticsTracker.trackEvent(
                        "Encuentra a tu consultora",
                        "Por código : Buscar",
                        etCode.getText(),
                        "Encuentra tu consultora"
                )
                // Type 2 selects the code lookup in fetchConsultants; the name, last name and
                // location arguments are unused in that case.
                fetchConsultants(etCode.getText(), null, null, null, 2)
            } else {
                // showErrorMessage only records an analytics event and shows nothing on screen
                // itself.
                showErrorMessage(R.string.find_consultant_enter_code, "Por código : Buscar")
            }

        }
    }

    private fun setupNameSearchButton() {
        btnSearchByName.setOnClickListener {
            if (validateNameFields()) {
                saveFormFields()
                AnalyticsTracker.trackEvent(
                        "Encuentra a tu consultora",
                        "Por sus datos : Paso 1",
                        "Satisfactorio: Datos personales",
                        "Encuentra tu consultora"
                )
                val name = etName.getText().trim()
                val lastName = etLastName.getText().trim()

                // Type 1 selects the location lookup; the location code is null if no location has
                // been picked through setUbigeo.
                fetchConsultants(null, name, lastName, ubigeo?.getCodUbigeo(), 1)
            }
        }
    }

    private fun setupListeners() {
        setupCodeSearchButton()
        setupNameSearchButton()
        val locale = etLocale
        setupLocaleClickListeners(locale)
    }

    // Recursively attaches the locale picker listener to the view and each of its children
    private fun setupLocaleClickListeners(view: View) {
        view.setOnClickListener {
            val activity = activity
            if (activity != null) {
                navigatorBase.openSearchLocale(activity, 188)
                activity.overridePendingTransition(R.anim.transition_bottom_up, R.anim.nothing)
            }
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                setupLocaleClickListeners(child)
            }
        }
    }

    // All three fields are validated before the results are combined, so none is skipped by
    // short-circuiting; an empty name and last name give two analytics events and a false result.
    private fun validateNameFields(): Boolean {
        val name = etName.validate(true)
        val lastName = etLastName.validate(true)
        val locale = etLocale.validate(true)

        if (!name) {
            showErrorMessage(R.string.find_consultant_enter_name,
                    "Por sus datos : Paso 1")
        }
        if (!lastName) {
            showErrorMessage(R.string.find_consultant_enter_lastname,
                    "Por sus datos : Paso 1")
        }
        return name && lastName && locale
    }

    // A null argument is ignored, so the previous selection and its text are kept; the safe call
    // covers the view being absent.
    fun setUbigeo(ubigeo: UbigeoView?) {
        if (ubigeo != null) {
            etLocale?.setText(ubigeo.getDetail())
            this.ubigeo = ubigeo
        }
    }

    private fun fetchConsultants(code: String?, name: String?, lastName: String?, ubigeoCode: String?, type: Int) {
        showLoading()
        // The country label comes from preferences and falls back to "None" when the key is
        // missing.
        val countryLabel = AppPreferences.getPreferences().getString("pais_etiqueta", "None") as String
        // searchType is set here, at request time, and later tells the results fragment which
        // lookup produced the list.
        if (type == 2) {
            searchType = "findcode"
            consultantViewModel.findConsultantByCode(countryLabel, code)
        } else {
            searchType = "findname"
            consultantViewModel.findConsultantByUbigeo(countryLabel, ubigeoCode, name, lastName)
        }
    }

    private fun showErrorMessage(messageRes: Int, trackLabel: String) {
        val label = "Error | " + resources.getString(messageRes)
        AnalyticsTracker.trackEvent(
                "Encuentra a tu consultora",
                trackLabel, label,
                "Encuentra tu consultora"
        )
    }

    // A null list only hides the loading dialog; three results with one active show a results list
    // of one, and a list with no active entries opens the error dialog.
    private fun onConsultantsLoaded(consultants: List<ConsultantView>?) {
        hideLoading()
        if (consultants != null) {
            val activeConsultants = consultants.filter { it.isActive() }
            if (activeConsultants.isNotEmpty()) {
                showResultsFragment(activeConsultants)
            } else {
                showErrorDialog()
            }
        }
    }

    private fun saveFormFields() {
        savedCode = etCode.getText()
        savedName = etName.getText()
        savedLastName = etLastName.getText()
        savedLocale = etLocale.getText()
    }

    private fun observeViewModel() {
        // The view model is scoped to this fragment through the injected factory.
        val mViewModel = ViewModelProviders.of(this, viewModelFactory).get(ConsultantViewModel::class.java)
        this.observe(mViewModel.consultants) { this.onConsultantsLoaded(it) }
        this.observeUiState(mViewModel.failure) {
            timber.log.Timber.d("Consultants observe")
            showFailure(it)
        }
        consultantViewModel = mViewModel
    }

    private fun showResultsFragment(consultants: List<ConsultantView>) {
        // The filtered list is copied into an ArrayList for newInstance.
        val consultantSearchFragment = ConsultantSearchFragment.newInstance(ArrayList<ConsultantView>(consultants))
        consultantSearchFragment.setFindBy(searchType)
        listener.addFragmentOnTop(consultantSearchFragment)
    }

    private var searchType: String = ""

    // Cancel, Empty and Loading each map to their own message; any other state only hides the
    // loading dialog.
    private fun showFailure(failure: UiState?) {
        hideLoading()
        if (failure is UiState.Cancel) {
            showMessageDialog(getString(R.string.dialog_alert_too_many_consultants))
        } else if (failure is UiState.Empty) {
            showMessageDialog(getString(R.string.find_consultant_network_error))
        } else if (failure is UiState.Loading) {
            showMessageDialog(getString(R.string.dialog_alert_download_error))
        }
    }

    private fun showLoading() {
        if (loadingDialog != null)
            loadingDialog?.show()
    }

    private fun hideLoading() {
        if (loadingDialog != null)
            loadingDialog?.dismiss()
    }

    /*
      *  Reference to the listener set to the container activity. On attach {@link android.app.Activity} to this
      *  to guarantee that will receive events.
      */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            // A host that does not implement the navigator fails right away, with a clearer
            // message than the bare cast would give.
            listener = context as PurchaseSelectionNavigator
        } catch (e: ClassCastException) {
            throw ClassCastException("Must implement PurchaseSelectionFragmentCallback")
        }

        // A new loading dialog is built on every attach, bound to the host context.
        loadingDialog = LoadingDialog(context!!)
    }

    private fun showErrorDialog() {
        context?.let {
            ErrorDialogs.showErrorDialog(it, OnErrorDismissListener(),
                    getString(R.string.find_consultant_error_message),
                    getString(R.string.find_consultant_error_action))
        }
    }

    private fun showMessageDialog(message: String) {
        context?.let {
            ErrorDialogs.showErrorDialogWithWidth(it, OnMessageDismissListener(), message)
        }
    }

    // Safe calls keep this usable while the view is gone; clearing ubigeo means the next name
    // search sends no location code unless one is picked again.
    fun clearFields() {
        etName?.setText(String.emptyString())
        etLastName?.setText(String.emptyString())
        etCode?.setText(String.emptyString())
        etLocale?.setText(String.emptyString())
        ubigeo = null
    }

    // The location text comes back from the current ubigeo through setUbigeo, which does nothing
    // when ubigeo is null.
    fun restoreFields() {
        etCode?.setText(savedCode)
        etName?.setText(savedName)
        etLastName?.setText(savedLastName)
        setUbigeo(ubigeo)
    }

    // Both dialog callbacks only dismiss the dialog they receive.
    private class OnErrorDismissListener : DialogCallback {
        override fun onResult(alertDialog: AlertDialog) {
            alertDialog.dismiss()
        }
    }

    private class OnMessageDismissListener : DialogCallback {
        override fun onResult(alertDialog: AlertDialog) {
            alertDialog.dismiss()
        }
    }

    // This layout supplies the synthetic views etCode, etName, evName and the others used above.
    override fun layoutId(): Int = R.layout.fragment_find_consultant
}
