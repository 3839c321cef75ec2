/*
 * Maps a response whose "data" object is a single customer, read directly into a Customer.
 */
package co.renrara.morkva.classmodel.response;

import co.renrara.morkva.classmodel.Customer;

import com.google.gson.annotations.SerializedName;

public class ResponseOneCustomer {

    @SerializedName("data")
    Customer customer;


    public Customer getCustomer() {
        return customer;
    }
}
