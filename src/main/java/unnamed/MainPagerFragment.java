/*
 * Inflates the tab layout with itself as the click handler, fills the pager with three pages and
 * opens the tab named by the "tab" argument. Every change of selection is passed to both injected
 * navigators. It also reads the stored dialogs and keeps a change listener on them from
 * onCreateView until onDestroyView, recounting unread messages on each change.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.chat.MyDialog;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.ui.fragment.menu.myprofile.FragmentMyProfile;
import co.renrara.morkva.utils.UtilsDB;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * The three home tabs: profile (0), feed (1) and chats (2), with the unread mark on the chats tab.
 */
public class MainPagerFragment extends BaseFragment {

    /**
     * Set by injection in onAttach only when the host is MainActivity. selectTab, first called
     * from onCreateView, uses this field and homeNavigator, so that host is required.
     */
    FeedNavigator feedPresenter;
    HomeNavigator homeNavigator;
    SettingsNavigator settingsNavigator;

    private AbstractMainTabsBinding binding;
    private RealmResults<MyDialog> dialogs;
    /**
     * Held in a field so that onDestroyView removes the same instance that onCreateView added.
     */
    private final RealmChangeListener<RealmResults<MyDialog>> dialogsListener = results -> showUnread();

    public static MainPagerFragment newInstance(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        MainPagerFragment fragment = new MainPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pager, container, false);
        binding.setHandler(this);
        // With three pages, a limit of 2 keeps the other two alive whichever page is current.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new TabsAdapter(getChildFragmentManager()));
        // An absent argument opens tab 1, the feed.
        selectTab(getArguments().getInt("tab", 1));
        dialogs = UtilsDB.getDialogs();
        dialogs.addChangeListener(dialogsListener);
        // The listener fires only on later changes, so the count is taken once here.
        showUnread();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        dialogs.removeChangeListener(dialogsListener);
        super.onDestroyView();
    }

    public void onProfileClick(View view) {
        selectTab(0);
    }

    public void onFeedClick(View view) {
        selectTab(1);
    }

    public void onChatClick(View view) {
        selectTab(2);
    }

    private void selectTab(int position) {
        binding.viewPager.setCurrentItem(position, false);
        // INVISIBLE rather than GONE keeps each indicator's space, so only the marked tab changes.
        binding.profileIndicator.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.feedIndicator.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.chatIndicator.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        homeNavigator.setSelectedTab(position);
        feedPresenter.setMenuPosition(position);
    }

    private void showUnread() {
        int unread = 0;
        // For example, dialogs with 0, 3 and 1 unread messages sum to 4 and show the dot. No
        // dialogs, or all zero, hide it with GONE.
        for (MyDialog dialog : dialogs) {
            unread += dialog.getUnreadMessageCount();
        }
        binding.unreadIndicator.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FragmentMyProfile.newInstance();
                case 1:
                    return FragmentFeedContainer.newInstance(null);
                // Position 2 lands here; getCount keeps positions within 0..2.
                default:
                    return new DialogsFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
