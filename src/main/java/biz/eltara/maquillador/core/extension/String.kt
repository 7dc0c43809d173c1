/*
 * Two interchangeable helpers on the String companion that return the same literal, callable as
 * String.empty() or String.emptyString().
 */
package biz.eltara.maquillador.core.extension

fun String.Companion.emptyString() = ""

fun String.Companion.empty() = ""
