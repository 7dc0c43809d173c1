/*
 * Main screen activity. It injects its dependencies from the application's component and lets the
 * base class place ViewProductsFragment. Results from the screens that change the session make
 * that fragment reload.
 */
package biz.eltara.maquillador.features.order.view_products

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import biz.eltara.maquillador.MaquilladorApp
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.component.AppComponent
import biz.eltara.maquillador.core.navigation.Navigator
import biz.eltara.maquillador.core.platform.BaseActivity
import javax.inject.Inject

/**
 * The main screen: hosts ViewProductsFragment (tips, makeup and bag pages).
 */
class ViewProductsActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ViewProductsActivity::class.java)
        }
    }

    @Inject
    lateinit var createFragment: Navigator

    /**
     * Read lazily without locking, since it is touched only from lifecycle calls on the main
     * thread. It requires the application to be MaquilladorApp.
     */
    private val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) { (application as MaquilladorApp).appComponent }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    /** Purchase choice (400), consultant search (450) or profile (555) changed the session: the pages reload. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request, or a result other than OK, is passed over; if the container holds
        // some other fragment, nothing happens.
        if ((requestCode == 400 || requestCode == 450 || requestCode == 555) && resultCode == Activity.RESULT_OK) {
            (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ViewProductsFragment)?.onConnectivityChanged()
        }
    }

    /**
     * Returns a new fragment on every call.
     */
    override fun createInitialFragment(): Fragment {
        return ViewProductsFragment()
    }
}
