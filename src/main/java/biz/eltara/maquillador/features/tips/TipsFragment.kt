/*
 * Shows tip videos grouped into categories. Data from the view model's tipsData goes to showTips,
 * which sorts the categories, restores or picks a selection and hands it to onCategorySelected,
 * which sets the selected flags and fills the video adapter. Failure states and connection changes
 * hide the list group and show an error message with a retry button that reloads through the view
 * model. selectedCategoryId and tips carry state between these steps, and the adapters are built
 * in initViews, so updates that arrive before then are dropped by the null-safe calls. Tapping a
 * video launches the YouTube standalone player, whose result comes back through onActivityResult.
 */
package biz.eltara.maquillador.features.tips

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.extension.setOnSafeClickListener
import biz.eltara.maquillador.core.extension.viewModel
import biz.eltara.maquillador.core.platform.BaseFragment2
import biz.eltara.maquillador.features.Makeup.camera.CameraVisibilityListener
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeStandalonePlayer
import kotlinx.android.synthetic.main.fragment_tips.*
import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 *
 */
class TipsFragment : BaseFragment2(), CameraVisibilityListener {

    /**
     * Empties the video list each time this page is left. It refills only when a category is selected.
     */
    override fun onShown() {
        Timber.i("pause")
        videoAdapter?.collection = arrayListOf()
    }

    override fun onHidden() {
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tips
    }


    lateinit var tipsViewModel: TipsViewModel
    /**
     * -1 means no category has been chosen yet, which makes showTips select the lowest-order
     * category.
     */
    private var selectedCategoryId: Int = -1

    private var videoAdapter: VideoAdapter? = null
    private var categoryAdapter: TipsAdapter? = null

    private var tips: TipsView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before initViewModels, which reads viewModelFactory.
        appComponent.inject(this)
        initViewModels()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        ivBagProfile.setOnSafeClickListener {
            // The home config screen is opened only while the fragment still has a context.
            if(context != null) {
                navigatorBase.openHomeConfig(activity, 555, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViewModels() {
        super.initViewModels()
        // Inside the block, tipsData updates are routed to showTips and failure states to
        // showFailure.
        tipsViewModel = viewModel(viewModelFactory) {
            observe(tipsData, ::showTips)
            observeUiState(failure, ::showFailure)
        }
    }

    /**
     * Only UiState.Empty gets the connection message. Every other case, including null, gets the
     * generic one.
     */
    override fun showFailure(failure: UiState?) {
        hideLoading()
        when (failure) {
            is Failure.Success -> showGenericError()
            is Failure.Loading -> showGenericError()
            is Failure.Refresh -> showGenericError()
            is UiState.Empty -> showConnectionError()
            else -> showGenericError()
        }
    }

    private fun showGenericError() {
        Timber.d("TipsFragment showError")
        groupVideoList.visibility = View.GONE
        txtMessageError.visibility = View.VISIBLE
        txtMessageError.text = getString(R.string.tips_message_error)
        btRepeat.visibility = View.VISIBLE

        // setOnClickListener replaces the listener set by the previous error, so one tap triggers
        // one reload.
        btRepeat.setOnClickListener {
            Timber.d("TipsFragment retry")
            loadTips()
        }
    }

    private fun showConnectionError() {
        Timber.d("TipsFragment showError")
        groupVideoList.visibility = View.GONE
        txtMessageError.visibility = View.VISIBLE
        txtMessageError.text = getString(R.string.tips_message_connection_error)
        btRepeat.visibility = View.VISIBLE

        btRepeat.setOnClickListener {
            Timber.d("TipsFragment retry")
            loadTips()
        }
    }

    private fun loadTips() {
        showLoading()
        // Passes false explicitly, while refresh relies on the view model's default argument.
        tipsViewModel.loadTips(false)
    }

    private fun showVideoList() {
        groupVideoList.visibility = View.VISIBLE
        txtMessageError.visibility = View.GONE
        btRepeat.visibility = View.GONE
    }

    fun refresh() {
        showLoading()
        tipsViewModel.loadTips()
    }

    private fun showTips(tips: TipsView?) {
        hideLoading()
        // Any data arrival, even null, hides the error message and retry button and shows the list
        // group again.
        showVideoList()
        this.tips = tips
        tips?.let {
            // When nothing is selected yet, the lowest order wins; no categories select nothing.
            val sortedCategories = tips.categories.sortedWith(compareBy { c -> c.order })
            categoryAdapter?.collection = sortedCategories
            if (selectedCategoryId == -1) {
                sortedCategories.firstOrNull()?.let { onCategorySelected(it) }
            } else {
                // With a stored selection, only the category with the same id is reselected. For
                // example, if id 3 was stored but only ids 1 and 2 arrive, nothing is selected and
                // the video list keeps its old contents.
                sortedCategories.forEach { c ->
                    if (c.id == selectedCategoryId) {
                        onCategorySelected(c)
                    }
                }
            }
        }

    }

    private fun onCategorySelected(category: CategoryTipView) {
        selectedCategoryId = category.id
        progress.visibility = View.VISIBLE
        // If no data has arrived yet, only the id is stored and the progress indicator is shown.
        tips?.apply {
            categories.forEach { c ->
                c.selected = category.id == c.id
            }
            // Reassigning the list passes the updated selected flags to the category adapter.
            categoryAdapter?.collection = categories
            // Category 1 lists every video ordered by rating
            if (category.id != 1) {
                // For example, selecting category 3 with its videos at order 2 and 1 lists the
                // order 1 video first.
                videoAdapter?.collection = videos.filter { v -> v.categoryId == category.id }
                    .sortedWith(compareBy { v -> v.order })
            } else {
                videoAdapter?.collection = videos.sortedWith(compareBy { v -> v.rating })
            }
        }


        // Jumps back to the top, because the list contents have just been replaced.
        rvVideos.smoothScrollToPosition(0)

        // The progress indicator hides after a fixed 1000 ms, not when loading finishes. The ?.
        // skips the update if the view is gone when the delay ends.
        Handler().postDelayed({ progress?.visibility = View.GONE }, 1000)
    }

    private fun initViews() {
        rvVideos.layoutManager = LinearLayoutManager(context)
        videoAdapter = VideoAdapter()
        videoAdapter?.itemHeight = 180
        progress.visibility = View.GONE
        rvVideos.adapter = videoAdapter
        videoAdapter?.onVideoClick = {
            playVideo(it)
        }

        rvCategories.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        categoryAdapter = TipsAdapter()
        rvCategories.adapter = categoryAdapter
        categoryAdapter?.onItemClickListener = {
            onCategorySelected(it)
        }
    }

    private fun playVideo(video: Video) {

        activity?.let {
            // The arguments are the activity, the developer key, the video id, a start time of 0
            // ms, autoplay on and lightbox mode off.
            val intent = YouTubeStandalonePlayer.createVideoIntent(
                it, "YOUR_YOUTUBE_API_KEY",
                video.videoId, 0, true, false
            )
            startActivityForResult(intent, RC_VIDEO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the RC_VIDEO request are handled, and a null data intent is ignored.
        if (requestCode == RC_VIDEO) {
            data?.let {
                val result = YouTubeStandalonePlayer.getReturnedInitializationResult(data)
                handleYouTubeResult(result)
            }
        }
    }

    private fun handleYouTubeResult(result: YouTubeInitializationResult) {
        // Any result other than SUCCESS shows the library's own error dialog under request code
        // RC_DIALOG.
        when (result) {
            YouTubeInitializationResult.SUCCESS -> {
                Timber.i("success")
            }
            else -> {
                activity?.let {
                    result.getErrorDialog(it, RC_DIALOG).show()
                }
            }
        }
    }

    fun onConnectionChanged(value: Boolean) {
        Timber.d("TipsFragment connected: $value")

        // groupVideoList is null while no view exists, so connection changes before onViewCreated
        // or after the view is destroyed are ignored.
        if (groupVideoList != null) {
            if (value) {
                loadTips()
            } else if (!value) {
                showConnectionError()
            }
        }
    }

    companion object {
        private const val RC_VIDEO = 10
        private const val RC_DIALOG = 20

    }

}
