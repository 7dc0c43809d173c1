/*
 * Groups the brand list with flags for consultant presence and update.
 */
package biz.eltara.maquillador.repository.makeup

import biz.eltara.maquillador.repository.brand.Brand

data class MakeUp(
    var brandView: List<Brand>,
    var existConsultant: Boolean,
    var update: Boolean
)
