/*
 * Shows all events as a list in a RecyclerView fed by an EventsAdapter. onCreateView inflates the
 * layout and builds the list. onActivityCreated then creates an AllEventsLoader and asks it for
 * the first load, and each time the list reaches the bottom it asks again. As an EventListFragment
 * it takes results in showEvents and showEmpty, returns to the top in hideLoader, and opens an
 * event's detail screen from its avatar. The adapter's change listener is added with the list and
 * removed in onDestroyView.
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

public class FragmentEventsAll extends BaseFragment implements EventListFragment {

	RecyclerBaseBinding recyclerBinding;
	private EventsAdapter eventsAdapter;
	private AllEventsSource eventsSource;

	public static FragmentEventsAll newInstance() {
		Bundle bundle = new Bundle();

		FragmentEventsAll fragment = new FragmentEventsAll();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewDataBinding binding = DataBindingUtil
			.inflate(
					inflater, R.layout.fragment_events_all, container,
					false);
		ViewUtils3.prepareContainer(container);
		recyclerBinding = (RecyclerBaseBinding) binding;
		setupList();
		View view = recyclerBinding.getRoot();
		ViewUtils3.prepareView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadEvents();
	}

	private void setupList() {
		eventsAdapter = new EventsAdapter(this);

		recyclerBinding.recyclerView
				.setLayoutManager(
						new LinearLayoutManager(
								getContext()));
		recyclerBinding.recyclerView.setAdapter(eventsAdapter);
		// Tells RecyclerView that changes to its content do not change its own size, so it can
		// skip measuring itself again.
		recyclerBinding.recyclerView.setHasFixedSize(true);

		recyclerBinding.recyclerView
				.addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
						super.onScrollStateChanged(recyclerView, newState);
					}
				});
		// Paired with removeChangeListener in onDestroyView; the two must be kept together.
		eventsAdapter.addChangeListener();

		recyclerBinding.recyclerView
				.addOnScrollListener(new ChatPaginationListener() {

					@Override
					public void onIdle() {

					}

					@Override
					public void onDragging() {
						// Starting a drag closes the keyboard.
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
						// More events load only when the adapter holds more than one item: with 0
						// or 1 item, for example after an empty result, reaching the bottom does
						// nothing. eventsSource is assigned in onActivityCreated, which runs after
						// this listener is added.
						if (eventsAdapter.getItemCount() > 1)
							eventsSource.loadAllEvents(dataHelper);
					}

					@Override
					public void onScrolledUp() {

					}

					@Override
					public void onScrolledDown() {

					}
				});
	}

	private void loadEvents() {
		// A new loader is made on each onActivityCreated, and the bottom-scroll listener reads
		// this field for the later pages.
		eventsSource = new AllEventsLoader();
		eventsSource.loadAllEvents(dataHelper);
	}


	@Override
	public void hideLoader() {
		// Scrolls to the first row only when the adapter has rows; an empty list is left as it is.
		if (eventsAdapter != null && eventsAdapter.getItemCount() > 0)
			recyclerBinding.recyclerView.scrollToPosition(0);
	}

	@Override
	public void showAvatar(String id, ImageView avatar) {
		// The avatar is a shared element, tied by its transition name to the detail screen, and
		// EventDetailActivity's intent also gets the event id and the avatar view.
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
		eventsAdapter.setEvents(events);
	}

	@Override
	public void showEmpty() {
		// An empty result does not clear the events; it only asks the adapter to refresh.
		eventsAdapter.refresh();
	}

	@Override
	public void onDestroyView() {
		eventsAdapter.removeChangeListener();
		super.onDestroyView();
	}

}
