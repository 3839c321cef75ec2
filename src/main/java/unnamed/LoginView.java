/*
 * Login screen contract extending BaseView with one getAppContext method that returns nothing.
 */
package unnamed;

public interface LoginView extends BaseView {
    void getAppContext();
}
