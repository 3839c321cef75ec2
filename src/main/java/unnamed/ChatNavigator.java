/*
 * Navigation for the chat screens. It shows profile and reply fragments on the back stack, opens
 * an image in ImageActivity with a shared-element transition, and forwards photo, gallery and
 * camera actions to ChatActivity. Methods that cast activity to ChatActivity only work when the
 * navigator was built with one; the others accept any BaseActivity.
 */
package unnamed;

import android.content.Intent;
import android.widget.ImageView;

import co.renrara.morkva.ui.activity.ChatActivity;
import co.renrara.morkva.ui.activity.ImageActivity;
import co.renrara.morkva.ui.fragment.chat.FragmentChatProfile;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;

public class ChatNavigator extends BaseNavigator {

	public ChatNavigator(BaseActivity activity) {
		this.activity = activity;
	}

	public void openChatProfile(String name) {
		activity.showFragmentWithBackStack(FragmentChatProfile.newInstance(name));
	}

	public void openChatWith(String name) {
		((ChatActivity) activity).queuePhotoSend(name);
	}

	public void openCustomerProfile(String customerId) {
		activity.showFragmentWithBackStack(FragmentChatVideoReply.newInstance(customerId));
	}

	public void openImage(String imgUrl, ImageView imgView) {
		// The transition name is read from the tapped view, so the shared element pairs with the
		// view of the same name in ImageActivity.
		final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
				imgView,
				ViewCompat.getTransitionName(imgView));
		final Intent imgLauncher = ImageActivity.newIntent(activity, imgUrl, imgView);
		activity.startActivity(imgLauncher, options.toBundle());
	}

	public void openChatMenu() {
		((ChatActivity) activity).openGallery();
	}

	public void closeChatMenu() {
		((ChatActivity) activity).onCameraClick();
	}

	public FirebaseChatManager getChatSettings() {
		// Returns the activity's component, typed as FirebaseChatManager.
		return activity.getActivityComponent();
	}
}
