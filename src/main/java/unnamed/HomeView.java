package unnamed;

/**
 * The home screen as HomePresenter drives it: BaseHomeView plus the feed refresh calls.
 */
public interface HomeView extends BaseHomeView {

    void refreshScreen();

    void onCustomersLoaded();
}
