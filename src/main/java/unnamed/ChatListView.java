package unnamed;

public interface ChatListView {

    /**
     * Only sets the title; getBaseActivity exposes the hosting BaseActivity.
     */
    void setTitle(String title);

    BaseActivity getBaseActivity();

}
