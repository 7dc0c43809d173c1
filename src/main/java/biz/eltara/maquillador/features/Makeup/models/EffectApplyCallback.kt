/*
 * Reports the result of applying an effect: the applied item, or an error code.
 */
package biz.eltara.maquillador.features.Makeup.models

import biz.eltara.maquillador.repository.makeup.MakeUpDetail
import com.renvivel.mcsdk.ErrorCode

interface EffectApplyCallback {

    fun onSuccess(data: MakeUpDetail? = null)

    fun onFailure(error: ErrorCode?)

}
