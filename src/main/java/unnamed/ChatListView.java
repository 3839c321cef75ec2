package unnamed;

public interface ChatListView {

    /**
     * Only sets the title; getHost exposes the hosting BaseActivity.
     */
    void setTitle(String title);

    BaseActivity getHost();

}
