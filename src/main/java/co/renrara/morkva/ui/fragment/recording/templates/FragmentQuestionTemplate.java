/*
 * Drives the question recording screen. The factory methods put the template and category into the
 * arguments, and onActivityCreated builds the QuestionRecorder from them and wires it up as
 * presenter with the camera views. The recorder then calls back into this fragment. setQuestions
 * must run before openRecordingStep can step through several questions; while questions is null, a
 * take goes straight to the continue screen. The question on the label and the one passed on are
 * both read from the recorder.
 */
package co.renrara.morkva.ui.fragment.recording.templates;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renrara.morkva.R;
import co.renrara.morkva.classmodel.Question;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.utils.Consts;
import co.renrara.morkva.utils.customviews.ModTextView;
import co.renrara.morkva.utils.customviews.circle.Circle;

import java.util.ArrayList;

import unnamed.BaseRecordingFragment;
import unnamed.QuestionRecorder;
import unnamed.RecordingNavigator;
import unnamed.ViewUtils3;

/**
 * Records a klip that answers questions: "1-question" (one question of the "question_category"
 * argument) or "3-question" (casual, love, interests; one take each, preparing.mp4_0 to _2). The
 * last take opens the question continue screen.
 */
public class FragmentQuestionTemplate extends BaseRecordingFragment {

    public RecordingNavigator cameraNavigator;

    /**
     * Created in onActivityCreated and null before then; the callbacks that use it rely on that
     * step having run.
     */
    private QuestionRecorder recorder;
    /**
     * Null until setQuestions runs; openRecordingStep then treats it as a list with no next
     * question.
     */
    private ArrayList<Question> questions;
    private ModTextView questionText;
    private Circle circleProgress;

    /** The first klip: three questions. */
    public static FragmentQuestionTemplate newInstance() {
        return newInstanceWithCategory("3-question", null);
    }

    /** One question of the given category. */
    public static FragmentQuestionTemplate newInstanceWithTemplate(String type) {
        return newInstanceWithCategory("1-question", type);
    }

    /**
     * A null category is stored as a null argument, so getString("question_category") returns null
     * for the three-question template.
     */
    public static FragmentQuestionTemplate newInstanceWithCategory(String template, String category) {
        Bundle args = new Bundle();
        args.putString("template", template);
        args.putString("question_category", category);
        FragmentQuestionTemplate fragment = new FragmentQuestionTemplate();
        fragment.setArguments(args);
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
        View view = inflater.inflate(R.layout.fragment_question_template, container, false);
        questionText = view.findViewById(R.id.question);
        circleProgress = view.findViewById(R.id.circle_progress);
        ViewUtils3.setupView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The second argument is fixed at "casual" for either template; the category argument goes
        // in third and is null for the three-question template.
        recorder = new QuestionRecorder(this, "casual", getArguments().getString("question_category"), dataHelper);
        setPresenter(recorder);
        setFaceFrame(getView().findViewById(R.id.iv_faceframe));
        setCameraSurface(getView().findViewById(R.id.cameraSurface));
        // The constant is compared first, so a missing template argument falls to the else branch
        // instead of throwing.
        if ("3-question".equals(getArguments().getString("template"))) {
            recorder.showAnswer();
        } else {
            recorder.hideAnswer();
        }
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
        // The same list goes to the navigator before the label is refreshed from the recorder's
        // current question.
        cameraNavigator.setQuestions(questions);
        showQuestions();
    }

    /** Shows the question the current take answers. */
    public void showQuestions() {
        Question question = recorder.getCurrentQuestion();
        // The recorder may have no current question yet; the label then keeps whatever text it
        // already had.
        if (question != null) {
            ViewUtils3.setText(questionText, question.getTitle());
        }
    }

    @Override
    public void onContinueRequested() {
        cameraNavigator.showMainScreen();
    }

    /** After a take: the next of three questions is recorded at once, else the klip is confirmed. */
    @Override
    public void openRecordingStep() {
        // With three questions: after the take at index 0, next is 1 and 1 < 3, so question 1 is
        // shown and the camera is prepared. After index 2, next is 3, which is not below 3, so the
        // klip goes to the continue screen.
        int next = recorder.getQuestionIndex() + 1;
        if (questions != null && next < questions.size()) {
            recorder.setQuestionIndex(next);
            recorder.showQuestion(questions.get(next));
            showQuestions();
            // The return keeps an intermediate take from also opening the continue screen.
            recorder.prepare();
            return;
        }
        Question question = recorder.getCurrentQuestion();
        // Copied from the fragment's arguments, so template and question_category travel with the
        // new keys and this fragment's own Bundle is left unchanged.
        Bundle args = new Bundle(getArguments());
        // The ordinal is what gets sent, so it depends on the order of Consts.Template: QUESTION
        // is 1.
        args.putInt("klip_type", Consts.Template.QUESTION.ordinal());
        if (question != null) {
            args.putString("question", question.getTitle());
            args.putString("question_id", question.getId());
        }
        cameraNavigator.openContinueScreen(args);
    }

    @Override
    public void onProgressChanged(int progress) {
        circleProgress.setProgress(progress);
    }

    @Override
    public void hideLoadingView() {
        // Refreshes the label once loading ends, using whatever question the recorder holds at
        // that moment.
        showQuestions();
    }

    @Override
    public void onFinished() {
    }
}
