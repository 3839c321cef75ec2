/*
 * Player controls extended with an indexed question: showing it, toggling its answer, and reading
 * back the index and title.
 */
package unnamed;

import co.renrara.morkva.classmodel.Question;

public interface QuestionPlayerView extends VideoPlayerControls {
    void setQuestionIndex(int index);

    void showQuestion(Question question);

    void showAnswer();

    void hideAnswer();

    Question getCurrentQuestion();

    int getQuestionIndex();

    String getTitle();
}
