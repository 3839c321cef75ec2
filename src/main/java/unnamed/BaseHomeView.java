/*
 * Home screen contract: loading, empty, content and retry states, a count, a dialog, and
 * MainActivity access.
 */
package unnamed;

import co.renrara.morkva.ui.activity.MainActivity;

public interface BaseHomeView {
    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showContent();

    void showRetry();

    MainActivity getActivity();

    void showCount(Integer count);

    void showDialog(String title, String Buttontext);
}
