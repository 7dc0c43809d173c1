/*
 * Hosts one initial fragment in a shared container layout, applies the saved locale to the base
 * context, and forwards back presses to the fragment in that container before default handling.
 */
package biz.eltara.maquillador.core.platform

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import timber.log.Timber
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.functional.LocaleHelper

abstract class BaseActivity : AppCompatActivity() {

    private var fragmentAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content must be set before adding a fragment, since the transaction targets the
        // fragmentContainer view in this layout.
        setContentView(R.layout.activity_layout)
        val initialFragment = createInitialFragment()
        if(initialFragment!= null && !fragmentAdded) {
            addFragment(savedInstanceState,initialFragment)
        }
    }

    override fun onBackPressed() {

        val baseFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

        // Whatever the fragment type, super.onBackPressed still runs afterwards, so this hook
        // cannot cancel the default back behaviour.
        baseFragment?.let{
            if(it is BaseFragment) {
                it.handleBackPressed()
            } else if(it is InjectedFragment) {
                it.onViewReady()
            } else if(it is BaseFragment2) {
                it.onReady()
            }
        }

        super.onBackPressed()
    }

    private fun addFragment(bundle: Bundle?, initialFragment : Fragment) {
        // A non-null bundle means recreation, where the fragment manager restores the previous
        // fragment itself; adding again would stack a duplicate.
        if (bundle == null) {
            supportFragmentManager.beginTransaction()
                    .also { Timber.i("onCreate addfragment") }
                    .add(R.id.fragmentContainer, initialFragment)
                    .commit()
        }
    }

    abstract fun createInitialFragment() : Fragment?

    override fun attachBaseContext(newBase: Context) {
        val newContext = LocaleHelper.applySavedLocale(newBase)
        super.attachBaseContext(newContext)
    }

    fun applyLightTheme(condition: Boolean) {
        if (condition) {
            setTheme(R.style.ActivityThemeLight)
        }
    }

}
