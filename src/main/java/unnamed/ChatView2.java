package unnamed;

public interface ChatView2 extends BaseView {
    /**
     * Declared void, so it returns no context despite its name.
     */
    void getAppContext();
}
