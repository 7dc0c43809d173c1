/*
 * Hosts the consultant search flow in one fragment container and shows a FindConsultantFragment in
 * onCreate. Further fragments are pushed through the PurchaseSelectionNavigator methods.
 * addFragmentOnTop keeps references to the current FindConsultantFragment and
 * ConsultantSearchFragment, so refresh, back handling and ubigeo results reach the live instance.
 * The theme_light extra set by createIntent picks the theme, and the mode extra picks the order
 * dialog. Each back press either closes the activity with a slide-down animation or pops one
 * fragment, depending on atRoot.
 */
package biz.eltara.maquillador.features.home_client.purchase_selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import biz.eltara.maquillador.MaquilladorApp
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.component.AppComponent
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.navigation.Navigator
import biz.eltara.maquillador.core.platform.BaseActivity
import biz.eltara.maquillador.core.platform.BaseFragment
import biz.eltara.maquillador.features.Search_consultant.find_consultant.FindConsultantFragment
import biz.eltara.maquillador.features.Search_consultant.injectors.ConsultantSearchFragment
import biz.eltara.maquillador.repository.ubigeo.UbigeoView
import javax.inject.Inject

class SearchConsultantActivity : BaseActivity(), PurchaseSelectionNavigator {

    companion object {
        fun createIntent(context: Context, mode: Int, themeLight: Boolean): Intent {
            return Intent(context, SearchConsultantActivity::class.java).apply {
                putExtra("mode", mode)
                putExtra("theme_light", themeLight)
            }
        }
    }

    @Inject
    lateinit var navigator: Navigator

    private val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) { (application as MaquilladorApp).appComponent }

    override fun createInitialFragment(): Fragment? {
        return createPresenter()
    }

    private var findConsultantFragment: FindConsultantFragment? = null
    private var purchaseFragment: ConsultantSearchFragment? = null
    /**
     * Chooses the back behaviour in onBackPressed. It also decides whether showFragment hides the
     * diagonal lines image and whether a ConsultantSearchFragment hides its title.
     */
    private var atRoot = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate and setContentView to affect the
        // inflated views. A missing extra means the light theme.
        applyLightTheme(intent.getBooleanExtra("theme_light", true))
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_purchase_selection)
        findConsultantFragment = FindConsultantFragment()
        findConsultantFragment?.let { showFragment(it) }
        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        if (atRoot) {
            super.onBackPressed()
            overridePendingTransition(R.anim.nothing, R.anim.transition_bottom_down)
        } else
            handleBack()
    }

    private fun handleBack() {
        AppUtils.hideKeyboard(this)
        // Pops one pushed fragment and asks the find fragment to restore its fields. With nothing
        // pushed, it falls back to the default back action.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            findConsultantFragment?.restoreFields()
        } else
            super.onBackPressed()
    }

    private fun showFragment(fragment: Fragment) {
        // There is no addToBackStack, so this first fragment is never popped off by handleBack.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
        if (atRoot) {
            val img = findViewById<ImageView>(R.id.imgDiagonalLines)
            img.visibility = View.GONE
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of the mode extra in addFragmentOnTop use
        // the newest launch's value.
        setIntent(intent)
    }

    override fun addFragmentOnTop(fragment: Fragment, animated: Boolean) {
        if (fragment is FindConsultantFragment) {
            findConsultantFragment = fragment
            findConsultantFragment?.setSearchExpanded(false)
        } else if (fragment is ConsultantSearchFragment) {
            purchaseFragment = fragment
            purchaseFragment?.setHideTitle(atRoot)
            // Mode defaults to 0 when the intent has no mode extra.
            purchaseFragment?.showOrderDialog(intent.getIntExtra("mode",0))
        }
        if (animated) {
            // The four animations are enter, exit, pop enter and pop exit, so popping slides back
            // the other way.
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.fragmentContainer, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
        }
    }

    override fun refresh() {
        findConsultantFragment?.clearFields()
    }

    override fun setEditVisible(visible: Boolean) {
        if (visible){
            findViewById<ConstraintLayout>(R.id.ctrPurchase).setBackgroundResource(R.drawable.background_purple)
            val btnEdit = findViewById<TextView>(R.id.btnEdit)
            btnEdit.visibility = View.VISIBLE
        } else{
            // Hiding only hides btnEdit; the purple background set by the visible branch is not
            // reset.
            val btnEdit = findViewById<TextView>(R.id.btnEdit)
            btnEdit.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 188 with RESULT_OK is handled. The chosen UbigeoView comes back in the
        // locale_extra extra and is passed to the find fragment.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK){
            val ubigeoView = data?.getSerializableExtra("locale_extra") as UbigeoView
            findConsultantFragment?.setUbigeo(ubigeoView)
        }
    }

    fun createPresenter(): BaseFragment? {
        return null
    }
}
