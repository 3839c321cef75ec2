/*
 * Shows the signed-in customer's profile header and a horizontal list of their klips, keeps both
 * in step with the local Realm store, and lets the user add, reorder, delete and share klips.
 * Customer data comes from a Realm query whose change listener redraws the header. Klips are read
 * sorted from the store into a list whose first entry is an empty placeholder Klip, and that list
 * is rebuilt from the store when startLoading's server call emits. Dragging swaps entries in that
 * list; when the drag ends, the new position is written to the store and to the server, one lower
 * to skip the placeholder. An upload broadcast receiver feeds progress into the adapter, and the
 * three share paths each record their kind, check write-storage permission and a stored flag, then
 * pass a FileProvider URI of a copied file to Instagram, Facebook or the system chooser.
 */
package co.renrara.morkva.ui.fragment.menu.myprofile

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import co.renrara.morkva.R
import co.renrara.morkva.analytics.AnalyticsHelper
import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.classmodel.Klip
import co.renrara.morkva.classmodel.QuestionCategory
import co.renrara.morkva.classmodel.response.ResponseRoot
import co.renrara.morkva.ui.activity.MainActivity
import co.renrara.morkva.ui.fragment.recording.templates.FragmentQuestionTemplate
import co.renrara.morkva.utils.Preferences
import co.renrara.morkva.utils.UtilsDB
import co.renrara.morkva.utils.UtilsShare
import co.renrara.morkva.utils.customviews.ModTextView
import co.renrara.morkva.utils.decorators.EqualSpacingItemDecoration
import co.renrara.morkva.utils.kotlin_extensions.safeWith

import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog

import java.io.IOException
import java.util.Collections
import java.util.Random

import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BaseActivity
import unnamed.BaseFragment
import unnamed.ConversationView
import unnamed.CustomerSubscriber
import unnamed.FeedNavigator
import unnamed.KlipsAdapter
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.reactivex.schedulers.Schedulers
import unnamed.SettingsNavigator
import timber.log.Timber
import unnamed.ViewUtils3

class FragmentMyProfile : BaseFragment(), ConversationView {

    /**
     * Lazy, so the same receiver instance is registered in registerUploadReceiver and unregistered
     * in onDestroyView; unregistering needs that exact instance.
     */
    private val completeUploadReceiver by lazy { CompleteUploadReceiver() }

    /**
     * Set only by the injection in onAttach, and only when the host is MainActivity.
     */
    lateinit var profileNavigator: SettingsNavigator

    lateinit var feedNavigator: FeedNavigator

    /**
     * The adapter gets this fragment as its ConversationView and reads progress and edit mode
     * through setProgress, setEditMode and isEditMode.
     */
    private val klipAdapter by lazy { KlipsAdapter(this) }

    /**
     * Attached to customerResults in setupCustomer and removed in onDestroyView, so each view
     * lifetime registers it once.
     */
    private val realmChangeListener by lazy {
        object : RealmChangeListener<RealmResults<Customer>> {
            override fun onChange(data: RealmResults<Customer>) {
                Timber.d("customer changed")
                // An empty result is ignored, so the last known customer stays on screen.
                if (data.isNotEmpty()) {
                    customer = data.first()
                    updateCustomerViews()
                }
            }
        }
    }

    /**
     * Created on first use and closed in onDestroy, so it outlives view recreation while
     * customerResults is re-queried for each new view.
     */
    private val realm by lazy { UtilsDB.getNewInstance() }

    @BindView(R.id.fragment_my_profile_klips_recycler_view) lateinit var recyclerView: RecyclerView

    @BindView(R.id.fragment_my_profile_customer_thumbnail_img) lateinit var thumbnailImg: ImageView

    @BindView(R.id.fragment_my_profile_username_txt) lateinit var nameAgeTxt: ModTextView

    @BindView(R.id.fragment_my_profile_hometown_container) lateinit var hometownContainer: LinearLayout

    @BindView(R.id.fragment_my_profile_hometown_txt) lateinit var hometownTxt: ModTextView

    /**
     * Starts from UtilsDB.getMyCustomer() and is replaced by the listener with the first matching
     * Realm row on each change.
     */
    private var customer: Customer? = null

    /**
     * Kept so the change listener can be detached from the same results object in onDestroyView.
     */
    private var customerResults: RealmResults<Customer>? = null

    /**
     * 0 -> INSTA
     * 1 -> FB
     * 2 -> NATIVE
     */
    private var shareType = 0

    /**
     * Entry 0 is an empty Klip placeholder; real klips follow in stored sort order, so a list
     * index is one higher than the klip's stored position.
     */
    private var klips: MutableList<Klip> = mutableListOf()

    /**
     * Returns the stored share flag; when it is false a short toast is shown and false is
     * returned, so the share is dropped.
     */
    private fun checkShareCreated(): Boolean {
        val createShare = Preferences.isShareCreated()
        return if (createShare) {
            true
        } else {
            context?.let {
                val msg = R.string.alert_upload_on_video
                Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
            }
            false
        }
    }

    /**
     * Injection fills profileNavigator and feedNavigator; other hosts leave both lateinit fields
     * unset, and onViewCreated reads feedNavigator.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            context.getComponent().inject(this)
            profileNavigator.setMenuCallback(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        (activity as BaseActivity).setStatusBarPointerColor()
        // createView comes from BaseFragment; the @BindView fields are used only after this
        // returns.
        val view = createView(R.layout.fragment_my_profile, inflater, container)
        ViewUtils3.setupView(view)
        return view
    }

    /**
     * Order matters: the customer must be loaded before updateCustomerViews draws it, and the
     * adapter must be attached before startLoading notifies it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCustomer()

        // Registers this fragment for callbacks from the feed navigator, alongside the profile
        // navigator callback set in onAttach.
        feedNavigator.setMenuCallback(this)

        updateCustomerViews()

        // Also shows the current upload progress when the stored flag says the video is not
        // uploaded yet.
        registerUploadReceiver()

        setupRecyclerView()

        // The stored klips show at once; the server's list (with klips uploaded since) follows.
        startLoading()

        // The share button is optional in the layout; without it no listener is set.
        view.findViewById<View>(R.id.fragment_my_profile_share_btn)?.setOnClickListener { showShareTargets() }
    }

    /**
     * Undoes what onViewCreated set up: the Realm listener, the upload receiver and the adapter's
     * resources.
     */
    override fun onDestroyView() {
        customerResults?.removeChangeListener(realmChangeListener)
        activity?.unregisterReceiver(completeUploadReceiver)
        klipAdapter.release()
        super.onDestroyView()
    }

    /**
     * The Realm instance is closed only here, after the view and its Realm listener are gone.
     */
    override fun onDestroy() {
        realm.close()
        super.onDestroy()
    }

    /**
     * A storage permission request from ensureShareAllowed ends the share attempt; this replays
     * the share kind stored in shareType once every permission is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Timber.d("onRequestPermissionsResult")
        val granted = super.checkAllPermissionsGranted(grantResults)
        // Other request codes, or any denied permission, leave the share unperformed.
        if (requestCode == 16 && granted) {
            when (shareType) {
                0 -> shareToInstagram()
                1 -> shareToFacebook()
                2 -> shareNatively()
            }
        }
    }

    /**
     * Fetches this customer's klips from the server; on each emission the list is rebuilt from the
     * local store with the placeholder first and the whole adapter redrawn.
     */
    override fun startLoading() {
        dataHelper.getKlips(Preferences.getMyId())
                .subscribe(object : CustomerSubscriber<Array<Klip>>() {
                    override fun onNext(t: Array<Klip>) {
                        super.onNext(t)
                        // refreshList does not notify the adapter itself, so the next line is
                        // needed.
                        refreshList()
                        klipAdapter.notifyDataSetChanged()
                    }
                })
    }

    /**
     * Opens a question template for a random category to record a new klip, unless the customer
     * already has the maximum number of klips.
     */
    override fun stopLoading() {
        // For example 8 stored klips pass and start the category request; 9 or more show the
        // too-many-klips snackbar instead.
        if (UtilsDB.getKlips(customer?.id).size < 9) {
            profileNavigator.showLoading()
            dataHelper.getCategories()
                    .subscribe(object : CustomerSubscriber<Array<QuestionCategory>>() {
                        override fun onNext(t: Array<QuestionCategory>) {
                            super.onNext(t)


                            val template = "1-question"
                            // Picks an index from 0 to size-1; with 5 categories any of 0..4 can
                            // be chosen.
                            val randIndex = Random().nextInt(t.size)
                            val category = t[randIndex]
                            // The template is pushed onto the back stack, so back returns to this
                            // profile.
                            baseActivity.showFragmentWithBackStack(
                                    FragmentQuestionTemplate.newInstanceWithCategory(
                                            template, category.type
                                    )
                            )
                        }

                        // The loading indicator shown above is hidden only when the category
                        // request completes.
                        override fun onComplete() {
                            super.onComplete()
                            profileNavigator.hideLoading()
                        }
                    })

            // Logged when the category request starts, before any template opens.
            AnalyticsHelper.profileAddKlip()
        } else {
            baseActivity.showSnackbar(thumbnailImg, R.string.error_to_many_klips)
        }
    }

    /**
     * Opens the profile with the given id through the feed navigator.
     */
    override fun showMessage(id: String) {
        feedNavigator.openProfile(id)
    }

    /**
     * Deletes the klip with this id from the store first, so the list loses it before the server
     * answers.
     */
    override fun showError(id: String) {
        // Rebuilding from the store after this delete keeps the placeholder at index 0 and drops
        // the deleted klip.
        UtilsDB.deleteKlip(id)
        klips = mutableListOf()
        klips.add(Klip())
        klips.addAll(UtilsDB.getKlipsSorted(Preferences.getMyId()))
        klipAdapter.notifyDataSetChanged()
        // The server delete runs on the io scheduler and reports to DeleteKlipObserver on the main
        // thread.
        dataHelper
                .deleteKlip(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteKlipObserver())
    }

    /**
     * Replaces the list with a fresh one in the same shape as setupRecyclerView builds: the
     * placeholder, then the sorted stored klips. Callers must notify the adapter.
     */
    override fun refreshList() {
        klips = mutableListOf()
        klips.add(Klip())
        klips.addAll(UtilsDB.getKlipsSorted(Preferences.getMyId()))
    }

    /**
     * Loads the customer once for the first draw, then keeps a live query on the same id so later
     * store writes reach realmChangeListener.
     */
    private fun setupCustomer() {
        customer = UtilsDB.getMyCustomer()
        customer?.let { Timber.d("filter = %s", it.filter) }
        // Filters by the id from Preferences; if no row matches, the results stay empty and the
        // listener leaves customer unchanged.
        customerResults = realm
                .where(Customer::class.java)
                .equalTo("id", Preferences.getMyId())
                .findAll()
        customerResults?.addChangeListener(realmChangeListener)
    }

    /**
     * The block reads name, age and hometown from customer as its receiver; a customer with age 30
     * gets a title of its name followed by ", 30".
     */
    private fun updateCustomerViews() {
        safeWith(customer) {
            val titleTxt = "${this.name}, ${this.age}"
            ViewUtils3.showText(nameAgeTxt, titleTxt)

            baseActivity.loadAvatar(thumbnailImg, this)
            // A null or empty hometown dims its container to half opacity and shows the hint text;
            // otherwise the container is fully opaque and shows the value.
            if (this.hometown.isNullOrEmpty()) {
                hometownContainer.alpha = 0.5f
                hometownTxt.setSydalioText(R.string.profile_hometown_hint)
            } else {
                hometownContainer.alpha = 1.0f
                ViewUtils3.showText(hometownTxt, this.hometown)
            }
        }
    }

    /**
     * Builds the horizontal list, fills it from the store, and attaches a drag helper that
     * reorders klips and saves the new order.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        // Clears the current list first, so index 0 is the empty Klip.
        klips.clear()
        klips.add(Klip())
        klips.addAll(UtilsDB.getKlipsSorted(Preferences.getMyId()))
        Timber.d("klips size =%s", klips.size)
        recyclerView.adapter = klipAdapter
        // Spacing between items comes from the profile_item_separator dimension.
        recyclerView.addItemDecoration(
                EqualSpacingItemDecoration(
                        resources.getDimensionPixelOffset(R.dimen.profile_item_separator),
                        0
                )
        )

        // Drag state is held in this callback: selectedPosition is where the drag began,
        // targetPosition where the item was last moved to.
        val callback = object : ItemTouchHelper.Callback() {
            private var selectedPosition = 0
            private var targetPosition = 0

            override fun onMove(recyclerView: RecyclerView,
                                viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder): Boolean {
                // Dropping onto index 0 swaps nothing, so the placeholder keeps its place at the
                // front.
                if (target.getAdapterPosition() == 0) {
                    return true
                }
                try {
                    targetPosition = target.getAdapterPosition()
                    // Swaps the two entries in klips and tells the adapter about the move; an
                    // out-of-range index only prints its stack trace and the list stays as it was.
                    Collections.swap(klips, viewHolder.getAdapterPosition(), target.getAdapterPosition())
                    klipAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition())
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }

                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun getMovementFlags(recyclerView: RecyclerView,
                                          viewHolder: RecyclerView.ViewHolder): Int {
                Timber.d("getMovementFlags")
                // Edit mode turns on once the list holds the placeholder plus at least two klips,
                // for example a size of 3.
                if (klips.size > 2) {
                    klipAdapter.setEditMode(true)
                }

                // Only rows from index 1 up to the last klip get drag flags; the placeholder and
                // any row outside the list get 0 and cannot be dragged.
                if (klipAdapter.isEditMode() && viewHolder.getAdapterPosition() != 0
                        && viewHolder.getAdapterPosition() < klips.size) {
                    return ItemTouchHelper.Callback
                            .makeFlag(
                                    2,
                                    51
                            )
                }

                return 0
            }

            // Records the start of a drag, and when the item is dropped saves the move if it
            // changed the position.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    selectedPosition = viewHolder!!.getAdapterPosition()
                    // Until the klip is moved its target is where it was picked up.
                    targetPosition = selectedPosition
                }
                // A save needs edit mode, a drag that started on a real klip, a changed position
                // and a target still inside the list.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && klipAdapter.isEditMode()
                    && selectedPosition > 0 && selectedPosition != targetPosition
                        && klips.size > targetPosition) {
                    // The stored position skips the placeholder: a klip dropped at list index 1 is
                    // saved with position 0, one dropped at 3 with position 2.
                    UtilsDB.changeKlipPosition(klips[targetPosition].id, targetPosition - 1)
                    dataHelper.changeKlipPosition(klips[targetPosition].id, targetPosition - 1)
                            .subscribe(CustomerSubscriber())
                }
            }
        }
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * The settings button and the hometown text both open settings.
     */
    @OnClick(R.id.fragment_my_profile_settings_btn, R.id.fragment_my_profile_hometown_txt) fun onClick(
            view: View) {
        when (view.id) {
            R.id.fragment_my_profile_settings_btn, R.id.fragment_my_profile_hometown_txt -> {
                profileNavigator.openSettings()
            }
        }
    }

    /**
     * The receiver is registered on the activity with a permission string, so only senders holding
     * that permission can deliver these actions.
     */
    private fun registerUploadReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("co.renrara.morkva.complete")
        intentFilter.addAction("co.renrara.morkva.progress")
        intentFilter.addAction("co.renrara.morkva.error")
        activity?.registerReceiver(completeUploadReceiver, intentFilter, "co.renrara.morkva.permission.BROADCAST", null)

        // While the stored upload flag is false, the value from MainActivity.getSelectedTab() is
        // passed to updateProgress as the progress.
        if (!Preferences.isVideoUploaded()) {
            val progress = (activity as MainActivity).getSelectedTab()
            updateProgress(progress)
        }
    }

    /**
     * Updates the upload progress shown in the klip list.
     * @param progress upload progress
     */
    private fun updateProgress(progress: Int) {
        klipAdapter.setProgress(progress)
        klipAdapter.notifyDataSetChanged()
    }

    /**
     * Inner class, so it can call updateProgress and startLoading on this fragment.
     */
    inner class CompleteUploadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "co.renrara.morkva.progress" -> {
                    // A missing extras bundle gives progress 0.
                    val progress = intent.extras?.getInt("progress") ?: 0
                    Timber.d("on progress received, progress: %s", progress)
                    updateProgress(progress)
                }
                "co.renrara.morkva.complete" -> {
                    Timber.d("complete")
                    // The uploaded klip is listed once the server's list is loaded.
                    startLoading()
                    // The finished upload shows 100 for one second, then the progress drops back
                    // to 0.
                    updateProgress(100)
                    Handler().postDelayed({ updateProgress(0) }, 1000)
                }
            }
        }
    }

    /**
     * A nested class rather than inner, so it holds no reference to the fragment.
     */
    class DeleteKlipObserver : CustomerSubscriber<ResponseRoot>() {
        override fun onNext(t: ResponseRoot) {
            onDeleteSuccess(t)
        }

        /**
         * Runs the base subscriber's onNext before logging the delete to analytics.
         */
        fun onDeleteSuccess(t: ResponseRoot) {
            super.onNext(t)
            AnalyticsHelper.profileDeleteKlip()
        }
    }

    /** Shares the last uploaded klip to the target picked: Instagram, Facebook or another app. */
    private fun showShareTargets() {
        // Item indexes 0, 1 and 2 of the share_targets array map to Instagram, Facebook and the
        // system chooser in that order.
        AlertDialog.Builder(activity!!)
                .setItems(R.array.share_targets) { _, which ->
                    when (which) {
                        0 -> shareToInstagram()
                        1 -> shareToFacebook()
                        2 -> shareNatively()
                    }
                }
                .show()
    }

    /**
     * Records the share kind first, so a permission grant in onRequestPermissionsResult can replay
     * this same share.
     */
    private fun shareToInstagram() {
        shareType = UtilsShare.ShareType.INSTA.ordinal
        if (ensureShareAllowed()) {
            try {
                // A null copy ends the share silently, with no toast.
                val file = UtilsShare.copyFile(activity) ?: return
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws.
                val uri = FileProvider.getUriForFile(context!!, "co.renrara.morkva.provider", file)

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "video/*"
                // Limits the send to the Instagram package, and the next flag lets that app read
                // the content URI.
                shareIntent.setPackage("com.instagram.android")
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                try {
                    if (isAppInstalled("com.instagram.android")) {
                        AnalyticsHelper.shareInsta()
                        startActivity(shareIntent)

                    } else {
                        // When Instagram is missing, the snackbar's OK opens its store page, first
                        // with the market scheme.
                        Snackbar.make(view!!, R.string.error_insta, Snackbar.LENGTH_LONG)
                                .setAction(R.string.ok, object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        try {
                                            startActivity(
                                                    Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse(
                                                                    "market://details?id=" + "com.instagram.android")
                                                    )
                                            )
                                        } catch (anfe: ActivityNotFoundException) {
                                            // Used when no activity handles the market scheme; the
                                            // web store page opens instead.
                                            startActivity(
                                                    Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse(
                                                                    "https://play.google.com/store/apps/details?id=" + "com.instagram.android")
                                                    )
                                            )
                                        }
                                    }
                                }).setActionTextColor(Color.WHITE).show()
                    }
                } catch (ignored: ActivityNotFoundException) {
                }

            } catch (e: IOException) {
                e.printStackTrace()
                context?.let { Toast.makeText(it, "ERROR", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Follows the same steps as shareToInstagram but hands the file URI to the Facebook SDK's
     * ShareDialog instead of an intent.
     */
    private fun shareToFacebook() {
        shareType = UtilsShare.ShareType.FB.ordinal
        if (ensureShareAllowed()) {
            try {
                val file = UtilsShare.copyFile(activity) ?: return
                val uri = FileProvider.getUriForFile(activity!!, "co.renrara.morkva.provider", file)

                // The ShareDialog is only shown when the Facebook app's package is found.
                if (isAppInstalled("com.facebook.katana")) {
                    val video = ShareVideo.Builder().setLocalUrl(uri).build()
                    val content = ShareVideoContent.Builder().setVideo(video).build()
                    ShareDialog(activity!!).show(content)
                    AnalyticsHelper.shareFacebook()
                } else {
                    Snackbar.make(view!!, R.string.error_facebook, Snackbar.LENGTH_LONG)
                            .setAction(R.string.ok, object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    try {
                                        startActivity(
                                                Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id=" + "com.facebook.katana")
                                                )
                                        )
                                    } catch (anfe: ActivityNotFoundException) {
                                        startActivity(
                                                Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse(
                                                                "https://play.google.com/store/apps/details?id=" + "com.facebook.katana")
                                                )
                                        )
                                    }
                                }
                            }).setActionTextColor(Color.WHITE).show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                context?.let { Toast.makeText(it, "ERROR", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Offers the copied file to any app through the system chooser; a null copy only logs "no
     * media".
     */
    private fun shareNatively() {
        shareType = UtilsShare.ShareType.NATIVE.ordinal
        Timber.d("shareNative")
        if (ensureShareAllowed()) {
            try {
                UtilsShare.copyFile(activity)?.let { file ->
                    val uri =
                            FileProvider.getUriForFile(
                                    activity!!, "co.renrara.morkva.provider", file)

                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "video/*"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

                    // The analytics event is logged after the chooser starts, whether or not a
                    // target is picked.
                    startActivity(Intent.createChooser(shareIntent, "Share to"))
                    AnalyticsHelper.shareNative()
                } ?: Timber.d("no media")
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns true only when the host is a BaseActivity that has write-storage permission and
     * checkShareCreated passes; without the permission it requests it and returns false.
     */
    private fun ensureShareAllowed(): Boolean {
        var shareCreated = false
        (activity as BaseActivity?)?.let {
            if (it.hasWriteStoragePermission()) {
                shareCreated = checkShareCreated()
            } else {
                it.requestWriteStoragePermission()
            }
        }
        return shareCreated
    }

    /**
     * Scans every installed application and compares its package name with the argument; a missing
     * package manager or list gives false.
     */
    private fun isAppInstalled(uri: String): Boolean {
        val pm = activity?.packageManager
        pm?.let {
            val packages = pm.getInstalledApplications(0)
            packages?.apply {
                for (packageInfo in this) {
                    if (packageInfo.packageName == uri) {
                        return true
                    }
                }
                return false
            }
        }
        return false
    }

    /**
     * Implements ConversationView.
     *
     * @return base activity
     */
    override fun getHostActivity(): BaseActivity {
        return baseActivity
    }

    /**
     * newInstance takes no arguments and returns a fresh fragment.
     */
    companion object {

        @JvmStatic
        fun newInstance(): FragmentMyProfile {
            return FragmentMyProfile()
        }
    }
}
