/*
 * Maps a feed response whose "data" object holds feed counters and limits plus an array of feed
 * entries. This class does not extend ResponseRoot, so no success or error fields are read. Each
 * entry turns its customer into a feed item through getCustomer, which marks it as nearby, gives
 * it the entry's index and sets the like state from the entry's source.
 */
package co.renrara.morkva.classmodel.response;

import co.renrara.morkva.classmodel.Customer;

import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

public class ResponseFeed {

    @SerializedName("data")
    Payload payload;

    static class Payload {

        @SerializedName("feed_show")
        int feedShow;

        @SerializedName("likes_limit")
        int likeLimit;

        @SerializedName("dislikes_limit")
        int dislikeLimit;

        @SerializedName("profiles_seen")
        int profilesSeen;

        @SerializedName("feed_max")
        int feedMax;

        /**
         * Each element pairs a customer with its feed position and the source that put it in the
         * feed.
         */
        @SerializedName("feed")
        Bilateral[] bilateralArr;

        private Payload() {}
    }

    public static class Bilateral {

        @SerializedName("index")
        int index;

        @SerializedName("source")
        String source;

        @SerializedName("request")
        String request;

        /**
         * Gson accepts either "customer" or "user" for this field.
         */
        @SerializedName(value = "customer", alternate = "user")
        Customer customer;


        /**
         * Mutates and returns the same Customer instance each time. Like is true only when source
         * equals "likes". For example, with source "likes" and request "r1", the customer gets
         * like true and participant event id "r1". A null or any other source gives like false and
         * leaves the participant event id untouched.
         */
        public Customer getCustomer() {
            customer.setIndex(index);
            customer.setNearby(true);
            if (source != null && source.equals("likes")) {
                customer.setLike(true);
                Timber.d("requestLike = %s", request);
                customer.setParticipantEventId(request);
            } else {
                customer.setLike(false);
            }

            return customer;
        }
    }


}
