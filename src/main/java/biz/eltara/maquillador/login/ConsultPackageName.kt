/*
 * Maps a numeric brand id to the fixed identifiers of a companion consultant app: its package
 * name, login path, store id, read permission, and the content-provider URIs for user and order
 * data. Lookups by 1 or 2 give a brand entry, and any other value gives NONE.
 */
package biz.eltara.maquillador.login

enum class ConsultPackageName private constructor(
    private val id: Long,
    val packageName: String,
    val appPath: String,
    val urlStore: String,
    val provider: String,
    val permission: String,
    val providerOrder: String
) {

    LBEL(
        1L, "biz.eltara.consultoras.lbel",
        "biz.eltara.consultoras.lbel.login",
        "biz.eltara.consultoras.lbel",
        "content://biz.eltara.consultoras.lbel.provider.data/User",
        "biz.eltara.consultoras.lbel.provider.data.READ_DATABASE",
        "content://biz.eltara.consultoras.lbel.provider.data/Order"
    ),
    ESIKA(
        2L, "biz.eltara.consultoras.esika",
        "biz.eltara.consultoras.esika.login",
        "biz.eltara.consultoras.esika",
        "content://biz.eltara.consultoras.esika.provider.data/User",
        "biz.eltara.consultoras.esika.provider.data.READ_DATABASE",
        "content://biz.eltara.consultoras.esika.provider.data/Order"
    ),
    /**
     * Fallback returned by both lookups for unknown ids; every string field is the literal "NONE".
     */
    NONE(
        -1L, "NONE",
        "NONE",
        "NONE",
        "NONE",
        "NONE",
        "NONE"
    );


    companion object {
        /**
         * Compares only the low 32 bits of id, so 1L gives LBEL, 2L gives ESIKA, and 0L or -1L
         * give NONE.
         */
        operator fun get(id: Long): ConsultPackageName {
            when (id.toInt()) {
                1 -> return LBEL
                2 -> return ESIKA
            }
            return NONE
        }

        /**
         * Same mapping as get, but it takes an Int directly, so no narrowing happens.
         */
        fun forBrand(id: Int): ConsultPackageName {
            when (id) {
                1 -> return LBEL
                2 -> return ESIKA
            }
            return NONE
        }
    }
}
