/*
 * Singleton that sends analytics through FirebaseAnalytics: user properties, screen and custom
 * events, and product list or cart events. setup must run first, because every Firebase call goes
 * through a nullable field and does nothing while it is null. Events that carry bundles go through
 * sendEvent, which stamps the environment name from EnvironmentConfig. The build methods only
 * create item bundles for callers to pass into trackProductList or trackProductSelect.
 */
package biz.eltara.maquillador.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import timber.log.Timber
import biz.eltara.maquillador.repository.looks.LookView
import biz.eltara.maquillador.repository.tones.ToneView
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Call before any track method; only context is used to obtain the Firebase instance.
     */
    fun setup(context: Context, activity: Activity) {
        Timber.i("SETUP ANALYTICS")
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun trackConsultantSelection(code: String, campaign: String, role: Int) {
        // Roles 1 and 3 both map to "Cliente-Ecommerce"; any other value, for example 2, maps to
        // "Consultora".
        val consultantWho = when (role) {
            1 -> "Cliente-Ecommerce"
            3 -> "Cliente-Ecommerce"
            else -> "Consultora"
        }

        // Role 3 stores the code under "consultora_elegida", every other role stores it under
        // "codigoconsultora".
        if (role == 3) {
            firebaseAnalytics?.setUserProperty("consultora_elegida", code)
        } else {
            firebaseAnalytics?.setUserProperty("codigoconsultora", code)
        }
        firebaseAnalytics?.setUserProperty("campaña", campaign)
        // sendEventStrings has an empty body, so only the user properties reach Firebase.
        sendEventStrings("virtualEvent", consultantWho, code, campaign)
    }

    fun trackUserType(userType: String) {
        firebaseAnalytics?.setUserProperty("tipousuario", userType)
        sendEventStrings("virtualEvent", userType)
    }

    fun trackCountry(country: String) {
        firebaseAnalytics?.setUserProperty("pais", country)
        sendEventStrings("virtualEvent", country)
        // For country "Chile" this builds "PAIS:Chile".
        val result = "pais".toUpperCase() + ":" + country
        sendEventStrings("virtualEvent", result)
    }

    fun trackProductSelect(product: Bundle) {
        val selectContent = Bundle()
        // A single product bundle, such as one from buildToneQuantityItem, is nested under
        // "items".
        selectContent.putBundle("items",product)
        selectContent.putString("item_list","Lista Bolsa")
        sendEvent("select_content",selectContent)
    }

    fun trackProductList(listName: String, list: ArrayList<Bundle>, isSearchResult: Boolean, orderCode: String? = null) {
        val items = Bundle()
        items.putParcelableArrayList("items",list)
        items.putString("item_list",listName)
        // "pedidoconsultora" is added only when an order code is given.
        orderCode?.let {
            items.putString("pedidoconsultora",it)
        }
        // Search results log "view_search_results"; every other list logs "add_to_cart".
        if (isSearchResult)
            sendEvent("view_search_results",items)
        else
            sendEvent("add_to_cart",items)
    }

    fun trackScreen(screenName: String) {
        val screen = Bundle()
        screen.putString("pantalla", screenName)
        sendEvent("pantallaVista", screen)
    }

    /**
     * Logs a virtual event and sets each entry of [userProperties] as a user property.
     */
    fun trackEvent(category: String, action: String, label: String?, feature: String, userProperties : HashMap<String,String> = HashMap()) {
        val bundle = Bundle()
        bundle.putString("category", category)
        bundle.putString("action", action)
        bundle.putString("label", label)
        bundle.putString("pantalla", feature)
        // User properties are set before the event is logged.
        for (user in userProperties) {
            firebaseAnalytics?.setUserProperty(user.key,user.value)
        }
        sendEvent("virtualEvent", bundle)
    }

    /**
     * Sends the same four fields as trackEvent without user properties; the event name defaults to
     * "virtualEvent".
     */
    fun trackTypedEvent(category: String, action: String, label: String?, screen: String, typeEvent:String = "virtualEvent") {
        val bundle = Bundle()
        bundle.putString("category", category)
        bundle.putString("action", action)
        bundle.putString("label", label)
        bundle.putString("pantalla", screen)
        sendEvent(typeEvent, bundle)
    }

    fun trackPopUpView(category: String, action: String, label: String?, screen: String){
        val bundle = Bundle()
        bundle.putString("category", category)
        bundle.putString("action", action)
        bundle.putString("label", label)
        bundle.putString("pantalla", screen)
        sendEvent("pop_up_red_view", bundle)
    }

    fun trackConsultantChosen(
        category: String,
        action: String,
        label: String?,
        screen: String,
        consultantCode: String
    ){
        // Logs two separate "virtualEvent" events: one holding only the consultant code, one
        // holding the category fields. sendEvent adds "ambiente" to each of them.
        val bundle = Bundle()
        val bundleConsultant = Bundle()
        bundleConsultant.putString("consultora_elegida",consultantCode)
        firebaseAnalytics?.setUserProperty("consultora_elegida",consultantCode)
        bundle.putString("category", category)
        bundle.putString("action", action)
        bundle.putString("label", label)
        bundle.putString("pantalla", screen)
        sendEvent("virtualEvent", bundleConsultant)
        sendEvent("virtualEvent", bundle)
    }

    /**
     * The price is stored as the string form of priceNew and the position as a Long "index"; name3
     * becomes the variant.
     */
    fun buildToneItem(tone: ToneView, product: String, category: String,
                             brand: String, currency: String, index: Int): Bundle {
        val parameters = Bundle()
        parameters.putString("item_id", tone.id.toString())
        parameters.putString("item_name", product)
        parameters.putString("item_category",category)
        parameters.putString("item_variant",tone.name3)
        parameters.putString("item_brand",brand)
        parameters.putString("price", tone.priceNew.toString())
        parameters.putString("currency", currency)
        parameters.putLong("index", index.toLong())
        return parameters
    }

    /**
     * Same layout as buildToneItem, with the look's name as the variant.
     */
    fun buildLookItem(look: LookView, product: String, category: String,
                             brand: String, currency: String, index: Int): Bundle {
        val parameters = Bundle()
        parameters.putString("item_id", look.id.toString())
        parameters.putString("item_name", product)
        parameters.putString("item_category",category)
        parameters.putString("item_variant",look.name)
        parameters.putString("item_brand",brand)
        parameters.putString("price", look.priceNew.toString())
        parameters.putString("currency", currency)
        parameters.putLong("index", index.toLong())
        return parameters
    }

    /**
     * Carries "quantity" in place of "index", for cart-style bundles.
     */
    fun buildToneQuantityItem(tone: ToneView, product: String, category: String,
                      brand: String, currency: String, quantity: Long): Bundle {
        val parameters = Bundle()
        parameters.putString("item_id", tone.id.toString())
        parameters.putString("item_name", product)
        parameters.putString("item_category",category)
        parameters.putString("item_variant",tone.name3)
        parameters.putString("item_brand",brand)
        parameters.putString("price", tone.priceNew.toString())
        parameters.putString("currency", currency)
        parameters.putLong("quantity", quantity)
        return parameters
    }

    /**
     * Adds "ambiente" to the caller's bundle itself before logging, so a reused bundle keeps that
     * key.
     */
    private fun sendEvent(eventName: String, bundle: Bundle) {
        bundle.putString("ambiente", EnvironmentConfig.environmentName)
        firebaseAnalytics?.logEvent(eventName, bundle)
        logEvent(eventName, bundle)
    }

    private fun logEvent(eventName: String, bundle: Bundle) {
        // Intentionally does nothing.
    }

    private fun sendEventStrings(eventName: String, vararg values: String) {
        // Intentionally does nothing.
    }


}
