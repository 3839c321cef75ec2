/*
 * Shows a stack of swipeable customer cards built from a live Realm query of nearby customers,
 * keeping one SwipeCard per customer id and tracking which card is on top. The Realm change
 * listener extends or rebuilds the stack through refreshCards, and the item-removed listener
 * spends a stored swipe or, when none remain, undoes the swipe and opens the billing dialog.
 * showCard sends a swipe direction to the navigator's chat or profile screen and then makes the
 * card of the first customer in the results the top card. setupCardsView needs the bound view and
 * the injected navigator, and it registers the Realm listener that onDestroyView removes.
 */
package co.renrara.morkva.ui.fragment.feed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import co.renrara.morkva.R
import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.ui.activity.MainActivity
import co.renrara.morkva.ui.dialogs.BillingDialog
import co.renrara.morkva.utils.Preferences
import co.renrara.morkva.utils.UtilsDB
import co.renrara.morkva.utils.kotlin_extensions.CommonUtils
import co.renrara.morkva.utils.kotlin_extensions.ViewUtils
import com.mindorks.placeholderview.SwipeDecor
import com.mindorks.placeholderview.SwipeDirection
import com.mindorks.placeholderview.SwipeDirectionalView
import com.mindorks.placeholderview.listeners.ItemRemovedListener
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.BaseBillingActivity
import unnamed.BaseFragment
import unnamed.FeedNavigator
import unnamed.FragmentFeedItemLast
import timber.log.Timber
import unnamed.SwipeCardView
import unnamed.ViewUtils3

class FragmentFeedCardContainer : BaseFragment(), SwipeCardView {

    @BindView(R.id.swipe_directional)
    lateinit var cardsView: SwipeDirectionalView

    lateinit var feedNavigator: FeedNavigator

    /**
     * The card treated as on top; the fragment's resume, pause and destroy calls are forwarded to
     * it.
     */
    private var currentCard: SwipeCard? = null
    /**
     * Keyed by Customer.id; refreshCards skips any customer already in this map, so each id has at
     * most one card until resetCards clears it.
     */
    private val cardsByCustomerId = HashMap<String, SwipeCard>()
    /**
     * The query runs when the fragment is constructed; the field is then replaced by the
     * listener's argument on each change.
     */
    private var customers: RealmResults<Customer> = UtilsDB.getNearbyCustomers()

    /**
     * Lazy, so the same listener instance is added in setupCardsView and later removed in
     * onDestroyView.
     */
    private val realmResultsChangeListener: RealmChangeListener<RealmResults<Customer>> by lazy {
        object : RealmChangeListener<RealmResults<Customer>> {
            override fun onChange(t: RealmResults<Customer>) {
                // Locks the views before the cards are refreshed if no swipes remain.
                if (!Preferences.isUserSwipesAvailable()) {
                    cardsView.lockViews()
                }
                customers = t
                refreshCards()
            }
        }
    }

    private val itemRemoveListener: ItemRemovedListener by lazy {
        object : ItemRemovedListener {
            override fun onItemRemoved(count: Int) {
                // Without free swipes left the swipe is undone and the payment dialog is shown
                if (!Preferences.isUserSwipesAvailable()) {
                    Timber.d("undoing last swipe")
                    cardsView.lockViews()
                    cardsView.undoLastSwipe()

                    Timber.d("showing payment dialog")
                    BillingDialog.showDialog(
                        baseActivity as BaseBillingActivity,
                        DialogInterface.OnShowListener { currentCard?.onPause() }
                    )
                    return
                }

                // A swipe is consumed only after the availability check passes.
                Preferences.decrementAvailableUserSwipes()

                if (Preferences.isUserOnLastSwipeAvailable()) cardsView.lockViews() else cardsView.unlockViews()
                currentCard?.onPlayClick()
            }
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance() = FragmentFeedCardContainer()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // feedNavigator is set only when the host is MainActivity, and onActivityCreated relies on
        // it being set.
        if (context is MainActivity) {
            context.getComponent().inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = createView(R.layout.fragment_feed_cards, inflater, container)
        ViewUtils3.prepare(rootView)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registers this fragment with the navigator before the cards are built.
        feedNavigator.feedPreview = this

        showLastItemFragment()
        setupCardsView()
    }

    override fun onResume() {
        currentCard?.onResume()
        super.onResume()
    }

    override fun onPause() {
        currentCard?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        currentCard?.onDestroyView()
        customers.removeChangeListener(realmResultsChangeListener)
        cardsByCustomerId.clear()
        currentCard = null
        super.onDestroyView()
    }

    /**
     * Right-side directions open the chat, left-side ones open the profile with 0, and any other
     * direction opens the chat. With no swipes left it returns before navigating, leaving the top
     * card unchanged.
     */
    override fun showCard(direction: SwipeDirection) {
        if (!Preferences.isUserSwipesAvailable()) {
            Timber.d("All swipes are used")
            return
        }

        when (direction.direction) {
            SwipeDirection.RIGHT.direction ->
                feedNavigator.openNearbyChat(currentCard?.customerId, true)
            SwipeDirection.RIGHT_TOP.direction ->
                feedNavigator!!.openNearbyChat(currentCard?.customerId, true)
            SwipeDirection.RIGHT_BOTTOM.direction ->
                feedNavigator.openNearbyChat(currentCard?.customerId, true)
            SwipeDirection.LEFT.direction ->
                feedNavigator.openNearbyProfile(currentCard?.customerId, 0)
            SwipeDirection.LEFT_TOP.direction ->
                feedNavigator!!.openNearbyProfile(currentCard?.customerId, 0)
            SwipeDirection.LEFT_BOTTOM.direction ->
                feedNavigator.openNearbyProfile(currentCard?.customerId, 0)
            else -> feedNavigator.openNearbyChat(currentCard?.customerId, true)
        }

        // The old top card loses its flag and is destroyed before the next one is chosen.
        currentCard?.setTopCard(false)
        currentCard?.onDestroyView()

        if (!customers.isEmpty()) {
            val customer = customers[0]
            // If the first customer has no card in the map yet, currentCard becomes null.
            showSwipeCard(cardsByCustomerId[customer?.id])
        } else {
            showSwipeCard(null)
        }

    }

    /**
     * A programmatic swipe with false, handled as a left swipe; showCardLoader passes true and is
     * handled as a right swipe.
     */
    override fun hideCard() {
        cardsView.doSwipe(false)
        showCard(SwipeDirection.LEFT)
    }

    override fun showCardLoader() {
        cardsView.doSwipe(true)
        showCard(SwipeDirection.RIGHT)
    }

    override fun showSwipeCard(card: SwipeCard?) {
        this.currentCard = card
        this.currentCard?.setTopCard(true)
    }

    override fun onSwipeLeft() {
        Timber.d("turning the swipes on")
        cardsView.enableTouchSwipe()
    }

    override fun onSwipeRight() {
        Timber.d("turning the swipes off")
        cardsView.disableTouchSwipe()
    }

    private fun setupCardsView() {
        val builder = cardsView.builder.setSwipeType(2)
        val config = SwipeDecor()

        CommonUtils.safeWith(activity) {
            // Card height is the screen height minus 20 dp converted to pixels, and the width is
            // the full screen width; both are set only inside safeWith, with the activity as the
            // receiver.
            config.setViewHeight(ViewUtils.getScreenHeight(this) - ViewUtils.dpToPx(cardsView, 20))
            config.setViewWidth(ViewUtils.getScreenWidth(this))
        }

        builder.let {
            builder.setSwipeDecor(config)
        }

        cardsView.addItemRemoveListener(itemRemoveListener)

        // Cards are built once before the listener is added, so the first results appear without
        // waiting for a change.
        refreshCards()

        customers.addChangeListener(realmResultsChangeListener)

        // Touch swiping starts disabled.
        onSwipeRight()
    }

    /**
     * The stack is wiped when the results are empty, or when the first customer is liked and has
     * no card yet; then a card is added for each customer without one, in result order. Example:
     * cards for A and B, new results C (liked), A gives a reset, then cards for C and A.
     */
    private fun refreshCards() {

        if (!customers.isEmpty()) {
            val customer = customers[0]
            if (null != customer && customer.isLike && !cardsByCustomerId.contains(customer.id)) {
                resetCards()
            }
        } else {
            resetCards()
        }

        val newCustomers = mutableListOf<Customer>()
        customers.forEach { customer ->
            if (!cardsByCustomerId.contains(customer.id)) {
                newCustomers.add(customer)
            }
        }

        for (customer in newCustomers) {

            val card = SwipeCard(
                baseActivity, customer.id, feedNavigator!!,
                this
            )
            cardsView.addView(card)
            cardsByCustomerId[customer.id] = card

            Timber.d("ADD CUSTOMER TO FEED = %s", customer.name)
        }
    }

    /**
     * currentCard is dropped here without its onDestroyView being called.
     */
    private fun resetCards() {
        cardsView.removeAllViews()
        cardsByCustomerId.clear()
        currentCard = null
    }

    private fun showLastItemFragment() {
        // Puts FragmentFeedItemLast into the last_item container through the child fragment
        // manager.
        childFragmentManager.beginTransaction()
            .replace(R.id.last_item, FragmentFeedItemLast.newInstance()).commit()
    }
}
