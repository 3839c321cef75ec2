/*
 * Screen contract driven by a presenter: shows customer lists, loading state and messages, and
 * exposes the activity, an Rx transformer and the current RestApiClient.
 */
package unnamed;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.ui.activity.MainActivity;

import java.util.List;
import io.reactivex.ObservableTransformer;

public interface MainView {

    void showCustomers(List<Customer> customers);

    void showLoading();

    void hideLoading();

    void showMessage(String title, String message);

    MainActivity getActivity();

    void refresh();

    <T> ObservableTransformer<T, T> provideTransformer();

    RestApiClient getCurrentPresenter();
}
