/*
 * Shows the last item of the feed: a layout bound to this fragment as its model, whose
 * onMoreClicked opens settings through a SettingsNavigator. onAttach injects that navigator only
 * when the host is a MainActivity.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.MainActivity;

public class FragmentFeedItemLast extends BaseFragment {

	SettingsNavigator settingsNavigator;
	LoginPulseBaseBinding pulseBinding;

	public static FragmentFeedItemLast newInstance() {
		Bundle bundle = new Bundle();

		FragmentFeedItemLast fragment = new FragmentFeedItemLast();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof MainActivity){
			((MainActivity)context).getComponent().inject(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewDataBinding binding = DataBindingUtil
				.inflate(
						inflater, R.layout.fragment_feed_item_last, container,
						false);
		ViewUtils3.prepareContainer(container);
		pulseBinding = (LoginPulseBaseBinding) binding;
		// Makes this fragment the binding's model, so layout expressions can call onMoreClicked.
		pulseBinding.setModel(this);
		View view = pulseBinding.getRoot();
		ViewUtils3.prepareView(view);
		return view;
	}

	public void onMoreClicked(View view){
		settingsNavigator.openSettings();
	}
}
