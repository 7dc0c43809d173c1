/*
 * Shows a web page whose address is passed in through the launching Intent, with a back button
 * that closes the screen. Callers build the Intent with createIntent, and onCreate reads the
 * address back under the same extra key. onCreate also inflates the layout, wires the button to
 * this activity's onClick and reports the screen view to analytics.
 */
package biz.eltara.maquillador.features.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.platform.BaseActivity
import biz.eltara.maquillador.core.platform.BaseFragment

class TermsActivity : BaseActivity(), View.OnClickListener{

    // This screen only shows a web page and hosts no fragment.
    override fun createInitialFragment(): BaseFragment? = null

    companion object Launcher {
        private const val KEY_URL = "url"

        /**
         * Always use this to launch the screen, so the URL is stored under the key that onCreate
         * reads.
         */
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, TermsActivity::class.java)
            intent.putExtra(KEY_URL, url)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)
        val btnBack: Button = findViewById(R.id.btnWebBack)
        btnBack.setOnClickListener(this)

        val url = intent.getStringExtra(KEY_URL)
        val webView: WebView = findViewById(R.id.webViewAcceptTerms)
        webView.loadUrl(url)
        // Runs on every creation of the activity, so a recreated activity reports the screen view
        // again.
        AnalyticsTracker.trackScreen("T\u00e9rminos y condiciones")
    }

    override fun onClick(v: View?) {
        // Only the back button is handled, and it simply finishes the activity.
        when(v!!.id) {
            R.id.btnWebBack -> finish()
        }
    }

}
