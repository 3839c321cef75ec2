/*
 * Routes recording screens. It opens a continue screen chosen by klip_type, the avatar picker
 * either empty or with a video file, and the main or home screen through MainActivity. It also
 * holds a question list that callers set and read.
 */
package unnamed;

import android.os.Bundle;

import co.renrara.morkva.classmodel.Question;
import co.renrara.morkva.ui.activity.MainActivity;
import co.renrara.morkva.ui.fragment.recording.continues.FreestyleContinue;
import co.renrara.morkva.ui.fragment.recording.continues.QuestionContinue;
import co.renrara.morkva.utils.Consts;

import java.util.ArrayList;

public class RecordingNavigator extends BaseNavigator {

	private ArrayList<Question> questions;

	public RecordingNavigator(BaseActivity activity) {
		this.activity = activity;
	}

	public void showMainScreen() {
		((MainActivity) activity).openNearbyCustomers();
	}

	public void openContinueScreen(Bundle args) {
		// A missing key reads as 0, which selects whichever template has ordinal 0. A value
		// matching neither template shows nothing.
		int template = args.getInt("klip_type");

		if (template == Consts.Template.FREESTYLE.ordinal()) {
			activity.showFragment(FreestyleContinue.newInstance(args));
		}

		if (template == Consts.Template.QUESTION.ordinal()) {
			activity.showFragment(QuestionContinue.newInstance(args));
		}
	}

	public void showHomeScreen() {
        ((MainActivity) activity).openRecording();
	}

	public void openNewRecording() {
		// Both picker methods replace the current fragment without a back-stack entry.
		activity.showFragment(AvatarPickerFragment.newInstance());
	}

	public void openRecording(String fileName) {
		activity.showFragment(AvatarPickerFragment.newInstanceWithVideo(fileName));
	}

	public ArrayList<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList<Question> questions) {
		this.questions = questions;
	}
}
