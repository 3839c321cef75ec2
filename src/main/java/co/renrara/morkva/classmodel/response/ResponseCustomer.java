/*
 * Maps a customer response whose "data" object carries the customer and a hash, alongside a
 * top-level "settings" object. Both getters read through the private CustomerData holder, so they
 * assume "data" was present in the JSON. The settings expose notification and location flags plus
 * a looking-for preference.
 */
package co.renrara.morkva.classmodel.response;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.LookingFor;

import com.google.gson.annotations.SerializedName;

public class ResponseCustomer extends ResponseRoot {

    @SerializedName("data")
    CustomerData data;

    @SerializedName("settings")
    Settings settings;


    public Customer getCustomer() {
        return data.customer;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Returns the "customer_hash" value that came in the same data object as the customer.
     */
    public String getCustomerHash() {
        return data.customerHash;
    }

    static class CustomerData {

        @SerializedName("customer")
        Customer customer;

        @SerializedName("customer_hash")
        String customerHash;

        private CustomerData() {}
    }


    /**
     * Read from the top-level "settings" key, not from inside "data".
     */
    public static class Settings {

        @SerializedName("notifications")
        boolean notifications;

        @SerializedName("location")
        boolean location;

        @SerializedName("looking_for")
        LookingFor lookingFor;

        public boolean isNotifications() {
            return notifications;
        }

        public boolean isLocation() {
            return location;
        }

        public LookingFor getLookingFor() {
            return lookingFor;
        }


    }


}
