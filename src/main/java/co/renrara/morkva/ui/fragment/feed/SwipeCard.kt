/*
 * Binds one swipe-deck card from the PlaceHolderView library: the annotated fields receive their
 * views, and onResolved creates a FeedItemController for the card's root view and attaches a tap
 * listener. The swipe callbacks fade the like and dislike overlays while dragging, and pass
 * finished or returning swipes to the SwipeCardView as a direction. onResume, onPause,
 * onDestroyView, setTopCard and onPlayClick only forward to the controller, so they do nothing
 * until onResolved has run.
 */
package co.renrara.morkva.ui.fragment.feed

import android.support.constraint.ConstraintLayout
import android.util.Log
import android.view.MotionEvent
import android.view.View
import co.renrara.morkva.R
import co.renrara.morkva.controller.FeedItemController
import co.renrara.morkva.utils.kotlin_extensions.safeWith
import co.renrara.morkva.utils.kotlin_extensions.setVisible
import com.mindorks.placeholderview.SwipeDirection
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Position
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.swipe.SwipeCancelState
import com.mindorks.placeholderview.annotations.swipe.SwipeInDirectional
import com.mindorks.placeholderview.annotations.swipe.SwipeOutDirectional
import com.mindorks.placeholderview.annotations.swipe.SwipeTouch
import com.mindorks.placeholderview.annotations.swipe.SwipeView
import com.mindorks.placeholderview.annotations.swipe.SwipingDirection
import unnamed.BaseActivity
import unnamed.FeedNavigator
import timber.log.Timber
import unnamed.SwipeCardView

@Layout(R.layout.fragment_feed_customer_new)
class SwipeCard(private val context: BaseActivity,
                val customerId: String,
                private val feedNavigator: FeedNavigator,
                private val myInterface: SwipeCardView) {

    @com.mindorks.placeholderview.annotations.View(R.id.fragment_feed_customer_main_container)
    lateinit var rootView: ConstraintLayout
    @SwipeView
    lateinit var swipeView: View
    @com.mindorks.placeholderview.annotations.View(R.id.layout_like)
    lateinit var likeView: View
    @com.mindorks.placeholderview.annotations.View(R.id.layout_dislike)
    lateinit var dislikeView: View
    @com.mindorks.placeholderview.annotations.View(R.id.v_listener)
    lateinit var listener: View

    /**
     * Stays null until onResolved builds it, which is why every use goes through a safe call.
     */
    var controller: FeedItemController? = null
    @Position
    @JvmField
    var position: Int = 0

    @Resolve
    fun onResolved() {
        // Overlays start fully transparent but visible, so from here on only their alpha shows or
        // hides them.
        likeView.alpha = 0f
        dislikeView.alpha = 0f

        likeView.setVisible(true)
        dislikeView.setVisible(true)

        controller = FeedItemController(context, feedNavigator, rootView)

        controller?.customerId = customerId

        initListener()

        // Only the card at position 0 reports itself to the host as the shown card.
        if (position == 0) {
            myInterface.showSwipeCard(this)
        }
    }

    @SwipeCancelState
    fun onSwipeCancelState() {
        Log.d("DEBUG", "onSwipeCancelState")
        // A cancelled swipe hides both overlays again.
        likeView.alpha = 0f
        dislikeView.alpha = 0f
    }

    @SwipeInDirectional
    fun onSwipeInDirectional(direction: SwipeDirection) {
        // A swipe coming back in and a swipe going out both pass the same direction to showCard.
        myInterface.showCard(direction)
    }

    @SwipeOutDirectional
    fun onSwipeOutDirectional(direction: SwipeDirection) {
        myInterface.showCard(direction)
    }

    @SwipingDirection
    fun onSwipingDirection(direction: SwipeDirection) {
        Log.d("DEBUG", "SwipingDirection " + direction.name)
    }

    @SwipeTouch
    fun onSwipeTouch(xStart: Float, yStart: Float, xCurrent: Float, yCurrent: Float) {
        // Finds the straight-line distance moved since the touch started, as a share of the card
        // width.
        val distanceFromPointX = Math.pow(xCurrent.toDouble() - xStart.toDouble(), 2.0)
        val distanceFromPointY = Math.pow(yCurrent.toDouble() - yStart.toDouble(), 2.0)
        val distanceFromPointTravel = Math.sqrt(distanceFromPointX + distanceFromPointY)
        // Alpha starts at 0.3 and grows with distance: on a 1000 px wide card, moving 300 px gives
        // 0.3 + 0.3 = 0.6.
        val percent = 0.3f + distanceFromPointTravel / swipeView.width.toDouble()
        // Only the horizontal sign picks the overlay, and no horizontal movement counts as
        // dislike; the other overlay is cleared so that just one shows.
        if (xCurrent > xStart) {
            likeView.alpha = percent.toFloat()
            if (dislikeView.alpha != 0f) dislikeView.alpha = 0f
        } else {
            dislikeView.alpha = percent.toFloat()
            if (likeView.alpha != 0f) likeView.alpha = 0f
        }
    }

    fun onResume() {
        controller?.apply {
            // Resumes only if the controller reports it is playing.
            if (isPlaying()) {
                onResume()
            }
        }
    }

    fun onPause() {
        controller?.onPause()
    }

    fun onDestroyView() {
        controller?.onDestroy()
    }

    fun setTopCard(top: Boolean) {
        controller?.setTopCar(top)
    }

    fun onPlayClick() {
        controller?.onPlayClicked(null)
    }

    private fun initListener() {
        listener.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Integer half of the listener's width; taps with x below it count as the left
                    // half.
                    val left = v.width / 2
                    Timber.d("MotionEvent.ACTION_DOWN")
                    // Tapping the left half of a playing video goes to the previous klip, the right
                    // half to the next
                    safeWith(controller) {
                        Timber.d("controller isvideoplaying = %s", isPlaying())
                        if (event.x < left) {
                            if (isPlaying())
                                this.feedNavigator.videoPlayingHelper?.skipToPreviousKlip()
                        } else {
                            if (isPlaying())
                                this.feedNavigator.videoPlayingHelper?.skipToNextKlip()
                        }
                    }

                }
                // Returning false leaves the touch unconsumed by this listener.
                return false
            }

        })
    }
}
