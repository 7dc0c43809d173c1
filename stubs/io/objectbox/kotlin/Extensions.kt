// Stand-in for io.objectbox.kotlin's Extensions.kt (objectbox-kotlin 2.9.1): BoxStore.boxFor with a KClass.
package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.BoxStore
import kotlin.reflect.KClass

inline fun <T : Any> BoxStore.boxFor(clazz: KClass<T>): Box<T> = boxFor(clazz.java)
