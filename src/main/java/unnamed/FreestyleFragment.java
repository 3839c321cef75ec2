/*
 * Camera screen for the freestyle template. onActivityCreated creates a RecordingController for
 * this fragment and hands it, the face-frame image and the camera surface to
 * BaseRecordingFragment. The overridden callbacks update the circular progress, hide the record
 * indicator and route to the next screen. openRecordingStep opens the continue screen with the
 * FREESTYLE ordinal under "klip_type", while continuing leads to the main screen.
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
import co.renrara.morkva.utils.Consts;

public class FreestyleFragment extends BaseRecordingFragment {

    CameraBaseBinding binding;
    RecordingPresenter presenter;
    /**
     * Set by injection in onAttach, and only when the host is MainActivity.
     */
    RecordingNavigator navigator;

    public static FreestyleFragment newInstance() {
        return new FreestyleFragment();
    }


    @Override public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MainActivity) {
            ((MainActivity) context).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding view = DataBindingUtil.inflate(inflater, R.layout.fragment_freestyle, container, false);
        ViewUtils3.prepareView(container);
        binding = (CameraBaseBinding) view;
        binding.setModel(this);
        View root = binding.getRoot();
        ViewUtils3.finishView(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding is ready for the face frame and camera surface
        // passed next.
        presenter = new RecordingController(this);
        setPresenter(presenter);
        setFaceFrame(binding.ivFaceframe);
        setCameraSurface(binding.cameraSurface);
    }

    @Override
    public void onContinueRequested() {
        // Passes a null view, which onContinueClick ignores.
        onContinueClick(null);
    }

    public void onContinueClick(View view) {
        navigator.showMainScreen();
    }

    @Override public void openRecordingStep() {
        Bundle args = new Bundle();
        args.putInt("klip_type", Consts.Template.FREESTYLE.ordinal());
        navigator.openContinueScreen(args);
    }

    @Override public void onProgressChanged(int progress) {
        binding.circleProgress.setProgress(progress);
    }

    @Override
    public void hideLoadingView() {
        binding.ivRec.setVisibility(View.GONE);
    }

    /**
     * Nothing happens on finish.
     */
    @Override public void onFinished() {

    }

}
