/*
 * Declares twenty getter/setter pairs for an event, each setter taking the type its getter
 * returns. The four time fields (createdAt, dateStart, dateEnd, updatedAt) are plain strings here,
 * so any parsing or ordering of them happens outside these accessors.
 */
package unnamed;

/**
 * The realmGet$/realmSet$ accessors of Event, one pair a stored field.
 */
public interface EventRealmProxyInterface {
    String realmGet$address();
    String realmGet$city();
    String realmGet$country();
    String realmGet$createdAt();
    String realmGet$dateEnd();
    String realmGet$dateStart();
    String realmGet$descr();
    String realmGet$email();
    String realmGet$id();
    String realmGet$image();
    /**
     * isMine is the only boolean field; latitude and longitude are the only doubles, and position
     * and userCount the only ints.
     */
    boolean realmGet$isMine();
    double realmGet$latitude();
    double realmGet$longitude();
    String realmGet$phone();
    int realmGet$position();
    String realmGet$preview();
    String realmGet$title();
    String realmGet$updatedAt();
    String realmGet$url();
    int realmGet$userCount();
    void realmSet$address(String address);
    void realmSet$city(String city);
    void realmSet$country(String country);
    void realmSet$createdAt(String createdAt);
    void realmSet$dateEnd(String dateEnd);
    void realmSet$dateStart(String dateStart);
    void realmSet$descr(String descr);
    void realmSet$email(String email);
    void realmSet$id(String id);
    void realmSet$image(String image);
    void realmSet$isMine(boolean isMine);
    void realmSet$latitude(double latitude);
    void realmSet$longitude(double longitude);
    void realmSet$phone(String phone);
    void realmSet$position(int position);
    void realmSet$preview(String preview);
    void realmSet$title(String title);
    void realmSet$updatedAt(String updatedAt);
    void realmSet$url(String url);
    void realmSet$userCount(int userCount);
}
