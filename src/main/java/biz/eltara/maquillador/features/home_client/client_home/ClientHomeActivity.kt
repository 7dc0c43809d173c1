/*
 * Hosts the client home screen: the BaseActivity asks createInitialFragment for its first
 * fragment, and here that is always a new PurchaseSelectionFragment. The Navigator field is filled
 * from the application's AppComponent in onCreate, after super.onCreate has run, so it is not set
 * during the base class's own onCreate.
 */
package biz.eltara.maquillador.features.home_client.client_home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import biz.eltara.maquillador.MaquilladorApp
import biz.eltara.maquillador.core.component.AppComponent
import biz.eltara.maquillador.core.navigation.Navigator
import biz.eltara.maquillador.core.platform.BaseActivity
import javax.inject.Inject

class ClientHomeActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ClientHomeActivity::class.java)
        }
    }

    @Inject
    lateinit var navigator: Navigator

    private val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) { (application as MaquilladorApp).appComponent }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun createInitialFragment(): Fragment {
        return createPurchaseFragment()
    }

    fun createPurchaseFragment(): PurchaseSelectionFragment {
        return PurchaseSelectionFragment()
    }

}
