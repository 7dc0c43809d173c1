/*
 * Holds the categories use case and a LiveData list of category views for observers.
 */
package biz.eltara.maquillador.repository.category

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.BaseViewModel

class CategoriesViewModel(private val getCategories: GetCategories) : BaseViewModel() {
    private val categories: MutableLiveData<List<CategoryView>> = MutableLiveData()
}
