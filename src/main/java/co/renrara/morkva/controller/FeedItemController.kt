/*
 * Drives one feed card for a single customer: it fills in the profile views, runs that customer's
 * video through its own VideoPlayerHelper, and draws one horizontal progress bar per page. Views
 * are bound in init, and setting customerId then loads the customer, builds the pulse animation
 * and binds the data. Play, pulse and idle-state calls rely on that animation, so customerId must
 * be set before them. The controller passes itself to videoPlayingHelper.initialize as the
 * PagerView, which receives the setPage, setPageRange, setSubtitle, nextPage and resetPages
 * callbacks. Like and dislike taps animate the button and then hand control to the FeedNavigator,
 * and the host must forward onResume, onPause and onDestroy.
 */
package co.renrara.morkva.controller

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewSwitcher

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import co.renrara.morkva.R
import co.renrara.morkva.analytics.AnalyticsHelper
import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.utils.Preferences
import co.renrara.morkva.utils.UtilsDB
import co.renrara.morkva.utils.customviews.ModTextView
import co.renrara.morkva.utils.customviews.MyVideoView
import co.renrara.morkva.utils.kotlin_extensions.disable
import co.renrara.morkva.utils.kotlin_extensions.dpToPx
import co.renrara.morkva.utils.kotlin_extensions.enable
import co.renrara.morkva.utils.kotlin_extensions.getDrawableFromRes
import co.renrara.morkva.utils.kotlin_extensions.isVisible
import co.renrara.morkva.utils.kotlin_extensions.makeGone
import co.renrara.morkva.utils.kotlin_extensions.makeVisible
import co.renrara.morkva.utils.kotlin_extensions.safeWith
import co.renrara.morkva.utils.kotlin_extensions.setVisible

import unnamed.BaseActivity
import unnamed.CustomerSubscriber
import unnamed.FeedNavigator
import unnamed.PagerView
import io.realm.RealmObject
import unnamed.VideoPlayerHelper
import unnamed.addOnEndListener
import unnamed.addOnStartListener
import unnamed.fadeIn
import unnamed.ViewUtils3
import unnamed.printDebug

class FeedItemController(context: BaseActivity, feedNavigator: FeedNavigator, view: View) : PagerView {

    val activity: BaseActivity = context
    val feedNavigator: FeedNavigator = feedNavigator
    private val videoPlayingHelper = VideoPlayerHelper()
    /**
     * Each assignment re-queries the database, replaces pulseAnimationSet with a new set and
     * rebinds the views, even when the id is the same. setupPulseAnimation must run before
     * bindCustomer because binding can call showLikeAndPulse, which starts the set.
     */
    var customerId = ""
        set(value) {
            field = value
            customer = UtilsDB.getCustomerById(value)
            setupPulseAnimation()
            bindCustomer()
        }
    /**
     * Holds the last value passed to setPlaying.
     */
    private var isPlaying = false
    /**
     * Gates playback in onPlayClicked and autoplay in resetPages. Only setTopCar writes it, and
     * only ever with true, so once set it stays true.
     */
    private var topCar = false
    /**
     * Created only by the customerId setter, which is why onDestroy checks isInitialized before
     * ending it.
     */
    private lateinit var pulseAnimationSet: AnimatorSet
    private var customer: Customer? = null
    @BindView(R.id.fragment_feed_customer_main_container)
    lateinit var mainContainer: ConstraintLayout
    @BindView(R.id.fragment_feed_customer_avatar_img)
    lateinit var avatarImg: ImageView
    @BindView(R.id.fragment_feed_customer_progress_container)
    lateinit var progressContainer: LinearLayout
    @BindView(R.id.fragment_feed_customer_name_age_txt)
    lateinit var nameAgeTxt: ModTextView
    @BindView(R.id.fragment_feed_customer_proximity_txt)
    lateinit var proximityTxt: ModTextView
    @BindView(R.id.fragment_feed_customer_hometown_txt)
    lateinit var hometownTxt: ModTextView
    @BindView(R.id.fragment_feed_customer_question_info_group)
    lateinit var questionInfoGroup: Group
    @BindView(R.id.fragment_feed_customer_question_title_txt)
    lateinit var questionTitleTxt: ModTextView
    @BindView(R.id.fragment_feed_customer_tip)
    lateinit var tipView: View
    @BindView(R.id.fragment_feed_customer_heart_img)
    lateinit var heartImg: ImageView
    @BindView(R.id.fragment_feed_customer_video_view)
    lateinit var videoView: MyVideoView
    @BindView(R.id.fragment_feed_customer_like_btn)
    lateinit var likeBtn: ImageView
    @BindView(R.id.fragment_feed_customer_dislike_btn)
    lateinit var dislikeBtn: ImageView
    @BindView(R.id.fragment_feed_customer_like_view_switcher)
    lateinit var vsLike: ViewSwitcher
    @BindView(R.id.fragment_feed_customer_loading_container)
    lateinit var loadingContainer: ViewGroup
    private var unbinder: Unbinder? = null

    init {
        unbinder = ButterKnife.bind(this, view)
    }

    fun isPlaying() = isPlaying

    /**
     * The feed preview is told to swipe left when playback starts and right when it stops, before
     * the flag is stored. setPageRange calls this with true on the first progress tick, and
     * nextPage calls it with false.
     */
    fun setPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            feedNavigator.getFeedPreview().onSwipeLeft()
        } else {
            feedNavigator.getFeedPreview().onSwipeRight()
        }
        this.isPlaying = isPlaying
    }

    /**
     * A false argument is ignored. With true, the && short-circuit runs showFirstKlipTip, and the
     * flag is stored only if the tip was already seen. Otherwise the tip is shown and the flag
     * waits until the tip tap records the preference and calls this again.
     */
    fun setTopCar(topCar: Boolean) {
        if (topCar && !showFirstKlipTip())
            this.topCar = topCar
    }

    private fun findCustomer(): Customer? {
        customer.let {
            // Returns null when no customer is loaded or RealmObject.isValid rejects it, so callers
            // never touch an invalid object.
            return when (it == null || !RealmObject.isValid(it)) {
                true -> null
                else -> it
            }
        }
    }

    /**
     * Also toggles proximityTxt as a side effect. A distance of 5 yields "5 " followed by the
     * R.string.km text, while a null distance or a missing customer hides the view and yields "".
     */
    private fun buildProximityText(): String = when (findCustomer()?.getDistance() != null) {
        true -> {
            makeVisible(proximityTxt)
            "${findCustomer()!!.getDistance()} ${ViewUtils3.getString(activity, R.string.km)}"
        }
        else -> {
            makeGone(proximityTxt)

            ""
        }
    }

    /**
     * Same pattern as buildProximityText: the view is shown along with the hometown, or hidden
     * with an empty result.
     */
    private fun buildHometownText(): String = when (findCustomer()?.getHometown() != null) {
        true -> {
            makeVisible(hometownTxt)

            findCustomer()!!.getHometown()

        }
        else -> {
            makeGone(hometownTxt)

            ""
        }
    }

    fun onResume() {
        videoPlayingHelper.resume()
    }

    /**
     * Stops rather than pauses the helper, and onResume asks the same helper to resume.
     */
    fun onPause() {
        printDebug("on pause triggered")
        videoPlayingHelper.stop()
    }

    /**
     * Playback is released first, and the pulse set is ended only if a customer id was ever set.
     * An IllegalStateException from unbind is swallowed, so a repeated onDestroy does not throw
     * there.
     */
    fun onDestroy() {
        releaseVideoPlayback()
        if (this::pulseAnimationSet.isInitialized) pulseAnimationSet.end()
        try {
            unbinder?.unbind()
        } catch (e: IllegalStateException) {
        }

    }

    /**
     * Reveals the question group, which nextPage hides again.
     */
    override fun setSubtitle(subtitle: String) {
        printDebug("customer: ${findCustomer()?.name}, text change requested, text: $subtitle")
        makeVisible(questionInfoGroup)
        questionTitleTxt.text = subtitle
    }

    /**
     * The work is posted to the UI thread. The first positive progress while the avatar is showing
     * hides the avatar, marks playback started and swaps to the idle like state. That branch runs
     * once per avatar showing, since nextPage brings the avatar back. Bars before position are
     * filled, the bar at position takes progress, and later bars are emptied. For example, with 3
     * bars, position 1 and progress 40, the bars read 100, 40 and 0.
     */
    override fun setPageRange(position: Int, progress: Int) {
        printDebug("customer: ${findCustomer()?.name}, set progress for progress bar at position: $position, progress: $progress")

        activity.runOnUiThread {
            when (progress > 0 && isVisible(avatarImg)) {
                true -> {
                    makeGone(avatarImg)
                    setPlaying(true)
                    showIdleLikeState()
                }
                else -> {}
            }
            progressContainer.childCount.let {
                for (i in 0 until it) {
                    // The cast holds because setPage fills the container with ProgressBars only.
                    val progressBar = progressContainer.getChildAt(i) as ProgressBar
                    when {
                        i < position -> {
                            printDebug("customer: ${findCustomer()?.name}, index is bigger than current progress bar, setting progress to 100")
                            progressBar.progress = 100
                        }
                        i == position -> {
                            printDebug("customer: ${findCustomer()?.name}, index points at current progress bar, setting progress to: $progress")
                            progressBar.progress = progress
                        }
                        else -> {
                            printDebug("customer: ${findCustomer()?.name}, index points at next progress bar, setting progress to 0")
                            progressBar.progress = 0
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the card to its default state: video stopped, avatar shown, question hidden, like
     * switcher idle and playing cleared.
     */
    override fun nextPage() {
        printDebug("customer: ${findCustomer()?.name}, setDefaultState")
        videoPlayingHelper.stop()
        makeVisible(avatarImg)
        makeGone(questionInfoGroup)
        showIdleLikeState()
        setPlaying(false)
    }

    /**
     * Existing bars are removed first, so repeated calls rebuild the bars instead of adding to
     * them. The height comes from R.dimen.progress_bar_height, or 0 when resources are null.
     */
    override fun setPage(count: Int) {
        printDebug("customer: ${findCustomer()?.name}, progress bars count: $count")
        progressContainer.removeAllViews()
        val heightInPixels: Int = activity.resources?.getDimensionPixelSize(R.dimen.progress_bar_height)
                ?: 0
        // Generate ProgressBars for each item in list
        for (i in 0 until count) {
            val progressBar = ProgressBar(
                    activity,
                    null,
                    android.R.attr.progressBarStyleHorizontal
            )
            progressBar.progressDrawable = progressBar.context?.getDrawableFromRes(R.drawable.progress_drawable_rec)
            progressBar.tag = "index$i"

            // set width, height, and weight
            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    heightInPixels)
            // Every bar gets 10dp side margins and weight 1, so count bars split the container
            // width equally.
            params.setMargins(progressBar.dpToPx(10), 0, progressBar.dpToPx(10), 0)
            params.weight = 1f
            progressBar.layoutParams = params

            // add ProgressBar to LinearLayout
            progressContainer.addView(progressBar)
            printDebug("customer: ${findCustomer()?.name}, added progress bar ($i)")
        }
    }

    /**
     * Only logs; it changes no view or playback state.
     */
    override fun previousPage() {
        printDebug("customer: ${findCustomer()?.name}, avatar removal requested")
    }

    /**
     * Autoplay happens only for a topCar card at the first menu position with no special fragment
     * open. Otherwise the card settles into the idle like state.
     */
    override fun resetPages() {
        printDebug("customer: ${findCustomer()?.name}, video prepared, isTopCar: $topCar")
        when (topCar && feedNavigator.isFirstMenuPosition() && !activity.hasSpecialFragment()) {
            true -> onPlayClicked(null)
            else -> showIdleLikeState()
        }
    }

    /**
     * Playback starts only when the card is topCar, the tip is hidden and no special fragment is
     * open. The navigator is pointed at this card's helper when it holds a different one. Playback
     * is then seeked to 0, the bars are zeroed, the video is reported as seen (with a null id if
     * no customer is valid) and the pulse starts. The view argument is used only in the log.
     */
    fun onPlayClicked(view: View?) {
        printDebug("customer: ${findCustomer()?.name}, on play button clicked, view: ${view?.toString()}")
        when (topCar && this::tipView.isInitialized && !isVisible(tipView) && !activity.hasSpecialFragment()) {
            true -> {
                AnalyticsHelper.firstPlayVideo()

                if (feedNavigator.videoPlayingHelper != videoPlayingHelper)
                    feedNavigator.setVideoPlayingHelper(videoPlayingHelper)
                printDebug("customer: ${findCustomer()?.name
                        ?: null}, starting playing video with videoPlayingHelper")
                videoPlayingHelper.onPlaybackPosition(0)
                resetProgressBars()
                activity.getRestApiClient().sendVideoSeen(findCustomer()?.id ?: null)
                        .subscribe(CustomerSubscriber())
                showLikeAndPulse()
            }
            else -> printDebug("customer: ${findCustomer()?.name
                    ?: null}, tip view is visible, can't start playing video, context: $activity, " +
                    "tipView isInitialized: ${this::tipView.isInitialized} ")
        }
    }

    /**
     * Like and dislike both play the scale-and-fade animation. When the forward half ends, the
     * surface is released and the preview is shown for dislike or hidden for like. The tip tap
     * hides the tip and records it as seen, so setTopCar(true) now stores the flag before
     * onPlayClicked runs.
     */
    @OnClick(R.id.fragment_feed_customer_like_btn, R.id.fragment_feed_customer_dislike_btn, R.id.fragment_feed_customer_tip)
    fun onClick(view: View) {
        when (view.id) {
            R.id.fragment_feed_customer_dislike_btn ->
                animateLikeButton(dislikeBtn, false, {
                    videoPlayingHelper.releaseSurface()
                    feedNavigator.showPreviewFragment()
                })
            R.id.fragment_feed_customer_like_btn ->
                animateLikeButton(likeBtn, false, {
                    videoPlayingHelper.releaseSurface()
                    feedNavigator.hidePreviewFragment()
                })

            R.id.fragment_feed_customer_tip -> {
                makeGone(tipView)
                Preferences.setTipFirstKlipShown(true)
                setTopCar(true)
                onPlayClicked(view)
            }
        }
    }

    /**
     * Does nothing when findCustomer returns null. The heart shows only for a liked customer with
     * a non-blank id, and the pulse starts unless the tip is visible.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindCustomer() {
        safeWith(findCustomer()) {
            setNameAgeText(name, age)
            heartImg.setVisible(isLike && !customerId.isBlank())
            activity.loadAvatar(avatarImg, findCustomer())
            ViewUtils3.setText(proximityTxt, buildProximityText())
            ViewUtils3.setText(hometownTxt, buildHometownText())
            when (!isVisible(tipView)) {
                true -> showLikeAndPulse()
                else -> {}
            }
            videoPlayingHelper.initialize(this, videoView, this@FeedItemController)
            // Playback starts from a touch only when no video is playing. Returning false
            // never consumes the touch.
            avatarImg.setOnTouchListener { view, _ ->
                when (feedNavigator.isVideoPlaying()) {
                    false -> {
                        onPlayClicked(view)
                        false
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Reads the preference each time. On the first run, the tip fades in, the like switcher shows
     * child 1 and the result is true. After that, the tip is hidden and the result is false.
     */
    private fun showFirstKlipTip(): Boolean {
        val showKlipTip = !Preferences.isTipFirstKlipShown()
        when (showKlipTip) {
            true -> {
                printDebug("customer: ${findCustomer()?.name}, showing first klip tip")
                fadeIn(tipView)
                vsLike.displayedChild = 1
                makeVisible(tipView)
            }
            else -> makeGone(tipView)
        }
        return showKlipTip
    }

    private fun resetProgressBars() {
        progressContainer.childCount.let {
            for (i in 0 until it) {
                val progressBar = progressContainer.getChildAt(i) as ProgressBar
                progressBar.progress = 0
            }
        }
    }

    /**
     * Going forward, the button scales from 1 to 1.4 while fading from 1 to 0. Going in reverse,
     * it runs from 1.4 back to 1 and fades back in. The forward end listener launches the reverse
     * pass without an action, so the chain stops after one round trip. The caller's action runs as
     * the reverse pass begins.
     */
    private fun animateLikeButton(target: View, reverse: Boolean = false, onAnimationEndAction: (() -> Unit)? = null) {
        printDebug("customer: ${findCustomer()?.name}, starting animating view: $target, onAnimationEndAction: $onAnimationEndAction")
        val animatorSet = AnimatorSet()
        val scale = if (reverse) 1f else 1.4f
        val scaleBack = if (reverse) 1.4f else 1f
        val alphaStart = if (reverse) 0f else 1f
        val alphaEnd = if (reverse) 1f else 0f
        val scaleUpX = ObjectAnimator.ofFloat(target, "scaleX", scaleBack, scale)
        val scaleUpY = ObjectAnimator.ofFloat(target, "scaleY", scaleBack, scale)
        val alpha = ObjectAnimator.ofFloat(target, "alpha", alphaStart, alphaEnd)
        with(animatorSet) {
            playTogether(scaleUpX, scaleUpY, alpha)
            start()
        }
        // The listener is attached after start(), which still works because the end of the
        // animation arrives later.
        animatorSet.addOnEndListener {
            printDebug("customer: ${findCustomer()?.name}, is reverse animation: $reverse, on action button animation ended, triggering onAnimationEndAction: $onAnimationEndAction")
            if (!reverse) {
                animateLikeButton(target, true)
            }
            onAnimationEndAction?.invoke()
        }
    }

    /**
     * Both axes scale 1.0 to 1.15 over 1000 ms and reverse forever, so the set never ends by
     * itself. Only end() in showIdleLikeState or onDestroy fires the end listener that re-enables
     * vsLike.
     */
    private fun setupPulseAnimation() {
        // The old set, if any, is dropped here without being ended.
        pulseAnimationSet = AnimatorSet()
        ObjectAnimator.ofFloat(loadingContainer, "scaleX", 1.0f, 1.15f).apply {
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            duration = 1000
        }.also { scaleXAnimator ->
            ObjectAnimator.ofFloat(loadingContainer, "scaleY", 1.0f, 1.15f).apply {
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
                duration = 1000
            }.also {
                pulseAnimationSet.playTogether(scaleXAnimator, it)
            }
        }
        // vsLike is disabled while the pulse runs and re-enabled only through the end listener.
        pulseAnimationSet.addOnStartListener({
            vsLike.disable()
        })

        pulseAnimationSet.addOnEndListener {
            vsLike.enable()
        }
    }

    /**
     * Switcher child 0 is shown while the loading container pulses.
     */
    private fun showLikeAndPulse() {
        vsLike.displayedChild = 0
        pulseAnimationSet.start()
    }

    /**
     * Switcher child 1 is shown, and end() triggers the listener that re-enables vsLike.
     */
    private fun showIdleLikeState() {
        vsLike.displayedChild = 1
        pulseAnimationSet.end()
    }

    /**
     * For example, name "X" and age 25 produce "X, 25".
     */
    private fun setNameAgeText(name: String, age: Int) {
        val nameAge = "$name, $age"
        ViewUtils3.setText(nameAgeTxt, nameAge)
    }

    /**
     * Clears the navigator's helper reference before releasing this card's surface.
     */
    private fun releaseVideoPlayback() {
        printDebug("customer: ${findCustomer()?.name}, realising videoPlayingHelper and feedNavigator")
        feedNavigator.setVideoPlayingHelper(null)
        videoPlayingHelper.releaseSurface()
    }

}
