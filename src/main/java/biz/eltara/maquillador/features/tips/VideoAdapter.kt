/*
 * Shows a list of Video items as rows, each embedding a YouTube player in a WebView through an
 * iframe built from the video's id. Assigning collection redraws the whole list. itemHeight is
 * handed to each holder when it is created and sets the iframe height. onVideoClick is handed to
 * every bind and runs from the row's full-screen button, while touches on the player itself only
 * log an analytics event.
 */
package biz.eltara.maquillador.features.tips

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import timber.log.Timber
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.extension.inflate
import kotlin.properties.Delegates

class VideoAdapter() : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, so all visible rows rebind, even when the new
     * list equals the old one.
     */
    internal var collection: List<Video> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Read only in onCreateViewHolder, so holders created before a change keep the height they
     * were built with.
     */
    var itemHeight: Int = 0

    /**
     * Defaults to a no-op, so rows can be bound before a real handler is set.
     */
    var onVideoClick: (Video) -> Unit = { _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder =
        VideoViewHolder(parent.inflate(R.layout.video_item), itemHeight)

    override fun onBindViewHolder(viewHolder: VideoViewHolder, position: Int) =
        viewHolder.bind(collection[position], onVideoClick)

    override fun getItemCount(): Int = collection.size

    class VideoViewHolder(itemView: View, private val itemHeight: Int) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetJavaScriptEnabled")
        fun bind(video: Video, clickListener: (Video) -> Unit) {
            val itemProgress = itemView.findViewById<ProgressBar>(R.id.itemProgress)
            itemProgress.visibility = View.VISIBLE
            itemView.isVerticalScrollBarEnabled = false
            itemView.isHorizontalScrollBarEnabled = false
            Timber.i("alto: $itemHeight")
            itemView.findViewById<WebView>(R.id.webVideoView).settings.javaScriptEnabled = true
            // Hides the progress bar once the embed page has loaded; it was made visible at the
            // start of this bind.
            itemView.findViewById<WebView>(R.id.webVideoView).webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    itemView.findViewById<ProgressBar>(R.id.itemProgress).visibility = View.GONE
                }
            }
            itemView.findViewById<WebView>(R.id.webVideoView).setOnTouchListener(object : View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    // Logs once per finger lift, so a single tap counts once, but every tap on the
                    // same row logs again.
                    if (event.action == MotionEvent.ACTION_UP) {
                        AnalyticsTracker.trackTypedEvent(
                            "Tips de belleza y maquillaje", "Opcion de Video: ${video.title}",
                            "(not available)", "Tips de Belleza",
                            "select_mar_look"
                        )
                    }
                    // Returning false leaves the event unconsumed, so the WebView still handles
                    // the touch and the embedded player stays usable.
                    return false
                }
            })
            val url = "https://www.youtube.com/embed/${video.videoId}"
            // The iframe is 100% wide and itemHeight CSS pixels tall, so with itemHeight 0 the
            // player has no height.
            itemView.findViewById<WebView>(R.id.webVideoView).loadData(
                "<iframe width=\"100%\" height=\"$itemHeight\" src=\"$url\" " +
                        "frameborder=\"0\" allow=\"autoplay; encrypted-media\" allowfullscreen></iframe>",
                "text/html", "utf-8"
            )
            itemView.findViewById<TextView>(R.id.txDuration).setText(video.duration)
            itemView.findViewById<TextView>(R.id.title).setText(video.title)
            itemView.findViewById<ImageView>(R.id.btnFullScreen).setOnClickListener { clickListener(video) }
        }
    }
}
