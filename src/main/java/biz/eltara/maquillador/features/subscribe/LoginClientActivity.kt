/*
 * Hosts the client registration screen, reading a light-theme flag and an optional request code
 * from the extras that createIntent puts on the launch intent. The theme flag is read and applied
 * in onCreate before super.onCreate and the content view are set up. When the base activity asks
 * for its first fragment, newFragment hands the request code to LoginClientFragment through
 * showOrderDialog before returning it. A back press under the light theme replaces the default
 * exit animation with a slide down.
 */
package biz.eltara.maquillador.features.subscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.platform.BaseActivity

class LoginClientActivity : BaseActivity()  {

    companion object {

        fun createIntent(context: Context, lightTheme: Boolean) : Intent {
            val intent = Intent(context, LoginClientActivity::class.java)
            intent.putExtra("theme_light", lightTheme)
            return intent
        }
        /**
         * Same as the two-argument version plus "request_code"; without it newFragment reads the
         * default 0.
         */
        fun createIntent(context: Context, lightTheme: Boolean, requestCode: Int) : Intent {
            val intent = Intent(context, LoginClientActivity::class.java)
            intent.putExtra("theme_light", lightTheme)
            intent.putExtra("request_code", requestCode)
            return intent
        }
    }

    private var lightTheme = false

    override fun onBackPressed() {
        super.onBackPressed()
        // Only light-theme launches swap the exit animation; otherwise the default transition of
        // super.onBackPressed stays.
        if (lightTheme) {
            overridePendingTransition(R.anim.nothing, R.anim.transition_bottom_down)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing "theme_light" extra gives false; the flag is kept in the field so
        // onBackPressed can pick the exit animation.
        lightTheme = intent.getBooleanExtra("theme_light", false)
        applyLightTheme(lightTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_client)
    }

    fun newFragment(): LoginClientFragment {
        val fragment = LoginClientFragment()
        // An intent without "request_code" gives 0. It matches none of 501, 502 or 503, so the
        // close-icon header is used and a successful registration only dismisses the progress.
        val requestCode: Int = intent.getIntExtra("request_code", 0)
        fragment.showOrderDialog(requestCode)
        return fragment
    }

    override fun createInitialFragment(): Fragment {
        return newFragment()
    }
}
