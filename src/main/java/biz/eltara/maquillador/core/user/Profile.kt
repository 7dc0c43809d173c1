/*
 * Serializable base class with no members; Client extends it.
 */
package biz.eltara.maquillador.core.user

import java.io.Serializable

abstract class Profile : Serializable
