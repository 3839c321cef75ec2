/*
 * Shows events in two tabs, all events and the user's own, each an EventListFragment page in a
 * ViewPager, with a SearchView above them. A submitted query is searched through searchHelper and
 * presenter for whichever tab is selected. Results come back through onEventsLoaded into the
 * fragment of the tab selected at that moment. Emptying the query or closing the search puts every
 * page back into its empty state. onCreate builds the pager before the search and tab callbacks
 * are set, since they all reach fragments through pagerAdapter.
 */
package co.renrara.morkva.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.events.Event;
import co.renrara.morkva.utils.kotlin_extensions.ViewUtils;

import unnamed.BaseActivity;
import unnamed.EventListFragment;
import unnamed.EventListView;
import unnamed.FragmentEventsAll;
import unnamed.FragmentEventsMy;
import unnamed.FragmentsPagerAdapter;
import unnamed.ItemActionListener;
import unnamed.SearchEventPager;
import unnamed.ViewUtils3;

public class EventActivity extends BaseActivity implements EventListView, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, SearchView.OnQueryTextListener {
    private FragmentsPagerAdapter pagerAdapter;
    /**
     * Runs the per-tab searches; filterEvents cancels its previous work before starting each new
     * one.
     */
    private ItemActionListener searchHelper;
    @BindView(R.id.event_search)
    public SearchView eventSearch;
    @BindView(R.id.tablayout)
    public TabLayout tablayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_text)
    public TextView tvText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFromResource(R.layout.activity_event);
        ViewUtils3.setupRootView(ViewUtils.getRootView(this));
        searchHelper = new SearchEventPager(this);
        setupPager();
        setupSearchListeners();
        setStatusBarEventBlue();
    }

    private void setupPager() {
        pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager());
        // Page order matters: position 0 is all events and position 1 is my events, which the
        // switch in filterEvents relies on.
        pagerAdapter.addFragment(FragmentEventsAll.newInstance(), ViewUtils3.getLocalizedString(R.string.events_title_allevents, null));
        pagerAdapter.addFragment(FragmentEventsMy.newInstance(), ViewUtils3.getLocalizedString(R.string.events_title_myevents, null));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tablayout.setupWithViewPager(viewPager);
        tablayout.addOnTabSelectedListener(this);
    }

    private void setupSearchListeners() {
        eventSearch.setOnQueryTextListener(this);
        // A tap anywhere on the SearchView is forwarded to its search_button image, so the view
        // opens as if the icon itself were tapped.
        eventSearch.setOnClickListener(EventActivity.this::performSearchClick);
        eventSearch.setOnSearchClickListener(EventActivity.this::onSearchOpen);
        eventSearch.setOnCloseListener(EventActivity.this::onSearchClose);
    }

    private void performSearchClick(View v) {
        ((ImageView) eventSearch.findViewById(R.id.search_button)).performClick();
    }

    private void onSearchOpen(View v) {
        tvText.setVisibility(View.GONE);
    }

    private boolean onSearchClose() {
        clearPages();
        tvText.setVisibility(View.VISIBLE);
        // Returning false lets the SearchView carry out its own close as well.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filterEvents(query);
        // True marks the submit as handled, so the SearchView starts no default search action of
        // its own.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone never searches, because searches run only on submit; only a query emptied
        // to zero length clears the pages.
        if (newText.length() == 0) {
            clearPages();
        }
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        getFragment(tab.getPosition()).hideLoader();
    }

    private EventListFragment getFragment(int position) {
        // Casts the adapter's page, so any page that is not an EventListFragment would throw
        // ClassCastException here.
        return (EventListFragment) pagerAdapter.getItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void onClose(View v) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    private void filterEvents(String text) {
        searchHelper.onCancel();
        int position = tablayout.getSelectedTabPosition();
        // With no tab selected the position is -1, and that or any value other than 0 or 1 starts
        // no search, though the previous one was still cancelled.
        switch (position) {
            case 0:
                searchHelper.searchEvents(presenter, text);
                break;
            case 1:
                searchHelper.searchMyEvents(presenter, text);
                break;
        }
    }

    private void clearPages() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            getFragment(i).showEmpty();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onEventsLoaded(Event[] events) {
        // Results go to the tab selected when they arrive, not to the tab that was selected when
        // the query was sent.
        getFragment(tablayout.getSelectedTabPosition()).showEvents(events);
    }
}
