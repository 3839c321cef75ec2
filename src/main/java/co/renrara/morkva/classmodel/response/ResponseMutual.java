/*
 * Maps a response telling whether a like became mutual; the customer hash is read from JSON but no
 * getter returns it.
 */
package co.renrara.morkva.classmodel.response;

import com.google.gson.annotations.SerializedName;

public class ResponseMutual extends ResponseRoot {

    @SerializedName("data")
    Mutual mutual;

    static class Mutual {

        @SerializedName("mutual")
        boolean mutual;

        @SerializedName("customer_hash")
        String customerHash;

        private Mutual() {}
    }


    /**
     * Assumes "data" was present; otherwise the holder is null.
     */
    public boolean isMutual() {
        return mutual.mutual;
    }
}
