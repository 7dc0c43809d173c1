/*
 * Click listener that drops clicks arriving within the interval after the last accepted click.
 */
package biz.eltara.maquillador.core.functional

import android.os.SystemClock
import android.view.View

class SafeClickListener(defaultInterval: Int = 1000, private val onSafeCLick: (View) -> Unit) : View.OnClickListener {
    private var  lastClickTime: Long = 0
    private var intervalMs: Int = 0

    init {
        this.intervalMs = defaultInterval
    }

    override fun onClick(v: View) {
        // With 1000 ms, a click 500 ms after an accepted one is ignored and does not restart the
        // window.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMs)
            return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
