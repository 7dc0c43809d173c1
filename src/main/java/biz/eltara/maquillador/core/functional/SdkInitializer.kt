/*
 * Starts the MakeupLib SDK from the model in the "model" assets directory and reports the outcome
 * to an optional listener. initialize hands initSdk a callback. On success, the cache size, locale
 * and country are set before onSuccess is called; on failure, the error code is logged before
 * onFailure. isInitialized reads the SDK state directly, without using this class.
 */
package biz.eltara.maquillador.core.functional

import android.content.Context
import timber.log.Timber
import com.renvivel.mcsdk.ErrorCode
import com.renvivel.mcsdk.MakeupLib

/**
 * Initializes the MakeupLib SDK
 */
class SdkInitializer(
        private val appContext: Context,
        private val listener: InitListener?
) {

    companion object {

        /**
         * Checks whether the MakeupLib SDK is initialized or not
         */
        fun isInitialized(): Boolean = MakeupLib.getState() == MakeupLib.State.INITIALIZED
    }

    fun initialize() {
        Timber.tag("Sample APP")

        initSdk(appContext, object : MakeupLib.InitialCallback {
            override fun onInitialized() {
                // These settings are applied only after a successful init, so a listener's
                // onSuccess runs with them already in place.
                MakeupLib.setMaxCacheSize(1)
                MakeupLib.setLocaleCode("es_PE")
                MakeupLib.setCountryCode("PE")
                listener?.onSuccess() }
            override fun onFailure(errorCode: ErrorCode) {
                Timber.d(" Failed to initialize SDK " + MakeupLib.getVersion() + " : " + errorCode?.toString(), *arrayOf<Any>())
                listener?.onFailure()
            }
        })
    }

    /**
     * Initializes [MakeupLib] with the model stored in the "model" assets directory.
     */
    private fun initSdk(context: Context, callback: MakeupLib.InitialCallback) {
        Timber.tag("Sample APP")
        Timber.d(String.format("SDK version: %s", MakeupLib.getVersion()), *arrayOf<Any>())
        Timber.d("SDK initializing.", *arrayOf<Any>())

        MakeupLib.init(context, MakeupLib.ModelPath.assets("model"), callback)
    }

    interface InitListener {
        fun onSuccess()
        fun onFailure()
    }
}
