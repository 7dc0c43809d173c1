/*
 * Gets the fragment-scoped ViewModel of type T through the factory, applies body to it and returns
 * it. A repeat call gets back the same stored instance and runs body on it again.
 */
package biz.eltara.maquillador.core.extension

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment

inline fun <reified T : ViewModel> Fragment.viewModel(factory: ViewModelProvider.Factory, body: T.() -> Unit): T {
    val vm = ViewModelProviders.of(this, factory)[T::class.java]
    vm.body()
    return vm
}
