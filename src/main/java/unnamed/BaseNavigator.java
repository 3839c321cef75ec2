package unnamed;

public class BaseNavigator {

    protected BaseActivity activity;

	/**
	 * Leaves activity null. Subclasses using this must assign activity before any navigation call.
	 */
	public BaseNavigator() {
	}

    public BaseNavigator(BaseActivity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        DialogHelper.getInstance().show(activity.getSupportFragmentManager());
    }

    public void dismissDialog() {
        DialogHelper.getInstance().dismiss();
    }

	public BaseActivity getActivity() {

		return activity;
	}

	public void popFragment() {
		activity.navigateBack();
	}
}
