/*
 * Shows the user's own events in a RecyclerView fed by a MyEventsAdapter. onCreateView inflates
 * the layout and builds the list. onActivityCreated creates a MyEventsLoader and calls onResult
 * once, and every time the list reaches the bottom onResult is called again. As an
 * EventListFragment it takes results in showEvents and showEmpty, scrolls to the top in
 * hideLoader, and opens event details from an avatar. The adapter's change listener is added in
 * setupList and removed in onDestroyView.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.events.Event;
import co.renrara.morkva.ui.activity.EventDetailActivity;
import co.renrara.morkva.utils.ChatPaginationListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.app.ActivityOptionsCompat;

public class FragmentEventsMy extends BaseFragment
		implements EventListFragment {

	ListBaseBinding listBinding;
	private MyEventsAdapter myEventsAdapter;
	private ResultHandler resultHandler;

	public static FragmentEventsMy newInstance() {
		Bundle bundle = new Bundle();

		FragmentEventsMy fragment = new FragmentEventsMy();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewDataBinding binding = DataBindingUtil
			.inflate(
					inflater, R.layout.fragment_events_my, container,
					false);
		ViewUtils3.prepareContainer(container);
		listBinding = (ListBaseBinding) binding;
		setupList();
		View view = listBinding.getRoot();
		ViewUtils3.prepareView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadAdapter();
	}

	private void loadAdapter() {
		// A new loader for each onActivityCreated; the bottom-scroll listener uses this same field
		// for the later calls.
		resultHandler = new MyEventsLoader();
		resultHandler.onResult(dataHelper);
	}

	private void setupList() {
		myEventsAdapter = new MyEventsAdapter(this);

		listBinding.recyclerView
				.setLayoutManager(
						new LinearLayoutManager(
								getContext()));
		listBinding.recyclerView.setAdapter(myEventsAdapter);
		// The list's own size does not depend on its content, so RecyclerView skips measuring
		// itself again.
		listBinding.recyclerView.setHasFixedSize(true);

		listBinding.recyclerView
				.addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
						super.onScrollStateChanged(recyclerView, newState);
					}
				});
		// Must stay paired with removeChangeListener in onDestroyView.
		myEventsAdapter.addChangeListener();

		listBinding.recyclerView
				.addOnScrollListener(new ChatPaginationListener() {

					@Override
					public void onIdle() {

					}

					@Override
					public void onDragging() {
						hideKeyboard();
					}

					@Override
					public void onSettling() {

					}

					@Override
					public void onScrolledToTop(){
					}

					@Override
					public void onScrolledToBottom() {
						// Unlike the all-events list, there is no item-count check here: every
						// time the bottom is reached, onResult runs, even when the list is empty.
						resultHandler.onResult(dataHelper);
					}

					@Override
					public void onScrolledUp() {

					}

					@Override
					public void onScrolledDown() {

					}
				});
	}


	@Override
	public void hideLoader() {
		// Scrolls to the first row only when the adapter has rows.
		if (myEventsAdapter != null && myEventsAdapter.getItemCount() > 0)
			listBinding.recyclerView.scrollToPosition(0);
	}

	@Override
	public void showAvatar(String id, ImageView avatar) {
		// Shared-element transition from the tapped avatar, matched by its transition name, into
		// EventDetailActivity.
		ActivityOptionsCompat
				options = ActivityOptionsCompat
			.makeSceneTransitionAnimation(getBaseActivity(), avatar,
					ViewCompat.getTransitionName(avatar));
		getBaseActivity()
				.startActivity(
						EventDetailActivity
								.createIntent(
										getActivity(), id,
										avatar),
						options.toBundle());
	}

	@Override
	public void showEvents(Event[] events) {
		myEventsAdapter.setEvents(events);
	}

	@Override
	public void showEmpty() {
		myEventsAdapter.refresh();
	}

	@Override
	public void onDestroyView() {
		// Removed before super.onDestroyView, while the adapter is still in use.
		myEventsAdapter.removeChangeListener();
		super.onDestroyView();
	}

}
