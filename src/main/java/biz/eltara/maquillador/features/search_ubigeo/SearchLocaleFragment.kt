/*
 * Lets the user pick a locale from ubigeo entries loaded through UbigeoViewModel, filters the list
 * as the user types, and returns the tapped entry to the hosting activity as a result.
 * onViewCreated sets things up in a fixed order: the adapter is built before the observers,
 * because onLocalesLoaded writes to it. The view model is initialized with the box store before
 * fetchUbigeos is called. A loading dialog opens after the fetch starts. The next list emission or
 * failure state closes it.
 */
package biz.eltara.maquillador.features.search_ubigeo

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import timber.log.Timber
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.core.functional.components.LoadingDialog
import biz.eltara.maquillador.core.platform.BaseFragment
import biz.eltara.maquillador.repository.ubigeo.UbigeoView
import biz.eltara.maquillador.repository.ubigeo.UbigeoViewModel
import biz.eltara.mobile.components.core.extensions.addTextChangedCallback

class SearchLocaleFragment : BaseFragment() {

  private var progressDialog: LoadingDialog? = null

  /**
   * Set to false by the first onLocalesLoaded call and never set back to true.
   */
  private var firstLoad = true

  private lateinit var ubigeoViewModel: UbigeoViewModel

  lateinit var adapter: LocaleAdapter

  //region BaseFragment
  override fun layoutId() = R.layout.fragment_search_locale

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    appComponent.inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupDescription()
    // setupRecyclerView must run before setupViewModel because the observer set up there uses the
    // lateinit adapter.
    setupRecyclerView()
    setupViewModel()
    setupListeners()
    // The data comes back through the observers registered in setupViewModel, not as a return
    // value.
    ubigeoViewModel.fetchUbigeos()
    showProgress()
  }
  //endregion

  //region private
  private fun setupDescription() {
    context?.let {
      // If context is null, progressDialog stays null and the show and dismiss calls do nothing.
      progressDialog = LoadingDialog(it)
    }
    requireView().findViewById<TextView>(R.id.tvLocaleDescription)
        .text = getString(R.string.enter_ubigeo_consultant, getString(R.string.find_consultant_by_ubigeo))
  }

  private fun setupViewModel() {
    val model = ViewModelProviders.of(this, viewModelFactory)[UbigeoViewModel::class.java]
    observe(this, model.getUbigeos(), this@SearchLocaleFragment::onLocalesLoaded)
    observeUiState(this, model.failure, this@SearchLocaleFragment::showFailure)
    ubigeoViewModel = model
    // The view model gets the box store here, before onViewCreated calls fetchUbigeos.
    ubigeoViewModel.initialize(DatabaseManager.boxStore)
  }

  private fun setupListeners() {
    requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
      activity?.onBackPressed()
    }
    requireView().findViewById<EditText>(R.id.etSearch).addTextChangedCallback({
      // Each text change asks the view model to filter, and the filtered list comes back through
      // onLocalesLoaded.
      ubigeoViewModel.filterByName(it)
    })
  }

  private fun onLocalesLoaded(items: List<UbigeoView>?) {
    // Every emission closes the dialog, including the first one, which is not displayed.
    hideProgress()
    // The first emission is skipped; the list is only shown once a later update arrives
    if (!firstLoad && items != null) {
      adapter.list = items
    }
    firstLoad = false
  }

  private fun returnLocale(ubigeo: UbigeoView) {
    val intent = Intent()
    // The caller reads the chosen entry from the result Intent under the key "locale_extra".
    intent.putExtra("locale_extra", ubigeo)
    // The result is set before onBackPressed finishes the activity, so it reaches the caller.
    activity?.setResult(Activity.RESULT_OK, intent)
    activity?.onBackPressed()
  }

  /*
  * RecyclerView
  * */
  private fun setupRecyclerView() {
    val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    requireView().findViewById<RecyclerView>(R.id.rvLocale).layoutManager = linearLayoutManager
    adapter = LocaleAdapter {
      returnLocale(it)
    }
    requireView().findViewById<RecyclerView>(R.id.rvLocale).adapter = adapter
  }

  private fun showFailure(failure: UiState?) {
    hideProgress()
    // Only Empty and Loading are logged, using fixed string resources. Any other state just closes
    // the dialog and is otherwise ignored.
    when (failure) {
      is UiState.Empty -> {
        Timber.i(getString(R.string.find_consultant_network_error))
      }
      is UiState.Loading -> {
        Timber.i(getString(R.string.dialog_alert_download_error))
      }
    }
  }
  //endregion

  //region Loading
  private fun showProgress() {
    progressDialog?.show()
  }

  private fun hideProgress() {
    progressDialog?.dismiss()
  }
  //endregion

}
