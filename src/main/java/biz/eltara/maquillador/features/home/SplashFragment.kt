/*
 * Runs the startup screen: when the view is created it waits, with a 30-second limit, for the
 * remote config fetch, the splash animation and the makeup SDK setup to complete, then checks the
 * network and app version before routing. Routing reads the session role as flow and then
 * downloads the catalog, validates a consultant, or hands control to CountryController, whose
 * outcomes return through the listener methods. Results arrive through the ViewModel LiveData
 * observed in initViewModel: a loaded country list triggers routeByStatus, and a validated
 * consultant opens the products screen. A startup failure or missing network shows a retry/exit
 * dialog. All Rx subscriptions live in one CompositeDisposable that is disposed in onDestroy.
 */
package biz.eltara.maquillador.features.home

import android.animation.Animator
import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button

import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.SdkInitializer
import biz.eltara.maquillador.core.functional.dialogs.ErrorDialogs
import biz.eltara.maquillador.core.functional.dialogs.TwoOptionCallback
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.platform.CatalogFragment
import biz.eltara.maquillador.remoteconfig.RemoteConfigFetcher
import biz.eltara.maquillador.repository.consultant.Consultant
import biz.eltara.maquillador.repository.consultant.ConsultantViewModel
import biz.eltara.maquillador.repository.country.CountriesViewModel
import biz.eltara.maquillador.tracking.AnalyticsTracker

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_route.*

class SplashFragment : CatalogFragment(), CountryController.CountryListener {

    // Holds every Rx subscription started here; the retry path clears it so a still-running chain
    // cannot reach startFlow or the dialog again.
    private val disposables = CompositeDisposable()
    // Assigned inside createSdkCompletable only when a context exists; because it is lateinit,
    // reading it before then throws.
    private lateinit var makeupSdkManager: SdkInitializer
    private lateinit var consultantViewModel: ConsultantViewModel
    private lateinit var countryViewModel: CountriesViewModel
    // Created only for flow 2 in initCameraFlow and null otherwise, so the permission, login and
    // listener callbacks do nothing through the safe calls.
    private var cameraController: CountryController? = null
    // Reread on every access, so each use sees the current session role rather than a value
    // captured at startup.
    private val flow: Int get() = AppUtils.getSessionRole()

    override fun layoutId() = R.layout.fragment_route

    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.setTheme(R.style.AppTheme_Translucent)
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's onCreate runs.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the stored back-camera choice to false each time this view is created.
        AppPreferences.putValue(AppPreferences.preferences, "use_back_camera", false)
        // mergeArray subscribes to all three sources at once and completes only when every one
        // completes. The first error from any source, or 30 seconds without completion, goes to
        // the error callback. Both callbacks run on the main thread because they touch views.
        val disposable = Completable.mergeArray(
                RemoteConfigFetcher.fetchConfig().subscribeOn(Schedulers.io()),
                playSplashAnimation().subscribeOn(AndroidSchedulers.mainThread()),
                createSdkCompletable().subscribeOn(Schedulers.computation()))
                .subscribeOn(Schedulers.io())
                .timeout(30000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ startFlow() }, { showNoInternetDialog() })
        disposables.add(disposable)
    }

    private fun startFlow() {
        // Preference migration runs on each successful startup and each successful retry, before
        // the network check.
        AppPreferences.migrate(context)
        // The dialog appears only when the device is offline and the app is in online mode;
        // offline mode without a network continues to the update check.
        if (!AppUtils.isNetworkAvailable(context) && AppUtils.isOnlineMode()) {
            showNoInternetDialog()
        } else {
            checkForUpdate()
        }
    }

    // Does nothing if the fragment is detached. Retry clears all pending subscriptions and
    // refetches only the remote config, so the animation and SDK setup are not repeated. Success
    // returns to startFlow, and failure reopens this same dialog. Exit finishes all activities.
    private fun showNoInternetDialog() {
        activity?.let {
            val spaceWidth = it.resources.getDimensionPixelSize(R.dimen.error_alert_dialog_small_txt_width)
            ErrorDialogs.showTwoOptionDialog(
                    it,
                    object : TwoOptionCallback {
                        override fun onConfirm(alertDialog: AlertDialog) {
                            disposables.clear()
                            val disposable = RemoteConfigFetcher.fetchConfig().subscribeOn(Schedulers.io())
                                    .timeout(30000L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ startFlow() }, { showNoInternetDialog() })
                            disposables.add(disposable)
                        }

                        override fun onCancel(alertDialog: AlertDialog) {
                            AppUtils.finishAllActivities(activity)
                        }
                    },
                    R.string.no_internet_text,
                    R.string.dialog_retry,
                    R.string.dialog_exit,
                    spaceWidth)
        }
    }


    // Role 1 and role 4 start an online catalog download, 2 hands over to CountryController, and 3
    // validates the consultant. Any other value opens country selection and sets up analytics.
    private fun routeByStatus() {
        when (flow) {
            1 -> openPrimaryFlow()
            2 -> initCameraFlow()
            3 -> loadConsultant()
            4 -> openSecondaryFlow()
            else -> {
                navigatorBase.openChooseCountry(context)
                openMainActivity()
            }
        }
    }

    // Identical to openPrimaryFlow; both pass whatever flow returns at the time of the call.
    private fun openSecondaryFlow() {
        catalogViewModel.downloadCatalogOnline(flow, null, false, 20)
    }

    private fun openPrimaryFlow() {
        catalogViewModel.downloadCatalogOnline(flow, null, false, 20)
    }

    private fun loadConsultant() {
        consultantViewModel.validateConsultant(flow)
    }

    // Needs an attached activity. After the listener is registered, checkCountryAccess starts the
    // check, and its outcome arrives in onCountryChanged, onNoAccess or onNoConsultant.
    private fun initCameraFlow() {
        activity?.let {
            cameraController = CountryController(it, this)
            cameraController?.setCountryListener(this)
            cameraController?.checkCountryAccess()
        }
    }

    // Shows the loading view and downloads the catalog for the chosen consultant with the boolean
    // set to true, unlike the role-1 and role-4 downloads.
    override fun onCountryChanged(consultant: Consultant) {
        showLoading()
        catalogViewModel.downloadCatalogOnline(flow, consultant, true, 20)
    }

    override fun onNoAccess() {
        cameraController?.showDownloadAppDialog()
    }

    override fun onNoConsultant() {
        cameraController?.launchLogin()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 1 is forwarded to the controller; other codes are ignored.
        if (requestCode == 1) {
            cameraController?.onPermissionResult(grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The intent may be null, and the controller is null when no camera flow started, in which
        // case nothing happens.
        if (requestCode == REQUEST_CODE_LOGIN) {
            cameraController?.onLoginResult(intent)
        }

    }

    // countryBrands feeds routeWhenReady once the country list loads, and validatedConsultant
    // feeds handleConsultant; both failure streams go to showFailure(UiState).
    protected override fun initViewModel() {
        super.initViewModel()
        consultantViewModel = ViewModelProviders.of(this, viewModelFactory).get(ConsultantViewModel::class.java)
        observe(consultantViewModel.validatedConsultant, { handleConsultant(it) })
        observeUiState(consultantViewModel.failure, { showFailure(it) })
        countryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CountriesViewModel::class.java)
        observe(countryViewModel.countryBrands, { routeWhenReady(it) })
        observeUiState(countryViewModel.failure, { showFailure(it) })
    }

    // Whenever the base class calls this hook, the fragment also opens the products screen and
    // finishes the activity.
    protected override fun setButtonEnabled(enable: Int) {
        super.setButtonEnabled(enable)
        navigatorBase.openViewProducts(context)
        activity?.finish()
    }

    protected override fun showFailure(state: UiState?) {
        super.showFailure(state)
        // UpdateCampaign restarts a catalog download for the consultant carried in the state. Idle
        // opens country selection, sets up analytics and finishes the activity. Other states get
        // only the base handling.
        when (state) {
            is UiState.UpdateCampaign -> {
                showLoading()
                // This uses the session role and 10, where the other downloadCatalogOnline calls here use
                // flow and 20.
                catalogViewModel.downloadCatalogOnline(AppUtils.getSessionRole(), state.consultant, true, 10)
            }
            is UiState.Idle -> {
                navigatorBase.openChooseCountry(context)
                openMainActivity()
                activity?.finish()
            }
        }
    }

    // Reruns consultant validation with the current flow; the consultant passed in is not used.
    override fun showFailure(consultant: Consultant) {
        consultantViewModel.validateConsultant(flow)
    }

    // Any non-null value, true or false, starts routing; only null is ignored.
    private fun routeWhenReady(loaded: Boolean?) {
        loaded?.let {
            routeByStatus()
        }
    }

    // A null value means no consultant was validated, so nothing happens.
    private fun handleConsultant(consultant: Consultant?) {
        consultant?.let {
            navigatorBase.openViewProducts(activity)
            activity?.finish()
        }
    }

    // tvLoading and animLoading come from the fragment_route layout, so this must run only while
    // the view exists.
    private fun showLoading() {
        tvLoading.setVisibility(View.VISIBLE)
        animLoading.setVisibility(View.VISIBLE)
        animLoading.useHardwareAcceleration(true)
        animLoading.playAnimation()
    }

    private fun openMainActivity() {
        // Sets up analytics with the fragment's context and activity; skipped when the context is
        // null.
        context?.let { AnalyticsTracker.setup(it, activity as Activity) }
    }

    // When no update is needed, it loads country brands, which reaches routeByStatus through the
    // observer. Otherwise the remote config flag picks the dialog. The optional dialog's dismiss
    // button calls routeByStatus directly, without loading country brands.
    private fun checkForUpdate() {
        if (!isUpdateRequired()) {
            countryViewModel.loadCountriesBrands()
        } else {
            val requiresForcedUpdate = FirebaseRemoteConfig.getInstance().getBoolean("requires_forced_update")
            if (requiresForcedUpdate) {
                showForcedUpdateDialog()
            } else {
                showUpdateDialog()
            }
        }
    }

    // Returns early if detached. Only the store button is wired, so no path from this dialog leads
    // on to routing.
    private fun showForcedUpdateDialog() {
        val context = this.context ?: return

        val spaceWidth = resources.getDimensionPixelSize(R.dimen.needsUpdate_alert_dialog_width)
        val spaceHeight = resources.getDimensionPixelSize(R.dimen.needsUpdate_alert_dialog_height)

        val dialog = AppUtils.createDialog(context,
                R.layout.alert_dialog_need_update_forced,
                ColorDrawable(Color.TRANSPARENT),
                spaceWidth, spaceHeight, false)
        val btnAction = dialog.findViewById<Button>(R.id.btnAction)
        btnAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openPlayStore(activity?.applicationContext?.packageName)
            }
        })
    }

    // Same layout sizing as the forced dialog, plus a dismiss button that closes the dialog and
    // continues routing.
    private fun showUpdateDialog() {
        val context = this.context ?: return

        val spaceWidth = resources.getDimensionPixelSize(R.dimen.needsUpdate_alert_dialog_width)
        val spaceHeight = resources.getDimensionPixelSize(R.dimen.needsUpdate_alert_dialog_height)

        val dialog = AppUtils.createDialog(context,
                R.layout.alert_dialog_need_update,
                ColorDrawable(Color.TRANSPARENT),
                spaceWidth, spaceHeight, false)
        val btnAction = dialog.findViewById<Button>(R.id.btnAction)
        btnAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openPlayStore(activity?.applicationContext?.packageName)
            }
        })

        val btnDismiss = dialog.findViewById<Button>(R.id.btnDismiss)
        btnDismiss.setOnClickListener {
            dialog.dismiss()
            routeByStatus()
        }
    }

    // Builds the store link by appending the package name to the string resource; a null package
    // name opens nothing.
    private fun openPlayStore(packageName: String?) {
        packageName?.let {
            val uri = Uri.parse(getString(R.string.play_store_market_url) + packageName)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    // Counts as required only when the remote version code is above 125 and the remote version
    // name differs from "1.6.4". For example, code 130 with name "1.6.4" gives false, and code 130
    // with any other name gives true.
    private fun isUpdateRequired(): Boolean {
        val latestVersionCode = FirebaseRemoteConfig.getInstance().getLong("latest_version_code")

        return latestVersionCode > 125L &&
                FirebaseRemoteConfig.getInstance().getString("latest_version_name") != "1.6.4"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike clear, dispose also makes the container dispose any subscription added later, so
        // a late retry cannot outlive the fragment.
        disposables.dispose()
    }

    companion object {
        /**
         * Matched in onActivityResult to forward login results to the controller.
         */
        private const val REQUEST_CODE_LOGIN = 20000
    }

    // The listener is created in both branches. If the SDK is already initialised, the Completable
    // completes at once; otherwise initialization starts on the UI thread, and the listener then
    // completes or fails the emitter.
    private fun createSdkCompletable(): Completable {
        return Completable.create { emitter ->
            // Fails with "Context is null" too when there is no activity to start the SDK on
            context?.let {
                makeupSdkManager = SdkInitializer(it, object : SdkInitializer.InitListener {
                    override fun onSuccess() {
                        emitter.onComplete()
                    }

                    override fun onFailure() {
                        emitter.onError(Throwable("Error Makeup SDK"))
                    }
                })
                if (SdkInitializer.isInitialized()) {
                    emitter.onComplete()
                } else {
                    activity?.runOnUiThread { makeupSdkManager.initialize() }
                }
            } ?: emitter.onError(Throwable("Context is null"))
        }
    }

    // Chains two animations: when the splash animator ends, the 700 ms title animation starts, and
    // only its end completes the Completable, so startup waits for the whole sequence.
    private fun playSplashAnimation(): Completable {
        return Completable.create { emitter ->
            val animation = AnimationUtils.loadAnimation(context, R.anim.transition_bottom_up_text)
            animation.duration = 700
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    tvTitle?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    emitter.onComplete()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })

            animationSplash.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator?) {
                }

                override fun onAnimationEnd(animator: Animator?) {
                    tvTitle?.startAnimation(animation)
                }

                override fun onAnimationCancel(animator: Animator?) {
                }

                override fun onAnimationStart(animator: Animator?) {
                }

            })
            animationSplash.useHardwareAcceleration(true)
            animationSplash.playAnimation()
        }
    }
}
