package biz.eltara.maquillador.core.functional

object Constants {

    enum class TypeResponse(private val code: Int) {
        Error(1),
        Success(2),
        Empty(3);

        /**
         * Codes are set per constant, not by declaration order, so reordering entries does not
         * change them.
         */
        fun getCode(): Int {
            return code
        }
    }

    enum class ObjectMakeUp(private val code: Int) {
        Look(1),
        Tone(2);

        fun getCode(): Int {
            return code
        }
    }
}
