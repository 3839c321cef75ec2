/*
 * Plays one customer's video, chosen by the id given to newInstance, and lets the viewer like,
 * skip, block or report that customer. It builds on BaseCustomerVideoFragment: onViewCreated wires
 * the buttons, onActivityCreated starts playVideo, and this class supplies the layout, the
 * customer id, the video path and the back action. A like plays a heart animation that ends by
 * popping the fragment, and sends the like through the injected FeedNavigator or, outside
 * MainActivity, straight to dataHelper. Block and report go through a popup menu and reason
 * dialogs that set reasonId before blockCustomer or reportCustomer runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.renrara.morkva.R;
import co.renrara.morkva.analytics.AnalyticsHelper;
import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.classmodel.ReasonModel;
import co.renrara.morkva.classmodel.response.ResponseMutual;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.UtilsDB;

import java.util.List;

import timber.log.Timber;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v4.app.FragmentManager;

public class FragmentVideoParticipant
		extends BaseCustomerVideoFragment {

	private static final String CUSTOMER_ID = "customer_id";

	HomeNavigator homeNavigator;
	FeedNavigator feedNavigator;
	ChatRouter chatRouter;
	/**
	 * Reason code sent with a block or report. It starts at 3, is reset to 3 on every menu choice,
	 * and then becomes the dialog choice plus 3.
	 */
	private int reasonId;
	private PopupMenu optionsMenu;
	protected RelativeLayout noVideoView;
	private ImageView heartAnim;

	public FragmentVideoParticipant()
	{
		reasonId = 3;
	}

	@SuppressWarnings("ConstantConditions")
	public static FragmentVideoParticipant
		newInstance(String id) {
		FragmentVideoParticipant fragment = new FragmentVideoParticipant();
		Bundle bundle = new Bundle();
		bundle.putString(CUSTOMER_ID, id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ViewUtils3.prepareView(view);
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof MainActivity){
			((MainActivity)context).getComponent().inject(this);
		} else {
			// An event's participant video: going back pops it from its own host.
			homeNavigator = new HomeNavigator((BaseActivity) context);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		playVideo();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_video_participant;
	}

	protected void bindViews(View v) {
		noVideoView = (RelativeLayout) v.findViewById(R.id.rl_no_video);
		ImageView likeButton = (ImageView) v.findViewById(R.id.iv_like);
		ImageView skipButton = (ImageView) v.findViewById(R.id.iv_skip);
		heartAnim = (ImageView) v.findViewById(R.id.iv_heart_anim);
		// The loader is shown before the buttons are wired; onVideoEmpty hides it when the
		// customer has no klip.
		showLoading();
		if (likeButton != null) {
			likeButton.setOnClickListener(v1 -> onLikeClicked(v1));
		}
		if (skipButton != null) {
			// Skip only resumes the video, through setupClickListeners and applyCustomerInfo.
			skipButton.setOnClickListener(v12 -> setupClickListeners(v12));
		}

		// Hides the like button when the customer shown is the signed-in user. The lookup needs
		// that customer to be in the local database.
		if (UtilsDB.getCustomerById(getCustomerId())
				.getId()
				.equals(UtilsDB.getMyCustomer().getId()) && likeButton != null) {
			likeButton.setVisibility(View.GONE);
		}
	}

	private void onLikeClicked(View view) {
		like();
	}

	private void setupClickListeners(View view) {
		applyCustomerInfo();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		super.onPrepared(mp);
		// The video view is resumed after the base class has handled the prepared player.
		videoView.resume();
	}

	public void like() {
		// The && stops early: canSendLikeOrWarn runs only once checkVideoUploaded passes, and the
		// limit is decremented only when both pass.
		if (checkVideoUploaded() && canSendLikeOrWarn()) {
			decrementLikesLimit();

			// The heart animation starts before the like is sent and ends by calling goBack.
			loadCustomerDetails();
			// Only MainActivity injects the navigators; elsewhere (an event's participants) the
			// like goes straight to the backend, and a mutual one shows the match over the host.
			if (feedNavigator == null) {
				// The id and the host's FragmentManager are read now, not in onNext, which may run
				// after the animation's goBack has popped this fragment.
				String customerId = getCustomerId();
				FragmentManager host = getActivity().getSupportFragmentManager();
				// The filter keeps mutual responses only, so a one-sided like shows nothing.
				dataHelper.sendLike(customerId, 0).filter(ResponseMutual::isMutual).subscribe(new CustomerSubscriber<ResponseMutual>() {
					@Override
					public void onNext(ResponseMutual mutual) {
						NewMatchDialog.newInstance(customerId).showLoaderWithCancel(host, false);
					}
				});
			} else
			feedNavigator
					.openNearbyChat(
							getCustomerId(), false);
		}
	}

	public void applyCustomerInfo() {
		videoView.resume();
	}

	@Override
	protected String getCustomerId() {
		// Valid only for instances made by newInstance, which put the id into the arguments.
		return getArguments().getString(CUSTOMER_ID);
	}

	@Override
	protected void goBack() {
		// Pops the host activity's back stack; the like animation calls this when it ends.
		getActivity()
				.getSupportFragmentManager()
				.popBackStack();
	}

	/** The participant's klips are stored as Klip rows: the first by position plays. */
	@Override
	protected String getVideoPath(Customer customer) {
		List<Klip> klips = UtilsDB.getKlipsSorted(customer.getId());
		// With no klips stored for the customer, the base class's path is used instead.
		return klips.isEmpty() ? super.getVideoPath(customer) : klips.get(0).getVideo();
	}

	/** Without a klip the loader goes, so the page and its buttons can be used. */
	@Override
	protected void onVideoEmpty() {
		hideLoading();
	}

	@Override
	protected void onOptionsClick(View v) {
		// The popup is rebuilt on each click by applySubtitles, and only when the video is
		// uploaded, a like is allowed and there is a connection.
		if (checkVideoUploaded() && canSendLike() && checkConnected()) {
			applySubtitles();
			optionsMenu.show();
		}
	}

	@Override
	protected void onLikesLimitReached() {
		final View noVideo = noVideoView;

		// Runs only once: after the overlay is visible, later calls do nothing, so the analytics
		// event fires once and the video is released once.
		if (noVideo.getVisibility() != View.VISIBLE) {
			AnalyticsHelper.alertRecordVideoShow();
			if (questionDisposable != null) {
				questionDisposable.dispose();
			}
			// The question subscription and the video are stopped before the no-video overlay
			// covers the page.
			videoView.release(true);
			subtitle.setVisibility(View.GONE);

			ObjectAnimator animator = ObjectAnimator
					.ofFloat(noVideo, "alpha", 0.f, 1.f);

			animator.setInterpolator(new LinearInterpolator());
			animator
					.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
							// The view is made visible as the fade starts, so the alpha going from
							// 0 to 1 can be seen.
							noVideo.setVisibility(View.VISIBLE);
						}

						@Override
						public void onAnimationEnd(Animator animation) {

						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}
					});
			animator.start();
		}
	}

	private void applySubtitles() {
		// The menu is anchored to ivChat.
		optionsMenu = new PopupMenu(getContext(), ivChat);

		String[] allReasons = ViewUtils3
				.getStringArray(getActivity().getResources(), R.array.reasons);
		// Takes entries 2 to 5 of R.array.reasons, so that array needs at least six entries;
		// choice i shows allReasons[i + 2].
		final String[] reasonItems = new String[4];
		reasonItems[0] = allReasons[2];
		reasonItems[1] = allReasons[3];
		reasonItems[2] = allReasons[4];
		reasonItems[3] = allReasons[5];

		optionsMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// The reset stops a reason picked in an earlier dialog from carrying over
						// to this one.
						reasonId = 3;
						switch (item.getItemId()) {
						case R.id.block:
							// The list opens with item 0 checked, which matches the reset value 3,
							// so confirming without touching the list sends 3.
							new AlertDialog.Builder(getActivity())
									.setTitle(getLocalizedString(R.string.menu_block_descr))
									.setSingleChoiceItems(reasonItems, 0,
											(dialog, which) -> blockReasonSelected(dialog, which))
									.setNegativeButton(getLocalizedString(R.string.cancel),
											(dialog, which) -> ignoreBlock(dialog, which))
									.setPositiveButton(getLocalizedString(R.string.confirm),
											(dialog, which) -> confirmBlock(dialog, which)).show();
							return true;
						case R.id.report:
							new AlertDialog.Builder(getActivity())
									.setTitle(getLocalizedString(R.string.menu_report_descr))
									.setSingleChoiceItems(reasonItems, 0,
											(dialog, which) -> reportReasonSelected(dialog, which))
									.setNegativeButton(getLocalizedString(R.string.cancel),
											(dialog, which) -> ignoreReport(dialog, which))
									.setPositiveButton(getLocalizedString(R.string.confirm),
											(dialog, which) -> confirmReport(dialog, which)).show();
							return true;
						default:
							return false;
						}
					}

					private void reportReasonSelected(DialogInterface dialog, int which) {
						// Choice 0 gives 3 and choice 3 gives 6, the same mapping as for block.
						reasonId = which + 3;
					}

					private void confirmReport(DialogInterface dialog, int which) {
						// Confirming a report leads to createFadeAnimation, which still asks
						// whether to block.
						createFadeAnimation();
					}

					private void blockReasonSelected(DialogInterface dialog, int which) {
						reasonId = which + 3;
					}

					private void confirmBlock(DialogInterface dialog, int which) {
						// Confirming a block blocks straight away, with no follow-up question.
						startSubtitleProcess();
					}

					private void ignoreBlock(DialogInterface dialog, int which) {
					}


					private void ignoreReport(DialogInterface dialog, int which) {
					}

				});
		optionsMenu
				.inflate(R.menu.menu_report);
	}

	private void createFadeAnimation() {
		// The id passed to the backend is read from the customer stored locally, so that customer
		// must be in the database.
		final String customerId = UtilsDB.getCustomerById(getArguments().getString(CUSTOMER_ID)).getId();
		// A report or block uses up the likes limit, just as a like does.
		decrementLikesLimit();
		// Starts as a report; blockWithReason sets block to true if the user answers yes.
		final ReasonModel model = new ReasonModel(reasonId, false);

		new AlertDialog.Builder(getActivity())
				.setTitle(getLocalizedString(R.string.alert_title))
				.setMessage(R.string.menu_block_question)
				.setPositiveButton(getLocalizedString(R.string.yes),
						(dialog, which) -> blockWithReason(model, customerId, dialog, which))
				.setNegativeButton(getLocalizedString(R.string.no),
						(dialog, which) -> reportWithReason(customerId, model, dialog, which)).show();
	}

	private void blockWithReason(ReasonModel model, String customerId, DialogInterface dialog, int which) {
		model.setBlock(true);

		// The loader shows only on the block path; reportWithReason sends without it.
		showLoading();
		blockCustomer(customerId, model);
	}

	private void reportWithReason(String customerId, ReasonModel model, DialogInterface dialog, int which) {
		reportCustomer(customerId, model);
	}

	private void startSubtitleProcess() {
		final String customerId = UtilsDB.getCustomerById(getArguments().getString(CUSTOMER_ID)).getId();
		decrementLikesLimit();
		// Built with true from the start, the same state blockWithReason reaches through setBlock,
		// and sent to blockCustomer without the yes/no question.
		final ReasonModel model = new ReasonModel(reasonId, true);

		showLoading();
		blockCustomer(customerId, model);

	}

	private void loadCustomerDetails() {
		videoView.removeListeners();
		ivPlayDrawer.setVisibility(View.GONE);

		// Slide transitions exist only from API 21, so older devices leave with no exit
		// transition.
		if (Build.VERSION.SDK_INT >= 21) {
			Slide slide = new Slide(Gravity.TOP);
			slide.setDuration(400);
			setExitTransition(slide);
		}

		// The heart grows from 6 times down to 0.5, then back up to 1 in the second set, which
		// gives one pulse.
		ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(heartAnim, "scaleX", 6, .5f);
		ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(heartAnim, "scaleY", 6, .5f);
		AnimatorSet scaleUp = new AnimatorSet();
		scaleUp.playTogether(scaleXUp, scaleYUp);

		ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(heartAnim, "scaleX", .5f, 1f);
		ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(heartAnim, "scaleY", .5f, 1f);
		AnimatorSet scaleDown = new AnimatorSet();
		scaleDown.playTogether(scaleXDown, scaleYDown);

		AnimatorSet pulseSet = new AnimatorSet();
		pulseSet.playSequentially(scaleUp, scaleDown);
		pulseSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				heartAnim.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// When the pulse ends, the video is swapped for its thumbnail and the fragment
				// pops; resumeVideo uses the thumbnail's state as its signal.
				videoView.setVisibility(View.GONE);
				thumbnail.setVisibility(View.VISIBLE);
				goBack();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		// AnimatorSet.setDuration applies to each child, so each of the two phases runs 500 ms,
		// about one second in all.
		pulseSet.setDuration(500);
		pulseSet.start();

	}

	@Override
	public void resumeVideo() {
		Timber.d("onResumeReact");
		// && binds before ||, so this is true when noVideoView is null or not visible. For
		// example, with the likes-limit overlay shown, nothing happens.
		if (noVideoView != null && noVideoView.getVisibility() != View.VISIBLE
				|| noVideoView == null) {
			if (thumbnail.getVisibility() == View.GONE) {
				// A thumbnail that is still GONE means playback had taken over the page, so
				// resuming leaves through homeNavigator instead.
				homeNavigator.popFragment();
			}
		}
	}

	@Override
	public void pauseVideo() {
		super.pauseVideo();
	}

}
