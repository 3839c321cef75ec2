/*
 * Shows an events screen with two tabs, all events and the user's own events, plus a search bar
 * that works on the selected tab. onAttach injects dependencies, onCreateView inflates the layout,
 * and onActivityCreated then builds the search helper, the pager and the search listeners in that
 * order. Page changes record the tab in tracker and recolor the root layout and the status bar. A
 * submitted query cancels the current search and starts one for the selected tab. Results reach
 * the tab selected at delivery time through onEventsLoaded, while clearing or closing the search
 * makes every tab show its empty state.
 */
package co.renrara.morkva.ui.fragment.events;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.events.Event;
import co.renrara.morkva.ui.activity.MainActivity;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.EventListFragment;
import unnamed.EventListView;
import unnamed.FragmentEventsAll;
import unnamed.FragmentEventsMy;
import unnamed.FragmentsPagerAdapter;
import unnamed.HomeNavigator;
import unnamed.ItemActionListener;
import unnamed.SearchEventPager;
import unnamed.ViewUtils3;

public class FragmentEvents extends BaseFragment implements EventListView,
        TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener,
        SearchView.OnQueryTextListener {

    /*
     * BINDING
     * */
    @BindView(R.id.event_search)
    public SearchView eventSearch;

    @BindView(R.id.tablayout)
    public TabLayout tablayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.tv_text)
    public TextView tvText;

    @BindView(R.id.ll_root)
    public LinearLayout llRoot;

    //TAB ADAPTER
    private FragmentsPagerAdapter pagerAdapter;

    /**
     * Created in onActivityCreated with this fragment passed in, and used by the submit and cancel
     * paths.
     */
    private ItemActionListener searchHelper;

    /**
     * Set by the MainActivity component in onAttach; setupPager and onPageSelected call it with no
     * null check.
     */
    public HomeNavigator tracker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host is MainActivity. Otherwise tracker is not injected here, and
        // setupPager dereferences it.
        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).setStatusBarEventBlue();
        View v = createView(R.layout.activity_event, inflater, container);

        ViewUtils3.finishView(v);
        ViewUtils3.finishView(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Created before setupPager and setupSearch, because the search callbacks use
        // searchHelper.
        searchHelper = new SearchEventPager(this);
        setupPager();
        setupSearch();
    }


    /*
    * SETUP
    * */
    private void setupPager() {
        // Tab 0 is recorded up front because the pager opens on its first page, and ViewPager does
        // not call onPageSelected for that initial page.
        tracker.setSelectedTab(0);
        pagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager());
        // The order of addFragment fixes the positions: 0 holds all events and 1 holds my events.
        // onPageSelected's colors and applySearchQuery's switch both depend on this order.
        pagerAdapter.addFragment(FragmentEventsAll.newInstance(), ViewUtils3.getString(R.string.events_title_allevents, null));
        pagerAdapter.addFragment(FragmentEventsMy.newInstance(), ViewUtils3.getString(R.string.events_title_myevents, null));

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
        // be set before this call.
        tablayout.setupWithViewPager(viewPager);
        tablayout.addOnTabSelectedListener(this);
    }

    private void setupSearch() {
        eventSearch.setOnQueryTextListener(this);
        // A click anywhere on the search view is forwarded to its inner search button, so tapping
        // the whole bar opens the search, not only the icon.
        eventSearch.setOnClickListener(view -> {
            ((ImageView) eventSearch.findViewById(R.id.search_button))
                    .performClick();
        });
        eventSearch.setOnSearchClickListener(view -> onSearchOpened(view));
        eventSearch.setOnCloseListener(() -> onSearchClosed());
    }


    /*
     * SEARCH
     * */
    private void onSearchOpened(View view) {
        tvText.setVisibility(View.GONE);
    }

    /**
     * Returning false lets SearchView run its own close handling after the tabs are reset and the
     * text is shown again.
     */
    private boolean onSearchClosed() {
        resetAllFragments();
        tvText.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        applySearchQuery(query);
        // Returning true tells SearchView that the query was handled, so it starts no search
        // action of its own.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Only an emptied query resets the tabs, because typing alone starts no search until
        // submit. For example, deleting "jazz" down to "" calls showEmpty on both tabs.
        if (query.length() == 0) {
            resetAllFragments();
        }
        return true;
    }


    /*
     * PAGER LISTENER
     * */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //empty
    }

    @Override
    public void onPageSelected(int position) {
        tracker.setSelectedTab(position);
        // Position 0 (all events) turns the root and status bar blue, and every other position
        // turns them pink.
        if (position == 0) {
            llRoot.setBackgroundResource(R.color.event_blue);
            ((BaseActivity) getActivity()).setStatusBarEventBlue();
        } else {
            llRoot.setBackgroundResource(R.color.event_pink);
            ((BaseActivity) getActivity()).setStatusBarEventPink();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //empty
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // empty
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // EMPTY
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting the tab that is already open hides that tab's loader.
        getFragmentAt(tab.getPosition()).hideLoader();
    }

    private EventListFragment getFragmentAt(int position) {
        // The cast throws ClassCastException if the adapter's item at this position is not an
        // EventListFragment.
        return (EventListFragment) pagerAdapter.getItem(position);
    }


    /*
     * SEARCH LOGIC
     * */
    private void applySearchQuery(String query) {
        // The cancel runs before the switch, so it happens even when the selected position is
        // neither 0 nor 1 and no new search starts.
        searchHelper.onCancel();
        // Tab 0 goes through searchEvents and tab 1 through searchMyEvents. Any other position gets
        // only the cancel.
        switch (tablayout.getSelectedTabPosition()) {
            case 0:
                searchHelper.searchEvents(dataHelper, query);
                break;
            case 1:
                searchHelper.searchMyEvents(dataHelper, query);
                break;
        }
    }

    private void resetAllFragments() {
        // Loops over getCount pages, which is two after setupPager, and puts each into its empty
        // state.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ((EventListFragment) pagerAdapter.getItem(i)).showEmpty();
        }
    }


    /*
     * UI SYNC
     * */
    @Override
    public void onEventsLoaded(Event[] events) {
        ((EventListFragment) pagerAdapter.getItem(tablayout.getSelectedTabPosition()))
                .showEvents(events);
    }

}
