/*
 * Shows a loading screen. onCreateView inflates fragment_loading through data binding, keeps the
 * binding in a field, passes the container and the root view to ViewUtils3 helpers, and returns
 * the root.
 */
package co.renrara.morkva.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;

import unnamed.BaseFragment;
import android.databinding.DataBindingUtil;
import unnamed.PulseLoaderBinding;
import unnamed.ViewUtils3;

public class FragmentLoading extends BaseFragment {

    private PulseLoaderBinding binding;

    public static FragmentLoading newInstance() {
        return new FragmentLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and inflating with true would attach it twice.
        PulseLoaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loading, container, false);
        ViewUtils3.setupContainer(container);
        this.binding = binding;
        View v = binding.getRoot();

        ViewUtils3.finishView(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
