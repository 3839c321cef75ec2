/*
 * Holds one event record that Realm stores and Gson fills from JSON. @SerializedName maps the
 * snake_case JSON keys onto camel-case fields, and unannotated fields use their own names as keys.
 * Each public getter and setter only forwards to the matching realmGet$ or realmSet$ accessor. On
 * a plain instance those accessors read and write the field directly, while a Realm proxy subclass
 * overrides them so that the same public calls reach the stored object.
 */
package co.renrara.morkva.classmodel.events;

import com.google.gson.annotations.SerializedName;

import unnamed.EventRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Event implements RealmModel, EventRealmProxyInterface {
    /**
     * Realm's primary key, so stored Event objects are told apart by this id value.
     */
    @PrimaryKey
    String id;
    String title;
    /**
     * Read from and written to the JSON key "description", not "descr".
     */
    @SerializedName("description")
    String descr;
    String image;
    String preview;
    /**
     * Dates are kept as raw strings exactly as received, and nothing here parses or checks their
     * format.
     */
    @SerializedName("start_date")
    String dateStart;
    @SerializedName("end_date")
    String dateEnd;
    String address;
    String url;
    String phone;
    String email;
    /**
     * When JSON omits the coordinates, these keep the Java default of 0.0, which cannot be told
     * apart from a real zero coordinate.
     */
    double longitude;
    double latitude;
    String city;
    String country;
    /**
     * Taken from "participant_count", and defaults to 0 when that key is absent.
     */
    @SerializedName("participant_count")
    int userCount;
    boolean isMine;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("updated_at")
    String updatedAt;
    /**
     * There is no annotation, so Gson uses the key "position" if it is present; otherwise the
     * value stays 0 until setPosition runs.
     */
    int position;

    /**
     * For a plain new Event the instanceof check is false, so every field starts at its Java
     * default (null, 0, 0.0 or false) until a setter or Gson fills it.
     */
    public Event() {
        // Realm proxy subclasses set up their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getDescr() {
        return realmGet$descr();
    }

    public void setDescr(String descr) {
        realmSet$descr(descr);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public String getPreview() {
        return realmGet$preview();
    }

    public void setPreview(String preview) {
        realmSet$preview(preview);
    }

    public String getDateStart() {
        return realmGet$dateStart();
    }

    public void setDateStart(String dateStart) {
        realmSet$dateStart(dateStart);
    }

    public String getDateEnd() {
        return realmGet$dateEnd();
    }

    public void setDateEnd(String dateEnd) {
        realmSet$dateEnd(dateEnd);
    }

    /**
     * Writes address through realmSet$address, the same route that setAdress further down uses.
     */
    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getCountry() {
        return realmGet$country();
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    public String getAddress() {
        return realmGet$address();
    }

    /**
     * Stores the venue argument into the same address field that setAddress writes and getAddress
     * reads.
     */
    public void setAdress(String venue){
        realmSet$address(venue);
    }

    public int getUserCount() {
        return realmGet$userCount();
    }

    public void setUserCount(int userCount) {
        realmSet$userCount(userCount);
    }

    /**
     * The JavaBean-style name isMine pairs with setMine below, and both reach the isMine field
     * through the proxy accessors.
     */
    public boolean isMine() {
        return realmGet$isMine();
    }

    public void setMine(boolean mine) {
        realmSet$isMine(mine);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    /**
     * The realmGet$ and realmSet$ pairs from here on implement the proxy interface by plain field
     * access. A Realm proxy subclass replaces them to work on the managed row, which is why no
     * public accessor touches a field directly.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$dateEnd() {
        return dateEnd;
    }

    @Override
    public String realmGet$dateStart() {
        return dateStart;
    }

    @Override
    public String realmGet$descr() {
        return descr;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public boolean realmGet$isMine() {
        return isMine;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$preview() {
        return preview;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public int realmGet$userCount() {
        return userCount;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$dateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    @Override
    public void realmSet$dateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    @Override
    public void realmSet$descr(String descr) {
        this.descr = descr;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    /**
     * Assigns the primary-key field; on an unmanaged instance this is a plain assignment like the
     * other setters.
     */
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$isMine(boolean isMine) {
        this.isMine = isMine;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$preview(String preview) {
        this.preview = preview;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$userCount(int userCount) {
        this.userCount = userCount;
    }
}
