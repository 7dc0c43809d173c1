/*
 * Builds intents through each target activity's createIntent or newIntent factory and starts them,
 * holding no state of its own. Several openers take a nullable Activity and Fragment: when both
 * are present the fragment starts the activity for result, so the fragment's onActivityResult gets
 * the reply; otherwise the activity starts it. A null activity or context means nothing starts at
 * all. openRouteActivity is the one opener that adds an intent flag, FLAG_ACTIVITY_CLEAR_TOP.
 */
package biz.eltara.maquillador.core.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import biz.eltara.maquillador.features.home.ChooseCountryActivity
import biz.eltara.maquillador.features.home_client.client_home.ClientHomeActivity
import biz.eltara.maquillador.features.home_client.purchase_selection.SearchConsultantActivity
import biz.eltara.maquillador.features.home_profile.HomeConfigActivity
import biz.eltara.maquillador.features.order.complete_order.CompleteOrderActivity
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity
import biz.eltara.maquillador.features.preview_share.PreviewShareActivity
import biz.eltara.maquillador.features.search_ubigeo.SearchLocaleActivity
import biz.eltara.maquillador.features.subscribe.LoginClientActivity
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.preview_share.FrameView

class Navigator {

    fun openChooseCountry(context: Context?, isChangeCurrent: Boolean? = false) {
        context?.startActivity(ChooseCountryActivity.createIntent(context, isChangeCurrent))
    }

    /**
     * The activity is required even on the fragment path because the intent is built from it.
     * Example: fragment=null, activity=a starts via a with requestCode; fragment=f, activity=null
     * starts nothing.
     */
    fun openClientHomeForResult(activity: Activity?, fragment: Fragment?, requestCode: Int) {
        fragment?.let {
            activity?.let {
                fragment!!.startActivityForResult(ClientHomeActivity.createIntent(activity), requestCode)
                // Returning here keeps the activity branch below from launching a second
                // ClientHomeActivity.
                return
            }
        }
        activity?.let { activity.startActivityForResult(ClientHomeActivity.createIntent(activity), requestCode) }
    }

    fun openCompleteOrderForResult(activity: Activity?, fragment: Fragment?, requestCode: Int) {
        fragment?.let {
            activity?.let {
                fragment.startActivityForResult(CompleteOrderActivity.createIntent(activity), requestCode)
                return
            }
        }
        activity?.let { activity.startActivityForResult(CompleteOrderActivity.createIntent(activity), requestCode) }
    }

    fun openPreviewShare(context: Context?, linkMedia: String?, historyList: MutableList<HistoryView>?, layerList: List<FrameView>) {
        context?.startActivity(PreviewShareActivity.createIntent(context, linkMedia, historyList, layerList))
    }

    fun openSearchConsultant(activity: Activity?, requestCode: Int, fragment: Fragment? = null, inCampaign: Boolean = false) {
        fragment?.let {
            activity?.let {
                fragment.startActivityForResult(SearchConsultantActivity.createIntent(activity, requestCode, inCampaign), requestCode)
                return
            }
        }
        activity?.let { activity.startActivityForResult(SearchConsultantActivity.createIntent(activity, requestCode, inCampaign), requestCode) }
    }

    /**
     * A result is requested only when fragment, activity and requestCode are all non-null; any
     * other case with an activity uses plain startActivity, so requestCode is dropped and no
     * result returns.
     */
    fun openLoginClient(activity: Activity?, fragment: Fragment? = null, requestCode: Int? = null, inCampaign: Boolean = false) {
        fragment?.let {
            activity?.let {
                requestCode?.let {
                    fragment.startActivityForResult(LoginClientActivity.createIntent(activity, inCampaign, requestCode), requestCode)
                    return
                }
            }
        }
        activity?.let { activity.startActivity(LoginClientActivity.createIntent(activity, inCampaign)) }
    }

    fun openViewProducts(context: Context?) {
        context?.apply {
            startActivity(ViewProductsActivity.createIntent(this))
        }
    }

    /**
     * Needs a non-null Activity, and the result reaches that activity's onActivityResult under
     * code.
     */
    fun openSearchLocale(activity: Activity, code: Int) = activity.startActivityForResult(SearchLocaleActivity.newIntent(activity), code)

    fun openHomeConfig(activity: Activity?, requestCode: Int, fragment: Fragment?) {
        fragment?.let {
            activity?.let {
                fragment.startActivityForResult(HomeConfigActivity.createIntent(activity), requestCode)
                return
            }
        }
        activity?.let { activity.startActivityForResult(HomeConfigActivity.createIntent(activity), requestCode) }
    }

    fun openRouteActivity(context: Context?) {
        context?.let { startClearTopActivity(context, RouteActivity::class.java) }
    }

    /**
     * The application context only resolves the component. If RouteActivity already runs in the
     * task, FLAG_ACTIVITY_CLEAR_TOP closes every activity above it so the stack returns to it.
     */
    private fun startClearTopActivity(context: Context, clazz: Class<*>) {
        val intent = Intent(context.applicationContext, clazz)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

}
