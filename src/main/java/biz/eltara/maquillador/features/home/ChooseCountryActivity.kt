/*
 * Hosts a ChooseCountryFragment in the base activity's fragment container. Every activity result
 * is forwarded to whatever fragment is in that container, so results of activities started through
 * the activity reach the fragment.
 */
package biz.eltara.maquillador.features.home

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.platform.BaseActivity

class ChooseCountryActivity : BaseActivity() {

  companion object {
    fun createIntent(context: Context, clearTask: Boolean?): Intent {
      val intent = Intent(context, ChooseCountryActivity::class.java)
      if (clearTask == true) {
        // The flags are added, which equals a bitwise or because each is a separate bit; together
        // they start a fresh task in place of the current back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_CLEAR_TASK
      }
      return intent
    }
  }

  override fun createInitialFragment(): Fragment = newFragment()

  fun newFragment(): ChooseCountryFragment = ChooseCountryFragment()

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
    fragment!!.onActivityResult(requestCode, resultCode, data)
  }
}
