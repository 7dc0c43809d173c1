/*
 * Collects a client's name, last name, email and phone plus the terms and promotions choices,
 * validates them and passes a ClientView to RegisterViewModel.register. The result comes back
 * through clientLiveData into showResponseLogin, which either finishes the activity with RESULT_OK
 * or starts a catalog download, depending on the request code. The code must be stored through
 * showOrderDialog before the view is created, since configureLoginHeader reads it in
 * onViewCreated. Catalog-download requests end in setButtonEnabled, which opens the products view.
 * Screen, condition and missing-field events go to AnalyticsTracker throughout.
 */
package biz.eltara.maquillador.features.subscribe

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.Group
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import timber.log.Timber
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.extension.setClickListenerOnReferences
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.components.CustomCheckBoxView
import biz.eltara.maquillador.core.functional.components.CustomEditText
import biz.eltara.maquillador.core.platform.CatalogFragment
import biz.eltara.maquillador.features.terms.TermsActivity
import biz.eltara.maquillador.repository.client_home.ClientView
import biz.eltara.maquillador.repository.register.RegisterViewModel
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.tracking.EnvironmentConfig

class LoginClientFragment : CatalogFragment(), View.OnClickListener, CustomCheckBoxView.OnActionListener {

    // Request code handed over by LoginClientActivity; selects the header layout and what happens after registering
    private var requestCode: Int = 0
    /**
     * When true, onCreate switches title to the "No registrado" label before the screen is
     * tracked.
     */
    private var notRegistered: Boolean = false
    /**
     * Used as the last argument of most tracking events, so it must be final before the first one
     * in onCreate.
     */
    private var title = "Ingresa tus datos | Inicial"
    private lateinit var registerViewModel: RegisterViewModel
    val trackingScreen = ""


    override fun layoutId() = R.layout.fragment_login_client_consultant

    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent.inject(this)
        super.onCreate(savedInstanceState)

        if (notRegistered){
            title = "Ingresa tus datos | No registrado"
        }

        AnalyticsTracker.trackScreen(title)
        // Both condition events are sent on every creation, whatever the boxes hold; later
        // checking or accepting sends them again.
        AnalyticsTracker.trackEvent(EnvironmentConfig.getProfileTitle(trackingScreen),"Selección de condición", "Deseo recibir promociones", title)
        AnalyticsTracker.trackEvent(EnvironmentConfig.getProfileTitle(trackingScreen),"Selección de condición", "Acepto los términos y condiciones", title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureLoginHeader()

        // Shown only for request code 503. The download removes the order, and the progress shown
        // here is left up until setButtonEnabled dismisses it.
        requireView().findViewById<Group>(R.id.groupSkip).setClickListenerOnReferences(View.OnClickListener {
            showProgress()
            AnalyticsTracker.trackEvent("Ingresa tus datos|Inicial",
                    "Enviar mis datos personales",
                    "Omitir",
                    title)
            catalogViewModel.downloadCatalogOnline(4, removeOrder = true)
        })

        requireView().findViewById<Group>(R.id.groupLoginBack).setClickListenerOnReferences(View.OnClickListener {
            activity?.onBackPressed()
        })

        requireView().findViewById<Button>(R.id.btnLoginRegister).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivLoginClose).setOnClickListener(this)

        // Terms start accepted, so an untouched box passes the terms check in validateForm.
        requireView().findViewById<CustomCheckBoxView>(R.id.checkTerms).setAccepted(true)
        requireView().findViewById<CustomCheckBoxView>(R.id.checkTerms).setOnActionListener(this)
        requireView().findViewById<CheckBox>(R.id.checkPromotions).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                AnalyticsTracker.trackEvent(EnvironmentConfig.getProfileTitle(trackingScreen),"Selección de condición", "Deseo recibir promociones", title)
            }
        }
    }

    /**
     * For any code other than 503 this hides the title, back group and skip group, shows the close
     * icon and swaps the description; for 503 it only shows the skip group and leaves the rest as
     * the layout sets it. The phone field is made visible either way.
     */
    private fun configureLoginHeader() {
        if (requestCode != 503) {
            requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            requireView().findViewById<Group>(R.id.groupLoginBack).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivLoginClose).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.login_txt_title_enter_information)
            requireView().findViewById<Group>(R.id.groupSkip).visibility = View.GONE
        } else {
            requireView().findViewById<Group>(R.id.groupSkip).visibility = View.VISIBLE
        }



        requireView().findViewById<CustomEditText>(R.id.etPhone).visibility = View.VISIBLE

    }

    /**
     * Every field is validated before the results are combined, so all invalid fields are flagged
     * in one pass. Example: empty name and email track "Nombre" and "Correo" and return false. An
     * invalid phone blocks the form but sends no event.
     */
    private fun validateForm(): Boolean {

        val validateName = requireView().findViewById<CustomEditText>(R.id.etName).validate(true)
        val validateLastName = requireView().findViewById<CustomEditText>(R.id.etLastName).validate(true)
        val validateEmail = requireView().findViewById<CustomEditText>(R.id.etEmail).validate(true)
        val validatePhone = requireView().findViewById<CustomEditText>(R.id.etPhone).validate(true)
        val validateTermChecked = requireView().findViewById<CustomCheckBoxView>(R.id.checkTerms).validateAccepted()

        if(!validateName){
            trackMissingField("Nombre")
        }

        if(!validateLastName){
            trackMissingField("Apellido")
        }

        if(!validateEmail){
            trackMissingField("Correo")
        }

        if(!requireView().findViewById<CustomCheckBoxView>(R.id.checkTerms).validateAccepted()){
            trackMissingField("Termino y condiciones")
        }

        return validateName && validateLastName && validateEmail && validateTermChecked && validatePhone

    }

    /**
     * registerViewModel is lateinit and assigned only here, so onClick on the register button
     * would throw if it ran before this method.
     */
    override fun initViewModel() {
        super.initViewModel()
        val vm = ViewModelProviders.of(this, viewModelFactory)[RegisterViewModel::class.java]
        observe(vm.clientLiveData, ::showResponseLogin)
        observeUiState(vm.failure, ::handleDownloadFailure)
        registerViewModel = vm
    }

    /**
     * Only stores the code. LoginClientActivity.newFragment calls it right after construction,
     * before the view exists.
     */
    fun showOrderDialog(requestCode: Int) {
        this.requestCode = requestCode
    }


    /**
     * The client may be null; the branch below still runs and only the log line shows "null".
     */
    private fun showResponseLogin(client: ClientView?) {
        Timber.i("${client?.firstName} registrado")

        // The progress shown in onClick is dismissed for every code except 503, which leaves it up
        // while the catalog downloads.
        when (requestCode) {
            501 -> {
                dismissProgress()
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            502 -> {
                dismissProgress()
                AnalyticsTracker.trackEvent("Ingresa tus datos - No registrado",
                        "Guardar y enviar mi pedido",
                        "(not available)",
                        "Ingresa tus datos | Final")
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            503 -> {
                AnalyticsTracker.trackEvent("Ingresa tus datos|Inicial",
                        "Enviar mis datos personales",
                        "Aceptar",
                        "Ingresa tus datos | Inicial")
                // Unlike the skip path, the order is kept (removeOrder false) and the progress
                // from onClick stays up.
                catalogViewModel.downloadCatalogOnline(4, null, false)
            }
            else -> dismissProgress()
        }

    }

    private fun trackMissingField(field: String) {
        AnalyticsTracker.trackEvent(EnvironmentConfig.getProfileTitle(trackingScreen), "Falta registrar campo requerido", field, title)
    }

    /**
     * numberProducts is ignored: any call dismisses the progress, opens the products view and
     * finishes the host activity.
     */
    override fun setButtonEnabled(numberProducts: Int) {
        dismissProgress()
        navigatorBase.openViewProducts(context)
        activity?.finish()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnLoginRegister -> {
                // Nothing is sent when validation fails. The values are read only after it passes,
                // and the progress is shown just before register so that showResponseLogin can
                // dismiss it.
                if (validateForm()) {
                    val name = requireView().findViewById<CustomEditText>(R.id.etName).getText()
                    val lastName = requireView().findViewById<CustomEditText>(R.id.etLastName).getText()
                    val phone = requireView().findViewById<CustomEditText>(R.id.etPhone)?.getText()
                    val email = requireView().findViewById<CustomEditText>(R.id.etEmail).getText()
                    val wantsReceive = requireView().findViewById<CheckBox>(R.id.checkPromotions).isChecked
                    // validateForm has already required the terms, so this is true whenever the
                    // request is built.
                    val termCheckd = requireView().findViewById<CustomCheckBoxView>(R.id.checkTerms).validateAccepted()

                    val clientView = ClientView(null, name, lastName, phone, email, null, wantsReceive, termCheckd, null)

                    showProgress()
                    registerViewModel.register(clientView)
                }
            }

            R.id.ivLoginClose -> {
                // Delegates to the activity's back handling, so the light-theme slide-down exit
                // applies here too.
                activity?.onBackPressed()
            }
        }

    }

    /**
     * Only acceptance is tracked; unchecking the terms sends no event.
     */
    override fun onAcceptChanged(value: Boolean) {
        if (value) {
            AnalyticsTracker.trackEvent(EnvironmentConfig.getProfileTitle(trackingScreen),"Selección de condición", "Acepto los términos y condiciones", title)
        }
    }

    override fun onTermsClicked() {

        // The terms page opens only with network available; otherwise an error dialog is shown.
        // context!! throws if the fragment is detached.
        val hasInternet = AppUtils.isNetworkAvailable(context)

        if (hasInternet) {
            AnalyticsTracker.trackEvent(EnvironmentConfig.getProfileTitle(trackingScreen),"Ver términos y condiciones", "(not available)", title)
            startActivity(TermsActivity.createIntent(context!!, "https://static.example/terminosycondiciones/index.html"))
        } else {
            AnalyticsTracker.trackEvent(EnvironmentConfig.getProfileTitle(trackingScreen),"Solicitar internet para el envío", "(not available)", title)
            AppUtils.showErrorDialog(context, R.string.error_internet_terms)
        }

    }


    companion object
}
