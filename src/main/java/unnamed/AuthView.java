/*
 * Authentication screen callbacks: progress, loading, errors and opening another screen.
 */
package unnamed;

public interface AuthView {

    void showProgress();

    void hideProgress();

    void openScreen(Class startClass, boolean isLogin);

    void setLoading(boolean bool);

    void showError(Throwable e);

}
