package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import co.renrara.morkva.R;
import co.renrara.morkva.ui.activity.MainActivity;

/**
 * The conversations list (fragment_dialogs): the dialogs of the local store, or the empty state
 * while there are none. A row opens its chat; the list follows the store while the screen is
 * started.
 */
public class DialogsFragment extends BaseFragment implements DialogsView {

    @Inject
    ChatRouter dialogsPresenter;

    @Inject
    HomeNavigator router;

    private ListSwitcherBinding binding;
    private DialogsAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialogs, container, false);
        binding.setListHandler(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports at once whether there are dialogs, so the binding must be set first.
        adapter = new DialogsAdapter(this, dialogsPresenter);
        binding.recyclerView.setAdapter(adapter);
        View view = binding.getRoot();
        ViewUtils3.applyFonts(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.registerListener();
    }

    @Override
    public void onStop() {
        adapter.unregisterListener();
        super.onStop();
    }

    /**
     * No dialogs: the empty state, the switcher's second child.
     */
    @Override
    public void onLoadStart() {
        binding.contentSwitcher.setDisplayedChild(1);
    }

    @Override
    public void onLoadEnd() {
        binding.contentSwitcher.setDisplayedChild(0);
    }

    /**
     * The root takes taps, so that none falls through to the screen beneath.
     */
    public void onViewClicked(View view) {
    }
}
