/*
 * Maps a response whose data object carries a total and an array of customer entries, each with
 * seen and created values. Gson fills the nested Likes holder from "data", and the entry array may
 * arrive under "name", "likes" or "matches". Two views read that array: one gives the bare
 * customers and the other gives the entry wrappers.
 */
package co.renrara.morkva.classmodel.response;

import co.renrara.morkva.classmodel.Customer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ResponseBilateral extends ResponseRoot {

    @SerializedName("data")
    Likes likes;

    /**
     * Reads each entry's customer field directly rather than calling getCustomer, so seen and
     * created are not copied onto the customers here. Expects both data and its array to be
     * present.
     */
    public List<Customer> getLikesList() {
        List<Customer> list = new ArrayList<>(likes.bilateralArr.length);
        for (Bilateral bilateral : likes.bilateralArr) {
            list.add(bilateral.customer);
        }
        return list;
    }


    /**
     * Returns a fixed-size list backed by the deserialized array, so changes to elements show
     * through and add or remove calls fail.
     */
    public List<Bilateral> getBilateralList() {
        return Arrays.asList(likes.bilateralArr);
    }

    static class Likes {

        @SerializedName("total")
        int total;

        /**
         * Gson reads whichever of the three keys is present into this one array.
         */
        @SerializedName(value = "name", alternate = {"likes", "matches"})
        Bilateral[] bilateralArr;

        private Likes() {}
    }

    public static class Bilateral {


        @SerializedName("customer")
        Customer customer;

        @SerializedName("seen")
        boolean seen;

        @SerializedName("created")
        long created;

        public boolean isSeen() {
            return seen;
        }

        public Customer getCustomer() {
            // Each call writes this entry's seen flag and created time onto the shared Customer
            // instance before returning it, so the returned object is mutated in place. For
            // example, seen true and created 1000 leave the customer with seen true and updated
            // 1000.
            Timber.d("isOnlineTest = %s", customer.isOnline());
            customer.setSeen(seen);
            customer.setUpdated(created);
            return customer;
        }


        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public void setSeen(boolean seen) {
            this.seen = seen;
        }

        public void setCustomer(Customer customer) {
            this.customer = customer;
        }

    }


}
