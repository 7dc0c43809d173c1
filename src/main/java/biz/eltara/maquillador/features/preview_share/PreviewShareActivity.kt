/*
 * Starts with `PreviewShareFragment` through `BaseActivity` and builds the launch Intent. The
 * companion stores the product text, the frames and the optional product looks under string keys.
 */
package biz.eltara.maquillador.features.preview_share

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import biz.eltara.maquillador.core.platform.BaseActivity
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.preview_share.FrameView

class PreviewShareActivity : BaseActivity() {
    override fun createInitialFragment(): Fragment {
        return PreviewShareFragment()
    }

    companion object {
        fun createIntent(context: Context, products: String?, productLooks: List<HistoryView>?, frames: List<FrameView>): Intent {
            val intent = Intent(context, PreviewShareActivity::class.java)
            // The stream extra holds the plain name "image.jpeg", not a content URI.
            intent.putExtra(Intent.EXTRA_STREAM, "image.jpeg")
            intent.putExtra("products", products)
            intent.putParcelableArrayListExtra("frames", ArrayList(frames))
            // The "product_looks" extra is left out when the list is null, so the reader has to
            // allow for it being absent.
            productLooks?.let {
                intent.putParcelableArrayListExtra("product_looks", ArrayList(it))
            }
            return intent
        }
    }
}
