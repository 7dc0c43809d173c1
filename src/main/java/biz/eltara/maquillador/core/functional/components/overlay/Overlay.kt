/*
 * Holds the settings of one overlay: the shape, the point it is centered on, the view shown, the
 * animation duration and interpolator, and an optional listener. It has no behavior of its own.
 */
package biz.eltara.maquillador.core.functional.components.overlay

import android.animation.TimeInterpolator
import android.graphics.PointF
import android.view.View
import biz.eltara.maquillador.core.functional.components.spotlight.OverlayListener
import biz.eltara.maquillador.core.functional.components.shape.Shape

internal abstract class Overlay(val shape: Shape, val point: PointF,
                                        val overlay: View, val duration: Long,
                                        val interpolator: TimeInterpolator,
                                        val listener: OverlayListener?)
