/*
 * Keeps at most one consultant in the local box. save and clear also set the "exist_consultant"
 * preference to match, while hasConsultant checks the box itself.
 */
package biz.eltara.maquillador.core.user.models.factory

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.user.models.ConsultantModel
import biz.eltara.maquillador.repository.consultant.Consultant

class ConsultantBox {

    private var box = DatabaseManager.boxStore.boxFor(
        ConsultantModel::class.java)

    fun save(consultantModel: ConsultantModel) {
        // Clearing before the put leaves only the consultant just saved, so getConsultant returns
        // it.
        box.removeAll()
        box.put(consultantModel)
        AppPreferences.putValue(AppPreferences.getPreferences(), "exist_consultant", true)
    }

    fun clear(){
        box.removeAll()
        AppPreferences.putValue(AppPreferences.getPreferences(), "exist_consultant", false)
    }

    fun hasConsultant() : Boolean {
        return box.all.isNotEmpty()
    }

    fun getConsultant() : Consultant?{
        return box.query().build().findFirst()?.toConsultantView()
    }

}
