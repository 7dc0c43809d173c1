package biz.eltara.maquillador.core.functional.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ListPopupWindow
import android.widget.ListView
import android.widget.Spinner
import biz.eltara.maquillador.R

/**
 * Clase que extiende un Spinner para manipular la posición de las opciones del mismo.
 * La finalidad es que en el popup, cuando se aperture nuevamente, no se mantenga posicionado
 * al elemento con el código de país seleccionado y de esta forma siempre comience en la
 * primera posición.
 **/

class CountrySpinner : Spinner {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, mode: Int) : super(context, attrs, defStyle, mode)

    constructor(context: Context, mode: Int) : super(context, mode)

    /**
     * Opens the popup first, then uses reflection on private framework fields to scroll its list
     * back to the first item and restyle its scrollbar. Any failure is only logged, and the click
     * result is returned unchanged.
     */
    override fun performClick(): Boolean {
        val value = super.performClick()
        try {
            val popupField = Spinner::class.java.getDeclaredField("mPopup")
            popupField.isAccessible = true
            val popup = popupField.get(this)

            // If the popup is not a ListPopupWindow, the cast throws and the catch below absorbs
            // it, leaving the popup open without the scrolling or restyling.
            val mlistPopup: ListPopupWindow = popup as ListPopupWindow
            val listV: ListView? = mlistPopup.getListView()
            listV?.smoothScrollToPosition(0)

            val field = View::class.java.getDeclaredField("mScrollCache")
            field.isAccessible = true
            val scrollCache = field.get(listV)

            val scrollBarField = scrollCache.javaClass.getDeclaredField("scrollBar")
            scrollBarField.isAccessible = true
            val scrollBar = scrollBarField.get(scrollCache)
            val drawableMethod = scrollBar.javaClass.getDeclaredMethod("setVerticalThumbDrawable", Drawable::class.java)
            drawableMethod.isAccessible = true


            val barDrawable = ContextCompat.getDrawable(context, R.drawable.thumb) //custom drawable


            drawableMethod.invoke(scrollBar, barDrawable)

            val mlistF = View::class.java.getDeclaredField("mVerticalScrollbarPosition")
            mlistF.isAccessible = true
            // Keeps the restyled thumb on the right edge of the list.
            mlistF.set(listV, View.SCROLLBAR_POSITION_RIGHT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }
}
