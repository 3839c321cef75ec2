package unnamed;

/**
 * The view of FacebookLoginPresenter: a login screen.
 */
public interface FacebookLoginView extends BaseView {
}
