/*
 * Maps a response whose "data" is a plain customer array and exposes it as a list.
 */
package co.renrara.morkva.classmodel.response;

import co.renrara.morkva.classmodel.Customer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResponseNearby extends ResponseRoot {


    @SerializedName("data")
    Customer[] customerArr;


    /**
     * Returns a fixed-size list backed by the array when data was present. When data is missing it
     * returns a new empty ArrayList, so callers never get null.
     */
    public List<Customer> getNearbyList() {
        if (customerArr != null) {
            return Arrays.asList(customerArr);
        }
        return new ArrayList<>();

    }


}
