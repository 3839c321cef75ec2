/*
 * Maps a flat customer record and turns it into a Customer. getCustomer first passes this whole
 * response to UtilsDB.saveKlips, then builds a fresh Customer from the basic fields. It copies
 * distance, location, looking-for and about only when they are present. Location and Match are
 * nested JSON objects read into inner classes, and the like flag starts false until setLike
 * changes it.
 */
package co.renrara.morkva.classmodel.response;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.classmodel.LookingFor;
import co.renrara.morkva.utils.UtilsDB;

import com.google.gson.annotations.SerializedName;

public class ResponseNewCustomer {

    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("avatar")
    String avatar;
    @SerializedName("gender")
    String gender;
    @SerializedName("birthday")
    String birthday;
    @SerializedName("language")
    String language;
    @SerializedName("city")
    String city;
    @SerializedName("location")
    Location location;
    @SerializedName("discovery")
    LookingFor lookingFor;
    @SerializedName("about")
    String about;
    @SerializedName("match")
    Match match;
    /**
     * Has no SerializedName, so Gson maps it by the field name "klips". getCustomer does not copy
     * it onto the Customer; it reaches UtilsDB.saveKlips through this object.
     */
    Klip[] klips;
    /**
     * Not annotated, so a "like" key in the JSON would set it; otherwise it stays false.
     */
    boolean like = false;


    /**
     * Builds a new Customer on every call, and each call also repeats the saveKlips step. The
     * name, birthday, gender, avatar, hometown (from city), like and language are copied even when
     * null. The optional parts are guarded so that missing JSON objects leave the Customer
     * defaults in place.
     */
    public Customer getCustomer() {
        UtilsDB.saveKlips(this);

        Customer customer = new Customer();

        customer.setId(getId());
        customer.setName(getName());
        customer.setBirthday(getBirthday());
        customer.setGender(getGender());
        customer.setAvatar(getAvatar());
        customer.setHometown(getCity());
        customer.setLike(like);
        customer.setLanguage(getLanguage());

        // The distance is converted from int to text; for example, 12 becomes "12". When match is
        // absent, the distance on the Customer is left unset. The matched and liked values are not
        // copied.
        if (match != null) {
            customer.setDistance(String.valueOf(match.getDistance()));
        }

        // Longitude and latitude are copied only together, from the nested location object.
        if (getLocation() != null) {
            customer.setLongitude(getLocation().getLongitude());
            customer.setLatitude(getLocation().getLatitude());
        }

        if (getLookingFor() != null) {
            customer.setLookingFor(getLookingFor());
        }
        if (getAbout() != null) {
            customer.setAbout(getAbout());
        }

        return customer;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getLanguage() {
        return language;
    }


    public String getCity() {
        return city;
    }

    public Location getLocation() {
        return location;
    }

    public LookingFor getLookingFor() {
        return lookingFor;
    }


    /**
     * Inner class holding the "location" object's coordinates as doubles.
     */
    public class Location {

        @SerializedName("latitude")
        double latitude;
        @SerializedName("longitude")
        double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;


        }
    }

    public Klip[] getKlips() {
        return klips;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }


    /**
     * Inner class for the "match" object. Its distance has no annotation, so Gson reads it from
     * the key "distance".
     */
    public class Match {
        @SerializedName("matched")
        boolean matched;

        @SerializedName("liked")
        boolean liked;

        int distance;

        public boolean isMatched() {
            return matched;
        }

        public void setMatched(boolean matched) {
            this.matched = matched;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }


        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
