/*
 * Hosts the splash screen, handing SplashFragment to BaseActivity as the initial fragment through
 * createInitialFragment.
 */
package biz.eltara.maquillador.core.navigation

import android.support.v4.app.Fragment
import biz.eltara.maquillador.core.platform.BaseActivity
import biz.eltara.maquillador.features.home.SplashFragment

class RouteActivity : BaseActivity() {

    override fun createInitialFragment(): Fragment {
        return newHomeFragment()
    }

    fun newHomeFragment() = SplashFragment()

}
