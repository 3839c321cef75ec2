/*
 * CameraRecorder that also loads questions for a FragmentQuestionTemplate. showAnswer chains three
 * requests, "casual", "love" and "interests", collecting one question from each into a list for
 * the template. hideAnswer fetches one question for the category or the default key. The question
 * index also renames the recording file, so each index records into its own file.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Bundle;

import co.renrara.morkva.classmodel.Question;
import co.renrara.morkva.ui.fragment.recording.templates.FragmentQuestionTemplate;

import java.util.ArrayList;
import io.reactivex.ObservableSource;

public class QuestionRecorder extends CameraRecorder implements QuestionPlayerView {

	private String defaultKey;
	private RestApiClient dataSource;
    private String category;
    private ArrayList<Question> questions;
    /**
     * Current question index, also part of the output file name.
     */
    private int progress = 0;
    private FragmentQuestionTemplate template;
    private Question currentQuestion;

    public QuestionRecorder(FragmentQuestionTemplate template, String key, RestApiClient dataSource) {
        super(template);
        this.template = template;
        this.defaultKey = key;
        this.dataSource = dataSource;
    }

    public QuestionRecorder(FragmentQuestionTemplate template, String key, String category, RestApiClient dataSource) {
        this(template, key, dataSource);
        this.category = category;
    }

    @Override
	public void showAnswer() {
        // Resets the index, and so the file name, and replaces the list before fetching.
        setQuestionIndex(0);
        questions = new ArrayList<>();
        // Each mapping step stores a question and returns the key for the next request: casual,
        // then love, then interests. The last step returns defaultKey to the subscriber, so the
        // list ends in that order.
        dataSource.getQuestion("casual")
                .map(this::addLoveQuestion)
                .flatMap(dataSource::getQuestion)
                .map(this::addInterestsQuestion)
                .flatMap(this::fetchQuestions)
                .map(this::addQuestion)
                .subscribe(new CustomerSubscriber<String>() {
                    @Override
                    public void onNext(String question) {
                        super.onNext(question);
                        // The template receives the full list, and the index returns to 0 for the
                        // first question.
                        template.setQuestions(questions);
                        setQuestionIndex(0);
                    }
                });
	}

    private String addLoveQuestion(Question question) throws Exception {
        questions.add(question);
        // Only the first question becomes the current one.
        showQuestion(question);
        return "love";
    }

    private String addInterestsQuestion(Question q) throws Exception {
        questions.add(q);
        return "interests";
    }

    private ObservableSource<Question> fetchQuestions(String q) throws Exception {
        return dataSource.getQuestion(q);
    }

    private String addQuestion(Question q) throws Exception {
        questions.add(q);
        return defaultKey;
    }

    @Override
    public void hideAnswer() {
		// A null category falls back to defaultKey.
		dataSource.getQuestion(category == null ? defaultKey : category)
				.subscribe(new CustomerSubscriber<Question>() {
					@Override
					public void onNext(Question question) {
						super.onNext(question);
						showQuestion(question);
						// The take may have started before the question arrived.
						template.showQuestions();
					}
				});
	}

    @Override
	public void onSurfaceAvailable(SurfaceTexture s, int w1, int h1) {
		super.onSurfaceAvailable(s, w1, h1);

		Bundle args = template.getArguments();
		// Questions are shown at once only when the fragment's arguments contain "question".
		if (args != null && args.containsKey("question")) {
			template.showQuestions();
		}
	}

    @Override
    public Question getCurrentQuestion() {
        return currentQuestion;
    }

    @Override
	public void showQuestion(Question question) {
        this.currentQuestion = question;
    }

    @Override
    public void setQuestionIndex(int index) {
        progress = index;
        // Example: index 2 gives "preparing.mp4_2". The new name takes effect at the next
        // prepareRecorder.
        setFileName(String.format("%s_%s", "preparing.mp4", index));
    }

    @Override
    public int getQuestionIndex() {
        return progress;
    }
}
