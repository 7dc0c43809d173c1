/*
 * Runs a four-button bottom bar: clicks wired in onFinishInflate reach selectTab, which dispatches
 * to one handler per tab. The makeup, tips and bag handlers keep exactly one of three active flags
 * set and recolor icons and labels. They also decide from expanded and enable2D whether the camera
 * button is usable, then report to the Listener. Every child lookup goes through findCachedView.
 */
package biz.eltara.maquillador.core.functional.components.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.functional.ElasticInterpolator

class NavigationView : LinearLayout {

    private var listener: Listener? = null
    /**
     * Starts true along with makeUpActive, so the makeup tab is active at first; it gates the
     * camera button together with the tips and bag flags.
     */
    private var expanded = true
    private var tipsActive = false
    private var bagActive = false
    /**
     * Read by onMakeUpSelected: when true, switching back to makeup collapses the bar and leaves
     * the camera disabled.
     */
    var enable2D = false
    private var cache: HashMap<Int, View>? = null
    private var makeUpActive = true
    /**
     * While true, selectTab ignores every position, clicks included.
     */
    private var locked = false

    constructor(context: Context) : super(context)

    /**
     * Inflating here makes the children exist before onFinishInflate looks them up.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    companion object

    fun setEnable2DActive(enabled: Boolean) {
        enable2D = enabled
    }

    /**
     * Inflate navigation layout
     *
     * @param context view context
     *
     */
    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.navigation_view, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // These numbers must match selectTab's branches; any other position is ignored there.
        findCachedView(R.id.btCamera).setOnClickListener { selectTab(2) }
        findCachedView(R.id.btTips).setOnClickListener { selectTab(3) }
        findCachedView(R.id.btBag).setOnClickListener { selectTab(4) }
        findCachedView(R.id.btMakeUp).setOnClickListener { selectTab(1) }
    }

    fun selectTab(pos: Int) {
        if (locked) return
        when (pos) {
            1 -> onMakeUpSelected()
            2 -> onCameraSelected()
            3 -> onTipsSelected()
            4 -> onBagSelected()
        }
    }

    fun setExpanded(isExpanded: Boolean) {
        expanded = isExpanded
        // The camera ends up enabled only when expanded and neither tips nor bag is active, so
        // setExpanded(true) on the tips tab still disables it.
        if (isExpanded) {
            if (!bagActive && !tipsActive) {
                setCameraEnabled(true)
            } else {
                setCameraEnabled(false)
            }
        } else {
            setCameraEnabled(false)
        }
    }

    private fun onCameraSelected() {
        // Ignored while collapsed; otherwise it shows circle_camera, the same image
        // setCameraEnabled(false) uses, before telling the listener.
        if (expanded) {
            (findCachedView(R.id.btCamera) as ImageView).setImageResource(R.drawable.circle_camera)
            listener?.onCamera()
        }
    }

    private fun onMakeUpSelected() {
        // Flags and camera change only when switching from another tab, yet onMakeUp is sent on
        // every tap, unlike tips and bag, which notify only on a change.
        if (!makeUpActive) {
            setMakeUpActive(true)
            setTipsActive(false)
            setBagActive(false)
            expanded = !enable2D
            if (enable2D) {
                setCameraEnabled(false)
            } else {
                setCameraEnabled(true)
            }
        }
        listener?.onMakeUp()
    }

    /**
     * Sets both whether the button responds and its image.
     */
    private fun setCameraEnabled(enabled: Boolean) {
        val imageView = (findCachedView(R.id.btCamera) as ImageView)
        imageView.isEnabled = enabled
        if (enabled) {
            imageView.setImageResource(R.drawable.circle_camera_enable)
        } else {
            imageView.setImageResource(R.drawable.circle_camera)
        }
    }

    private fun onTipsSelected() {
        // A tap on the active tips tab does nothing; selecting it collapses the bar, and the
        // camera stays disabled until makeup is chosen again.
        if (!tipsActive) {
            setTipsActive(true)
            setMakeUpActive(false)
            setBagActive(false)
            expanded = false
            setCameraEnabled(false)
            listener?.onTips()
        }
    }

    private fun onBagSelected() {
        // Mirrors onTipsSelected, with bag as the only active tab.
        if (!bagActive) {
            setBagActive(true)
            setTipsActive(false)
            setMakeUpActive(false)
            expanded = false
            setCameraEnabled(false)
            listener?.onBag()
        }
    }

    private fun setTipsActive(active: Boolean) {
        tipsActive = active
        if (active) {
            (findCachedView(R.id.imTips) as ImageView).setImageResource(R.drawable.ic_enable_tips)
            (findCachedView(R.id.txTips) as TextView).setTextColor(context.getColor(R.color.magenta_text_color))
        } else {
            (findCachedView(R.id.imTips) as ImageView).setImageResource(R.drawable.ic_disable_tips)
            (findCachedView(R.id.txTips) as TextView).setTextColor(context.getColor(R.color.black))
        }
    }

    private fun setBagActive(active: Boolean) {
        bagActive = active
        if (active) {
            (findCachedView(R.id.imBag) as ImageView).setImageResource(R.drawable.ic_enable_bag)
            (findCachedView(R.id.txBag) as TextView).setTextColor(context.getColor(R.color.magenta_text_color))
        } else {
            (findCachedView(R.id.imBag) as ImageView).setImageResource(R.drawable.ic_disable_bag)
            (findCachedView(R.id.txBag) as TextView).setTextColor(context.getColor(R.color.black))
        }
    }

    private fun setMakeUpActive(active: Boolean) {
        makeUpActive = active
        if (active) {
            (findCachedView(R.id.txMakeUp) as TextView).setTextColor(context.getColor(R.color.magenta_text_color))
            (findCachedView(R.id.imMakeUp) as ImageView).setImageResource(R.drawable.ic_enable_makeup)
        } else {
            (findCachedView(R.id.txMakeUp) as TextView).setTextColor(context.getColor(R.color.black))
            (findCachedView(R.id.imMakeUp) as ImageView).setImageResource(R.drawable.ic_disable_makeup)
        }
    }

    fun setLocked(isLocked: Boolean) {
        locked = isLocked
    }

    /**
     * The camera button is left out; its state stays with setCameraEnabled.
     */
    fun setItemsEnabled(enabled: Boolean) {
        findCachedView(R.id.btMakeUp).isEnabled = enabled
        findCachedView(R.id.btTips).isEnabled = enabled
        findCachedView(R.id.btBag).isEnabled = enabled
    }

    fun setBadgeCount(count: Int) {
        // Zero hides the badge; any other value, negative included, is shown as decimal text.
        if (count == 0) {
            (findCachedView(R.id.txBadge) as TextView).visibility = View.GONE
        } else {
            (findCachedView(R.id.txBadge) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.txBadge) as TextView).text = "" + count
        }
    }

    fun animateBadge() {
        val startAnimation = AnimationUtils.loadAnimation(context,
                R.anim.bounce)
        // Overrides the interpolator given by the bounce resource.
        val interpolator = ElasticInterpolator(0.2, 15.0)
        startAnimation.interpolator = interpolator
        (findCachedView(R.id.txBadge) as TextView).startAnimation(startAnimation)
    }

    /**
     * Set navigation listener
     *
     * @param listener interface
     *
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Navigation view events
     *
     */
    interface Listener {
        fun onCamera()
        fun onBag()
        fun onMakeUp()
        fun onTips()
    }

    /**
     * Looks each id up once and memoizes it in a map created on the first call; if no child has
     * the id, the !! throws NullPointerException.
     */
    fun findCachedView(id: Int): View {
        val mCache = cache ?: HashMap<Int, View>().also {
            this.cache = it
        }

        var view = mCache[id]
        if (view == null) {
            view = findViewById(id)
            mCache[id] = view
        }
        return view!!
    }
}
