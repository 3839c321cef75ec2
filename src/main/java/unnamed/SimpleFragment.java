/*
 * newInstance stores the klip id in the arguments, and onAttach injects the router when the host
 * is a MainActivity. onCreateView looks the klip up through UtilsDB, starts it and pops the
 * fragment on completion. onDestroyView releases the player before the view goes.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.UtilsDB;

/**
 * Plays one klip, given by id, and goes back when it ends.
 */
public class SimpleFragment extends BaseFragment {

    /**
     * Package-private so that SimpleFragmentMembersInjector can set it; it stays null if the host
     * is not a MainActivity.
     */
    HomeNavigator router;

    private VideoProgressBaseBinding binding;

    public static SimpleFragment newInstance(String klipId) {
        Bundle bundle = new Bundle();
        bundle.putString("klip_id", klipId);
        SimpleFragment fragment = new SimpleFragment();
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_klip_one, container, false);
        // Relies on the arguments set by newInstance. An unknown id gives a null klip, and the
        // view is then returned with nothing playing.
        Klip klip = UtilsDB.getKlipById(getArguments().getString("klip_id"));
        if (klip != null) {
            binding.videoView.setOnCompletionListener(mediaPlayer -> router.popFragment());
            binding.videoView.setVideoPath(klip.getVideo(), false);
            binding.videoView.start();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.videoView.release(true);
        super.onDestroyView();
    }
}
