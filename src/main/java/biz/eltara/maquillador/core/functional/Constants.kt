/*
 * Pairs response outcomes and makeup object kinds, each with a fixed numeric code.
 */
package biz.eltara.maquillador.core.functional

object Constants {

    enum class TypeResponse(val code: Int) {
        Error(1),
        Success(2),
        Empty(3);
    }

    enum class ObjectMakeUp(val code: Int) {
        Look(1),
        Tone(2);
    }
}
