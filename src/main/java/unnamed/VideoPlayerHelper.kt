package unnamed

import android.os.Handler
import android.view.Surface
import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.classmodel.Klip
import co.renrara.morkva.utils.UtilsDB
import co.renrara.morkva.utils.customviews.MyVideoView
import co.renrara.morkva.utils.kotlin_extensions.surfaceTextureListener
import timber.log.Timber

/**
 * Binds a KlipPlaylistPlayer to the video view's surface and forwards its events to the PagerView.
 * initialize or initWithKlips must run first, because every lateinit field is set there.
 */
class VideoPlayerHelper {

    private lateinit var klipsList: List<Klip>
    private lateinit var videoView: MyVideoView
    private lateinit var playerCallback: PagerView
    private var surface: Surface? = null
    private var currentPosition: Int = 0
    private lateinit var videoEntityPlayList: KlipPlaylistPlayer
    private lateinit var customer: Customer
    private val handler = Handler()

    private var state = 3
    /**
     * Throws UninitializedPropertyAccessException if called before initWithKlips.
     */
    fun isPlaying(): Boolean {

        return videoEntityPlayList.isPlaying

    }

    fun initialize(customer: Customer, videoView: MyVideoView, playerCallbacks: PagerView) {

        Timber.d("initializing helper, customer: $customer, videoView: $videoView, playerCallbacks: $playerCallbacks")
        this.customer = customer
        val customerKlips = UtilsDB.getKlips(customer.id).toList()

        initWithKlips(customerKlips, videoView, playerCallbacks, isPlayKit = true)

    }


    fun initWithKlips(klipsList: List<Klip>, videoView: MyVideoView, playerCallbacks: PagerView, isPlayKit: Boolean) {



        Timber.d("initializing helper, klipList: $klipsList, videoView: $videoView, playerCallbacks: $playerCallbacks")

        this.klipsList = klipsList
        this.videoView = videoView
        this.playerCallback = playerCallbacks



        // The player exists before the surface listener is registered, so both surface callbacks
        // can rely on it.
        videoEntityPlayList = KlipPlaylistPlayer(klipsList, videoView.context, isPlayKit)

        videoView.surfaceTextureListener(
                onSurfaceTextureAvailable = { surfaceTexture, _, _ ->
                    // The entities are set up only once, when the first surface becomes available
                    if (surface == null) {
                        // Assigned before prepareEntities so the player receives a non-null
                        // surface.
                        surface = Surface(surfaceTexture)

                        setupEntities()
                        prepareEntities()

                    }
                    playerCallbacks.resetPages()


                },
                onSurfaceTextureDestroyed = {
                    surface?.let {
                        // The player lets go of the surface and is released before the Surface
                        // itself is released.
                        releaseSurface()
                        it.release()
                    }
                    surface = null
                    true
                }
        )



    }


    fun onPlaybackPosition(position: Int) {
        Timber.d("current position: $position")
        currentPosition = position


        videoEntityPlayList.startPlaying()

    }




    fun skipToNextKlip() {

        videoEntityPlayList.skipToNextKlip()

    }

    fun skipToPreviousKlip() {
        videoEntityPlayList.skipToPreviousKlip()
    }


    fun stop() {

        Timber.d("video stop requested")
        // When nothing is playing, the pager is left on its current page.
        if (!isPlaying()) {
            Timber.w("can't stop the video as the video is not currently playing")
            return

        }
        videoEntityPlayList.pause()
        Timber.d("video successfully stopped, requesting the default state")
        playerCallback.nextPage()

    }

    fun resume() {
        Timber.d("video resume requested")

        if (isPlaying()) {
            Timber.w("can't resume video as video is still playing")
        }
        // Runs even when already playing; the check above only logs.
        videoEntityPlayList.resume()
        Timber.d("successfully resumed the video")

    }

    fun releaseSurface() {
        // Guards against a call made before initWithKlips.
        if (::videoEntityPlayList.isInitialized) {
            videoEntityPlayList.setSurface(null)
            videoEntityPlayList.release()
        }
    }


    private fun setupEntities() {
        Timber.d("initializing entities, current klipList size: ${klipsList.size}")



        // With no klips, no listeners are set and no pages are created, but prepareEntities still
        // runs afterwards.
        if (klipsList.isEmpty()) {
            Timber.w("klipList is empty, refusing to initialize entities")
            return
        }

        videoEntityPlayList.listener = object : ItemsView {
            override fun onRefresh() {

                Timber.d("remove avatar triggered f")
                playerCallback.previousPage()

            }


            override fun updateRange(progress: Int, index: Int) {
                Timber.d("on progress triggered, progress at index: $index == $progress")

                playerCallback.setPageRange(index, progress)
            }

            override fun setFilter(text: String) {
                Timber.d("on set text triggered  text: $text")
                playerCallback.setSubtitle(text)

            }
        }



        videoEntityPlayList.setCallback(object : PlaybackCallback {
            private var prepared = false

            override fun onPrepared() {
                Timber.d("on video playback prepared")
                prepared = false


            }

            override fun onCompleted() {
                Timber.d("onComplete")
                playerCallback.nextPage()

            }

            override fun onError(e: Exception) {

                Timber.e(e)
            }

        })

        Timber.d("starting initializing progress bars")
        // One page per klip, e.g. 3 klips give 3 pages.
        playerCallback.setPage(klipsList.size)

    }

    private fun prepareEntities() {
        Timber.d("starting preparing video entities")
        videoEntityPlayList.setSurface(surface)
        videoEntityPlayList.attachVideoView(videoView)

    }


}
