/*
 * Hosts CompleteOrderFragment: createIntent builds an explicit intent for this activity, and each
 * initial fragment is a new CompleteOrderFragment.
 */
package biz.eltara.maquillador.features.order.complete_order

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import biz.eltara.maquillador.core.platform.BaseActivity

/**
 * Activity for complete order setup
 */
class CompleteOrderActivity : BaseActivity() {
    override fun createInitialFragment(): Fragment {
        return newFragment();
    }

    fun newFragment(): CompleteOrderFragment {
        return CompleteOrderFragment()
    }

    companion object {
        /**
         * The hosted fragment finishes this activity with RESULT_OK, which a result-based launch
         * receives.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CompleteOrderActivity::class.java)
        }
    }

}
