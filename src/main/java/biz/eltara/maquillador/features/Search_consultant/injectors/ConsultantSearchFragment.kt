/*
 * Lists the consultants passed in the fragment arguments, lets the user pick one and starts a
 * catalog download for that choice. newInstance stores the list in the bundle, and setArguments
 * reads it back into consultants. Once the view is built the session is requested, and showSession
 * binds the adapter and fills it. Confirm converts the selected row, sends tracking and calls
 * selectConsultant, which shows progress and asks catalogViewModel to download. When
 * setButtonEnabled runs, the progress dialog closes and the host activity finishes with RESULT_OK.
 */
package biz.eltara.maquillador.features.Search_consultant.injectors

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.extension.emptyString
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.platform.CatalogFragment
import biz.eltara.maquillador.features.home_client.purchase_selection.PurchaseSelectionNavigator
import biz.eltara.maquillador.repository.client_home.Session
import biz.eltara.maquillador.repository.consultant.Consultant
import biz.eltara.maquillador.repository.consultant.ConsultantView
import kotlinx.android.synthetic.main.fragment_consultant_search_result.*

class ConsultantSearchFragment : CatalogFragment(), View.OnClickListener, SelectionListener {

    // When true, showResults hides the title view once a result list is present.
    private var hideTitle: Boolean = false
    private var selectedIndex: Int = 0

    companion object Factory {
        /**
         * The list is stored under the key consultants, which setArguments reads back.
         */
        fun newInstance(consultants: ArrayList<ConsultantView>): ConsultantSearchFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList("consultants", consultants)
            val fragment = ConsultantSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setHideTitle(value: Boolean) {
        hideTitle = value
    }

    fun showOrderDialog(value: Int) {
        selectedIndex = value
    }

    // Compared with findcode in onClick to choose the tracking action label.
    private var codeFindBy: String = String.emptyString()

    private var consultants: ArrayList<ConsultantView>? = null
    private val adapter = ConsultantResultAdapter()

    // Set in onAttach from the host context, and receives refresh when the user searches again.
    lateinit var listener: PurchaseSelectionNavigator

    fun setFindBy(codeFindBy: String) {
        this.codeFindBy = codeFindBy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent.inject(this)
        super.onCreate(savedInstanceState)

        AnalyticsTracker.trackScreen("Escoge a tu consultora")

        timber.log.Timber.tag("Eltara APP")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        attachRetryButton(btnConfirm)
        btnNewSearch.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        // Rows appear only once showSession runs, since that is where the adapter is attached and
        // filled.
        clientViewModel.loadSessionCurrent()
    }

    override fun showSession(session: Session?) {
        // The listener is attached before showResults assigns the collection, so the automatic
        // selection of a single result reaches onSelected.
        bindAdapter()
        showResults()
        super.showSession(session)
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        // Requires a non-null bundle. A bundle without the key leaves consultants null, and
        // showResults then shows nothing.
        consultants = bundle!!.getParcelableArrayList("consultants")

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int = R.layout.fragment_consultant_search_result

    private fun bindAdapter() {
        adapter.setListener(this)
        rvResults.adapter = adapter
    }

    private fun setupRecyclerView() {
        txtResultMessage.visibility = View.INVISIBLE
        rvResults.setHasFixedSize(true)
        rvResults.isNestedScrollingEnabled = false
        rvResults?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private fun showResults() {
        txtResultMessage.visibility = View.INVISIBLE
        // With a null list the message stays invisible and the adapter keeps its empty collection.
        consultants?.let {
            if (hideTitle) {
                title.visibility = View.GONE
            }
            txtResultMessage.visibility = View.VISIBLE
            // The plural form follows the count, so 1 result and 3 results can get different
            // wording.
            txtResultMessage.text = resources.getQuantityString(
                    R.plurals.consultant_search_result_found_message, it.size
            )
            adapter.collection = it
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            // A host that is not a PurchaseSelectionNavigator fails here with a ClassCastException
            // carrying a fixed message.
            listener = context as PurchaseSelectionNavigator
        } catch (e: ClassCastException) {
            throw ClassCastException("Must implement PurchaseSelectionFragmentCallback")
        }
    }

    override fun setButtonEnabled(buttonId: Int) {
        super.setButtonEnabled(buttonId)
        // Closes the progress shown by selectConsultant before the activity ends with RESULT_OK.
        progressDialog?.dismiss()
        finishWithResult()
    }

    override fun showFailure(failure: UiState?) {
        super.showFailure(failure)
        setProgress(true)
    }

    private fun finishWithResult() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun selectConsultant(consultant: Consultant) {
        // Tracks the consultant's code and campaign before the download starts.
        AnalyticsTracker.trackConsultantSelection(consultant.code, consultant.campaign, 3)
        val session = session
        if (session?.consultant != null) {
            showProgress()
            catalogViewModel.downloadCatalogOnline(3, consultant, false)
        } else {
            showProgress()
            catalogViewModel.downloadCatalogOnline(3, consultant, false)
        }
    }

    override fun onSelected() {
        setProgress(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNewSearch -> {
                AnalyticsTracker.trackEvent("Encuentra a tu consultora", "Seleccionar Buscar de nuevo", "(not available)", "Escoge a tu consultora")
                // Goes back to the previous screen first, then asks the host to refresh.
                activity?.onBackPressed()
                listener.refresh()

            }
            R.id.btnConfirm -> {
                // Nothing happens when no row is selected or the row cannot be converted to a
                // Consultant.
                adapter.getSelectedConsultant()?.let { consultantView ->
                    consultantView.toConsultant()?.let { consultant ->
                        val numberConsultant = consultant.code
                        // Example: codeFindBy findcode with code 12345 gives action Por código :
                        // Confirmación and label Confirmación consultora:12345, while any other
                        // codeFindBy gives Por sus datos : Paso 2.
                        val labelAction = if (codeFindBy == "findcode") "Por código : Confirmación" else "Por sus datos : Paso 2"
                        val labelCod = "Confirmación consultora:$numberConsultant"

                        AnalyticsTracker.trackConsultantChosen("Encuentra a tu consultora", labelAction, labelCod, "Escoge a tu consultora", numberConsultant)
                        selectConsultant(consultant)
                    }
                }
            }
        }
    }

    private fun setProgress(inProgress: Boolean) {}
}
