/*
 * Hosts SearchLocaleFragment as its first screen and offers newIntent so callers can start it,
 * usually to get a result back.
 */
package biz.eltara.maquillador.features.search_ubigeo

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.platform.BaseActivity

class SearchLocaleActivity : BaseActivity() {

  companion object {
    fun newIntent(context: Context) = Intent(context, SearchLocaleActivity::class.java)
  }

  //region baseActivity
  override fun createInitialFragment(): Fragment = SearchLocaleFragment()
  //endregion

  override fun onBackPressed() {
    super.onBackPressed()
    // This runs after super.onBackPressed so the closing screen plays
    // R.anim.transition_bottom_down while the screen below uses R.anim.nothing.
    overridePendingTransition(R.anim.nothing, R.anim.transition_bottom_down)
  }

}
