/*
 * Runs the first screen, where the user picks a country and then enters as a client or as a
 * consultant, over a rotating background. Countries come from CountriesViewModel and fill a
 * spinner; the preselected entry comes from saved preferences or else from the phone network's
 * country code. The consultant path goes through a CountryController whose listener callbacks
 * store the Consultant. Its terms are then fetched from ConsultantTermsViewModel. If none are
 * found, a terms dialog is shown, and accepting it registers the acceptances before a catalog
 * download starts. The product screen opens once setButtonEnabled is called.
 */
package biz.eltara.maquillador.features.home

import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.extension.setOnSafeClickListener
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.LocaleHelper
import biz.eltara.maquillador.core.functional.components.CountrySpinner
import biz.eltara.maquillador.core.functional.dialogs.DialogCallback
import biz.eltara.maquillador.core.functional.dialogs.ErrorDialogs
import biz.eltara.maquillador.core.navigation.Navigator
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.platform.CatalogFragment
import biz.eltara.maquillador.features.terms.TermsActivity
import biz.eltara.maquillador.login.ConsultPackageName
import biz.eltara.maquillador.repository.consultant.Consultant
import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsViewModel
import biz.eltara.maquillador.repository.consultant_terms.TermsAcceptance
import biz.eltara.maquillador.repository.country.CountriesViewModel
import biz.eltara.maquillador.repository.country.CountryView
import biz.eltara.maquillador.repository.user.User
import timber.log.Timber
import biz.eltara.maquillador.tracking.AnalyticsTracker
import javax.inject.Inject

class ChooseCountryFragment : CatalogFragment(), AdapterView.OnItemSelectedListener,
    CountryController.CountryListener, Runnable {

    /**
     * Index into backgroundResIds of the next image run() shows; it wraps to 0 after the last
     * entry.
     */
    private var backgroundIndex: Int = 0
    /**
     * Set only by the showFailure and onCountryChanged callbacks. While it is null, the terms
     * fetch, the terms registration and the catalog download are all skipped.
     */
    private var consultant: Consultant? = null
    /**
     * A new controller is built on each consultant-button click. The permission and login results
     * are forwarded to it.
     */
    private var consultantFlow: CountryController? = null
    private var dialog: AlertDialog? = null
    /**
     * Filled by the terms dialog's Continue listener. drainConsultantTerms empties it before the
     * acceptances are sent.
     */
    private var consultantTerms: ArrayList<TermsAcceptance> = ArrayList()
    private var user: User? = null
    /**
     * Real countries only, without the placeholder entry; its indexes match spinner positions.
     */
    private var countries: List<CountryView> = ArrayList()

    private val backgroundResIds = intArrayOf(
        R.drawable.bg_home_2,
        R.drawable.bg_home_3,
        R.drawable.bg_home_1
    )

    @Inject
    lateinit var navigator: Navigator

    /**
     * Assigned in populateCountrySpinner and onItemSelected; it is read when tracking the country
     * and when building the preselected name.
     */
    private lateinit var selectedCountry: CountryView

    override fun layoutId() = R.layout.fragment_choosecountry

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields such as navigator are set
        // before the base class's onCreate runs.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCountries()
        setupContent()
        setupBackgroundSwitcher()
        // Shows the first image straight away; run() then starts its cycle at index 0, which is
        // bg_home_2.
        view.findViewById<ImageSwitcher>(R.id.isBackground).setImageResource(R.drawable.bg_home_1)
    }

    private fun setupBackgroundSwitcher() {
        view?.let {
            // The factory makes full-size, center-cropped ImageViews, which the switcher uses to
            // swap between images.
            it.findViewById<ImageSwitcher>(R.id.isBackground).setFactory {
                val imageView = ImageView(context!!)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                imageView
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the two-second background rotation; run() reposts itself, so one post keeps it
        // going.
        view!!.findViewById<ImageSwitcher>(R.id.isBackground).postDelayed(this, 2000)
    }

    override fun onPause() {
        super.onPause()
        // Removing this Runnable stops the rotation while paused, and onResume starts it again.
        view!!.findViewById<ImageSwitcher>(R.id.isBackground).removeCallbacks(this)
    }

    private fun setupContent() {
        AnalyticsTracker.trackScreen("Seleccio\u0301n de pai\u0301s y tipo de usuario")
        showInternetErrorDialog()
        setupButtons()
    }

    private fun setupButtons() {
        view!!.findViewById<Button>(R.id.btnClient).setOnSafeClickListener {
            val customDimens: HashMap<String, String> = HashMap()

            customDimens["tipousuario"] = "Ir a Maquillarme"
            customDimens["codigoconsultora"] = "(not available)"
            customDimens["campaña"] = "(not available)"

            AnalyticsTracker.trackEvent("Inicio", "Seleccionar opción", "Ir a Maquillarme", "Seleccio\u0301n de pai\u0301s y tipo de usuario")
            // The client path skips the country controller and goes straight to the client login
            // with request code 503.
            navigatorBase.openLoginClient(activity, this, 503)
        }
        view!!.findViewById<Button>(R.id.btnConsultant).setOnSafeClickListener {
            context?.let {
                // The controller reports back through the CountryListener callbacks below:
                // showFailure, onCountryChanged, onNoAccess and onNoConsultant.
                consultantFlow = CountryController(it, this)
                consultantFlow?.setCountryListener(this)
                consultantFlow?.checkCountryAccess()
            }
        }
    }

    private fun showInternetErrorDialog() {
        activity?.let {
            // Only builds and stores the dialog here. Its callback retries loadCountries, which
            // fires the countries observer again if the retry succeeds.
            dialog = ErrorDialogs.createErrorDialog(
                it,
                object: DialogCallback {
                    override fun onResult(alertDialog: AlertDialog) {
                        loadCountries()
                    }
                },
                getString(R.string.error_internet_message)
            )
        }
    }

    private fun saveUserCode() {
        user?.let {
            it.getConsultantCode()?.let { userCode ->
                AppUtils.setConsultantCode(userCode)
            }
        }
    }

    private fun showConsultantTermsDialog() {
        context?.let {
            ConsultPackageName[selectedCountry.brand_id]

            // The dialog is sized from dimension resources and is built non-cancelable through the
            // last argument of AppUtils.createDialog.
            val dialogWidth = resources.getDimensionPixelSize(R.dimen.error_alert_dialog_width)
            val dialogHeight = resources.getDimensionPixelSize(R.dimen.error_alert_dialog_height)

            val alertDialog =
                AppUtils.createDialog(it, R.layout.alert_consultant_terms, ColorDrawable(0), dialogWidth, dialogHeight, false)

            val checkTerms = alertDialog.findViewById<CheckBox>(R.id.checkTerms)
            val checkPromotions = alertDialog.findViewById<CheckBox>(R.id.checkPromotions)
            val txtTerms = alertDialog.findViewById<TextView>(R.id.tvwTerms)
            val btnContinue = alertDialog.findViewById<Button>(R.id.btnContinue)

            val title = getString(R.string.welcome_to_beauty_assesor)
            val str = SpannableStringBuilder(title)
            // Bolds characters 14 to 31 of the title.
            str.setSpan(
                StyleSpan(Typeface.BOLD),
                14,
                31,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            alertDialog.findViewById<TextView>(R.id.txtRedirect).text = str

            val window = alertDialog.window
            val wlp = window.attributes
            val displayMetrics = resources.displayMetrics
            // The offset is in dp, not pixels. For example, a 1920 px screen at density 3 gives
            // 640, and 640 / 3 gives y = 213.
            wlp.y = (displayMetrics.heightPixels / displayMetrics.density).toInt() / 3
            window.attributes = wlp

            AnalyticsTracker.trackPopUpView("Inicio", "Pop_up_Redireccion_App_Consultora", "Visualización", "Seleccio\u0301n de pai\u0301s y tipo de usuario")

            // Continue follows the terms checkbox: it is enabled only while terms are checked. The
            // promotions checkbox does not affect it.
            checkTerms.setOnCheckedChangeListener(TermsCheckedChangeListener(btnContinue))

            btnContinue.setOnClickListener(TermsContinueClickListener(alertDialog, checkTerms, checkPromotions, this))

            alertDialog.findViewById<Button>(R.id.btnReturn).setOnClickListener(TermsCancelClickListener(alertDialog))
            alertDialog.setOnCancelListener(TermsDismissListener(alertDialog))

            // The terms page opens only when a network is available; otherwise an error dialog is
            // shown.
            txtTerms.setOnClickListener {
                if (AppUtils.isNetworkAvailable(context)) {
                    val param = "https://terms.example/terminosycondiciones/index.html"
                    val i = TermsActivity.createIntent(context!!, param)
                    startActivity(i)
                } else {
                    AppUtils.showErrorDialog(context, R.string.error_internet_terms)
                }
            }
        }
    }

    private fun trackTermsAccepted(promoAccepted: Boolean) {
        val eventLabel = if (promoAccepted) "Continuar:AceptarPromociones|Aceptarterminos" else "Continuar:Aceptarterminos"
        AnalyticsTracker.trackPopUpView("Inicio", "Pop_up_Redireccion_App_Consultora", eventLabel, "Seleccio\u0301n de pai\u0301s y tipo de usuario")
    }

    /**
     * Returns a copy and empties the shared list, so later acceptances are not appended to the
     * list already handed to register.
     */
    private fun drainConsultantTerms(): ArrayList<TermsAcceptance> {
        val terms = arrayListOf<TermsAcceptance>()
        for (term in consultantTerms) {
            terms.add(term)
        }
        consultantTerms.clear()
        return terms
    }

    private fun loadCountries() {
        countriesViewModel.loadCountries()
    }

    private lateinit var consultantTermsViewModel: ConsultantTermsViewModel
    private lateinit var countriesViewModel: CountriesViewModel

    override fun initViewModel() {
        super.initViewModel()

        countriesViewModel = ViewModelProviders.of(this, viewModelFactory)[CountriesViewModel::class.java]

        // Every countries update rebuilds the spinner through populateCountrySpinner.
        observe(countriesViewModel.countries, this::renderCountries)
        observeUiState(countriesViewModel.failure, this::handleDownloadFailure)

        consultantTermsViewModel = ViewModelProviders.of(this, viewModelFactory)[ConsultantTermsViewModel::class.java]

        // Receives the fetched terms and also the result of registering them. A status with data
        // or an id proceeds only when the id is non-empty; for example, data with an empty id only
        // dismisses the progress. A null status, or one with neither field, shows the terms
        // dialog.
        observe(consultantTermsViewModel.terms) { status ->
            dismissProgress()

            if (status?.data != null || status?.id != null) {
                if (status.id?.isNotEmpty() == true) {
                    onConsultantSelected()
                }
            } else {
                showConsultantTermsDialog()
            }
        }
        // Failures from both view models are handled by handleDownloadFailure.
        observeUiState(consultantTermsViewModel.failure, this::handleDownloadFailure)
    }

    private fun renderCountries(countryView: List<CountryView>?) {
        populateCountrySpinner(countryView)
    }

    private class TermsCheckedChangeListener(val btn : Button) : CompoundButton.OnCheckedChangeListener{
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            btn.isEnabled = isChecked
        }
    }

    private class TermsCancelClickListener(val dialog : AlertDialog) : View.OnClickListener{
        override fun onClick(view: View) {
            dialog.dismiss()
            AnalyticsTracker.trackEvent("Inicio", "Pop_up_Redireccion_App_Consultora", "Cancelar", "Seleccio\u0301n de pai\u0301s y tipo de usuario")
        }
    }

    /**
     * Holds the fragment so it can write consultantTerms and reach its view model. Continue
     * dismisses the dialog even when terms are unchecked, and in that case nothing is recorded.
     */
    private class TermsContinueClickListener(
        val dialog: AlertDialog,
        val termsAccepted: CheckBox,
        val promotionsAccepted: CheckBox,
        val fragment: ChooseCountryFragment
    ): View.OnClickListener{
        override fun onClick(view: View) {
            dialog.dismiss()
            val terms = termsAccepted.isChecked
            if (terms) {
                // The terms entry is always recorded as true here, because this branch runs only
                // when the terms box is checked.
                fragment.consultantTerms.add(
                    TermsAcceptance(
                        1,
                        termsAccepted.isChecked
                    )
                )

                // The promotions entry records the checkbox state either way, so every acceptance
                // sends exactly two entries.
                fragment.consultantTerms.add(
                    TermsAcceptance(
                        2,
                        promotionsAccepted.isChecked
                    )
                )

                fragment.trackTermsAccepted(promotionsAccepted.isChecked)

                fragment.showProgress()
                fragment.consultant?.let {
                    fragment.consultantTermsViewModel.register(
                        fragment.drainConsultantTerms(),
                        it
                    )
                }
            }
        }
    }

    private class TermsDismissListener(val dialog: AlertDialog) : DialogInterface.OnCancelListener{
        override fun onCancel(di: DialogInterface) {
            dialog.dismiss()
        }
    }

    /**
     * A null list keeps the previous countries, and an empty list leaves selectedCountry as it
     * was. Otherwise the first country is the default until a preference or the network ISO
     * overrides it.
     */
    private fun populateCountrySpinner(countryViews: List<CountryView>?) {
        countryViews?.let {
            this.countries = it
            if (it.isNotEmpty())
                selectedCountry = it[0]
        }

        val countryISO = AppPreferences.preferences.getString("pais_etiqueta", "None") as String
        var countryISOAux = ""

        // A saved ISO that is present and not "None" takes priority over the network country.
        if (countryISO.isNotEmpty() && countryISO != "None") {
            selectedCountry = countriesViewModel.findCountryByIso(countryISO)!!
        } else {
            val tm: TelephonyManager =
                context!!.getSystemService(android.content.Context.TELEPHONY_SERVICE) as TelephonyManager
            // countryISOAux stays empty unless this branch runs. Later, that decides whether the
            // selected name can stand in for a missing saved name.
            countryISOAux = tm.networkCountryIso

            if (countryISOAux.isNotBlank()) {
                val finalCountryISO = countryISOAux.toUpperCase()
                // The network ISO is upper-cased before lookup. When it matches a country, that
                // country also sets the brand through AppUtils.setCountryBrand.
                countriesViewModel.findCountryByIso(finalCountryISO)?.let {
                    selectedCountry = it

                    val finalCountryIsoSaved = it.brand_id
                    AppUtils.setCountryBrand(finalCountryIsoSaved.toInt())
                }
            }
        }

        val adapter = CountryAdapter(context!!, R.layout.spinner_item_selected)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        // The placeholder is added after the real countries, so its position equals
        // countries.size.
        adapter.addAll(buildCountryOptions())

        val spinner = view!!.findViewById<CountrySpinner>(R.id.btnDialogCountry)

        spinner.adapter = adapter
        // getCount() includes the placeholder; for example, with 5 countries it passes 6.
        view!!.findViewById<CountrySpinner>(R.id.btnDialogCountry).setSelection(adapter.getCount())
        view!!.findViewById<CountrySpinner>(R.id.btnDialogCountry).onItemSelectedListener = this

        // The dropdown height can only be limited through the spinner's private popup
        val popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.isAccessible = true

        val popupWindow = popup.get(spinner) as android.widget.ListPopupWindow
        // With more than 4 countries, the dropdown is capped at 190 dp, converted to pixels.
        if (countries.size > 4) {
            context?.let { AppUtils.dpToPx(it, 190f).toInt().toInt().let { popupWindow.height = it } }
        }

        var countryPrefSaved = AppPreferences.preferences.getString("pais_elegido", "None") as String
        // With no saved country name, the network-derived selection is used, but only when a
        // network ISO was read in this call.
        if ((countryPrefSaved.isEmpty() || countryPrefSaved == "None") && countryISOAux.isNotEmpty()) {
            countryPrefSaved = selectedCountry.name
        }

        // Selects every country whose name matches and shows the buttons. With no match, the
        // buttons keep the visibility they already have.
        countries.forEachIndexed { index, country ->
            if (country.name == countryPrefSaved) {
                selectSpinnerPosition(index)
            }
        }
    }

    /**
     * The placeholder is a CountryView whose name is the default-option string. onItemSelected
     * recognises it by that name alone.
     */
    private fun buildCountryOptions(): List<CountryView> {
        val list = ArrayList<CountryView>()
        val title = getString(R.string.choose_country_default_option)
        val chooseCountry = CountryView(0, title, "0", 0, "")
        list.addAll(countries)
        list.add(chooseCountry)
        return list
    }

    override fun handleDownloadFailure(failure: UiState?) {
        super.handleDownloadFailure(failure)

        when (failure) {
            is Failure.Empty -> Timber.e("There was an error with the network connection")
            is Failure.Idle -> {
                saveUserCode()
                showProgress()
                consultant?.let {
                    consultantTermsViewModel.getConsultantTerms(it)
                }
            }
            is Failure.Loading -> Timber.e("There was an error related to the server")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only request code 1 is forwarded to the controller; other codes are ignored.
            1 -> {
                consultantFlow?.onPermissionResult(grantResults)
            }
        }
    }

    /**
     * A null position only reveals the two buttons. A position also moves the spinner, which can
     * call onItemSelected again.
     */
    private fun selectSpinnerPosition(position: Int?) {
        position?.let {
            view!!.findViewById<CountrySpinner>(R.id.btnDialogCountry).setSelection(it)
        }
        view!!.findViewById<Button>(R.id.btnConsultant).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.btnClient).visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Login results come back with request code 20000 and are passed to the controller.
        if (requestCode == 20000) {
            consultantFlow?.onLoginResult(data)
        }
    }

    private fun onConsultantSelected() {
        AnalyticsTracker.trackUserType("Consultora")
        user?.let {
            AnalyticsTracker.trackConsultantSelection(it.getConsultantCode(), it.getCampaign(), 2)
        }

        AnalyticsTracker.trackEvent("Inicio", "Tipo de Usuario", "Consultora", "Seleccio\u0301n de pai\u0301s y tipo de usuario")
        AnalyticsTracker.trackCountry(selectedCountry.iso)
        showProgress()
        // Progress is shown here. setButtonEnabled dismisses it when the download reports back.
        submitConsultantRequest()
    }

    /**
     * Does nothing while consultant is null; the download always uses 2, true and 20.
     */
    private fun submitConsultantRequest() {
        consultant?.let {
            catalogViewModel.downloadCatalogOnline(
                2,
                it,
                true,
                20
            )
        }
    }

    /**
     * Each call shows the current image, advances the index and reposts itself in 2000 ms. The
     * order runs bg_home_2, bg_home_3, bg_home_1, then repeats. If the view is gone, the chain
     * stops.
     */
    override fun run() {
        val imageSwitcher = view?.findViewById<ImageSwitcher>(R.id.isBackground)

        imageSwitcher?.let {
            imageSwitcher.setImageResource(backgroundResIds[backgroundIndex])

            backgroundIndex += 1
            if (backgroundIndex > backgroundResIds.size - 1) {
                backgroundIndex = 0
            }

            imageSwitcher.postDelayed(this, 2000)
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val spinner = this.view!!.findViewById<CountrySpinner>(R.id.btnDialogCountry)

        // The item is read from the spinner itself, not from the position argument.
        val item = spinner.selectedItem as CountryView
        // The placeholder changes nothing. A real country updates the brand, the three saved
        // preferences and the locale, then shows the buttons.
        if (item.name != getString(R.string.choose_country_default_option)) {
            selectedCountry = item

            val finalCountryIsoSaved = selectedCountry.brand_id
            AppUtils.setCountryBrand(finalCountryIsoSaved.toInt())

            AppPreferences.putValue(AppPreferences.preferences, "pais_elegido", selectedCountry.name)
            AppPreferences.putValue(AppPreferences.preferences, "pais_etiqueta", selectedCountry.iso)
            AppPreferences.putValue(AppPreferences.preferences, "is_ecommerce", selectedCountry.statusecommerce)

            context?.let {
                // The locale tag is "es_" plus the ISO; for example, ISO "MX" gives "es_MX".
                LocaleHelper.setLocale(it, "es_${selectedCountry.iso}")
            }
            selectSpinnerPosition(null)

            val customDimens: HashMap<String, String> = HashMap()

            customDimens["pais"] = selectedCountry.iso

            AnalyticsTracker.trackEvent("Inicio", "Selecciona tu país", selectedCountry.iso, "Seleccio\u0301n de pai\u0301s y tipo de usuario", customDimens)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Stores the consultant reported by the controller and fetches its terms; the terms observer
     * then chooses between the dialog and onConsultantSelected.
     */
    override fun showFailure(consultant: Consultant) {
        this.consultant = consultant

        val customDimens: HashMap<String, String> = HashMap()

        customDimens["tipousuario"] = "Soy Consultora"
        customDimens["codigoconsultora"] = consultant.code
        customDimens["campaña"] = consultant.campaign

        AnalyticsTracker.trackEvent("Inicio", "Seleccionar opción", "Soy Consultora", "Seleccio\u0301n de pai\u0301s y tipo de usuario")
        consultantTermsViewModel.getConsultantTerms(consultant)
    }

    /**
     * Skips the terms step and starts the catalog download directly for the reported consultant.
     */
    override fun onCountryChanged(consultant: Consultant) {
        this.consultant = consultant
        showProgress()
        submitConsultantRequest()
    }

    override fun onNoAccess() {
        consultantFlow?.showDownloadAppDialog()
    }

    override fun onNoConsultant() {
        consultantFlow?.launchLogin()
    }

    /**
     * When this is called, the progress is closed, the products screen is opened and the hosting
     * activity is finished, so this screen cannot be returned to.
     */
    override fun setButtonEnabled(resultCode: Int) {
        super.setButtonEnabled(resultCode)
        dismissProgress()
        navigator.openViewProducts(activity)
        activity?.finish()
    }
}
