/*
 * Base for navigators that act on a BaseActivity, with a loader dialog shown through the
 * LoaderDialog singleton and back navigation through the activity. The no-argument constructor
 * leaves activity null, so a subclass using it must assign the field itself.
 */
package unnamed;

public class BaseNavigator {

    protected BaseActivity activity;

	public BaseNavigator() {
	}

    public BaseNavigator(BaseActivity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        LoaderDialog.getInstance().showLoader(activity.getSupportFragmentManager());
    }

    public void dismissDialog() {
        LoaderDialog.getInstance().hideLoader();
    }

	public BaseActivity getActivity() {

		return activity;
	}

	public void popFragment() {
		activity.navigateBack();
	}
}
