/*
 * Shows the current user's profile screen and lets them edit it, register, change consultant or
 * log out. On view creation it wires listeners and asks clientViewModel for the current session.
 * showSession then picks which layout to show from AppUtils.getSessionRole(). Field focus flags
 * and a birth-date flag decide whether the save button is enabled. Save validates the fields,
 * builds a ClientView from the typed text plus the session client's stored values, and sends it
 * through registerViewModel.update; a non-null reply marks profileUpdated and reloads the session.
 * exitEditor turns profileUpdated into the activity's OK or CANCELED result.
 */
package biz.eltara.maquillador.features.home_profile

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.View

import timber.log.Timber
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.tracking.EnvironmentConfig
import biz.eltara.maquillador.core.extension.empty
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.components.CustomEditTextProfile
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.platform.CatalogFragment
import biz.eltara.maquillador.core.user.Client
import biz.eltara.maquillador.features.datepicker.DatePickerDialogFragment
import biz.eltara.maquillador.features.order.view_products.BrandSelectorSheet
import biz.eltara.maquillador.repository.client_home.ClientView
import biz.eltara.maquillador.repository.client_home.Session
import biz.eltara.maquillador.repository.consultant.Consultant
import biz.eltara.maquillador.repository.register.RegisterViewModel
import kotlinx.android.synthetic.main.fragment_home_config.*

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the click listener for the register and save buttons and as the edit listener for the
 * four text fields, so their callbacks all come back here.
 */
class HomeProfileFragment : CatalogFragment(), View.OnClickListener, CustomEditTextProfile.OnEditProfileListener {

    private lateinit var registerViewModel: RegisterViewModel
    /**
     * Each focus flag mirrors the last hasFocus reported for its field in onEditChanged. Any of
     * them being true enables save, even if the text was not changed.
     */
    private var nameFocused = false
    private var lastNameFocused = false
    private var emailFocused = false
    private var phoneFocused = false
    /**
     * True only when the date picker returns a formatted date that differs from birthDate.
     */
    private var birthDateChanged = false
    /**
     * Birth date loaded from the session, in "dd / MM / yyyy" form. The picker's formatted date is
     * compared against this text.
     */
    private var birthDate: String = ""
    /**
     * Set by a successful update or by an OK result from login or consultant search. exitEditor
     * reads it to choose the activity result.
     */
    private var profileUpdated: Boolean = false

    override fun onCreate(bundle: Bundle?) {
        appComponent.inject(this)
        super.onCreate(bundle)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_home_config
    }

    override fun initViewModel() {
        super.initViewModel()
        // Update replies arrive through clientLiveData in showUpdateResponse; failures go to
        // handleDownloadFailure.
        registerViewModel = ViewModelProviders.of(this, viewModelFactory)[RegisterViewModel::class.java].apply {
            observe(clientLiveData, ::showUpdateResponse)
            observeUiState(failure, ::handleDownloadFailure)
        }

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setupListeners()
        clientViewModel.loadSessionCurrent()
    }

    override fun showSession(session: Session?) {
        super.showSession(session)
        if (session != null){
            // Clearing the flags first means a reload, such as the one after a successful save,
            // leaves the save button disabled. The text fields are not cleared here.
            resetFields()
            // Role 0 or 4 fills the client form only. Role 1 also shows the ecommerce price
            // source. Role 2 shows the consultant profile instead of the client form. Role 3 adds
            // the chosen consultant and the consultant price source. Any other value leaves only
            // the reset state.
            when (AppUtils.getSessionRole()) {
                0,
                4 ->
                    fillProfile(session.client)
                1 -> {
                    fillProfile(session.client)
                    val priceSource = getString(R.string.price_source_from_ecommerce)
                    showPriceSource(priceSource)
                }
                2 -> {
                    AnalyticsTracker.trackScreen("Edita tus datos ")
                    showConsultantProfile(session.consultant)
                }
                3 -> {
                    fillProfile(session.client)
                    showChosenConsultant(session.consultant)
                    val priceSource = getString(R.string.price_source_from_consultant)
                    showPriceSource(priceSource)
                }
            }
        }
    }

    private fun showChosenConsultant(consultant: Consultant?) {
        if(consultant != null){
            clConsultantChosen.visibility = View.VISIBLE
            tvChangeConsultant.setOnClickListener {
                AnalyticsTracker.trackEvent("Perfil de cliente", EnvironmentConfig.getCountryLabel(), "Cambiar consultora", "Ingresa tus datos | Final")
                // Request code 550 is matched in onActivityResult, where an OK result sets
                // profileUpdated and reloads the session.
                navigatorBase.openSearchConsultant(activity, 550, this, true)
            }
            tvConsultantName.text = consultant.fullName
        }
    }

    private fun showConsultantProfile(consultant: Consultant?) {
        if (consultant != null) {
            // Both client groups are hidden so only the consultant panel is visible.
            groupEdit.visibility = View.GONE
            groupRegister.visibility = View.GONE
            profileConsultant.visibility = View.VISIBLE
            //Nombre de la consultora
            txtConsultantName.text = consultant.fullName
            //Nombre de la campaña actual
            txtCampaing.text = formatCampaign(consultant.campaign)
            //Fecha de finalizacion de la campaña
            txtCampaingClose.text = formatDate(consultant.campaingCloseDate)
        }
    }

    private fun formatCampaign(campaign: String?): String {
        return getString(R.string.campaign_format, campaign.orEmpty())
    }

    /**
     * Converts text in "yyyy-MM-dd'T'HH:mm:ss" form to "dd / MM / yyyy". Text after the seconds is
     * ignored by parse. A null input or a ParseException both yield the message_unavailable
     * string, so the label is never left empty.
     */
    private fun formatDate(campaignCloseDate: String?): String {
        var campaignDateFormatted = ""
        campaignCloseDate?.let {
            val currentSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val fecha2 = SimpleDateFormat("dd / MM / yyyy", Locale.getDefault())
            campaignDateFormatted = try {
                fecha2.format(currentSdf.parse(it))
            } catch (pe: ParseException) {
                Timber.e(pe)
                getString(R.string.message_unavailable)
            }
        } ?: run {
            campaignDateFormatted = getString(R.string.message_unavailable)
        }
        return campaignDateFormatted
    }

    /**
     * A null client switches to the registration group. A null first name, last name, email or
     * birth date keeps whatever text the field already had, while a null phone clears the phone
     * field.
     */
    private fun fillProfile(client: Client?) {
        if (client != null) {
            AnalyticsTracker.trackScreen("Edita tus datos ")
            client.firstName?.let {
                etName.setText(it)
            }
            client.lastName?.let {
                etLastName.setText(it)
            }
            client.email?.let {
                etEmail.setText(it)
            }
            client.phone?.let {
                etPhone.setText(it)
            } ?: run {
                etPhone.setText("")
            }
            client.birthDate?.let {
                // Uses the same "dd / MM / yyyy" pattern the date picker's formatted text is
                // compared against in openDatePicker.
                val fmBirth = SimpleDateFormat("dd / MM / yyyy").format(it)
                birthDate = fmBirth
                etBirthDate.setText(birthDate)
            }
            groupEdit.visibility = View.VISIBLE
            groupRegister.visibility = View.GONE
        } else {
            AnalyticsTracker.trackScreen("Registrate")
            groupEdit.visibility = View.GONE
            groupRegister.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing unless the dialog reports logout. The progress shown here is dismissed in
     * onCatalogDeleted, which then leaves the screen.
     */
    private fun actionChangeProfile(logout: Boolean) {
        if (logout) {
            AnalyticsTracker.trackEvent("Perfil de cliente", EnvironmentConfig.getCountryLabel(), "Cerrar sesi\u00f3n", "Ingresa tus datos | Final")
            showProgress()
            BrandSelectorSheet.resetSelection()
            AppUtils.setConsultantCode(String.empty())
            catalogViewModel.removeAll(true)
        }
    }

    override fun onCatalogDeleted(success: Boolean?) {
        super.onCatalogDeleted(success)
        dismissProgress()
        // Runs whatever the success value is: the user is sent to country selection and this
        // activity closes.
        navigatorBase.openChooseCountry(context!!, true)
        activity?.finish()
    }

    private fun refreshProfile() {
        clientViewModel.loadSessionCurrent()
    }

    private fun openDatePicker() {
        val datePicker = DatePickerDialogFragment.newInstance(object : DatePickerDialogFragment.OnDateSetListener {
            override fun onDateChosen(dateChosen: Date, dateFormatted: String) {
                // The chosen date is written straight into the session client, because the save
                // path reads cli.birthDate rather than the text field.
                session?.client?.birthDate = dateChosen
                // Picking the same day that was loaded gives an equal string, so the flag goes
                // back to false and can disable save again.
                birthDateChanged = birthDate != dateFormatted
                updateSaveButton()
                etBirthDate.setText(dateFormatted)
            }
        })
        datePicker.show(activity!!.supportFragmentManager, "datePicker")
    }

    private fun exitEditor() {
        activity?.let { AppUtils.hideKeyboard(it) }
        AnalyticsTracker.trackTypedEvent("Edita aqu\u00ed tus datos", "Salir del editor de datos", "(not available)", "Edita tus datos ", "exit_update_profile")

        when {
            // RESULT_OK tells the caller that something changed, either through a save or through
            // an OK result from login or consultant search.
            profileUpdated -> activity?.setResult(Activity.RESULT_OK)
            else -> activity?.setResult(Activity.RESULT_CANCELED)
        }

        activity?.finish()
    }

    override fun handleBackPressed() {
        exitEditor()
    }

    private fun setupListeners() {
        clBack.setOnClickListener {
            exitEditor()
        }
        // The country label comes from the "pais_etiqueta" preference, defaulting to "None", and
        // is shown next to a fixed version string.
        txtVersionName.text = getString(R.string.version_format, AppPreferences.getPreferences().getString("pais_etiqueta", "None") as String, "1.6.4")

        clChangeProfile.visibility = View.VISIBLE

        changeProfile.setOnClickListener {
            AppUtils.showChangeProfileDialog(activity!!, ::actionChangeProfile)
        }

        etBirthDate.setOnClickListener {
            openDatePicker()
        }

        etName.setOnEditProfileListener(this)
        etLastName.setOnEditProfileListener(this)
        etPhone.setOnEditProfileListener(this)
        etEmail.setOnEditProfileListener(this)

        btnUpdateProfile.setOnClickListener(this)

        btnRegister.setOnClickListener(this)
    }

    private fun showPriceSource(text: String) {
        tvPriceSource.visibility = View.VISIBLE
        tvPriceSource.text = text
    }

    override fun onEditChanged(view: View, hasFocus: Boolean) {
        // Ids other than the four fields change no flag but still re-evaluate the button.
        when (view!!.id) {
            R.id.etName -> this.nameFocused = hasFocus
            R.id.etLastName -> this.lastNameFocused = hasFocus
            R.id.etEmail -> this.emailFocused = hasFocus
            R.id.etPhone -> this.phoneFocused = hasFocus
        }
        updateSaveButton()
    }

    private fun resetFields() {
        nameFocused = false
        lastNameFocused = false
        emailFocused = false
        phoneFocused = false
        birthDateChanged = false

        // Puts the button in the same disabled look that updateSaveButton uses when no flag is
        // set.
        btnUpdateProfile.isEnabled = false
        btnUpdateProfile.setBackgroundResource(R.drawable.btn_add_order_disable)
    }

    private fun updateSaveButton() {
        // Focus flags follow hasFocus, so focusing the name field enables save and moving focus
        // away disables it again, unless birthDateChanged is true.
        val enabled = nameFocused || lastNameFocused || emailFocused || phoneFocused || birthDateChanged
        btnUpdateProfile.isEnabled = enabled
        if (enabled) {
            btnUpdateProfile.setBackgroundResource(R.drawable.btn_add_order)
        } else {
            btnUpdateProfile.setBackgroundResource(R.drawable.btn_add_order_disable)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnRegister -> {
                if (context != null) {
                    AnalyticsTracker.trackEvent("Perfil de cliente", EnvironmentConfig.getCountryLabel(), "Registrarse", "Ingresa tus datos | Final")
                    // Request code 501 is the login result handled in onActivityResult.
                    navigatorBase.openLoginClient(activity, this, 501, true)
                    activity?.overridePendingTransition(R.anim.transition_bottom_up, R.anim.nothing)
                }
            }
            R.id.btnUpdateProfile -> {
                // If validation passes but the session has no client, nothing is sent and no
                // progress is shown.
                if (validateFields()) {
                    session?.client?.let { cli ->
                        AnalyticsTracker.trackEvent("Perfil de cliente", EnvironmentConfig.getCountryLabel(), "Guardar", "Ingresa tus datos | Final")
                        // The id slot is null. Name, last name, phone and email come from the
                        // fields, the birth date from the session client (possibly changed by the
                        // picker), and the remaining flags and login code pass through unchanged.
                        val clientView = ClientView(
                                null,
                                etName.getText(),
                                etLastName.getText(),
                                etPhone.getText(),
                                etEmail.getText(),
                                cli.birthDate,
                                cli.hasAllowedPromotions,
                                cli.hasAcceptedTermsAndConditions,
                                cli.codLogin
                        )
                        // On success the progress is dismissed in showUpdateResponse.
                        showProgress()
                        registerViewModel.update(clientView)
                    }
                }
            }
        }
    }

    private fun showUpdateResponse(client: ClientView?) {
        // A null reply is ignored. A non-null one marks the profile as updated, confirms with a
        // snackbar and reloads the session, which also resets the save button.
        client?.let {
            profileUpdated = true
            Snackbar.make(clProfile, getString(R.string.text_success_update), Snackbar.LENGTH_LONG).show()
            AnalyticsTracker.trackTypedEvent("Edita aqu\u00ed tus datos", "Actualizaci\u00F3n Satisfactorio", "(not available)", "Edita tus datos ", "update_profile_correctly")
            dismissProgress()
            clientViewModel.loadSessionCurrent()
        }
    }

    private fun validateFields(): Boolean {
        // Every validator runs before the results are combined, so each invalid field gets its own
        // check and log entry rather than stopping at the first failure.
        val validName: Boolean = etName.validate(true)
        val validLastName: Boolean = etLastName.validate(true)
        val validEmail: Boolean = etEmail.validate(true)
        // Terms acceptance is read from the session client, not from the screen. A missing client
        // counts as not accepted.
        val validTerms: Boolean = session?.client?.hasAcceptedTermsAndConditions ?: false
        val validPhone: Boolean = etPhone.validate(true)

        if (!validName) {
            logInvalidField("Nombre")
        }
        if (!validLastName) {
            logInvalidField("Apellido")
        }
        if (!validEmail) {
            logInvalidField("Correo")
        }
        if (!validTerms) {
            logInvalidField("Termino y condiciones")
        }

        // The phone result counts toward the return value but has no log entry of its own.
        return validName && validLastName && validEmail && validTerms && validPhone
    }

    private fun logInvalidField(field: String?) {
        AnalyticsTracker.trackTypedEvent("Edita aqu\u00ed tus datos", "Env\u00EDo de campo inv\u00E1lido", field, "Edita tus datos ", "update_profile_mistake")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // OK results from both login (501) and consultant search (550) mark the profile as updated
        // and reload the session.
        if ((requestCode == 501 || requestCode == 550) && resultCode == Activity.RESULT_OK) {
            profileUpdated = true
            refreshProfile()
        }
    }

}
