/*
 * Plays the video reply attached to one chat message, found by the id given to newInstance.
 * onCreate loads the message and wraps it in a ChatViewModel. Each onResume resets the thumbnails
 * and subtitle and calls loadVideo, which shows a loader and passes the message's data source to
 * the video view, or logs the problem and leaves when there is none. The MediaPlayer callbacks do
 * the rest: onPrepared starts playback and hides the loader, and completion and errors both leave
 * through replyNavigator. onStop detaches the callbacks and stops the view, and onDestroy releases
 * it.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.chat.MyMessage;
import co.renrara.morkva.ui.activity.ChatActivity;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.customviews.MyVideoView;
import timber.log.Timber;

import com.crashlytics.android.Crashlytics;

/**
 * A class that displays the video in the chat
 */
public class FragmentChatVideoReply extends BaseFragment implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener {

	private VideoItemBinding binding;
	/**
	 * Replaced on every loadVideo call, so onPrepared, closeFragment and stopLoader always hide
	 * the loader shown most recently.
	 */
	private LoaderDialog loader;
	private MyMessage message;
	/**
	 * Filled by the members injector, which runs only when onAttach sees a ChatActivity host;
	 * onSkipClick, and through it completion and error handling, rely on it.
	 */
	ChatNavigator replyNavigator;
	private ChatViewModel replyPresenter;
	private boolean surfaceReady;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof ChatActivity) {
			((ChatActivity)context).getDiComponent().inject(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs in onCreate so that replyPresenter exists before onCreateView binds it as the video
		// handler.
		loadMessage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_video_reply, container, false);
		ViewUtils3.prepareContainer(container);
		binding = (VideoItemBinding) dataBinding;
		// The binding gets two handlers: this fragment and the presenter built in loadMessage.
		binding.setPhotoHandler(this);
		binding.setVideoHandler(replyPresenter);
		View view = binding.getRoot();
		ViewUtils3.prepareView(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void loadMessage() {
		// getArguments is non-null only for fragments made by newInstance; loadVideo checks the
		// loaded message for null before using it.
		String messageId = getArguments().getString(MESSAGE_ID);
		message = UtilsDB.getMyMessageById(messageId);
		replyPresenter = new ChatViewModel();
		replyPresenter.setMessage(message);
	}

	private static final String MESSAGE_ID = "message_id";

	public static FragmentChatVideoReply newInstance(String messageId) {
		FragmentChatVideoReply fragment = new FragmentChatVideoReply();
		Bundle bundle = new Bundle();
		bundle.putString(MESSAGE_ID, messageId);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void loadVideo() {
		loader = LoaderDialog.newInstance();
		loader.showLoader(getChildFragmentManager());
		if (message != null) {
			getBaseActivity()
					.loadImage(binding.videoThumbnail, message.getImage());
		}

		MyVideoView videoView = binding.videoView;
		// Playback needs both a message and a data source. If either is missing, a message that
		// exists is logged with its sender's name and id, and then closeFragment hides the loader
		// shown above and pops the back stack.
		if (message != null && message.getDataSource() != null) {
			ViewUtils3.setText(binding.subtitleText, message.getOverlayText());
			videoView.setOnCompletionListener(this);
			videoView.setOnErrorListener(this);
			videoView.setOnPreparedListener(this);
			Timber.d("datasource = " + message.getDataSource());
			videoView.setVideoPath(message.getDataSource(), false);
			videoView.requestFocus();
			// The thumbnail overlay is hidden only on the playable path; the failure path leaves
			// the screen instead.
			binding.thumbnailView.setVisibility(View.GONE);
		} else {
			if (message != null) {
				Crashlytics.getInstance().core.
						logException(new Exception(
								"Video reply is empty for " +
								UtilsDB.getCustomerById(message.getSenderId()).getName() + "(" +
								message.getSenderId() + ")"));
			}
			closeFragment();
		}
	}

	private void closeFragment() {
		Timber.d(" ");
		loader.hideLoader();
		// Pops the activity's own back stack rather than going through replyNavigator.
		getActivity().getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		Timber.d("duration:%s", binding.videoView.getDuration());
		if (mediaPlayer != null)
			mediaPlayer.start();
		// Called even when mediaPlayer is null, so the view still resumes its own state before the
		// loader and thumbnail are hidden.
		binding.videoView.resume();
		loader.hideLoader();
		binding.videoThumbnail.setVisibility(View.GONE);
	}

	public void onLikeClick(View view) {
		binding.thumbnailView.setVisibility(View.GONE);
		// Hides the overlay and starts a new load, which shows a new loader and replaces the
		// loader field.
		loadVideo();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Timber.d(" ");
		onSkipClick(null);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (getActivity() instanceof ChatActivity){
			((ChatActivity)getActivity()).onVideoReplyError();
		}
		// The loader is hidden before leaving, because popping the fragment does not do it.
		stopLoader();
		onVideoFailed();
		Crashlytics.getInstance().core.
				logException(new Exception("Video reply play error : " +
								message.getDataSource()));
		// Returning true tells MediaPlayer the error was handled, so it does not also call
		// onCompletion; that call would run onSkipClick and pop a second time.
		return true;
	}

	public void onSkipClick(View view) {
		replyNavigator.popFragment();
	}

	private void onVideoFailed() {
		onSkipClick(null);
	}

	private void stopLoader() {
		// Any IllegalStateException from hideLoader is swallowed so that the error path still
		// reaches onVideoFailed.
		try {
			loader.hideLoader();
		} catch (IllegalStateException ignored) {

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts again from the covered state: both thumbnails shown, subtitle
		// cleared, then loadVideo reattaches the callbacks that onStop removed.
		binding.videoView.setmSurfaceWasNull(false);
		binding.videoThumbnail.setVisibility(View.VISIBLE);
		binding.thumbnailView.setVisibility(View.VISIBLE);
		ViewUtils3.setText(binding.subtitleText, "");
		if (surfaceReady){
			surfaceReady = false;
			loader.hideLoader();
		}
		loadVideo();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The callbacks are removed before the view stops, so no prepared, completion or error
		// event reaches a stopped fragment.
		binding.videoView.setOnPreparedListener(null);
		binding.videoView.setOnCompletionListener(null);
		binding.videoView.setOnErrorListener(null);
		binding.videoView.setmSurfaceWasNull(true);
		binding.videoView.stop();
	}

	@Override
	public void onDestroy() {

		if (binding.videoView != null) {
			// Released before super.onDestroy, while the binding and its view still exist.
			binding.videoView.release(true);
		}
		super.onDestroy();
	}
}
