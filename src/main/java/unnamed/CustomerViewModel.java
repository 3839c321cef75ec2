/*
 * Bindable wrapper for one customer plus a Context; setCustomer ignores null so an earlier
 * customer stays, while setContext stores any value including null.
 */
package unnamed;

import android.databinding.BaseObservable;
import android.content.Context;

import co.renrara.morkva.classmodel.Customer;

public class CustomerViewModel extends BaseObservable {

    private Context context;

    private ValueHolder<Customer> customer = new ValueHolder<>();

    public void setCustomer(Customer customer) {
        if (customer != null)
            this.customer.setValue(customer);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
