/*
 * Hosts the product screen: a three-page ViewPager of tips, makeup and bag pages, driven by a
 * bottom navigation bar. It also runs broadcast receivers for connectivity and add-to-cart events
 * and a chain of first-run tutorial tooltips. Navigation callbacks switch pages and use showTips
 * to record whether the makeup page should show products on return. Connectivity changes go from
 * the receiver to onConnectivityChanged and the order view model, ending in either a removal
 * dialog or a refresh of the makeup and bag pages. Tooltips share one Handler and one
 * pendingRunnable slot, so scheduling a new one cancels the previous one, and each runnable
 * rechecks preference flags and isResumed when it fires.
 */
package biz.eltara.maquillador.features.order.view_products

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import timber.log.Timber
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.extension.failure
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.viewModel
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.components.bottomnavigation.NavigationView
import biz.eltara.maquillador.core.functional.components.tooltip.TooltipDisplayBuilder
import biz.eltara.maquillador.core.functional.components.tooltip.TutorialOverlayListener
import biz.eltara.maquillador.core.functional.components.shape.CircleShape
import biz.eltara.maquillador.core.functional.components.shape.RoundedRectShape
import biz.eltara.maquillador.core.functional.components.overlay.Spotlight
import biz.eltara.maquillador.core.navigation.Navigator
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.platform.CatalogFragment
import biz.eltara.maquillador.effects.ShutterEffect
import biz.eltara.maquillador.features.Makeup.camera.CameraVisibilityListener
import biz.eltara.maquillador.features.notification.NotificationListener
import biz.eltara.maquillador.features.order.view_history.BagFragment
import biz.eltara.maquillador.features.order.view_history.UnableProductAdapter
import biz.eltara.maquillador.features.tips.TipsFragment
import biz.eltara.maquillador.repository.catalog.CatalogViewModel
import biz.eltara.maquillador.repository.order.OrderDetailItem
import biz.eltara.maquillador.repository.order.OrderDetailViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_view_products.*
import kotlinx.android.synthetic.main.layout_sc_favorite.view.*
import kotlinx.android.synthetic.main.layout_sc_load_photo.view.*
import kotlinx.android.synthetic.main.layout_sc_makeup_menu.view.*
import kotlinx.android.synthetic.main.layout_sc_save_favorite.view.*
import kotlinx.android.synthetic.main.layout_sc_share.view.*
import kotlinx.android.synthetic.main.layout_sc_take_photo.view.*

class ViewProductsFragment : CatalogFragment(), NavigationView.Listener, NotificationListener,
        MakeupFragment2.ProductsEventListener {

    // The three child pages are held here rather than only in the view, so the elvis assignments
    // in onViewCreated reuse the same instances when the view is recreated.
    private var historyFragment: BagFragment? = null
    private var tipsFragment: TipsFragment? = null
    private lateinit var orderDetailViewModel: OrderDetailViewModel

    var pageIndex: Int = 0

    private var networkSnackbar: Snackbar? = null

    // The single slot for the next scheduled tooltip. Every scheduler first calls onItemRemoved to
    // cancel whatever is queued, so at most one tooltip runnable is pending at a time.
    private var pendingRunnable: Runnable? = null
    private var pagerAdapter: FragmentPagerAdapter? = null

    @Inject
    lateinit var navigator: Navigator

    private var makeupFragment: MakeupFragment2? = null

    // This is replaced with a fresh instance in onViewCreated when online mode is on, and that
    // instance is the one unregistered in onDestroyView.
    private var networkReceiver: NetworkChangeReceiver? = NetworkChangeReceiver()
    // Registered in setupNetworkUi for the add-to-cart action and unregistered in onDestroyView,
    // so it lives only while the view exists.
    private var addToCartReceiver: AddToCartBroadcastReceiver = AddToCartBroadcastReceiver()

    /***************************************************************************
     * Life cycle Methods
     ***************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members such as navigator are set
        // before any base-class setup that runs there.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)

        // Observers are attached in onCreate, before the view exists. Their handlers therefore
        // must not assume pager or navigation are ready unless data arrives after onViewCreated.
        initViewModels()
        Timber.tag("Beauty APP")
    }

    private val handler = Handler()

    // Gates every tooltip runnable. onProductsCleared sets it to false so queued tooltips skip,
    // and onProductsLoaded sets it back to true.
    private var isResumed: Boolean = true
    // When true, the next handleBackPress tells the makeup page to show its products. onBag and
    // onTips set it to false, and handleBackPress resets it to true after use.
    private var showTips = true
    private var isMenuSelected = true


    // Keeps the two pages involved in a switch informed: the page being left and the page being
    // entered each get a CameraVisibilityListener callback.
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        // Starts at 0 and the listener is added before the pager jumps to page 1. That first jump
        // therefore reports page 1 and page 0 as the pair.
        private var previousPosition: Int = 0

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // The newly selected page is resumed (onHidden) before the previous one is paused
        // (onShown, where TipsFragment logs "pause"). Every page returned by the adapter must
        // implement CameraVisibilityListener or this cast throws ClassCastException.
        override fun onPageSelected(position: Int) {
            (pagerAdapter?.getItem(position) as CameraVisibilityListener).onHidden()
            (pagerAdapter?.getItem(previousPosition) as CameraVisibilityListener).onShown()

            // Stored after both callbacks so the next selection notifies the page that is being
            // left now.
            previousPosition = position
        }
    }

    // Failures from both view models end here. Only network and server failures are logged, and
    // any other UiState is ignored.
    private fun handleFailure(failureState: UiState?) {
        Timber.tag("Beauty APP")

        if (failureState is Failure.NetworkConnection) {
            Timber.e("There was an error with the network connection")
        } else if (failureState is Failure.ServerError) {
            Timber.e("There was an error related to the server")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onviewCreated papa")
        if (savedInstanceState != null) {
            Timber.d("onviewCreated saved no es null")

        } else {
            Timber.d("onviewCreated saved es null")

        }

        // Child fragments must exist before setupNetworkUi wires makeupFragment and before the
        // adapter's getItem dereferences them with !!.
        makeupFragment = makeupFragment ?: MakeupFragment2()
        historyFragment = historyFragment ?: BagFragment()
        tipsFragment = tipsFragment ?: TipsFragment()

        setupNetworkUi()

        // The adapter is built on the activity's supportFragmentManager, not a child manager, and
        // hands out the three fragments held by this class.
        pagerAdapter = ViewProductsPagerAdapter(activity!!.supportFragmentManager)

        pager.adapter = pagerAdapter
        // The listener is attached before setCurrentItem so the initial move to the makeup page
        // also goes through onPageSelected.
        pager.addOnPageChangeListener(pageChangeListener)
        pager.setCurrentItem(1, false)

        // The connectivity receiver is registered only in online mode, and onDestroyView checks
        // the same mode before unregistering it.
        if (AppUtils.isOnlineMode()) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            networkReceiver = NetworkChangeReceiver()
            activity?.registerReceiver(networkReceiver, intentFilter)
        }

        navigation.selectTab(1)
        navigation.setListener(this)

        navigation.selectTab(1)
    }

    override fun onDestroyView() {
        // Drops any queued tooltip so it cannot fire against a destroyed view after this point.
        handler.removeCallbacks(pendingRunnable)
        super.onDestroyView()
        try {
            // Unregistering mirrors the registrations in onViewCreated and setupNetworkUi. Any
            // NullPointerException raised along the way is swallowed.
            if (AppUtils.isOnlineMode() && networkReceiver != null) {
                activity?.unregisterReceiver(networkReceiver)
            }

            activity?.unregisterReceiver(addToCartReceiver)
        } catch (e: NullPointerException) {
        }
    }

    // Back on the tips or bag page returns to the makeup tab, and back on the makeup page is
    // delegated to makeupFragment. Nothing happens if the pager view is gone.
    override fun handleBackPressed() {
        pager?.let {
            if (it.currentItem != 1) {
                navigation.selectTab(1)
            } else {
                makeupFragment?.handleBackPressed()
            }
        }
    }

    // Online, the view model is asked for unavailable order items and handleUnableDetailOrders
    // decides what follows. Offline, the makeup and bag pages are refreshed at once. With no
    // argument it behaves as offline.
    fun onConnectivityChanged(isConnected: Boolean = false) {
        if (isConnected) {
            orderDetailViewModel.getUnableDetailOrders()
        } else {
            returnToMakeupPage()
        }
    }


    // The shared refresh step used after connectivity loss, after an empty unavailable-items
    // result, and after the removal dialog is accepted.
    private fun returnToMakeupPage() {
        makeupFragment?.refreshMakeUp()
        historyFragment?.reloadOrders()
    }

    // The snackbar is created here but only shown or dismissed by NetworkChangeReceiver. This
    // fragment registers itself as both callback and listener on the makeup page.
    private fun setupNetworkUi() {
        networkSnackbar = Snackbar.make(container, R.string.failure_network_connection_makeup, Snackbar.LENGTH_LONG)
        makeupFragment?.contentView = container
        makeupFragment?.viewProductsCallback = this
        makeupFragment?.listener = this

        // The action string comes from resources, so senders must broadcast that same action for
        // the badge to update.
        val intentFilter = IntentFilter(getString(R.string.intentFilterAction_addToCart))
        activity?.registerReceiver(addToCartReceiver, intentFilter)
    }

    private fun initViewModels() {
        viewModel<CatalogViewModel>(viewModelFactory) {
            observe(catalogLiveData) { onCatalogDeleted(it) }
            observe(downloadLiveData) { onLoadingChanged(it) }
            failure(failure) { this@ViewProductsFragment.handleFailure(it) }
        }

        // Only the order view model is kept in a field, because onConnectivityChanged calls it
        // later. The catalog view model is used only through its observers.
        orderDetailViewModel = viewModel(viewModelFactory) {
            observe(unableOrderDetails, ::handleUnableDetailOrders)
            failure(failure, this@ViewProductsFragment::handleFailure)
        }
    }

    // A null list does nothing, and an empty list refreshes at once. A non-empty list shows the
    // dialog, and the refresh is deferred until the user accepts it.
    private fun handleUnableDetailOrders(list: List<OrderDetailItem>?) {
        list?.let {
            if (it.isNotEmpty()) {
                showUnableProductsDialog(it)
            } else {

                returnToMakeupPage()
            }
        }
    }

    private fun showUnableProductsDialog(list: List<OrderDetailItem>) {
        activity?.let { activity ->
            val alertWidth = activity.resources.getDimensionPixelSize(R.dimen.need_wifi_alert_dialog_width)
            val alertHeight = activity.resources.getDimensionPixelSize(R.dimen.need_wifi_alert_dialog_height)

            val dialog = AppUtils.createDialog(activity, R.layout.alert_dialog_unable_products_removed, ColorDrawable(Color.TRANSPARENT), alertWidth, alertHeight)
            val txtMessage = dialog.findViewById<TextView>(R.id.txtMessage)

            // Brand 1 gets the e-commerce wording, and every other brand value, 3 included, gets
            // the default message.
            when (AppUtils.getBrand()) {
                1 -> txtMessage.text = getString(R.string.unable_products_will_be_removed_ecommerce)
                3 -> txtMessage.text = getString(R.string.unable_products_will_be_removed)
                else -> txtMessage.text = getString(R.string.unable_products_will_be_removed)
            }

            val rvProdutsRemoved = dialog.findViewById<RecyclerView>(R.id.rvProductsRemoved)
            val layoutManager = LinearLayoutManager(activity.applicationContext)
            rvProdutsRemoved.layoutManager = layoutManager

            val adapter = UnableProductAdapter()
            adapter.collection = list
            dialog.findViewById<RecyclerView>(R.id.rvProductsRemoved).adapter = adapter

            // Since the dialog cannot be cancelled, the accept button is the only way out, and it
            // always triggers the refresh.
            dialog.setCancelable(false)

            val btnAccept = dialog.findViewById<Button>(R.id.btnAccept)
            btnAccept.setOnClickListener {
                dialog.dismiss()
                returnToMakeupPage()
            }
        }
    }


    // After the base handling, the progress dialog is closed and both data pages reload.
    override fun setButtonEnabled(code: Int) {
        super.setButtonEnabled(code)
        progressDialog?.dismiss()
        historyFragment?.reloadOrders()
        makeupFragment?.refreshMakeUp()
    }

    // Returns to the makeup page without animation and passes the current showTips to it. For
    // example, after onBag sets showTips to false, the makeup page gets false once and the flag
    // then goes back to true.
    fun handleBackPress() {
        pager.setCurrentItem(1, false)
        makeupFragment?.setProductsVisible(showTips)
        showTips = true
    }
    /***************************************************************************
     * Broadcast receivers
     */

    inner class NetworkChangeReceiver : BroadcastReceiver() {

        /**
         * A null context ignores the broadcast. Otherwise the snackbar shows while offline and
         * hides when online, the tips page gets the new state, and onConnectivityChanged runs with
         * availability checked again.
         */
        override fun onReceive(context: Context?, intent: Intent) {
            context?.let {
                if (AppUtils.isNetworkAvailable(it)) {
                    networkSnackbar?.dismiss()
                    tipsFragment?.onConnectionChanged(value = true)
                } else {
                    networkSnackbar?.show()
                    tipsFragment?.onConnectionChanged(value = false)
                }
                onConnectivityChanged(AppUtils.isNetworkAvailable(it))
            }
        }
    }

    inner class AddToCartBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            // The extra is used as the badge count, and a missing extra reads as 0. Passing false
            // means the badge updates without animating.
            val units = intent.getIntExtra(getString(R.string.intentExtra_addToCart), 0)
            onStepChanged(units, false)
        }
    }

    inner class CameraFlippedBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
        }
    }

    // Positions 0, 1 and 2 map to tips, makeup and bag. Any other position falls back to the
    // makeup page, although the count is fixed at 3.
    private inner class ViewProductsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> tipsFragment!!
                1 -> makeupFragment!!
                2 -> historyFragment!!
                else -> makeupFragment!!
            }
        }

        override fun getCount(): Int {
            return 3
        }
    }

    // Cancels the pending tooltip runnable and any what-0 messages on the shared handler. Every
    // tooltip scheduler calls this first so only the newest request stays queued.
    override fun onItemRemoved() {
        handler.removeCallbacks(pendingRunnable)
        handler.removeMessages(0)
    }

    // Schedules the makeup-menu tooltip only while the skip flag is off and the first-run flag is
    // still on.
    override fun onEmpty() {
        val skip = AppPreferences.getValue(AppPreferences.preferences, "skip_key", false)
        val showTutorial = AppPreferences.getValue(AppPreferences.preferences, "first_make_up_menu", true)
        if (!skip && showTutorial) {
            onItemRemoved()
            pendingRunnable = Runnable {
                // The flags and isResumed are read again when the runnable fires, so a skip, an
                // earlier run of this tooltip or cleared products during the 500 ms wait cancel
                // it.
                val skip = AppPreferences.getValue(AppPreferences.preferences, "skip_key", false)
                val showTutorial = AppPreferences.getValue(AppPreferences.preferences, "first_make_up_menu", true)
                if (!skip && showTutorial && isResumed) {
                    context?.let {
                        val rootView = FrameLayout(it)
                        val tooltip = LayoutInflater.from(it).inflate(R.layout.layout_sc_makeup_menu, rootView)
                        // Moves the menu container up with a 260 dp bottom margin. The spotlight
                        // is a rounded rectangle of 94 by 420 dp around chProduct.
                        val params = tooltip.llContainerMenu.layoutParams as RelativeLayout.LayoutParams
                        params.setMargins(params.leftMargin, params.topMargin,
                                params.rightMargin, AppUtils.dpToPx(it, 260))
                        tooltip.llContainerMenu.layoutParams = params
                        val overlay = Spotlight.Builder(activity as Activity)
                                .setTargetView(chProduct)
                                .setShape(RoundedRectShape(AppUtils.dpToPx(it, 94).toFloat(),
                                        AppUtils.dpToPx(it, 420).toFloat(),
                                        AppUtils.dpToPx(it, 50f)))
                                .setDuration(600L)
                                .setOverlay(tooltip)
                                .build()

                        // Option 2 clears first_make_up_menu when this tooltip starts, so it
                        // appears at most once unless that flag is reset.
                        showTooltipSequence(overlay, 2, tooltip.tvSkipMakeMenu)


                    }
                }

            }
            handler.postDelayed(pendingRunnable, 500L)
        }

    }


    // After 1800 ms this shows one of two favorite tooltips, unlike the other tooltips without
    // checking the skip flag. The save-favorite tooltip appears first, and once option 4 clears
    // first_favorite, later calls show the bag-button tooltip.
    override fun onRetry() {
        context?.let {
            onItemRemoved()
            pendingRunnable = Runnable {
                if (isResumed) {
                    val firstFavorite = AppPreferences.getValue(AppPreferences.preferences, "first_favorite", true)
                    val overlay = if (firstFavorite) buildFavoriteTooltipFor(it) else buildFavoriteTooltip(it)
                    // No skip view is passed, so this tooltip can only be closed through the
                    // display's own cancel behaviour.
                    showTooltipSequence(overlay, 4, null)
                }
            }
            handler.postDelayed(pendingRunnable, 1800L)
        }
    }

    /**
     * Shows a single tooltip; [option] tells which tutorial flags are cleared when it starts
     * and which tooltip follows when it ends.
     */
    private fun showTooltipSequence(overlay: Spotlight, option: Int, btnSkip: View?) {
        val list = ArrayList<Spotlight>()
        list.add(overlay)
        val tooltipDisplay = TooltipDisplayBuilder.with(activity as Activity)
                .setBackground(R.color.background)
                .setDuration(500L)
                .setInterpolator(DecelerateInterpolator(2f))
                .setOverlays(list)
                .setCancelable(true)
                .setListener(object : TutorialOverlayListener {
                    override fun onStart() {
                        // Each option clears its own first-run flag as soon as its tooltip starts.
                        // Options 5, 6 and 7 also write the time preferences listed.
                        when (option) {
                            2 -> {
                                AppPreferences.putValue(
                                        AppPreferences.preferences, "first_make_up_menu", false
                                )
                            }
                            4 -> {
                                AppPreferences.putValue(
                                        AppPreferences.preferences, "first_favorite", false
                                )
                            }
                            5 -> {
                                AppPreferences.putValue(
                                        AppPreferences.preferences, "first_share", false
                                )
                                AppPreferences.putValue(
                                        AppPreferences.preferences, "first_share_time", System.currentTimeMillis()
                                )
                            }
                            6 -> {
                                AppPreferences.putValue(
                                        AppPreferences.preferences, "first_favorite_time", 0L
                                )
                                AppPreferences.putValue(
                                        AppPreferences.preferences, "first_take_photo_make_up", false
                                )

                            }
                            7 -> {
                                AppPreferences.putValue(
                                        AppPreferences.preferences, "first_share_time", 0L
                                )
                                AppPreferences.putValue(
                                        AppPreferences.preferences, "first_load_photo", false
                                )
                            }

                        }
                    }

                    override fun onEnd() {
                        // Only options 5 and 6 chain a follow-up tooltip. After share, the
                        // load-photo tooltip is queued 60000 ms later, and after take-photo it is
                        // queued 1000 ms later. Both go through the shared slot, so a newer
                        // request replaces them.
                        when (option) {
                            5 -> showLoadPhotoTooltip(60000L)
                            6 -> showLoadPhotoTooltip(1000L)

                        }
                    }

                })
        tooltipDisplay.show()

        // The skip view only dismisses this display. It does not set skip_key, so later tooltips
        // still check their own flags.
        btnSkip?.setOnClickListener { tooltipDisplay.dismiss() }
    }


    // The value given in productId is shown as the badge count on the navigation bar. Only presses
    // from the user animate the badge.
    override fun onStepChanged(productId: Int, isPressed: Boolean) {
        navigation.setBadgeCount(productId)
        if (isPressed) {
            println("getItemsCount() $productId")
            navigation.animateBadge()
        }
    }

    // The bag page is reloaded before it is shown. showTips is set to false so the makeup page
    // gets false on the next return.
    override fun onBag() {
        AnalyticsTracker.trackScreen("Bolsa")
        isMenuSelected = false
        historyFragment?.reloadOrders()
        pager.setCurrentItem(2, false)
        showTips = false
    }

    // Taking a photo clears first_take_photo_make_up, so a take-photo tooltip already queued skips
    // itself. onItemRemoved then drops whatever tooltip is pending.
    override fun onCamera() {
        isMenuSelected = true
        AnalyticsTracker.trackEvent("Men\u00fa inferior", "Selecci\u00f3n men\u00fa", "Tomar Foto", "Maquillador virtual")
        Timber.tag("Beauty APP")
        makeupFragment?.takePhoto()
        ShutterEffect(view).play()
        activity?.let {
            val animation = AnimationUtils.loadAnimation(it.applicationContext, R.anim.anim_white_fade_in)
            imgWhiteBackground.startAnimation(animation)
        }
        AppPreferences.putValue(AppPreferences.preferences, "first_take_photo_make_up", false)
        AppPreferences.putValue(AppPreferences.preferences, "first_favorite_time", 0L)
        onItemRemoved()
    }

    // Queues the last scheduled tooltip again after 1000 ms. That runnable rechecks its flags, so
    // one that already ran or was skipped does nothing.
    override fun onProductsLoaded() {
        isResumed = true

        handler.postDelayed(pendingRunnable, 1000L)
    }

    // Queued tooltips still fire, but they see isResumed as false and do nothing.
    override fun onProductsCleared() {
        isResumed = false
    }

    // Locks the bottom navigation both by disabling its items and by setting its locked state, and
    // onNavigationUnlocked undoes both.
    override fun onNavigationLocked() {
        navigation.setItemsEnabled(false)
        navigation.setLocked(true)
    }

    override fun onNavigationUnlocked() {
        navigation.setItemsEnabled(true)
        navigation.setLocked(false)
    }

    // The arrow gets a 295 dp bottom margin, and a 70 dp circle is placed on btnAdd.
    private fun buildFavoriteTooltipFor(it: Context): Spotlight {
        val rootView = FrameLayout(it)
        val tooltip = LayoutInflater.from(it).inflate(R.layout.layout_sc_save_favorite, rootView)
        val params = tooltip.arrowSave.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(params.leftMargin, params.topMargin,
                params.rightMargin, AppUtils.dpToPx(it, 295))
        tooltip.arrowSave.layoutParams = params
        return Spotlight.Builder(activity as Activity)
                .setTargetView(btnAdd)
                .setShape(CircleShape(AppUtils.dpToPx(it, 70).toFloat()))
                .setDuration(600L)
                .setOverlay(tooltip)
                .build()
    }

    // The arrow is moved to 110 dp right and 160 dp bottom margins, and a 45 dp circle is placed
    // on the bag button. Session role 2 gets the consultant text, and any other role, including
    // the default 0, gets the client text.
    private fun buildFavoriteTooltip(it: Context): Spotlight {
        val rootView = FrameLayout(it)
        val tooltip = LayoutInflater.from(it).inflate(R.layout.layout_sc_favorite, rootView)
        val params = tooltip.arrowFav.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(params.leftMargin, params.topMargin, AppUtils.dpToPx(it, 110), AppUtils.dpToPx(it, 160))
        tooltip.arrowFav.layoutParams = params

        val role = AppPreferences.getValue(AppPreferences.preferences, "session_role", 0)
        if (role != 2) {
            tooltip.tvDescriptionTwo.text = getString(R.string.show_case_favorite_client)
        } else {
            tooltip.tvDescriptionTwo.text = getString(R.string.show_case_favorite_consultant)
        }

        return Spotlight.Builder(activity as Activity)
                .setTargetView(navigation.findViewById<View>(R.id.btBag) as View)
                .setShape(CircleShape(AppUtils.dpToPx(it, 45).toFloat()))
                .setDuration(600L)
                .setOverlay(tooltip)
                .build()
    }

    // The share tooltip is queued after 1000 ms and shows only if skip is off, first_share is on
    // and isResumed holds when it fires. Its end chains the load-photo tooltip through option 5.
    override fun showShareTooltip() {
        onItemRemoved()
        pendingRunnable = Runnable {
            val skip = AppPreferences.getValue(AppPreferences.preferences, "skip_key", false)
            val firstShare = AppPreferences.getValue(AppPreferences.preferences, "first_share", true)
            if (!skip && firstShare && isResumed) {
                context?.let {
                    val rootView = FrameLayout(it)
                    val tooltip = LayoutInflater.from(it).inflate(R.layout.layout_sc_share, rootView)
                    val params = tooltip.arrowShare.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(params.leftMargin, AppUtils.dpToPx(it, 110),
                            params.rightMargin, params.bottomMargin)
                    tooltip.arrowShare.layoutParams = params
                    val overlay = Spotlight.Builder(activity as Activity)
                            .setTargetView(ivShare)
                            .setShape(CircleShape(AppUtils.dpToPx(it, 40).toFloat()))
                            .setDuration(600L)
                            .setOverlay(tooltip)
                            .build()
                    showTooltipSequence(overlay, 5, tooltip.tvSkipShare)
                }
            }
        }
        handler.postDelayed(pendingRunnable, 1000L)
    }

    // The caller sets the delay. The tooltip shows only while first_take_photo_make_up is still
    // on, and onCamera clears that flag.
    override fun showTakePhotoTooltip(delay: Long) {
        onItemRemoved()
        pendingRunnable = Runnable {
            val skip = AppPreferences.getValue(AppPreferences.preferences, "skip_key", false)
            val firstTakePhoto = AppPreferences.getValue(AppPreferences.preferences, "first_take_photo_make_up", true)
            if (!skip && firstTakePhoto && isResumed) {
                context?.let {
                    val rootView = FrameLayout(it)
                    val tooltip = LayoutInflater.from(it).inflate(R.layout.layout_sc_take_photo, rootView)
                    val params = tooltip.arrowTake.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(params.leftMargin, params.topMargin,
                            params.rightMargin, AppUtils.dpToPx(it, 160))
                    tooltip.arrowTake.layoutParams = params
                    val overlay = Spotlight.Builder(activity as Activity)
                            .setTargetView(navigation.findViewById<View>(R.id.btCamera) as View)
                            .setShape(CircleShape(AppUtils.dpToPx(it, 75).toFloat()))
                            .setDuration(600L)
                            .setOverlay(tooltip)
                            .build()
                    showTooltipSequence(overlay, 6, tooltip.tvTakePhotoSkip)
                }
            }
        }
        handler.postDelayed(pendingRunnable, delay)
    }

    // The load-photo tooltip uses option 7, which ends the chain. It clears first_load_photo on
    // start and resets first_share_time to 0.
    override fun showLoadPhotoTooltip(delay: Long) {
        onItemRemoved()
        pendingRunnable = Runnable {
            val skip = AppPreferences.getValue(AppPreferences.preferences, "skip_key", false)
            val firstLoadPhoto = AppPreferences.getValue(AppPreferences.preferences, "first_load_photo", true)
            if (!skip && firstLoadPhoto && isResumed) {
                context?.let {
                    val rootView = FrameLayout(it)
                    val tooltip = LayoutInflater.from(it).inflate(R.layout.layout_sc_load_photo, rootView)
                    val params = tooltip.arrowLoadPhoto.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(params.leftMargin, AppUtils.dpToPx(it, 90),
                            params.rightMargin, params.bottomMargin)
                    tooltip.arrowLoadPhoto.layoutParams = params
                    val overlay = Spotlight.Builder(activity as Activity)
                            .setTargetView(ivGallery)
                            .setShape(CircleShape(AppUtils.dpToPx(it, 40).toFloat()))
                            .setDuration(600L)
                            .setOverlay(tooltip)
                            .build()
                    showTooltipSequence(overlay, 7, tooltip.tvLoadPhotoSkip)
                }
            }
        }
        handler.postDelayed(pendingRunnable, delay)
    }


    // Page 0 is refreshed on every visit, and showTips is set to false so the makeup page gets
    // false on return.
    override fun onTips() {
        AnalyticsTracker.trackScreen("Tips de Belleza")
        AnalyticsTracker.trackTypedEvent("Maquillador virtual", "Seleccionar tips", "(not available)", "Maquillador virtual", "select_mar_look")
        showTips = false
        pager.setCurrentItem(0, false)
        tipsFragment?.refresh()
    }

    // Returning to makeup uses the same path as handleBackPress, including passing and resetting
    // showTips.
    override fun onMakeUp() {
        AnalyticsTracker.trackScreen("Maquillador virtual")
        handleBackPress()
    }

    override fun layoutId() = R.layout.fragment_view_products
}
