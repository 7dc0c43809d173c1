/*
 * Marker interface that adds no members beyond Android's Parcelable.
 */
package biz.eltara.maquillador.core.platform

import android.os.Parcelable

interface KParcelable : Parcelable
