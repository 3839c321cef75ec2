/*
 * Declares twenty-nine getter and setter pairs, and each setter takes the type its getter returns.
 * An implementer must supply all 58 methods. The interface holds no state and imposes no order of
 * calls.
 */
package unnamed;

import co.renrara.morkva.classmodel.LookingFor;
import io.realm.RealmList;

/**
 * The realmGet$/realmSet$ accessors of Customer, one pair a stored field.
 */
public interface CustomerRealmAccessor {
    /**
     * The String, LookingFor and RealmList members are references and may be null. The int,
     * boolean, double and long members are primitives and always hold a value.
     */
    String realmGet$about();
    String realmGet$avatar();
    String realmGet$birthday();
    String realmGet$customerHash();
    /**
     * distance is a String, unlike latitude and longitude, so any numeric comparison needs a parse
     * first.
     */
    String realmGet$distance();
    String realmGet$fbId();
    String realmGet$gender();
    String realmGet$hometown();
    String realmGet$id();
    int realmGet$int1();
    int realmGet$int2();
    /**
     * Each of these flags is a primitive boolean, so it reads true or false and has no unset
     * state.
     */
    boolean realmGet$isLike();
    boolean realmGet$isMatched();
    boolean realmGet$isNearby();
    String realmGet$language();
    /**
     * latitude and longitude are primitive doubles, so a missing position cannot be told apart
     * from a stored value by a null check.
     */
    double realmGet$latitude();
    boolean realmGet$locationEnable();
    double realmGet$longitude();
    LookingFor realmGet$lookingFor();
    String realmGet$name();
    boolean realmGet$notificationEnable();
    boolean realmGet$online();
    /**
     * The raw RealmList leaves the element type unchecked by the compiler, so reading elements
     * needs a cast.
     */
    RealmList realmGet$questionArr();
    boolean realmGet$seen();
    String realmGet$string1();
    String realmGet$string2();
    /**
     * updated is a primitive long and reads 0 rather than null when never set.
     */
    long realmGet$updated();
    String realmGet$video();
    String realmGet$videoHSL();
    /**
     * The setters follow the same alphabetical order as the getters above, one for each.
     */
    void realmSet$about(String about);
    void realmSet$avatar(String avatar);
    void realmSet$birthday(String birthday);
    void realmSet$customerHash(String customerHash);
    void realmSet$distance(String distance);
    void realmSet$fbId(String fbId);
    void realmSet$gender(String gender);
    void realmSet$hometown(String hometown);
    void realmSet$id(String id);
    void realmSet$int1(int int1);
    void realmSet$int2(int int2);
    void realmSet$isLike(boolean isLike);
    void realmSet$isMatched(boolean isMatched);
    void realmSet$isNearby(boolean isNearby);
    void realmSet$language(String language);
    void realmSet$latitude(double latitude);
    void realmSet$locationEnable(boolean locationEnable);
    void realmSet$longitude(double longitude);
    void realmSet$lookingFor(LookingFor lookingFor);
    void realmSet$name(String name);
    void realmSet$notificationEnable(boolean notificationEnable);
    void realmSet$online(boolean online);
    void realmSet$questionArr(RealmList questionArr);
    void realmSet$seen(boolean seen);
    void realmSet$string1(String string1);
    void realmSet$string2(String string2);
    void realmSet$updated(long updated);
    void realmSet$video(String video);
    void realmSet$videoHSL(String videoHSL);
}
