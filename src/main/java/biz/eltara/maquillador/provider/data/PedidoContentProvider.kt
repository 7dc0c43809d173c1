/*
 * Exposes sent order lines as a cursor through a single URI with authority
 * biz.eltara.maquillador.provider.data and path Pedidos. onCreate registers that URI in the shared
 * matcher, and query and getType then accept only it, throwing IllegalArgumentException for
 * anything else. A query loads Pedido objects through a lazily built PedidoRepository backed by
 * the application's BoxStore. It copies them into a MatrixCursor whose columns come from
 * Pedido.getFieldNames. Insert, update and delete write nothing.
 */
package biz.eltara.maquillador.provider.data

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import biz.eltara.maquillador.MaquilladorApp
import io.objectbox.BoxStore
import timber.log.Timber

class PedidoContentProvider : ContentProvider(){

    companion object {
        /**
         * It lives in the companion, so it is shared by every instance, and it matches nothing
         * until onCreate has added the URI.
         */
        private val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    }

    private fun boxStoreOf(): BoxStore {
        // The cast requires the application class to be MaquilladorApp.
        return (context?.applicationContext as MaquilladorApp).boxStore
    }

    /**
     * Lazy, so the BoxStore is fetched on first query, once the context is set, rather than at
     * construction.
     */
    private val pedidoRepository by lazy {
        PedidoRepository(boxStoreOf())
    }



    /**
     * Nothing is stored; callers get Uri.EMPTY instead of a new row's URI.
     */
    override fun insert(p0: Uri?, p1: ContentValues?): Uri {
        return Uri.EMPTY
    }

    override fun query(
        uri: Uri?,
        projection: Array<out String>?,
        p2: String?,
        p3: Array<out String>?,
        p4: String?
    ): Cursor? {
        // Projection, selection and sort arguments are ignored, so every matching query returns
        // all columns of every loaded row.
        return when (uriMatcher.match(uri)){
            1 -> {
                pedidoRepository.loadPedidos().toCursor()
            }

            else -> {
                throw IllegalArgumentException("Unknown Option")
            }

        }
    }

    override fun onCreate(): Boolean {
        // Code 1 is the value query and getType switch on.
        uriMatcher.addURI("biz.eltara.maquillador.provider.data", "Pedidos", 1)
        Timber.d("CONTENT PROVIDER ON CREATE")
        return true
    }

    override fun getType(uri : Uri?) : String? {
        return when (uriMatcher.match(uri)){
            1 -> {
                return "vnd.android.cursor.dir/biz.eltara.maquillador.provider.data/Pedidos"
            }

            else -> {
                throw IllegalArgumentException("Unknown URI $uri")
            }

        }


    }

    override fun update(
        p0: Uri?,
        p1: ContentValues?,
        p2: String?,
        p3: Array<out String>?
    ): Int {
        // No rows are changed, and -1 is returned in place of a count.
        return -1
    }

    override fun delete(p0: Uri?, p1: String?, p2: Array<out String>?): Int {
        return -1
    }


    private fun List<Pedido>.toCursor(): Cursor{
        val cursor = MatrixCursor(Pedido.getFieldNames())
        for(it in this){
            // Each add names its column, so every value lands in the matching getFieldNames column
            // whatever the call order.
            cursor.newRow()
                .add("CUV", it.cuv)
                .add("Descripcion", it.descripcion)
                .add("Cantidad", it.cantidad)
                .add("PrecioCatalogo", it.precioCatalogo)
                .add("Tono", it.tono)
                .add("MarcaID", it.marcaId)
                .add("MarcaDescripcion", it.marcaDescripcion)
                .add("ClienteID", it.clienteId)
                .add("ClienteDescripcion", it.clienteDescripcion)
                .add("URLImagen", it.urlImagen)
                .add("IdOrder", it.idOrder)
        }
        return cursor
    }
}
