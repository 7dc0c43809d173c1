/*
 * A LinearLayout picker that walks the user from a brand's categories to either subcategories and
 * tones or to looks, shows a detail panel for the chosen item with its price and an add-to-bag
 * button, and reports each step to a ProductListener. Catalogue and selection history come from
 * historyData, and order state comes from orderData. The XML constructors inflate the layout, and
 * onFinishInflate builds the category and subcategory lists. refreshRecyclers must run before any
 * handler touches the tone or look adapters, and loadBrand fills the categories. modeShow and
 * productShow record what the panel shows so refreshAddButton can redraw it later.
 */
package biz.eltara.maquillador.core.functional.components.chooseproduct

import android.content.Context
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.support.v4.text.HtmlCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import timber.log.Timber
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.loadImage
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.features.order.view_looks.LookAdapter
import biz.eltara.maquillador.features.order.view_products.CategoryAdapter
import biz.eltara.maquillador.features.order.view_products.SubCategoryAdapter
import biz.eltara.maquillador.features.order.view_products.ToneAdapter
import biz.eltara.maquillador.repository.category.CategoryView
import biz.eltara.maquillador.repository.history.HistoryRepository
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.looks.LookView
import biz.eltara.maquillador.repository.makeup.MakeUp
import biz.eltara.maquillador.repository.makeup.MakeUpDetail
import biz.eltara.maquillador.repository.order.OrderLocalDataSource
import biz.eltara.maquillador.repository.subcategory.SubCategoriesView
import biz.eltara.maquillador.repository.tones.ToneView
import biz.eltara.maquillador.tracking.AnalyticsTracker
import kotlinx.android.synthetic.main.choose_tone_view.view.*
import java.text.DecimalFormat
import java.util.Locale

class ChooseProductView : LinearLayout {

    /**
     * Source of categories, subcategories, tones, looks and selection history; lateinit, so it
     * must be assigned before loadBrand or any click handler runs.
     */
    lateinit var historyData: HistoryRepository

    /**
     * Order store, used to test whether a CUV is already ordered and to add products to the order;
     * lateinit like historyData.
     */
    lateinit var orderData: OrderLocalDataSource
    /**
     * Set by loadBrand and passed to every repository lookup, so categories, tones and looks are
     * all limited to this brand.
     */
    var brandId: Long = 0
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var subcategoryAdapter: SubCategoryAdapter
    private lateinit var toneAdapter: ToneAdapter
    private lateinit var lookAdapter: LookAdapter
    private var productListener: ProductListener? = null
    /**
     * Handed to ToneAdapter and LookAdapter when refreshRecyclers builds them, so it needs its
     * value before that call.
     */
    var viewContent: View? = null
    /**
     * When true, the panel shows a tappable prompt that calls onProductSelected instead of the
     * price, and the add button appears even for a zero price.
     */
    var hidePrice = false
    /**
     * Item in the detail panel, set by showTone or showLook even when they receive null;
     * refreshAddButton rebuilds the button from it.
     */
    var productShow: MakeUpDetail? = null
    private var makeUp: MakeUp? = null
    private var categories: List<CategoryView>? = null
    /**
     * showCategories and the fallback category path set 0, showTone sets 1 and showLook sets 2.
     */
    var modeShow: Int = 0 //0 Main, 1 Tone, 2 Look

    companion object

    /**
     * Every callback is made with a safe call, so nothing is reported until setOnProductListener
     * has run.
     */
    interface ProductListener {
        fun onReset()
        fun onSubcategoryProduct(itemCount: Int, product: MakeUpDetail)
        fun onProductSelected(product: MakeUpDetail)
        fun onProductClicked(view: View, position: Int, product: MakeUpDetail, selected: Boolean)
        fun onLookSelected(look: LookView)
        fun onHistoryChanged(history: List<HistoryView>)
    }

    constructor(context: Context) : super(context)

    /**
     * Inflating choose_tone_view into this layout creates the child views that the synthetic
     * properties such as rv_category refer to.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflate.inflate(R.layout.choose_tone_view, this)
    }

    /**
     * Only the category and subcategory adapters are built here; the tone and look adapters wait
     * for refreshRecyclers.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        rv_category.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        categoryAdapter = CategoryAdapter(clickListener = this::handleCategorySelected)
        rv_category.adapter = categoryAdapter
        configSubcategoryRecycler()
    }

    /**
     * Replaces both adapters with new ones that use the current viewContent; reading lateinit
     * toneAdapter or lookAdapter before the first call throws
     * UninitializedPropertyAccessException.
     */
    fun refreshRecyclers() {
        configToneRecycler()
        configLookRecycler()
    }

    private fun configSubcategoryRecycler() {
        val linearLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        rv_subcategory.layoutManager = linearLayoutManager
        // The adapter gets a scroll callback so it can ask for a selected subcategory to be
        // scrolled into view.
        subcategoryAdapter = SubCategoryAdapter(
            clickListener = this::handleSubcategorySelected,
            scrollSubCategoryToBeShown = this::scrollSubcategory
        )
        rv_subcategory.adapter = subcategoryAdapter
    }

    private fun configToneRecycler() {
        rv_tone.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        toneAdapter = ToneAdapter(context!!, viewContent, true, clickListener = this::handleToneSelected, scrollToneToBeShown = this::scrollTone)
        rv_tone.adapter = toneAdapter
    }

    private fun configLookRecycler() {
        rv_look.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        lookAdapter = LookAdapter(context!!, viewContent, true, clickListener = this::handleLookSelected)
        rv_look.adapter = lookAdapter
    }

    /**
     * Category type 1 takes the tone path with subcategories and tones, and any other type takes
     * the look path; in both paths the category's history entry is used to restore the earlier
     * pick.
     */
    private fun handleCategorySelected(btn: View, position: Int, category: CategoryView) {
        categoryAdapter.updateShadows(position)
        val historyRepositoryFindHistoryByCategory = historyData.findHistoryByCategory(category.id)
        val startFromHistory = category.type == 1
        if (startFromHistory) {
            rv_look.visibility = View.GONE
            // Falls back to the whole category when no tone can be restored from the history
            run restoreFromHistory@{
                // With a history entry, the subcategories are loaded with that entry and the tones
                // with its subcategory; if findTone returns a tone, it is shown and the fallback
                // is skipped, leaving modeShow at 1.
                if (historyRepositoryFindHistoryByCategory != null) {
                    subcategoryAdapter.collection = historyData.findSubCategories(
                        historyRepositoryFindHistoryByCategory.idCategory,
                        brandId,
                        historyRepositoryFindHistoryByCategory
                    )
                    toneAdapter.collection = historyData.findTones(
                        historyRepositoryFindHistoryByCategory.idSubcategory,
                        historyRepositoryFindHistoryByCategory.idCategory,
                        brandId
                    )
                    val history = historyData.findTone(historyRepositoryFindHistoryByCategory, brandId)
                    if(history != null){
                        showTone(history)
                        return@restoreFromHistory
                    }
                }
                // Fallback: category.id is passed as both the subcategory and the category id, and
                // the detail panel is hidden.
                subcategoryAdapter.collection = historyData.findSubCategories(
                    category.id,
                    brandId,
                    null
                )
                toneAdapter.collection = historyData.findTones(category.id, category.id, brandId)
                ctProduct.visibility = View.GONE
                modeShow = 0
            }
            rv_subcategory.visibility = View.VISIBLE
            rv_tone.visibility = View.VISIBLE
            AnalyticsTracker.trackEvent(
                "Maquillador virtual",
                "Selecci\u00f3n de categoria",
                category.name,
                "Maquillador virtual"
            )
        } else {
            rv_tone.visibility = View.GONE
            rv_subcategory.visibility = View.GONE
            rv_look.visibility = View.VISIBLE
            // A remembered look is shown first, and the look list is then replaced whether or not
            // one was found.
            if(historyRepositoryFindHistoryByCategory!=null){
                val look2 = historyData.findLook(historyRepositoryFindHistoryByCategory, brandId)
                if (look2 != null) {
                    showLook(look2)
                }
            }
            lookAdapter.looks = historyData.findLooks(brandId, category.id)
            AnalyticsTracker.trackTypedEvent(
                "Maquillador virtual",
                "Selecci\u00f3n de categoria",
                "Looks",
                "Maquillador virtual",
                "select_cat_look"
            )
        }
        // Runs after either branch; re-enabling clicks reads both adapters, so both must already
        // exist.
        productListener?.onReset()
        setAdaptersEnabled(true)
    }

    /**
     * Replaces the tones and leaves only the tapped subcategory selected; for example, tapping
     * position 2 of 4 clears flags 0 to 3 and then sets 2.
     */
    private fun handleSubcategorySelected(position: Int, subcategory: SubCategoriesView) {
        rv_tone.visibility = View.VISIBLE
        toneAdapter.collection = historyData.findTones(subcategory.id, subcategory.idCategory, brandId)
        for (item in subcategoryAdapter.collection) {
            item.selected = false
        }
        subcategoryAdapter.collection[position].selected = true
        subcategoryAdapter.notifyDataSetChanged()
        productListener?.onReset()
        setAdaptersEnabled(true)
        // If the category is not found, only the analytics event is skipped, because the UI was
        // already updated.
        val category = historyData.findCategory(subcategory.idCategory) ?: return
        AnalyticsTracker.trackEvent(
            "Maquillador virtual",
            "Selecci\u00f3n de subcategor\u00eda",
            category.name + "|" + subcategory.name,
            "Maquillador virtual"
        )
    }

    /**
     * Hides categories and looks, fills the panel only when the tone was not already checked, and
     * then blocks further tone taps until setAdaptersEnabled, selectProduct or enableProduct
     * allows them again.
     */
    private fun handleToneSelected(view: View, position: Int, tone: ToneView) {
        Timber.d("ChooseProductView ${tone.isChecked()}")
        rv_category.visibility  = View.GONE
        rv_look.visibility = View.GONE
        if (!tone.isChecked()) {
            showTone(tone)
        }
        toneAdapter.setClickable(false)
        // The copy is taken before deselectAll so that the listener gets an object made before the
        // adapter clears its selection.
        val product = tone.copy()
        toneAdapter.deselectAll()
        toneAdapter.notifyDataSetChanged()
        // The selected flag is true only when the last history entry has type 2; the look handler
        // tests for type 1 instead.
        val last = historyData.findLastHistory()
        if (last != null) {
            productListener?.onProductClicked(view, position, product, last.type == 2)
        } else {
            productListener?.onProductClicked(view, position, product, false)
        }
    }

    /**
     * Mirrors handleToneSelected for looks: it hides categories and tones, fills the panel only
     * when the look was unchecked, and blocks look taps.
     */
    private fun handleLookSelected(view: View, position: Int, look: LookView) {
        rv_category.visibility  = View.GONE
        rv_tone.visibility = View.GONE
        if (!look.checked) {
            showLook(look)
        }
        lookAdapter.isClickable = false
        val product = look.copy()
        lookAdapter.resetLooks()
        lookAdapter.notifyDataSetChanged()
        val last = historyData.findLastHistory()
        if (last != null) {
            productListener?.onProductClicked(view, position, product, last.type == 1)
        } else {
            productListener?.onProductClicked(view, position, product, false)
        }
    }

    /**
     * A selected product is removed from history by its CUV; otherwise its history sku is removed
     * and the tone adapter gets the remaining history.
     */
    fun restoreProduct(product: MakeUpDetail) {
        if (product.isSelected()) {
            historyData.removeSku(product.getCuv())
        } else {
            historyData.removeSku(product.getHistory().sku)
            toneAdapter.setHistoryViews(historyData.findAllHistory())
        }
    }

    /**
     * Drops the product's CUV from history, allows taps again and sends the updated history to the
     * listener.
     */
    fun updateProduct(product: MakeUpDetail) {
        historyData.removeSku(product.getCuv())
        setAdaptersEnabled(true)
        productListener?.onHistoryChanged(historyData.findAllHistory())
    }

    fun clearHistory() {
        historyData.clearHistory()
        showCategories()
    }

    private fun setAdaptersEnabled(boolean: Boolean) {
        toneAdapter.setClickable(boolean)
        lookAdapter.isClickable = boolean
    }

    /**
     * Acts only on unselected products; the loop does not stop, so the last matching index wins,
     * and with no match the position stays 0 and the first item is checked.
     */
    fun selectProduct(product: MakeUpDetail) {
        if (!product.isSelected()) {
            when (product) {
                is ToneView -> {
                    var position = 0
                    toneAdapter.collection.forEachIndexed { index, item ->
                        if (item.sku3 == product.sku3) {
                            position = index
                        }
                    }
                    toneAdapter.collection[position].setChecked(true)
                    toneAdapter.setClickable(true)
                    toneAdapter.notifyDataSetChanged()
                }
                is LookView -> {
                    var position = 0
                    lookAdapter.looks.forEachIndexed { index, item ->
                        if (item.sku == product.sku) {
                            position = index
                        }
                    }
                    lookAdapter.looks[position].checked = true
                    lookAdapter.isClickable = true
                    lookAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only the adapter that matches the product type is re-enabled; other MakeUpDetail kinds
     * change nothing.
     */
    fun enableProduct(product: MakeUpDetail) {
        when (product) {
            is ToneView -> {
                toneAdapter.setClickable(true)
            }
            is LookView -> {
                lookAdapter.isClickable = true
            }
        }
    }

    private fun scrollSubcategory(position: Int) {
        // post delays the scroll until the pending layout pass has run, so the list can reach the
        // target position.
        rv_subcategory.post {
            rv_subcategory.smoothScrollToPosition(position)
        }
    }

    private fun scrollTone(position: Int) {
        rv_tone.post {
            rv_tone.smoothScrollToPosition(position)
        }
    }

    /**
     * Removing the click listener stops a second tap from adding the same item again.
     */
    private fun showAddedToBag() {
        btnAdd.text = context.getString(R.string.product_detail_btn_added_bag)
        btnAdd.background.setColorFilter(ContextCompat.getColor(context, R.color.productDetail_addedToBag), PorterDuff.Mode.SRC_IN)
        btnAdd.setOnClickListener(null)
    }

    /**
     * Resets to the category list and hides the subcategory, tone and look lists and the detail
     * panel.
     */
    fun showCategories() {
        rv_subcategory.visibility = View.GONE
        rv_look.visibility = View.GONE
        rv_category.visibility = View.VISIBLE
        rv_tone.visibility = View.GONE
        ctProduct.visibility = View.GONE
        modeShow = 0
    }

    /**
     * modeShow and productShow are set before the null check, so a null tone leaves mode 1 with no
     * product and the panel unchanged.
     */
    private fun showTone(tone: ToneView?) {
        modeShow = 1
        productShow = tone
        if(tone == null) return
        // Produces " sku|productName|name3", with a leading space.
        val label = String.format(" %s|%s|%s", tone.getSku(), tone.productName, tone.name3)
        AnalyticsTracker.trackEvent(
            "Maquillador virtual",
            "Seleccionar tonalidad",
            label,
            "Maquillador virtual"
        )
        // The title changes only when the MakeUp given to setData lists a brand with the tone's
        // brandId; otherwise the previous title stays.
        val brandFind = makeUp?.brandView?.firstOrNull { it.getId() == tone.brandId }
        if (brandFind != null) {
            tvTitleProduct.text = brandFind.getName()
        }
        tvSubtitle.text = tone.productName
        productImage.loadImage(tone.image)
        tvDescription.text = String.format(context.getString(R.string.product_detail_tone_label), tone.name3)
        tvDescription.visibility = View.VISIBLE
        productImage.visibility = View.VISIBLE
        ctProduct.visibility = View.VISIBLE
        showMore.visibility = View.GONE
        // The add button is active only while the tone's CUV is not in the order.
        updateAddButton(tone, !orderData.existsSku(tone.getCuv()))
        if (hidePrice) {
            tvTotalPrice.visibility = View.VISIBLE
            tvTotalPrice.text = HtmlCompat.fromHtml(context.getString(R.string.show_prices), 0)
            tvTotalPrice.setOnClickListener {
                productListener?.onProductSelected(tone)
            }
        } else {
            showPrice(tone)
        }
    }

    /**
     * The button is shown when hidePrice is set or the price is not 0.0; for example, price 0.0
     * with hidePrice false hides it. orderDetail is read when the button is set up, and that value
     * is what a later tap adds.
     */
    private fun updateAddButton(product: MakeUpDetail, enabled: Boolean) {
        if (hidePrice || product.getPrice() != 0.0) {
            btnAdd.visibility = View.VISIBLE
            val orderDetail = product.getOrderDetail()
            if (enabled) {
                btnAdd.text = context.getString(R.string.product_detail_btn_add_bag)
                btnAdd.background = ContextCompat.getDrawable(context, R.drawable.btn_add_order)
                // The tap creates an order if none exists, adds the detail, reports the new unit
                // total and switches to the added state.
                btnAdd.setOnClickListener {
                    orderData.createOrderIfEmpty()

                    orderData.addToOrder(orderDetail)

                    productListener?.onSubcategoryProduct(orderData.totalUnits(), product)

                    showAddedToBag()
                }
            } else {
                showAddedToBag()
            }
        } else {
            btnAdd.visibility = View.GONE
        }
    }

    /**
     * Unlike showTone, this shows the showMore view, hides the image and description, and calls
     * onLookSelected; a null look changes only modeShow and productShow.
     */
    private fun showLook(look: LookView?) {
        modeShow = 2
        productShow = look
        if (look != null) {
            AnalyticsTracker.trackTypedEvent(
                "Maquillador virtual",
                "Seleccionar Look",
                look.name,
                "Maquillador virtual",
                "select_type_look"
            )
            tvTitleProduct.text = look.name
            tvSubtitle.text = look.description
            tvTitleProduct.visibility = View.VISIBLE
            tvDescription.visibility = View.GONE
            productImage.visibility = View.GONE
            ctProduct.visibility = View.VISIBLE
            showMore.visibility = View.VISIBLE
            productListener?.onLookSelected(look)
            updateAddButton(look, !orderData.existsSku(look.getCuv()))
            if (hidePrice) {
                tvTotalPrice.visibility = View.VISIBLE
                tvTotalPrice.text = HtmlCompat.fromHtml(context.getString(R.string.show_prices), 0)
                tvTotalPrice.setOnClickListener {
                    productListener?.onProductSelected(look)
                }
            } else {
                showPrice(look)
            }
        }

    }

    /**
     * The prompt's click listener is cleared first; the locale is the first available one whose
     * country equals AppUtils.getCountryLabel(), or the device's configured locale if none
     * matches.
     */
    private fun showPrice(product: MakeUpDetail) {
        tvTotalPrice.setOnClickListener(null)
        val locales = Locale.getAvailableLocales()
        val currentLocale: Locale = locales.firstOrNull { it.country == AppUtils.getCountryLabel() }
                ?: resources.configuration.locale
        tvTotalPrice.visibility = View.VISIBLE
        val priceText = DecimalFormat.getCurrencyInstance(currentLocale).format(product.getPrice())
        if (product is LookView) {
            val to = "Todo por: $priceText"
            val spannable = SpannableStringBuilder(to)
            if (context != null) {
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blackTransparent)), 0, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            spannable.setSpan(RelativeSizeSpan(0.8f), 0, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)// set size
            tvTotalPrice.text = spannable
        } else {
            tvTotalPrice.text = (priceText)
        }
    }

    /**
     * brandId is set before findCategories because that lookup uses it.
     */
    fun loadBrand(id: Long) {
        brandId = id
        showCategories()
        categories = historyData.findCategories(brandId)
        categories?.let {
            categoryAdapter.collection = it
        }
    }

    /**
     * The stored MakeUp supplies the brand names that showTone looks up.
     */
    fun setData(makeUp: MakeUp) {
        this.makeUp = makeUp
        rv_category.visibility = View.VISIBLE
    }

    fun setOnProductListener(productListener: ProductListener) {
        this.productListener = productListener
    }

    fun notifyHistory() {
        productListener?.onHistoryChanged(historyData.findAllHistory())
    }

    fun refreshAddButton(){
        // Copying the mutable property into a local value lets the null check smart-cast it.
        val productShow = productShow
        if(productShow!=null){
            updateAddButton(productShow, !orderData.existsSku(productShow.getCuv()))
        }
    }
    /**
     * Returns the full selection history from historyData.
     */
    fun getHistory(): MutableList<HistoryView> {
        return historyData.findAllHistory()
    }
}
