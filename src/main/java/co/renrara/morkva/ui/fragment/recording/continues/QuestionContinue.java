/*
 * Reviews a question-template recording, chosen by the "template" argument: "1-question" or
 * "3-question". For three questions it attaches each question to its clip and hides the close
 * button. Accept copies each take in the cache and starts one VideoUploadService request per clip,
 * tagged with the question id. It then returns to the previous screen if the user already had
 * klips, or moves on to recording if not. A back-stack listener removes this fragment on the first
 * back-stack change after the activity is created. Navigators come from injection in onAttach,
 * which happens only under MainActivity.
 */
package co.renrara.morkva.ui.fragment.recording.continues;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.renrara.morkva.R;
import co.renrara.morkva.service.VideoUploadService;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Preferences;
import co.renrara.morkva.utils.UtilsDB;
import co.renrara.morkva.utils.UtilsFile;
import co.renrara.morkva.utils.customviews.MyVideoView;

import java.io.File;

import unnamed.BaseVideoFragment;
import unnamed.HomeNavigator;
import unnamed.RecordingNavigator;
import unnamed.ViewUtils3;

public class QuestionContinue extends BaseVideoFragment {

    @BindView(R.id.iv_play)
    public ImageView mPlayBtn;

    @BindView(R.id.iv_thumbnail)
    public ImageView mThumbNail;

    @BindView(R.id.video)
    public MyVideoView mVideoView;

    @BindView(R.id.subtitle)
    public TextView mSubtitle;

    @BindView(R.id.btn_close)
    public ImageView ivClose;

    public HomeNavigator questionController;

    public RecordingNavigator navigationHelper;

    /**
     * This is sampled once in onActivityCreated, so uploads started by accept do not change it. It
     * decides where accept leads.
     */
    private boolean hasKlips = false;

    /**
     * The arguments are used as given. The code calls equals on getString("template"), so the
     * caller must set "template".
     */
    public static QuestionContinue newInstance(Bundle args) {
        QuestionContinue fragment = new QuestionContinue();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity){
            ((MainActivity)context).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createView(R.layout.layout_video_record_upload_confirmation, inflater, container);
        ViewUtils3.initViews(v);
        setReplayButton(mPlayBtn);
        setThumbnailView(mThumbNail);
        setVideoView(mVideoView);
        if(getArguments().getString("template").equals("3-question")){
            // The 3-question flow offers no close here. Dismiss and accept remain.
            ivClose.setVisibility(View.GONE);//Hides the close button.
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This reads the stored klips before anything on this screen uploads. For example, a
        // first-time user with an empty list gets false.
        hasKlips = !UtilsDB.getKlips(Preferences.getMyId()).isEmpty();
        // Shown without a back-stack entry: it leaves with the template's entry, however that is
        // popped (Send, close or Back), else it stays in the container under home.
        FragmentManager fragments = getFragmentManager();
        fragments.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The listener unregisters itself first, so it acts on one change only. isAdded
                // skips the removal if onReshoot has already removed the fragment.
                fragments.removeOnBackStackChangedListener(this);
                // commitAllowingStateLoss avoids the IllegalStateException that a plain commit
                // throws once the activity's state has been saved.
                if (isAdded()) fragments.beginTransaction().remove(QuestionContinue.this).commitAllowingStateLoss();
            }
        });

        if(getArguments().getString("template").equals("3-question")) {
            resetPlayback();
        }
    }

    /**
     * Pairs clip i with question i for i = 0, 1, 2. Both klips and the navigator's question list
     * need at least three entries.
     */
    private void resetPlayback(){
        for(int i = 0; i < 3; i++) {
            klips.get(i).setQuestion(navigationHelper.getQuestions().get(i));
         }
    }

    @Override
    public void setSubtitle(String subtitle) {
        super.setSubtitle(subtitle);
        // An empty subtitle leaves the current text in place. The base class still receives it.
        if (!subtitle.isEmpty()) {
            mSubtitle.setText(subtitle);
        }
    }

    @Override
    public void onPlayClick(View v) {
        super.onPlayClick(v);
        // On replay the subtitle shows the "question" argument.
        String question = getArguments().getString("question");
        ViewUtils3.setText(mSubtitle, question);
    }

    @Override
    public void disableClick(View v) {
        super.disableClick(v);
        Intent intent = new Intent(getContext(), VideoUploadService.class);
        intent.setAction("co.renrara.morkva.profile");

        intent.putExtra("auth", Preferences.getAuth());
        intent.putExtra("customer_id", Preferences.getMyId());
        intent.putExtra("source", "camera");
        // The extra is "1-question" in both branches. The 3-question branch sends one request per
        // question.
        intent.putExtra("template", "1-question");

        // Any other template value starts no upload, but the navigation below still runs.
        if(getArguments().getString("template").equals("1-question")) {
            String id = getArguments().getString("question_id");
            UtilsFile.copyFile(getContext(), "preparing.mp4", "myvideo.mp4");
            String uri = new File(getContext().getCacheDir(), "myvideo.mp4").getAbsolutePath();

            intent.putExtra("question_id", id);
            intent.putExtra("video_url", uri);

            getBaseActivity().startServiceCompat(intent);
        }
        else if(getArguments().getString("template").equals("3-question")) {

            // For i = 1 this copies "preparing.mp4_1" to "myvideo.mp4_1" and sends that path with
            // the second question's id.
            for(int i = 0; i < 3; i++) {
                String id = navigationHelper.getQuestions().get(i).getId();

                UtilsFile.copyFile(getContext(), String.format("%s_%s", "preparing.mp4", i), String.format("%s_%s", "myvideo.mp4", i));
                String uri = new File(getContext().getCacheDir(), String.format("%s_%s", "myvideo.mp4", i)).getAbsolutePath();

                intent.putExtra("question_id", id);
                intent.putExtra("video_url", uri);

                // A copy each time: the next question changes this intent's extras.
                getBaseActivity().startServiceCompat(new Intent(intent));
            }
        }

        if(hasKlips){
            navigationHelper.popFragment();
        }
        else{
            if(getArguments().getString("template").equals("3-question")){
                // With no earlier klips, the 3-question flow goes on to recording with the first
                // clip, "myvideo.mp4_0".
                String uri = new File(getContext().getCacheDir(), String.format("%s_%s", "myvideo.mp4", 0)).getAbsolutePath();
                navigationHelper.openRecording(uri);
            }
            else{
                navigationHelper.openNewRecording();
            }
        }
    }

    @Override
    public void onReshoot() {
        // This re-reads the database and does not use hasKlips. An empty result sends the user to
        // the main menu.
        if(!UtilsDB.getKlips(Preferences.getMyId()).isEmpty()) {
            // Removed before the template opens again, whose entry would otherwise bring it back.
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            navigationHelper.popFragment();
            // The category defaults to "casual" when the argument is absent.
            questionController.openTemplate(getArguments().getString("question_category", "casual"));
        }else {
            questionController.openMainMenu();
        }
    }

    @OnClick
    public void onClick(View v){
        // The binding class routes the play, close, dismiss and accept clicks here. Other ids are
        // ignored.
        switch (v.getId()){
            case R.id.iv_play:
                onPlayClick(v);break;
            case R.id.btn_close:
                onBackClick(v);break;
            case R.id.btn_dismiss:
                onReshootClick(v);break;
            case R.id.btn_accept:
                disableClick(v);break;
        }
    }
}
