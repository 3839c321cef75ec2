/*
 * Maps a likes response whose data object holds total and unseen counts and an array of entries,
 * each with a customer, a seen flag and an index. Building the customer list also stores both
 * counts through Preferences, so callers that need those stored must call getLikesList. Each entry
 * copies its seen flag and index onto its customer.
 */
package co.renrara.morkva.classmodel.response;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.utils.Preferences;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResponseLike extends ResponseRoot {

    @SerializedName("data")
    Likes likes;

    /**
     * Stores the unseen count and the total in Preferences first, then converts each entry through
     * getCustomer, so the result keeps the array order. Expects data and its array to be present.
     */
    public List<Customer> getLikesList() {
        Preferences.setLikesUnseen(likes.unseen);
        Preferences.setLikesTotal(likes.total);
        List<Customer> list = new ArrayList<>(likes.bilateralArr.length);
        for (Bilateral bilateral : likes.bilateralArr) {
            list.add(bilateral.getCustomer());
        }
        return list;
    }

    public int getTotal() {
        return likes.total;
    }

    public int getUnseen() {
        return likes.unseen;
    }


    /**
     * Returns a fixed-size list backed by the deserialized array, without copying seen or index
     * onto the customers.
     */
    public List<Bilateral> getBilateralList() {
        return Arrays.asList(likes.bilateralArr);
    }

    static class Likes {

        @SerializedName("total")
        int total;
        @SerializedName("unseen")
        int unseen;

        @SerializedName(value = "name", alternate = {"likes", "matches"})
        Bilateral[] bilateralArr;

        private Likes() {}
    }


    public static class Bilateral {


        @SerializedName("customer")
        Customer customer;
        @SerializedName("seen")
        boolean seen;

        @SerializedName("index")
        int index;


        public boolean isSeen() {
            return seen;
        }

        /**
         * Writes the seen flag and index onto the shared Customer instance and returns that same
         * object.
         */
        public Customer getCustomer() {
            customer.setSeen(seen);
            customer.setIndex(index);
            return customer;
        }

    }


}
