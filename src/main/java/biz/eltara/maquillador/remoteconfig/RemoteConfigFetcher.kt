/*
 * Wraps Firebase Remote Config setup in an RxJava Completable. On subscription it installs the
 * bundled XML defaults and the config settings, then fetches and activates remote values. Both
 * steps turn Firebase task callbacks into Completable emitter signals. Completable.create is lazy,
 * so nothing touches Firebase until a caller subscribes, and subscribing again repeats both steps.
 */
package biz.eltara.maquillador.remoteconfig

import biz.eltara.maquillador.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import kotlin.jvm.JvmStatic

class RemoteConfigFetcher {

    companion object {

        @JvmStatic
        fun fetchConfig(): Completable {
            // Each subscription runs the defaults step first, and then the fetch step is chained
            // through andThen.
            return Completable.create(DefaultsEmitter)
                    .andThen(createFetchCompletable(FirebaseRemoteConfig.getInstance()))
        }

        /**
         * Holds no state, so this one singleton instance serves every subscription.
         */
        private object DefaultsEmitter : CompletableOnSubscribe {
            override fun subscribe(emitter: CompletableEmitter) {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                val settings = FirebaseRemoteConfigSettings.Builder()
                        .build()

                // Defaults are set before the settings call, so reads fall back to the bundled
                // values if the later fetch fails.
                remoteConfig.setDefaults(R.xml.remote_config_defaults)
                remoteConfig.setConfigSettingsAsync(settings)
                        .addOnCompleteListener(DefaultsFetchListener(emitter))
            }

            /**
             * Completes whether or not the settings task succeeded, so a settings failure never
             * stops the fetch step from running.
             */
            private class DefaultsFetchListener(private val emitter: CompletableEmitter) : OnCompleteListener<Void> {
                override fun onComplete(it: Task<Void>) {
                    emitter.onComplete()
                }

            }
        }

        private fun createFetchCompletable(remoteConfig: FirebaseRemoteConfig): Completable {
            return Completable.create(FetchEmitter(remoteConfig))
        }

        private class FetchEmitter(private val remoteConfig: FirebaseRemoteConfig) : CompletableOnSubscribe {
            override fun subscribe(emitter: CompletableEmitter) {
                remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(FetchCompleteListener(emitter))
            }
        }

        private class FetchCompleteListener(private val emitter: CompletableEmitter) : OnCompleteListener<Boolean> {
            /**
             * The Boolean result, which reports whether new values were activated, is ignored, so
             * any successful task completes the stream.
             */
            override fun onComplete(task: Task<Boolean>) {
                if (task.isSuccessful) {
                    emitter.onComplete()
                } else {
                    emitter.onError(task.exception!!)
                }
            }
        }
    }
}
