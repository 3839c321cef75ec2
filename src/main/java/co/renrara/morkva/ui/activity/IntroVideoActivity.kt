/*
 * Plays a bundled intro video on a surface, then shows buttons to accept it or watch it again.
 * onCreate builds the Dagger component and injects before calling super.onCreate; get() also hands
 * this component out. In the surface holder callback, a new MediaPlayer is bound to the surface,
 * given the asset file and prepared. Its prepared listener starts playback, and its completion
 * listener rewinds and reveals the buttons. Pause and resume remember whether playback was
 * running, and destroy releases the player.
 */
package co.renrara.morkva.ui.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.support.constraint.Group
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import butterknife.BindView
import butterknife.OnClick

import co.renrara.morkva.R
import co.renrara.morkva.utils.kotlin_extensions.ViewUtils
import co.renrara.morkva.utils.kotlin_extensions.callback

import java.io.IOException

import javax.inject.Inject

import unnamed.BaseActivity
import unnamed.DaggerIntroVideoComponent
import unnamed.IntroVideoFinishNavigator
import unnamed.IntroVideoInjector
import unnamed.IntroVideoNavigatorFactory
import javax.inject.Provider

class IntroVideoActivity : BaseActivity(), Provider<IntroVideoInjector> {

    companion object {

        /**
         * By default the caller is also finished, so pressing back does not return to it.
         */
        fun start(activity: Activity, finish: Boolean = true) {
            activity.startActivity(Intent(activity, IntroVideoActivity::class.java))

            if (finish) activity.finish()
        }
    }

    @BindView(R.id.activity_intro_video_surface_view)
    lateinit var surfaceView: SurfaceView

    @BindView(R.id.activity_intro_buttons_group)
    lateinit var buttonsGroup: Group

    @Inject lateinit var navigator: IntroVideoFinishNavigator

    /**
     * Assigned in initComponent; it must exist before inject(this) and before get() is called.
     */
    private lateinit var component: IntroVideoInjector

    private lateinit var surfaceHolder: SurfaceHolder

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Set in onPause, so onResume restarts only a video that was actually playing, not one that
     * finished and is waiting on the buttons.
     */
    private var resumePlayback = false

    override fun get(): IntroVideoInjector = component

    override fun onCreate(bundle: Bundle?) {
        // The component must be built before inject(this), and both steps come before
        // super.onCreate.
        initComponent()
        component.inject(this)
        super.onCreate(bundle)
        setContentViewFromResource(R.layout.activity_intro_video)

        surfaceHolder = surfaceView.holder
        surfaceHolder.callback { _ ->
            ViewUtils.makeGone(buttonsGroup)

            // Any previous player is released first, so a repeated callback does not leave an old
            // player holding resources.
            releasePlayer()
            val player = MediaPlayer()

            player.setDisplay(surfaceHolder)
            try {
                // openFd returns a descriptor into the APK with an offset and length, and the data
                // source reads only that range. The descriptor is closed in finally right after
                // setDataSource, whether or not that call fails.
                val afd = assets.openFd("intro_video.mp4")
                try {
                    player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                } finally {
                    afd.close()
                }
                player.setOnPreparedListener {
                    replayVideo()
                }
                // At the end, rewind and offer the accept/replay buttons
                player.setOnCompletionListener {
                    mediaPlayer?.seekTo(0)
                    ViewUtils.makeVisible(buttonsGroup)
                }
                player.prepare()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            mediaPlayer = player
        }
    }

    override fun onPause() {
        super.onPause()
        // Comparing with true makes a null player count as not playing.
        resumePlayback = mediaPlayer?.isPlaying == true
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // takeIf yields null when resumePlayback is false, so start is skipped.
        mediaPlayer?.takeIf { resumePlayback }?.start()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy so the surface's media resources are freed
        // while the activity still exists.
        releasePlayer()
        super.onDestroy()
    }

    @OnClick(R.id.activity_intro_video_accept_btn,
            R.id.activity_intro_video_dismiss_btn)
    /**
     * Accept hands control to the navigator; dismiss hides the buttons and plays the video again
     * from the start.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.activity_intro_video_accept_btn -> navigator.onIntroFinished()
            R.id.activity_intro_video_dismiss_btn -> replayVideo()
        }
    }

    /**
     * Does nothing beyond hiding the buttons if no player exists yet.
     */
    private fun replayVideo() {
        ViewUtils.makeGone(buttonsGroup)

        mediaPlayer?.let {
            it.seekTo(0)
            it.start()
        }
    }

    private fun releasePlayer() {
        // Nulling the reference after release keeps pause, resume and replay from touching a
        // released player.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun initComponent() {
        component = DaggerIntroVideoComponent.builder()
                .module(IntroVideoNavigatorFactory(this))
                .appComponent(appComponent)
                .build()
    }
}
