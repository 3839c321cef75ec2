/*
 * Shows one customer's profile, with name and age, distance, hometown, avatar and a video played
 * through VideoPlayerHelper, along with a row of segment progress bars. The customer is loaded
 * from UtilsDB in onCreateView using the "customer_id" argument. onActivityCreated then binds the
 * views, installs the touch listener and starts playback, so the customer must be loaded by that
 * point. The fragment is handed to the helper as a PagerView: setPage builds the bars,
 * setPageRange fills them, setSubtitle shows question text, and nextPage returns to the avatar
 * state. The avatar and a loader dialog stay up until progress above zero is reported.
 */
package co.renrara.morkva.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.constraint.Group
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import butterknife.BindView

import co.renrara.morkva.R
import co.renrara.morkva.analytics.AnalyticsHelper
import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.utils.UtilsDB
import co.renrara.morkva.utils.customviews.ModTextView
import co.renrara.morkva.utils.customviews.MyVideoView
import co.renrara.morkva.utils.kotlin_extensions.dpToPx
import co.renrara.morkva.utils.kotlin_extensions.getDrawableFromRes
import co.renrara.morkva.utils.kotlin_extensions.isVisible
import co.renrara.morkva.utils.kotlin_extensions.makeGone
import co.renrara.morkva.utils.kotlin_extensions.makeVisible
import co.renrara.morkva.utils.kotlin_extensions.safeWith

import unnamed.BaseFragment
import unnamed.LoaderDialog
import timber.log.Timber
import unnamed.PagerView
import unnamed.VideoPlayerHelper
import butterknife.ButterKnife
import unnamed.ViewUtils3

class FragmentChatProfile: BaseFragment(), PagerView {

    companion object {
        @JvmStatic
        fun newInstance(customerId: String): FragmentChatProfile {
            val arguments = Bundle()
            val fragment = FragmentChatProfile()
            arguments.putString("customer_id", customerId)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Assigned only when the "customer_id" argument exists, and every callback reads it, so the
     * fragment must be created with that argument.
     */
    private lateinit var customer: Customer

    @BindView(R.id.fragment_feed_customer_video_view) lateinit var videoView: MyVideoView
    @BindView(R.id.v_listener) lateinit var listener: View
    @BindView(R.id.fragment_feed_customer_name_age_txt) lateinit var nameAgeTxt: ModTextView
    @BindView(R.id.fragment_feed_customer_proximity_txt) lateinit var proximityTxt: ModTextView
    @BindView(R.id.fragment_feed_customer_hometown_txt) lateinit var hometownTxt: ModTextView
    @BindView(R.id.fragment_feed_customer_question_title_txt) lateinit var questionTitleTxt: ModTextView
    @BindView(R.id.fragment_feed_customer_progress_container) lateinit var progressContainer: LinearLayout
    @BindView(R.id.fragment_feed_customer_question_info_group) lateinit var questionInfoGroup: Group
    @BindView(R.id.fragment_feed_customer_avatar_img) lateinit var avatarImg: ImageView

    /**
     * Initialized in bindCustomerViews, paused and resumed with the fragment, and its surface is
     * released in onDestroyView.
     */
    private val videoPlayingHelper = VideoPlayerHelper()

    /**
     * Stays null until onActivityCreated, and the safe calls in showDialog and hideDialog make
     * them do nothing before then.
     */
    private var dialogHelper: LoaderDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = createView(R.layout.fragment_chat_profile, inflater, container)
        ButterKnife.bind(this, view)
        safeWith(arguments) {
            if (containsKey("customer_id")) {
                val customerId = getString("customer_id")
                customer = UtilsDB.getCustomerById(customerId)
            }
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The loader must exist before startPlayback calls showDialog, and bindCustomerViews must
        // initialize the helper before startPlayback seeks it.
        initDialogHelper()
        bindCustomerViews()
        setupTouchListener()
        startPlayback(null)
    }

    override fun onResume() {
        super.onResume()
        videoPlayingHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        videoPlayingHelper.stop()
    }

    /**
     * Returns to the idle look: the video stops, the avatar shows again, and the question text and
     * loader are hidden.
     */
    override fun nextPage() {
        Timber.d("customer: ${customer.name}, setDefaultState")
        videoPlayingHelper.stop()
        makeVisible(avatarImg)
        makeGone(questionInfoGroup)
        hideDialog()
    }

    override fun setPage(count: Int) {
        Timber.d("customer: ${customer.name}, progress bars count: $count")
        // Clearing first means repeated calls replace the bars instead of adding more.
        progressContainer.removeAllViews()
        // Falls back to a height of 0 when resources are unavailable.
        val progressBarHeight = baseActivity.resources?.getDimensionPixelSize(R.dimen.progress_bar_height) ?: 0
        for (i in 0 until count) {
            val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
            progressBar.progressDrawable = progressBar
                .context?.getDrawableFromRes(R.drawable.progress_drawable_rec)
            // With count 3 the tags are "index0", "index1" and "index2".
            progressBar.tag = "index$i"
            progressBar.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressBarHeight).apply {
                setMargins(progressBar.dpToPx(10), 0, progressBar.dpToPx(10), 0)
                // Equal weights split the row evenly between the bars.
                weight = 1F
            }
            progressContainer.addView(progressBar)
            Timber.d("customer: ${customer.name}, added progress bar ($i)")
        }
    }

    override fun resetPages() {
        // Do nothing
    }

    override fun previousPage() {
        Timber.d("onPrepared customer = %s", customer.name)
    }

    override fun onDestroyView() {
        releaseVideoHelper()
        super.onDestroyView()
    }

    override fun setSubtitle(question: String) {
        Timber.d("customer: ${customer.name}, text change requested, text: $question")
        makeVisible(questionInfoGroup)
        questionTitleTxt.text = question
    }

    /**
     * Posted to the UI thread, so it can be called from any thread. With 3 bars, page 1 and
     * progress 40, the bars end up at 100, 40 and 0.
     */
    override fun setPageRange(page: Int, progress: Int) {
        Timber.d("customer: ${customer.name}, set progress for progress bar at position: $page, progress: $progress")
        baseActivity.runOnUiThread {
            // The first positive progress swaps the avatar for the playing video and hides the
            // loader that startPlayback showed.
            if (progress > 0 && isVisible(avatarImg)) {
                makeGone(avatarImg)
                hideDialog()
            }
            for (i in 0 until progressContainer.childCount) {
                // The cast holds because setPage adds only ProgressBars to this container.
                val progressBar = progressContainer.getChildAt(i) as ProgressBar
                if (i < page) {
                    Timber.d("customer: ${customer.name}, index is bigger than current progress bar, setting progress to 100")
                    progressBar.progress = 100
                } else if (i == page) {
                    Timber.d("customer: ${customer.name}, index points at current progress bar, setting progress to: $progress")
                    progressBar.progress = progress
                } else {
                    Timber.d("customer: ${customer.name}, index points at next progress bar, setting progress to 0")
                    progressBar.progress = 0
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        listener.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Touches on the left and right halves of the view are handled differently
                    val screenHalf = (view.width / 2)
                    Timber.d("MotionEvent.ACTION_DOWN")
                    safeWith(videoPlayingHelper) {
                        // On a 1080 px wide view the half is 540, so a touch at x = 300 skips back
                        // and one at x = 800 skips forward.
                        when(event.x < screenHalf) {
                            true -> if (isPlaying()) skipToPreviousKlip()
                            else -> if (isPlaying()) skipToNextKlip()
                        }
                    }
                }
            }
            false
        }
    }

    /**
     * Seeks to 0, zeroes the existing bars and shows the loader. The loader stays until
     * setPageRange reports progress or nextPage runs.
     */
    private fun startPlayback(view: View?) {
        AnalyticsHelper.firstPlayVideo()
        Timber.d("customer: ${customer.name}, starting playing video with videoPlayingHelper")
        videoPlayingHelper.onPlaybackPosition(0)
        resetProgressBars()
        showDialog()
    }

    private fun releaseVideoHelper() {
        videoPlayingHelper.releaseSurface()
    }

    private fun bindCustomerViews() {
        // The helper is initialized here, once per view, with the customer, the video view and
        // this fragment as its PagerView.
        safeWith(customer) {
            setNameAge(name, age)
            baseActivity.loadAvatar(avatarImg, customer)
            ViewUtils3.setText(proximityTxt, buildProximityText())
            ViewUtils3.setText(hometownTxt, buildHometownText())
            videoPlayingHelper.initialize(this, videoView, this@FragmentChatProfile)
            // A tap on the avatar restarts playback only when nothing is playing, so it cannot
            // restart a running video.
            avatarImg.setOnClickListener {
                if (!videoPlayingHelper.isPlaying()) startPlayback(it)
            }
        }
    }

    private fun resetProgressBars() {
        // Keeps the bars that setPage built and only sets them back to zero.
        for (i in 0 until progressContainer.childCount) {
            val progressBar = progressContainer.getChildAt(i) as ProgressBar
            progressBar.progress = 0
        }
    }

    private fun setNameAge(name: String, age: Int) {
        val nameAge = "$name, $age"
        ViewUtils3.setText(nameAgeTxt, nameAge)
    }

    /**
     * Toggles the view's visibility as a side effect and returns "" when there is no hometown, so
     * the text is cleared as well as hidden.
     */
    private fun buildHometownText(): String {
        return if (customer.hometown != null) {
            makeVisible(hometownTxt)
            customer.hometown!!
        } else {
            makeGone(hometownTxt)
            ""
        }
    }

    /**
     * A distance of 5 gives "5 " followed by the R.string.km text, and a null distance hides the
     * view and returns "".
     */
    private fun buildProximityText(): String {
        return if (customer.distance != null) {
            makeVisible(proximityTxt)
            "${customer.distance} ${ViewUtils3.getString(baseActivity, R.string.km)}"
        } else {
            makeGone(proximityTxt)
            ""
        }
    }

    private fun initDialogHelper() {
        // Fetched once in onActivityCreated and reused by every showDialog and hideDialog call.
        dialogHelper = LoaderDialog.getInstance()
    }

    private fun showDialog() {
        dialogHelper?.showLoader(childFragmentManager)
    }

    private fun hideDialog() {
        dialogHelper?.hideLoader()
    }
}
