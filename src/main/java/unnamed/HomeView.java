package unnamed;

/**
 * The home screen as HomePresenter drives it: MainView2 plus the feed refresh calls.
 */
public interface HomeView extends MainView2 {

    void refreshScreen();

    void onCustomersLoaded();
}
