/*
 * This Fragment base exposes the application's AppComponent, holds the fields that injection
 * fills, and inflates the layout that the subclass names in layoutId.
 */
package biz.eltara.maquillador.core.platform

import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.eltara.maquillador.MaquilladorApp
import biz.eltara.maquillador.core.component.AppComponent
import biz.eltara.maquillador.core.navigation.Navigator
import javax.inject.Inject

abstract class InjectedFragment : Fragment() {

    /**
     * The component is resolved on first access from the hosting activity's application, and the
     * cast throws if there is no activity yet.
     */
    val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        (activity?.application as MaquilladorApp).appComponent
    }

    /**
     * Both stay unset until something injects them, and reading one earlier throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigator: Navigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutId(), container, false)
    }

    open fun onViewReady() {  }

    abstract fun layoutId(): Int

    /**
     * Unlike view, this never returns null and throws whenever no view currently exists.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View")
}
