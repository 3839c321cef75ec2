/*
 * A TextureView that plays a URI through ExoPlayer into its own surface, turns and crops the
 * picture to fill the view, tints it through a software layer, and reports prepared, completion
 * and error through MediaPlayer-style listeners. setVideoURI stores the URI and calls openVideo,
 * which needs both that URI and the Surface created by the texture listener; when the surface
 * comes later, the listener repeats the open. openVideo releases any earlier player, takes audio
 * focus, picks a media source from the file extension and prepares a new SimpleExoPlayer whose
 * playWhenReady follows isStopped. Player state events set wasPrepared, isComplete and isStopped,
 * which pause, resume and restart read. Destroying the texture releases the surface and the
 * player.
 */
package co.renrara.morkva.utils.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import co.renrara.morkva.utils.UtilsFilter;
import co.renrara.morkva.utils.scale.Size;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.Map;

import timber.log.Timber;

public class MyVideoView extends TextureView implements AudioManager.OnAudioFocusChangeListener, ExoPlayer.EventListener, SimpleExoPlayer.VideoListener, AdaptiveMediaSourceEventListener, ExtractorMediaSource.EventListener {
   /**
    * A single bandwidth meter shared by every instance; it feeds both adaptive track selection and
    * the data sources built below.
    */
   private final static DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
   private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
   private static final int BUFFER_SEGMENT_COUNT = 256;
   private static final int STATE_ERROR = -1;
   private static final int STATE_IDLE = 0;
   private static final int STATE_PREPARING = 1;
   private static final int STATE_PREPARED = 2;
   private static final int STATE_PLAYING = 3;
   private static final int STATE_PAUSED = 4;
   private static final int STATE_PLAYBACK_COMPLETED = 5;
   /**
    * True from the player's STATE_READY until STATE_ENDED or the next openVideo; it gates the
    * STATE_BUFFERING handling.
    */
   boolean wasPrepared;
   SimpleExoPlayer player;
   private String TAG = "TextureVideoView";
   private Uri mUri;
   private int mSeekWhenPrepared;
   private int currentPosition = 0;
   private boolean isComplete = false;
   private UtilsFilter.Filter filter = UtilsFilter.Filter.none;
   private int mCurrentState = STATE_IDLE;
   private int mTargetState = STATE_IDLE;
   private Surface mSurface = null;
   private MediaPlayer mediaPlayer;
   private Map<String, String> mHeaders;
   private int mAudioSession;
   /**
    * Read only when openVideo builds the source, so setLooped must come before the open it should
    * affect.
    */
   private boolean isLooped = false;
   /**
    * Starts true and sets playWhenReady for each newly built player, so a fresh view prepares
    * paused until resume or restart clears it.
    */
   private boolean isStopped = true;
   /**
    * Set when openVideo found no surface, so the texture listener knows to retry the open once a
    * surface exists.
    */
   private boolean mSurfaceWasNull;
   private boolean isHls;
   private MediaPlayer.OnCompletionListener mOnCompletionListener;
   private MediaPlayer.OnPreparedListener mOnPreparedListener;
   private MediaPlayer.OnErrorListener mOnErrorListener;
   private MediaPlayer.OnInfoListener mOnInfoListener;

   public MyVideoView(Context context) {
      super(context);
      initVideoView();
   }

   public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initVideoView();
   }

   public MyVideoView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
      initVideoView();
   }

   public Surface getmSurface() {
      return mSurface;
   }

   @Override
   public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(event);
      // Reports this class name, not TextureView's, to accessibility services.
      event.setClassName(MyVideoView.class.getName());
   }

   @Override
   public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
      super.onInitializeAccessibilityNodeInfo(info);
      info.setClassName(MyVideoView.class.getName());
   }

   private void initVideoView() {

      // The listener is set during construction so that onSurfaceTextureAvailable can supply the
      // surface openVideo waits for.
      setSurfaceTextureListener(mSurfaceTextureListener);
      setFocusable(true);
      setFocusableInTouchMode(true);
      requestFocus();
      mCurrentState = STATE_IDLE;
      mTargetState = STATE_IDLE;
      // The colour filter is applied by drawing the view through a software layer with this paint;
      // setFilter rebuilds it the same way.
      Paint paint = new Paint();
      paint.setColorFilter(UtilsFilter.getColorFilter(filter, getContext()));
      setLayerType(View.LAYER_TYPE_SOFTWARE, paint);


   }

   public void setVideoPath(String path, boolean isHLS) {
      setVideoURI(Uri.parse(path), isHLS);
   }

   public void setVideoPathLocal(String path, boolean isHLS) {
      setVideoURI(Uri.parse(path), isHLS);
   }

   public void setVideoURI(Uri uri, boolean isHLS) {
      // Resets the pending seek and opens at once; if there is no surface yet, openVideo only
      // flags that, and the open happens when the surface arrives.
      mUri = uri;
      mSeekWhenPrepared = 0;
      this.isHls = isHLS;

      requestLayout();
      invalidate();
      Timber.d("setVideoURI");
      openVideo();
   }

   public void openVideo() {
      // Cleared before any check, so the buffering handler ignores the new player until it reaches
      // STATE_READY.
      wasPrepared = false;
      Timber.d("openVideo");
      if (mUri == null) {
         Timber.d("(mUri == null");
      }

      if (mSurface == null) {
         mSurfaceWasNull = true;
         Timber.d("(mSurface == null");

      }

      if (mUri == null || mSurface == null) {
         return;
      } else {
         mSurfaceWasNull = false;
         Timber.d("openVideo2 mUri = %s", mUri);
         // The earlier player goes first, keeping the target state, and focus is requested after
         // it, because release also abandons focus and would undo a request made earlier.
         release(false);
         AudioManager service = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
         // Request audio focus for playback
         service.requestAudioFocus(this,
                 AudioManager.STREAM_MUSIC,
                 AudioManager.AUDIOFOCUS_GAIN);

         // The Handler binds to the calling thread's looper, which then receives the media source
         // events sent to this view.
         Handler mHandler = new Handler();
         MediaSource mediaSource = buildMediaSource(mUri, mUri.getLastPathSegment(), mHandler);
         AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                 new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
         DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
         player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
         player.setVideoSurface(mSurface);
         player.setPlayWhenReady(!isStopped);
         Timber.d("play when ready = %s", player.getPlayWhenReady());
         player.addListener((Player.EventListener) this);
         player.addVideoListener((SimpleExoPlayer.VideoListener) this);
         LoopingMediaSource mediaSource2;
         // LoopingMediaSource with no count repeats without end, so a looped player does not reach
         // STATE_ENDED and the completion listener stays silent.
         if (isLooped) {
            mediaSource2 = new LoopingMediaSource(mediaSource);
            player.prepare(mediaSource2);
         } else {
            player.prepare(mediaSource);
         }
         Timber.d("player started");

      }
   }

   public void setLooped(boolean isLooped) {
      this.isLooped = isLooped;
   }

   private MediaSource buildMediaSource(Uri uri, String overrideExtension, Handler mainHandler) {
      // openVideo passes the URI's last path segment as the override, so for .../clip.m3u8 the
      // name ".clip.m3u8" ends in .m3u8 and gives HLS; an empty segment falls back to the segment
      // itself.
      int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension : uri.getLastPathSegment());
      Timber.d("type = %s", type);
      // Cases 0 to 3 are ExoPlayer's DASH, SmoothStreaming, HLS and other types, so a plain file
      // such as an .mp4 goes through the extractor source. Each source reports load events to this
      // view on the given handler.
      switch (type) {
         case 0:
            return new DashMediaSource(uri, buildDataSourceFactory(false),
                    new DefaultDashChunkSource.Factory(buildDataSourceFactory(false)), mainHandler, this);
         case 1:
            return new SsMediaSource(uri, buildDataSourceFactory(false),
                    new DefaultSsChunkSource.Factory(buildDataSourceFactory(false)), mainHandler, this);
         case 2:
            return new HlsMediaSource(uri, buildDataSourceFactory(false), mainHandler, this);
         case 3:
            // Only this path passes true, so only the extractor's HTTP reads report transfers to
            // the meter; the other paths still reach it through DefaultDataSourceFactory.
            return new ExtractorMediaSource(uri, buildDataSourceFactory(true),
                    new DefaultExtractorsFactory(), mainHandler, this);
         default: {
            throw new IllegalStateException("Unsupported type: " + type);
         }
      }
   }

   private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
      // DefaultDataSourceFactory reads file, asset and content URIs itself and hands network URIs
      // to the HTTP factory, so local and remote paths share one factory.
      return new DefaultDataSourceFactory(getContext(), BANDWIDTH_METER, buildHttpDataSourceFactory(useBandwidthMeter));
   }

   private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
      return new DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), "ExoPlayerDemo"), useBandwidthMeter ? BANDWIDTH_METER : null);
   }

   public void removeListeners() {
      // The info listener is left in place.
      mOnCompletionListener = null;
      mOnPreparedListener = null;
      mOnErrorListener = null;
   }

   public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
      mOnPreparedListener = l;
   }

   public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
      mOnCompletionListener = l;
   }

   public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
      mOnErrorListener = l;
   }

   public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
      mOnInfoListener = l;
   }

   public void release(boolean cleartargetstate) {
      // The player is stopped before it is released. Nulling it makes the getters return -1 and 0
      // and turns the playback controls into no-ops.
      if (player != null) {
         player.stop();
         player.release();
         player = null;
      }
      if (mediaPlayer != null) {
         mediaPlayer.reset();
         mediaPlayer.release();
         mediaPlayer = null;
      }
      mCurrentState = STATE_IDLE;
      // With false, as openVideo and suspend pass, only the current state returns to idle.
      if (cleartargetstate) {
         mTargetState = STATE_IDLE;
      }
      // Audio focus is given up on every call, whether or not a player existed.
      AudioManager service = ((AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
      service.abandonAudioFocus(this);

   }

   public void start() {

      if (mediaPlayer != null) {
         mediaPlayer.seekTo(0);
         mediaPlayer.start();
      }
      // openVideo builds a new player from the start of the media and leaves isStopped unchanged,
      // so a stopped view prepares the new player paused.
      openVideo();
   }

   public void stop() {
      // The player is paused, not released, so it keeps its position for resume; isStopped also
      // makes any later openVideo prepare paused.
      isStopped = true;
      if (mediaPlayer != null) {
         mediaPlayer.seekTo(0);
         mediaPlayer.stop();
      }
      if (player != null) {
         player.setPlayWhenReady(false);
      }
   }

   public void restart() {
      if (player != null) {
         isStopped = false;
         player.seekTo(0L);
         player.setPlayWhenReady(true);
      }
   }

   public void onResume() {
      if (player != null) {
         // Clears isStopped but keeps the player paused at its current position. Playback waits
         // for resume, while a later openVideo would play at once.
         isStopped = false;
         player.seekTo(getCurrentPosition());
         player.setPlayWhenReady(false);
      }
   }

   public void pause() {
      // Has no effect after completion, so the stopped state set at STATE_ENDED is kept.
      if (!isComplete && player != null) {
         player.setPlayWhenReady(false);
         isStopped = true;
      }
   }

   public void suspend() {
      release(false);
   }

   public void resume() {
      Timber.d("isComplete = %s player != null = %s player.getCurrentPosition()");
      // With a player, playback goes on from its position. With none and the media unfinished,
      // openVideo rebuilds the player, which plays only if isStopped is already false, since this
      // branch leaves it unchanged.
      if (!isComplete && player != null) {
         Timber.d("onResumeReact  resume pass");
         player.setPlayWhenReady(true);
         isStopped = false;
      } else if (!isComplete) {
         openVideo();
      }
   }

   public int getDuration() {
      if (player != null) {
         // Milliseconds cast to int, or -1 when there is no player.
         return (int) player.getDuration();
      } else {
         return -1;
      }
   }

   public int getCurrentPosition() {
      if (player != null) {
         // Milliseconds cast to int, or 0 when there is no player; onResume seeks to this value.
         return (int) player.getCurrentPosition();
      } else {
         return 0;
      }
   }

   @Override
   public void onLoadError(final IOException error) {
      error.printStackTrace();
   }

   @Override
   public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
      // Passes the rotation the decoder did not apply, so the crop matrix also turns the frame.
      rescale(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
   }

   @Override
   public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
   }

   @Override
   public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
      Timber.d("");
   }

   @Override
   public void onLoadingChanged(boolean isLoading) {
   }

   /**
    * The error listener fires once on STATE_IDLE with a null player and zero codes, then is cleared
    * so later STATE_IDLE events stay silent.
    */
   @Override
   public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      Timber.d("playbackState == %s", playbackState);
      if (playbackState == Player.STATE_IDLE && mOnErrorListener != null) {
         mOnErrorListener.onError(null, 0, 0);
         mOnErrorListener = null;
      }
      // Each STATE_READY, including one after rebuffering, posts another callback, so onPrepared
      // can run more than once. The listener is read only when the 300 ms task runs, so
      // removeListeners within that window suppresses it. onPrepared receives null because no
      // MediaPlayer exists.
      if (playbackState == Player.STATE_READY) {
         wasPrepared = true;
         isComplete = false;
         Handler handler = new Handler();
         handler.postDelayed(new Runnable() {
            public void run() {
               if (mOnPreparedListener != null) {
                  Timber.d("onPrepared");
                  mOnPreparedListener.onPrepared(null);
               }
            }
         }, 300);
      }
      Timber.d("wasPrepared == %s  player != null== %s isStopped == %s isCompete = %s", wasPrepared, player != null, isStopped, isComplete());

      // Only after STATE_READY has been seen: the current position is passed back and the play
      // flag is reapplied, false once complete.
      if (playbackState == Player.STATE_BUFFERING) {
         if (wasPrepared && player != null) {
            player.seekTo(player.getCurrentPosition());
            if (isComplete()) {
               Timber.d("player.setPlayWhenReady(false);");
               player.setPlayWhenReady(false);
            } else {
               Timber.d(" player.setPlayWhenReady(true);");
               player.setPlayWhenReady(true);
            }
         }
      }

      // Clearing wasPrepared stops the STATE_BUFFERING handling after the end. Unlike the error
      // listener, the completion listener is kept.
      if (playbackState == Player.STATE_ENDED) {
         isComplete = true;
         wasPrepared = false;
         // isComplete makes pause do nothing and resume skip both branches until a new STATE_READY
         // clears it.
         setStopped(true);
         if (mOnCompletionListener != null) {
            // The completion listener receives null because no MediaPlayer exists.
            mOnCompletionListener.onCompletion(null);
         }
      }
   }

   public void onRepeatModeChanged(int repeatMode) {

   }

   public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

   }

   @Override
   public void onPlayerError(ExoPlaybackException error) {
      // Playback errors are only printed; the error listener is driven by STATE_IDLE in
      // onPlayerStateChanged.
      error.printStackTrace();
   }

   @Override
   public void onPositionDiscontinuity(int reason) {
   }

   @Override
   public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
      Timber.d("");
   }

   @Override
   public void onSeekProcessed() {
   }

   @Override
   public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

   }

   @Override
   public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
   }

   @Override
   public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
   }

   @Override
   public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {

   }

   @Override
   public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
   }

   @Override
   public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
   }

   @Override
   public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
   }

   @Override
   public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {

   }

   @Override
   public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {
   }

   @Override
   public void onRenderedFirstFrame() {
   }

   @Override
   public void onSurfaceSizeChanged(int width, int height) {
   }

   public void setAspectRatio(int width, int height) {
      // Rejects negative sizes, then asks for a new layout.
      if (width < 0 || height < 0) {
         throw new IllegalArgumentException("Size cannot be negative.");
      }
      requestLayout();
   }

   public void rescale(int w, int h, int rotation, float pixelWHRatio) {
      int viewWidth = getWidth();
      int viewHeight = getHeight();
      float pivotPointX = (float) (viewWidth) / 2;
      float pivotPointY = (float) (viewHeight) / 2;
      Matrix matrix = new Matrix();

      matrix.postRotate(rotation, pivotPointX, pivotPointY);
      // For 90 or 270, the rotated content box is scaled back to the view (x by height/width, y by
      // width/height) and w and h are swapped, so the crop works on the frame as displayed.
      if (rotation == 90 || rotation == 270) {
         float ratio = (float) viewHeight / viewWidth;
         matrix.postScale(1f / ratio, ratio, pivotPointX, pivotPointY);
         int temp = h;
         h = w;
         w = temp;
      }
      Size viewSize = new Size(getWidth(), getHeight());
      Size videoSize = new Size(w, h);
      float widthRatio2 = (float) viewSize.getWidth() / videoSize.getWidth();
      float heightRatio2 = (float) viewSize.getHeight() / videoSize.getHeight();
      // crop
      float scale = Math.max(widthRatio2, heightRatio2);
      // Example: view 1920x1080, frame 640x480 gives ratios 3 and 2.25, so scale is 3, x is scaled
      // by 1 and y by 1.333. The texture becomes 1920x1440, which is 4:3, and its top and bottom
      // are cropped.
      float scalex = scale / widthRatio2;
      float scaley = scale / heightRatio2;
      matrix.postScale(scalex, scaley, viewSize.getWidth() / 2f, viewSize.getHeight() / 2f);
      setTransform(matrix);
   }

   public void setCurrentPosition(int currentPosition) {
      // Seeks at once only when a player exists.
      this.currentPosition = currentPosition;
      if (player != null) {
         player.seekTo(currentPosition);
      }
   }

   public void setFilter(UtilsFilter.Filter filter) {
      // Rebuilds the software-layer paint so the new colour filter is used on the next draw.
      this.filter = filter;
      Paint paint = new Paint();
      paint.setColorFilter(UtilsFilter.getColorFilter(filter, getContext()));
      setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
   }

   public UtilsFilter.Filter getFilter() {
      return filter;
   }

   @Override
   public void onAudioFocusChange(int focusChange) {
      Timber.d("onAudioFocusChange = %s", focusChange);
      // AudioManager reports focus losses as negative codes and gains as positive ones, so any
      // loss, including a transient duckable one, pauses, and any gain resumes.
      if (focusChange <= 0) {
         pause();
      } else {
         resume();
      }
   }

   public boolean isComplete() {
      return isComplete;
   }

   public void setStopped(boolean stopped) {
      isStopped = stopped;
   }

   public boolean isStopped() {
      return isStopped;
   }

   public boolean ismSurfaceWasNull() {
      return mSurfaceWasNull;
   }

   public void setmSurfaceWasNull(boolean mSurfaceWasNull) {
      this.mSurfaceWasNull = mSurfaceWasNull;
   }

   public void setmSurface(Surface mSurface) {
      // Lets a caller supply the surface directly; openVideo uses whatever is stored here.
      this.mSurface = mSurface;
   }

   SurfaceTextureListener mSurfaceTextureListener = new SurfaceTextureListener() {

      @Override
      public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
         // The open is retried only if an earlier openVideo found no surface; otherwise playback
         // waits for an explicit openVideo.
         mSurface = new Surface(surface);
         Timber.d("onSurfaceTextureAvailable");
         if (mSurfaceWasNull) {
            openVideo();
         }
      }

      @Override
      public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {

      }

      @Override
      public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
         Timber.d("onSurfaceTextureDestroyed");
         // Releases the Surface wrapper and then the player with the target state cleared.
         // mSurfaceWasNull is left as it is, so a new texture reopens the video only if openVideo
         // ran in between and found no surface.
         if (mSurface != null) {
            mSurface.release();
            mSurface = null;
         }
         release(true);

         // Returning true tells TextureView to release the SurfaceTexture itself, since nothing
         // here renders into it any more.
         return true;
      }

      @Override
      public void onSurfaceTextureUpdated(SurfaceTexture st) {
      }
   };

}
