/*
 * Shows the home profile screen: createIntent builds the launch intent, onCreate sets the
 * activity_home_config layout, and the initial fragment is a new HomeProfileFragment.
 */
package biz.eltara.maquillador.features.home_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.platform.BaseActivity

class HomeConfigActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, HomeConfigActivity::class.java)

        }
    }

    /**
     * Each call builds a fresh HomeProfileFragment through newFragment.
     */
    override fun createInitialFragment(): Fragment {
        return newFragment()
    }

    fun newFragment(): HomeProfileFragment {
        return HomeProfileFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_config)
    }
}
