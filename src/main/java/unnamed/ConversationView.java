package unnamed;

/**
 * View contract for a conversation screen; getHostActivity returns the hosting BaseActivity.
 */
public interface ConversationView {

    void showMessage(String message);

    void showError(String error);

    void startLoading();

    void stopLoading();

    void refreshList();

    BaseActivity getHostActivity();

}
