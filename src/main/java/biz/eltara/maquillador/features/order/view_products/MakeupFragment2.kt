/*
 * Hosts a child MakeupFragment and a ChooseProductView picker and relays events between them.
 * Picker events such as product clicks go to the makeup view taken from the child fragment, and
 * panel and progress callbacks come back to the picker and to two optional outward listeners. A
 * view model emits MakeUp data, which is pushed into the picker along with repositories and the
 * current brand, after which a brand-filter sheet is bound. setupViews must run before any
 * callback that touches makeupListener, because that lateinit field is assigned only there.
 */
package biz.eltara.maquillador.features.order.view_products

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import timber.log.Timber
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.setOnSafeClickListener
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.components.chooseproduct.ChooseProductView
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.platform.BaseFragment
import biz.eltara.maquillador.features.Makeup.camera.CameraVisibilityListener
import biz.eltara.maquillador.features.Makeup.fragments.MakeupFragment
import biz.eltara.maquillador.features.panel.MakeupPanelListener
import biz.eltara.maquillador.features.history.HistoryListener
import biz.eltara.maquillador.features.notification.NotificationListener
import biz.eltara.maquillador.features.order.view_looks.LookDetailFragment
import biz.eltara.maquillador.repository.history.HistoryRepository
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.looks.LookView
import biz.eltara.maquillador.repository.makeup.MakeUp
import biz.eltara.maquillador.repository.makeup.MakeUpDetail
import biz.eltara.maquillador.repository.makeup.MakeUpViewModel
import biz.eltara.maquillador.repository.order.OrderLocalDataSource
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.tracking.EnvironmentConfig
import javax.inject.Inject

class MakeupFragment2 : BaseFragment(), ChooseProductView.ProductListener, CameraVisibilityListener,
    MakeupPanelListener {

    /**
     * Set in setupViews from the child fragment manager; while it is null, handleBackPress does
     * nothing.
     */
    private var makeupFragment: MakeupFragment? = null
    /**
     * Assigned from outside; passed both to the makeup fragment as its root view and to the
     * picker, so it should be set before onViewCreated and before data arrives, or null is passed
     * on.
     */
    var contentView: View? = null

    /**
     * Optional outward callback; every use is null-safe, so events are silently dropped when it is
     * unset.
     */
    var viewProductsCallback: NotificationListener? = null

    @Inject lateinit var historyLocalDataSource: HistoryRepository
    @Inject lateinit var orderDetailLocalDataSource: OrderLocalDataSource

    private lateinit var makeUpViewModel: MakeUpViewModel

    /**
     * Assigned only in setupViews from makeupFragment.makeupView; any use before that, for example
     * openMakeupPanel or takePhoto, throws UninitializedPropertyAccessException.
     */
    private lateinit var makeupListener: HistoryListener

    /**
     * Stays null until a look is selected, so until then back presses skip the collapse step.
     */
    private var bottomSheet: BottomSheetBehavior<View>? = null

    /**
     * Raised toward the host: cleared/loaded from onShown/onHidden, and navigation locked/unlocked
     * from hideProgress/showProgress.
     */
    interface ProductsEventListener {
        fun onProductsLoaded()
        fun onProductsCleared()
        fun onNavigationLocked()
        fun onNavigationUnlocked()
    }

    var listener: ProductsEventListener? = null

    override val layoutId: Int
        get() = R.layout.fragment_view_products_catalog

    override fun layoutId() = layoutId

    /**
     * Injection runs before setupViewModel so the injected repositories are set before any
     * observed MakeUp is pushed into the picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setupViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        Timber.d("VPC onViewCreated")
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackScreen("Maquillador virtual - ${EnvironmentConfig.getCountryLabel()}")
        Timber.d("VPC onStart")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * If a look sheet is expanded, the first back press only collapses it; in any other state, or
     * when no look was ever selected, it falls through to handleBackPress.
     */
    override fun handleBackPressed() {
        bottomSheet?.let {
            if (it.state == BottomSheetBehavior.STATE_EXPANDED)
                it.setState(BottomSheetBehavior.STATE_COLLAPSED)
            else {
                handleBackPress()
            }
        } ?: run {
            handleBackPress()
        }
    }

    /**
     * When the makeup fragment has nothing pending to restore, every activity is finished;
     * otherwise the press is absorbed and the makeup view shows its empty state instead.
     */
    private fun handleBackPress() {
        makeupFragment?.let {
            if (!it.isPendingRestore()) {
                AppUtils.finishAllActivities(activity)
            } else {
                makeupListener.showEmptyState()
            }
        }
    }

    override fun openMakeupPanel() {
        makeupListener.showProgress()
    }

    override fun setProductsVisible(isVisible: Boolean) {
        if (isVisible) showChooseProduct() else hideChooseProduct()
    }

    private fun setupViews() {
        // The non-null cast throws if frMakeUp is missing from the layout or holds another
        // fragment type.
        makeupFragment = childFragmentManager.findFragmentById(R.id.frMakeUp) as MakeupFragment
        makeupFragment?.let {
            it.setProductCatalogListener(this)
            makeupListener = it.makeupView
            it.setRootView(contentView)
            it.initMakeupSdk()
        }

        // The view!! calls rely on this running from onViewCreated, after the view exists.
        view!!.findViewById<ImageView>(R.id.ivProfile).setOnSafeClickListener {
            if (context != null) {
                navigatorBase.openHomeConfig(activity, 555, null)
            }
        }

        view!!.findViewById<TextView>(R.id.tvEnablePermission).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.let {
                    makeupListener.hideProgress()
                }
            }
        })

        // For session role 2 the profile image is hidden and the add button gets the order
        // background.
        if (AppUtils.getSessionRole() == 2) {
            hideProfileImage()
            context?.let { it2 ->
                view!!.findViewById<Button>(R.id.btnAdd)
                    .background = ContextCompat.getDrawable(it2, R.drawable.btn_add_order)
            }

        }
        // Also called from onHidden, so the tooltip timing is recomputed each time the panel
        // hides.
        checkPromptTimes()

    }

    private fun hideProfileImage() {
        view?.findViewById<View>(R.id.ivProfile)?.visibility = View.GONE
    }

    private fun showProfileImage() {
        view?.findViewById<View>(R.id.ivProfile)?.visibility = View.VISIBLE
    }

    private fun setupViewModel() {
        // Scoped to this fragment; each emission of makeUpData calls showMakeUp.
        makeUpViewModel = ViewModelProviders.of(this, viewModelFactory)[MakeUpViewModel::class.java]
        observe(makeUpViewModel.makeUpData, this::showMakeUp)
    }

    /**
     * The product listener is registered even for a null emission, but the picker is configured
     * only with data: session role 4 hides prices, then repositories, content view and brand are
     * set, recyclers refreshed before setData, and history notified only when the update flag is
     * set. setupBrandFilter runs on every emission, null included, binding a new sheet each time.
     */
    private fun showMakeUp(makeUp: MakeUp?) {
        view?.let {
            it.findViewById<ChooseProductView>(R.id.chProduct).setOnProductListener(this)

            makeUp?.let { itm ->
                val hideMainFab = AppUtils.getSessionRole() == 4

                it.findViewById<ChooseProductView>(R.id.chProduct).hidePrice = hideMainFab
                it.findViewById<ChooseProductView>(R.id.chProduct).historyData = historyLocalDataSource
                it.findViewById<ChooseProductView>(R.id.chProduct).orderData = orderDetailLocalDataSource
                it.findViewById<ChooseProductView>(R.id.chProduct).viewContent = contentView
                it.findViewById<ChooseProductView>(R.id.chProduct).brandId = AppUtils.getBrand().toLong()
                it.findViewById<ChooseProductView>(R.id.chProduct).refreshRecyclers()
                it.findViewById<ChooseProductView>(R.id.chProduct).setData(itm)

                if (itm.update) {
                    it.findViewById<ChooseProductView>(R.id.chProduct).notifyHistory()
                }
            }
        }

        setupBrandFilter()
    }

    /**
     * Runs hideChooseProduct first so the add button is refreshed before the categories are shown.
     */
    private fun showChooseProduct() {
        hideChooseProduct()
        view?.let {
            val chooseProductView: ChooseProductView? = it.findViewById<ChooseProductView>(R.id.chProduct)
            chooseProductView?.showCategories()
        }
    }

    private fun hideChooseProduct() {
        view?.let {
            val chooseProductView: ChooseProductView? = it.findViewById<ChooseProductView>(R.id.chProduct)
            chooseProductView?.refreshAddButton()
        }
    }

    fun takePhoto() {
        makeupListener.showProgress()
    }

    /**
     * Passes true, unlike hideEmptyState, which calls loadDataMakeUp with no argument.
     */
    fun refreshMakeUp() {
        makeUpViewModel.loadDataMakeUp(true)
    }

    /**
     * Returns early when the layout has no brandFilter view. The trigger is hidden while the sheet
     * expands and shown again after a collapse or a dismissal.
     */
    private fun setupBrandFilter() {
        val brandRoot = view?.findViewById<View>(R.id.brandFilter) ?: return
        val brandTrigger = view?.findViewById<LinearLayout>(R.id.lytBrandTrigger)
        brandTrigger?.visibility = View.VISIBLE

        val brandSheet = BrandSelectorSheet()
        brandSheet.bind(
            view = brandRoot,
            iso = AppUtils.getCountryLabel(),
            listener = object : BrandSelectorSheet.SelectionListener {
                override fun onDismissed() {
                    AnalyticsTracker.trackTypedEvent("Maquillador virtual", "Seleccionar desplegar", '('.toString() + "not available" + ')', "Maquillador virtual", "seleccionarDesplegar")
                    view?.findViewById<LinearLayout>(R.id.lytBrandTrigger)?.visibility = View.VISIBLE
                }

                override fun onBrandSelected(brandId: Long, brandDescription: String) {
                    // Stores the chosen brand under "marca" as an Int. A brandId of 0 is tracked
                    // with the title "Todas" instead of its description.
                    AppPreferences.putValue(AppPreferences.getPreferences(), "marca", brandId.toInt())
                    view?.findViewById<TextView>(R.id.txtBrandTrigger)?.text = brandDescription

                    val brandTitle = if (brandId == 0L) "Todas" else brandDescription
                    AnalyticsTracker.trackTypedEvent("Maquillador virtual", "Seleccionar Marca", brandTitle, "Maquillador virtual", "select_mar_look")


                    // The picker reloads for the new brand before the sheet starts collapsing.
                    view?.findViewById<ChooseProductView>(R.id.chProduct)?.loadBrand(brandId)
                    brandSheet.collapseAndRun {
                        view?.findViewById<LinearLayout>(R.id.lytBrandTrigger)?.visibility = View.VISIBLE
                    }
                }
            }
        )

        view?.findViewById<LinearLayout>(R.id.lytBrandTrigger)?.setOnClickListener {
            AnalyticsTracker.trackTypedEvent("Maquillador virtual", "Seleccionar desplegar", '('.toString() + "not available" + ')', "Maquillador virtual", "seleccionarDesplegar")
            brandSheet.expandAndRun {
                view?.findViewById<LinearLayout>(R.id.lytBrandTrigger)?.visibility = View.GONE
            }
        }
    }


    /**
     * A checked product is restored and then selected in the picker; an unchecked one is only
     * re-enabled.
     */
    override fun onProductChecked(isChecked: Boolean, product: MakeUpDetail) {
        if (isChecked)  {
            view?.let {
                it.findViewById<ChooseProductView>(R.id.chProduct).restoreProduct(product)
                it.findViewById<ChooseProductView>(R.id.chProduct).selectProduct(product)
            }
        } else {
            view?.findViewById<ChooseProductView>(R.id.chProduct)?.enableProduct(product)
        }
    }

    /**
     * A null product clears the picker history instead of updating a product.
     */
    override fun onProductChanged(product: MakeUpDetail?) {
        product?.let {
            view?.findViewById<ChooseProductView>(R.id.chProduct)?.updateProduct(it)
        } ?: run {
            view?.findViewById<ChooseProductView>(R.id.chProduct)?.clearHistory()
        }
    }

    override fun showEmptyState() {
        view?.findViewById<ChooseProductView>(R.id.chProduct)?.clearHistory()
    }

    /**
     * An already selected product is reported as loaded; any other is sent as an update together
     * with the category flag, and the outward callback gets onRetry.
     */
    override fun onProductClicked(view: View, position: Int, product: MakeUpDetail, isCategoryConnected: Boolean) {
        Timber.d("Thread: onItemSelected ${Thread.currentThread().name}")
        if (product.isSelected()) {
            makeupListener.onProductLoaded(product)
        } else {
            makeupListener.onProductUpdated(product, isCategoryConnected)
            viewProductsCallback?.onRetry()
        }
    }

    /**
     * The cast throws if lookFragment is absent, and BottomSheetBehavior.from throws when the view
     * has no bottom-sheet behavior. Each call hides the sheet and replaces both click listeners,
     * so "show more" always opens the latest look. The behavior is stored so back presses can
     * collapse it.
     */
    override fun onLookSelected(look: LookView) {
        val fragment = childFragmentManager.findFragmentById(R.id.lookFragment) as LookDetailFragment
        val behavior = BottomSheetBehavior.from<View>(fragment.view)

        behavior?.let { bs ->
            bs.state = BottomSheetBehavior.STATE_HIDDEN
            view?.findViewById<ChooseProductView>(R.id.chProduct)?.findViewById<LinearLayout>(R.id.showMore)?.setOnClickListener {
                fragment.showLook(look)
                bs.state = BottomSheetBehavior.STATE_EXPANDED

                AnalyticsTracker.trackTypedEvent("Maquillador virtual", "Look: Selecionar Detalles", look.name, "Maquillador virtual", "select_detail_look")
                AnalyticsTracker.trackTypedEvent("Maquillador virtual", "Look: Ver Detalles", look.name, "Maquillador virtual", "view_detail_look")
            }

            view?.findViewById<RelativeLayout>(R.id.rlClose)?.setOnClickListener {
                bs.state = BottomSheetBehavior.STATE_COLLAPSED
                AnalyticsTracker.trackTypedEvent("Maquillador virtual", "Look: Cerrar Detalles", look.name, "Maquillador virtual", "close_detail_look")
            }
            bottomSheet = bs
        }
    }

    /**
     * Posted to the UI thread; if the fragment has no activity, the update is dropped.
     */
    override fun onHistoryChanged(history: List<HistoryView>) {
        activity?.runOnUiThread {
            makeupListener.showHistory(history, false)
        }
    }

    override fun onReset() {
        makeupListener.hideEmptyState()
    }

    /**
     * The screen opened depends on isEcommerce, and the bottom-up transition is applied after the
     * navigation call.
     */
    override fun onProductSelected(product: MakeUpDetail) {
        AnalyticsTracker.trackTypedEvent("Maquillador virtual", "Ver Precios de producto", product.getDescription(), "Maquillador virtual", "seleccionarDesplegar")

        if(!AppUtils.isEcommerce()){
            navigatorBase.openSearchConsultant(activity, 450, null, true)
        } else {
            navigatorBase.openClientHomeForResult(activity, null, 400)
        }

        activity?.let {
            it.overridePendingTransition(R.anim.transition_bottom_up, R.anim.nothing)
        }
    }

    override fun hideEmptyState() {
        makeUpViewModel.loadDataMakeUp()
    }

    /**
     * Mirror of hideProgress: shows the profile image, refreshes history, reports onEmpty and
     * unlocks host navigation.
     */
    override fun showProgress() {
        showProfileImage()
        view?.findViewById<ChooseProductView>(R.id.chProduct)?.notifyHistory()
        viewProductsCallback?.onEmpty()
        listener?.onNavigationUnlocked()
    }

    override fun hideProgress() {
        // Hides the profile image whatever the session role, until showProgress shows it again.
        hideProfileImage()
        listener?.onNavigationLocked()
    }

    override fun onPanelCancelled() {
        view?.findViewById<ChooseProductView>(R.id.chProduct)?.notifyHistory()
        viewProductsCallback?.showShareTooltip()
    }

    override fun hidePermissionError() {
        view?.findViewById<ConstraintLayout>(R.id.errorPermission)?.visibility = View.GONE
    }

    override fun showPermissionError() {
        view?.findViewById<ConstraintLayout>(R.id.errorPermission)?.visibility = View.VISIBLE
    }

    /**
     * Throws if called while the fragment has no view.
     */
    override fun getProductHistory(): List<HistoryView> {
        return view!!.findViewById<ChooseProductView>(R.id.chProduct).getHistory()
    }

    override fun onSubcategoryProduct(type: Int, product: MakeUpDetail) {
        // Reads the role straight from the "session_role" preference, defaulting to 0; role 2
        // selects the favorite label, any other the bag label.
        val sessionRole = AppPreferences.getPreferences().getInt("session_role", 0)

        //Analytics
        AnalyticsTracker.trackTypedEvent(
            "Maquillador virtual",
            if (sessionRole == 2) "Guardar favorito" else "Guardar bolsa",
            "${product.getSku()} | ${product.getColorName()} - ${product.getColorCode()}",
            "Maquillador virtual"
        )

        // The step change is always reported as true after tracking.
        viewProductsCallback?.onStepChanged(type, true)
    }

    /**
     * When the panel is shown, the host is told products are cleared and the outward callback gets
     * onItemRemoved.
     */
    override fun onShown() {
        listener?.onProductsCleared()
        viewProductsCallback?.onItemRemoved()
    }

    override fun onHidden() {
        listener?.onProductsLoaded()
        checkPromptTimes()
    }

    /**
     * A stored time of 0 means not recorded. The favorite time takes precedence, and the share
     * time is used only when no favorite time exists. With neither, no tooltip is requested.
     */
    private fun checkPromptTimes() {
        val firstFavoriteTime = AppPreferences.getPreferences().getLong("first_favorite_time", 0)
        val firstShareTime = AppPreferences.getPreferences().getLong("first_share_time", 0)

        if (firstFavoriteTime > 0) {
            val currentTime = System.currentTimeMillis() - firstFavoriteTime
            val time = calculateRemainingDelay(currentTime)
            viewProductsCallback?.showTakePhotoTooltip(time)
        } else if (firstShareTime > 0) {
            val currentTime = System.currentTimeMillis() - firstShareTime
            val time = calculateRemainingDelay(currentTime)
            viewProductsCallback?.showLoadPhotoTooltip(time)
        }
    }

    // Time left of the one-minute window, never less than 4 seconds
    private fun calculateRemainingDelay(currentTime: Long): Long {
        // Worked values for elapsed time: 45000 gives 15000; 58000 leaves 2000, below the floor,
        // so 4000; 70000 gives 4000. A negative elapsed time, from a clock set back, such as -5000
        // gives 65000, above one minute.
        val delay = 60000L - currentTime
        return when {
            currentTime < 60000L && delay >= 4000 -> delay
            else -> 4000
        }
    }

    /**
     * Intentionally empty; idle panels need no reaction here.
     */
    override fun onPanelIdle() {}
}
