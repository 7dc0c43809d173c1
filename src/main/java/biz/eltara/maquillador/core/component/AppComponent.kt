/*
 * Declares the Dagger component that builds objects from AppModule's bindings and fills the
 * injectable members of the application class and of each listed activity and fragment. Dagger
 * generates the implementation at compile time. A screen must call the inject overload for its own
 * type before it reads any injected field.
 */
package biz.eltara.maquillador.core.component

import biz.eltara.maquillador.MaquilladorApp
import biz.eltara.maquillador.features.Makeup.fragments.MakeupFragment
import biz.eltara.maquillador.features.Search_consultant.find_consultant.FindConsultantFragment
import biz.eltara.maquillador.features.Search_consultant.injectors.ConsultantSearchFragment
import biz.eltara.maquillador.features.home.ChooseCountryFragment
import biz.eltara.maquillador.features.home.SplashFragment
import biz.eltara.maquillador.features.home_client.client_home.ClientHomeActivity
import biz.eltara.maquillador.features.home_client.client_home.PurchaseSelectionFragment
import biz.eltara.maquillador.features.home_client.purchase_selection.SearchConsultantActivity
import biz.eltara.maquillador.features.home_profile.HomeProfileFragment
import biz.eltara.maquillador.features.order.complete_order.CompleteOrderFragment
import biz.eltara.maquillador.features.order.view_history.BagFragment
import biz.eltara.maquillador.features.order.view_products.MakeupFragment2
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity
import biz.eltara.maquillador.features.order.view_products.ViewProductsFragment
import biz.eltara.maquillador.features.search_ubigeo.SearchLocaleFragment
import biz.eltara.maquillador.features.subscribe.LoginClientFragment
import biz.eltara.maquillador.features.tips.TipsFragment
import dagger.Component

// Entry point to the DI graph for your application
@Component(modules = [(AppModule::class)])
interface AppComponent {

    /**
     * Dagger chooses the overload by the argument's static type and fills only the members of that
     * declared type, so a subclass passed as one of these types gets only that type's members
     * injected.
     */
    fun inject(target: MaquilladorApp)
    fun inject(target: MakeupFragment)
    fun inject(target: ConsultantSearchFragment)
    fun inject(target: FindConsultantFragment)
    fun inject(target: ChooseCountryFragment)
    fun inject(target: SplashFragment)
    fun inject(target: ClientHomeActivity)
    fun inject(target: PurchaseSelectionFragment)
    fun inject(target: SearchConsultantActivity)
    fun inject(target: HomeProfileFragment)
    fun inject(target: CompleteOrderFragment)
    fun inject(target: BagFragment)
    fun inject(target: ViewProductsActivity)
    fun inject(target: ViewProductsFragment)
    /**
     * A type missing from this list cannot be injected through this component, so adding a screen
     * needs a new overload here.
     */
    fun inject(target: MakeupFragment2)
    fun inject(target: SearchLocaleFragment)
    fun inject(target: LoginClientFragment)
    fun inject(target: TipsFragment)
}
