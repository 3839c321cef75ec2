/*
 * Maps a stat response whose data object carries a customer under the key "partner".
 */
package co.renrara.morkva.classmodel.response;

import co.renrara.morkva.classmodel.Customer;

import com.google.gson.annotations.SerializedName;

public class ResponseStat extends ResponseRoot {

    @SerializedName("data")
    CustomerData data;


    public Customer getCustomer() {
        return data.customer;
    }


    static class CustomerData {

        /**
         * The JSON key is "partner", even though the field is a Customer named customer.
         */
        @SerializedName("partner")
        Customer customer;

        private CustomerData() {}
    }
}
