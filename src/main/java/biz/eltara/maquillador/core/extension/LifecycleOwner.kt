/*
 * Shorthands that wrap body in an Observer and register it with LiveData.observe for a
 * LifecycleOwner. They come both as Kotlin receiver extensions and as top-level functions for
 * Java. Delivery follows the owner's lifecycle and stops when the owner is destroyed.
 */
package biz.eltara.maquillador.core.extension

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import biz.eltara.maquillador.core.failure.UiState

fun <T : Any, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T?) -> Unit) =
        liveData.observe(this, Observer(body))

fun <L : LiveData<UiState>> LifecycleOwner.observeUiState(liveData: L, body: (UiState?) -> Unit) =
        liveData.observe(this, Observer(body))

/**
 * Behaves exactly like observeUiState: every UiState value is delivered, not only failure states.
 */
fun <L : LiveData<UiState>> LifecycleOwner.failure(liveData: L, body: (UiState?) -> Unit) =
        liveData.observe(this, Observer(body))

/**
 * Without the JvmName this would compile to the same JVM signature as the observe extension above
 * (owner, LiveData, function) and clash with it.
 */
@JvmName("observeFor")
fun <T : Any> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T?) -> Unit) =
        liveData.observe(owner, Observer(body))

@JvmName("observeUiStateFor")
fun observeUiState(owner: LifecycleOwner, liveData: LiveData<UiState>, body: (UiState?) -> Unit) =
        liveData.observe(owner, Observer(body))
