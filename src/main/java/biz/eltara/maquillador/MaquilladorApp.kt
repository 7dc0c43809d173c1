/*
 * Application class that applies the saved locale to the base context before attach, then sets up
 * the app in onCreate. It stores the application context in a companion field, initializes
 * preferences and the ObjectBox store through DatabaseManager, and finally injects itself through
 * the component. Injection runs last, after preferences and the store are ready.
 */
package biz.eltara.maquillador

import android.content.Context
import android.support.multidex.MultiDexApplication
import biz.eltara.maquillador.core.component.AppComponent
import biz.eltara.maquillador.core.component.AppModule
import biz.eltara.maquillador.core.component.AppComponent2
import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.core.functional.LocaleHelper
import biz.eltara.maquillador.core.platform.AppPreferences
import io.objectbox.BoxStore

class MaquilladorApp : MultiDexApplication() {

    /**
     * The component is built on first access of appComponent. LazyThreadSafetyMode.NONE adds no
     * locking, so that first access is assumed to come from a single thread.
     */
    private val appComponentLazy = lazy(LazyThreadSafetyMode.NONE) { AppComponent2.newBuilder()
       .module(AppModule(this)).build() }

    val appComponent: AppComponent
        get() = appComponentLazy.value

    /**
     * Reads DatabaseManager on every access, so it returns whatever store the last init call
     * created, including one reopened by initBoxStore.
     */
    val boxStore: BoxStore
        get() = DatabaseManager.boxStore

    override fun attachBaseContext(base: Context) {
        // Wrapping here means the locale is in effect before any resources are read through this
        // context.
        super.attachBaseContext(LocaleHelper.applySavedLocale(base))
    }

    override fun onCreate() {
        appContext = applicationContext
        super.onCreate()
        AppPreferences.initialize(applicationContext)
        DatabaseManager.init(applicationContext)
        injectApp()
    }

    private fun injectApp() {
        appComponent.inject(this)
    }

    companion object {
        private var appContext: Context? = null

        fun initBoxStore(context: Context): BoxStore {
            // Re-initializes only when isClosed() returns true; otherwise the current store is returned
            // unchanged.
            if (DatabaseManager.boxStore.isClosed()) DatabaseManager.init(context)
            return DatabaseManager.boxStore
        }
    }


}
