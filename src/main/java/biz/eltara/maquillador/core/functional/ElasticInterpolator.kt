/*
 * Android Interpolator mapping animation progress through a decaying cosine set by amplitude and
 * frequency.
 */
package biz.eltara.maquillador.core.functional

import android.view.animation.Interpolator

/**
 * Damped cosine oscillation that settles at 1.
 */
class ElasticInterpolator(
    private val amplitude: Double,
    private val frequency: Double
) : Interpolator {
    override fun getInterpolation(time: Float): Float {
        // At time 0 this gives -1·1·1+1 = 0.
        return ((-1) * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1).toFloat()
    }
}
