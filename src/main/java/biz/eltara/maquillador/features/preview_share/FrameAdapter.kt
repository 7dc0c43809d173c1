/*
 * Lists frame thumbnails and keeps one selected position, which starts at 0, so the first frame
 * counts as selected before any tap. A tap stores the cell's position, redraws every cell so only
 * that one gets the magenta border, and passes the frame's `image` to `clickListener`. The
 * selected-frame getters index `frames` with that position, so they need it to be within the
 * current list.
 */
package biz.eltara.maquillador.features.preview_share

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.loadImageCenterCrop
import biz.eltara.maquillador.repository.preview_share.FrameView
import kotlin.properties.Delegates

class FrameAdapter(private val clickListener: (urlImage: String) -> Unit): RecyclerView.Adapter<FrameAdapter.FrameViewHolder>() {

    internal var frames: List<FrameView> by Delegates.observable(emptyList<FrameView>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    private var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
        holder.bind(frames[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.frame_item, parent, false)
        return FrameViewHolder(view)
    }

    fun getClickListener() = clickListener

    override fun getItemCount() = frames.size

    fun getSelectedFrameId(): String {
        // Throws IndexOutOfBoundsException when `frames` is empty.
        return frames[selectedPosition].image
    }

    fun getSelectedFrameName(): String? {
        return frames[selectedPosition].name
    }

    /**
     * `inner` gives the holder access to the adapter's `selectedPosition` and
     * `notifyDataSetChanged`.
     */
    inner class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(frame: FrameView, position: Int) {
            // An empty thumbnail falls back to the bundled default preview drawable.
            if (frame.thumbnail.isEmpty()) {
                itemView.findViewById<ImageView>(R.id.ivThumbnail)
                        .setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_preview_default))
            } else {
                itemView.findViewById<ImageView>(R.id.ivThumbnail)
                        .loadImageCenterCrop(frame.thumbnail)
            }

            itemView.setOnClickListener {
                // A full refresh is needed so that the previously selected cell rebinds and loses
                // its border.
                selectedPosition = position
                notifyDataSetChanged()
                clickListener(frame.image)
            }

            // Both branches set the background because a recycled view may still hold the border
            // from another position.
            if (selectedPosition == position) {
                itemView.findViewById<ImageView>(R.id.ivThumbnail)
                        .background = ContextCompat.getDrawable(itemView.context, R.drawable.btn_border_magenta)
            } else {
                itemView.findViewById<ImageView>(R.id.ivThumbnail)
                        .background = null
            }
        }
    }

}
