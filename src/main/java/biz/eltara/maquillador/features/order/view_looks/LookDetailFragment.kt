/*
 * Fills a detail screen for one look: its name and description go into the title views, and its
 * products go into a vertical list with a ProductsAdapter labelled by the brand name. The param1
 * and param2 arguments are read once in onCreate.
 */
package biz.eltara.maquillador.features.order.view_looks

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.platform.InjectedFragment
import biz.eltara.maquillador.repository.looks.LookView
import kotlinx.android.synthetic.main.fragment_look_detail.*

class LookDetailFragment : InjectedFragment() {
    override fun layoutId() = R.layout.fragment_look_detail

    lateinit var adapter: ProductsAdapter
    private var firstArg: String? = null
    private var secondArg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstArg = it.getString("param1")
            secondArg = it.getString("param2")
        }
    }

    // Does nothing for a null look. Otherwise it writes to the layout's views, so the fragment's
    // view must already exist. It also overwrites the look's brandName and builds a new adapter
    // with dividers on each call.
    fun showLook(look: LookView?) {
        look?.let { lookView ->
            tvTitleDetail.text = lookView.name
            tvSubtitleDetail.text = lookView.description
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvLookProducts.apply {
                this.layoutManager = layoutManager

            }
            lookView.brandName = AppUtils.getBrandName(lookView.brandId.toString())

            adapter = ProductsAdapter(lookView.brandName, true)
            rvLookProducts.adapter = adapter
            // Assigning products after the adapter is attached fires its observable, which redraws
            // the list.
            adapter.products = lookView.products
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
