/*
 * Persistable customer profile that Gson fills from JSON keys and Realm stores, keyed by id. Every
 * public getter and setter goes through a realmGet$/realmSet$ pair. Here those pairs read and
 * write plain fields, but Realm's generated proxies override them so that managed objects read and
 * write the database instead. The constructor injects the Realm object context when the instance
 * is such a proxy, then marks it seen. getAge derives an age from the birthday string, falling
 * back to the stored age and then to 20. cloneCutomer builds an unmanaged copy through the
 * setters.
 */
package co.renrara.morkva.classmodel;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.CustomerRealmAccessor;
import timber.log.Timber;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Customer model class.
 */
public class Customer implements RealmModel, CustomerRealmAccessor {

    /**
     * Realm primary key, so at most one stored Customer exists per id value. cloneCutomer copies
     * it unchanged.
     */
    @SerializedName("id")
    @PrimaryKey
    String id;
    @SerializedName("fb_id")
    String fbId;

    @SerializedName("customer_hash")
    String customerHash;

    @SerializedName("name")
    String name;

    @SerializedName("avatar")
    String avatar;

    @SerializedName("online")
    boolean online;

    /**
     * Raw age from JSON "age". getAge returns it only when birthday is null and this value is
     * non-zero; getAgeInt and setAgeInt read and write it unchanged.
     */
    @SerializedName("age")
    private int int2;
    String hometown;

    @SerializedName("video")
    String video;

    /**
     * Filled from JSON "video_hls".
     */
    @SerializedName("video_hls")
    String videoHSL;

    @SerializedName("distance")
    String distance;

    @SerializedName("birthday")
    String birthday;

    @SerializedName("gender")
    String gender;

    @SerializedName("about")
    String about;

    @SerializedName("language")
    private String language;

    /**
     * JSON "locations" and "notifications" arrive as booleans in these two flags.
     */
    @SerializedName("locations")
    private boolean locationEnable;

    @SerializedName("notifications")
    private boolean notificationEnable;

    @SerializedName("liked")
    private boolean isLike;

    @SerializedName("matched")
    private boolean isMatched;

    /**
     * Has no JSON key, and cloneCutomer does not copy it, so a copy always reads false here.
     */
    private boolean isNearby;

    /**
     * Nested object stored as a link. cloneCutomer replaces it with a fresh instance rather than
     * sharing it.
     */
    @SerializedName("looking_for")
    LookingFor lookingFor;

    @SerializedName("questions")
    RealmList<Question> questionArr;

    private double longitude;
    private double latitude;

    // holds the filter
    @SerializedName("filter")
    private String string2;

    /**
     * The constructor sets this to true before any other value is applied.
     */
    private boolean seen;

    // holds the participant event id
    private String string1;

    private long updated;
    // holds the index
    private int int1;

    /**
     * The object context must be injected before any setter runs, because on a proxy setSeen
     * writes through the managed accessor. Every Customer built with this constructor therefore
     * starts with seen true until something overwrites it.
     */
    public Customer() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setSeen(true);
    }


    public String getFbId() {
        return realmGet$fbId();
    }

    public void setFbId(String fbId) {
        realmSet$fbId(fbId);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setOnline(boolean online) {
        realmSet$online(online);
    }

    public void setVideo(String video) {
        realmSet$video(video);
    }

    public void setDistance(String distance) {
        realmSet$distance(distance);
    }

    public void setBirthday(String birthday) {
        realmSet$birthday(birthday);
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public void setQuestionArr(RealmList<Question> questions) {
        realmSet$questionArr(questions);
    }

    public String getName() {
        return realmGet$name();
    }

    public boolean isOnline() {
        return realmGet$online();
    }

    /**
     * A Realm accessor throws IllegalStateException when the managed object can no longer be read,
     * for example after deletion or once its Realm is closed. This getter turns that into an empty
     * string; the raw realmGet$avatar does not.
     */
    public String getAvatar() {
        try {
            return realmGet$avatar();
        }catch (IllegalStateException ex) {
            return "";
        }

    }

    public String getVideo() {
        return realmGet$video();
    }

    public String getBirthDay() {
        return realmGet$birthday();
    }

    public String getGender() {
        // Null gender reads as "male", but the stored field stays null.
        if (realmGet$gender() != null) {
            return realmGet$gender();
        }else {
            return "male";
        }

    }

    public LookingFor getLookingFor() {
        return realmGet$lookingFor();
    }

    public void setLookingFor(LookingFor lookingFor) {
        realmSet$lookingFor(lookingFor);
    }

    public String getCustomerHash() {
        return realmGet$customerHash();
    }

    public void setCustomerHash(String customerHash) {
        realmSet$customerHash(customerHash);
    }

    public String getDistance() {
        return realmGet$distance();
    }

    /**
     * Can be null on an unmanaged instance that was never given a list. getQuestionString needs a
     * non-null list.
     */
    public RealmList<Question> getQuestionArr() {
        return realmGet$questionArr();
    }

    public boolean isSeen() {
        return realmGet$seen();
    }

    public void setSeen(boolean seen) {
        realmSet$seen(seen);
    }

    public String getVideoHSL() {
        return realmGet$videoHSL();
    }

    public void setVideoHSL(String videoHSL) {
        realmSet$videoHSL(videoHSL);
    }

    public boolean isNearby() {
        return realmGet$isNearby();
    }

    public void setNearby(boolean nearby) {
        realmSet$isNearby(nearby);
    }

    public boolean isNotificationEnable() {
        return realmGet$notificationEnable();
    }

    public void setNotificationEnable(boolean notificationEnable) {
        realmSet$notificationEnable(notificationEnable);
    }

    public boolean isLocationEnable() {
        return realmGet$locationEnable();
    }

    public void setLocationEnable(boolean locationEnable) {
        realmSet$locationEnable(locationEnable);
    }

    public boolean isLike() {
        return realmGet$isLike();
    }

    public void setLike(boolean like) {
        realmSet$isLike(like);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public long getUpdated() {
        return realmGet$updated();
    }

    public void setUpdated(long updated) {
        realmSet$updated(updated);
    }

    /**
     * The index is stored in int1.
     */
    public void setIndex(int index) {
        realmSet$int1(index);
    }

    public int getIndex() {
        return realmGet$int1();
    }



    /**
     * The participant event id is stored in string1.
     */
    public String getParticipantEventId() {
        return realmGet$string1();
    }

    public void setParticipantEventId(String participantEventId) {
        realmSet$string1(participantEventId);
    }

    /**
     * Builds a new Customer field by field through the public setters. isNearby is not set, so the
     * copy has false there.
     */
    public Customer cloneCutomer(){

        Customer copy = new Customer();
        // The copy starts with seen true from its constructor; setSeen below replaces that with
        // the source's value.
        copy.setId(getId());
        copy.setFbId(getFbId());
        copy.setCustomerHash(getCustomerHash());
        copy.setName(getName());
        // Calls realmGet$avatar directly rather than getAvatar, so an IllegalStateException from
        // the source propagates here instead of becoming "".
        copy.setAvatar(realmGet$avatar());
        copy.setOnline(isOnline());
        copy.setSeen(isSeen());
        copy.setVideo(getVideo());
        copy.setVideoHSL(getVideoHSL());
        // getGender turns null into "male", so copying a customer with null gender yields "male"
        // in the copy.
        copy.setGender(getGender());
        copy.setBirthday(getBirthDay());
        // Copies the raw stored age, not the value getAge computes.
        copy.setAgeInt(getAgeInt());
        copy.setLanguage(getLanguage());
        copy.setHometown(getHometown());
        copy.setDistance(getDistance());
        copy.setIndex(getIndex());
        copy.setParticipantEventId(getParticipantEventId());
        copy.setUpdated(getUpdated());
        copy.setFilter(getFilter());
        copy.setAbout(getAbout());

        // A new LookingFor is always attached. When the source has none, the copy still gets one
        // with ages and range 0 and gender null.
        LookingFor lf = new LookingFor();
        if (getLookingFor() !=null) {
            lf.setGender(getLookingFor().getGender());
            lf.setOldest(getLookingFor().getOldest());
            lf.setYoungest(getLookingFor().getYoungest());
            lf.setRange(getLookingFor().getRange());
        }
        copy.setLookingFor(lf);
        // The copy is a plain Customer, whose realmSet$questionArr just assigns the reference, so
        // both customers hold the same list object.
        copy.setQuestionArr(getQuestionArr());
        copy.setLocationEnable(isLocationEnable());
        copy.setNotificationEnable(isNotificationEnable());
        copy.setLike(isLike());
        copy.setMatched(isMatched());
        copy.setLongitude(getLongitude());
        copy.setLatitude(getLatitude());

        return copy;
    }

    /**
     * Appends one "( id = X question = Y ) " chunk per question in list order. An empty list gives
     * "", and two questions a and b give "( id = a question = … ) ( id = b question = … ) ".
     */
    public String  getQuestionString() {
        String questions = "";
        for (Question q: getQuestionArr()) {
            questions += String.format( "( id = %s question = %s ) ",q.getId(), q.getTitle());
        }
        return questions;
    }

    public String getFilter() {return realmGet$string2();}

    public void setFilter(String filter) {
        realmSet$string2(filter);
    }

    public boolean isMatched() {
        return realmGet$isMatched();
    }

    public void setMatched(boolean matched) {
        realmSet$isMatched(matched);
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

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setHometown(String hometown) {
        realmSet$hometown(hometown);
    }
    public String getHometown() {
        return realmGet$hometown();
    }

    /**
     * Priority order: birthday string first, then a non-zero stored age, then 20. Every call also
     * logs the birthday and the raw age through Timber.
     */
    public int getAge() {
        Timber.d("getBirthDay = %s age = %s",getBirthDay(), realmGet$int2());
        if (getBirthDay() != null) {
            try {
                // Expects "year-month-day". split with limit 3 keeps any later hyphens inside the
                // day part, which then fails Integer.valueOf.
                int year = Integer.valueOf(getBirthDay().split("-",3)[0]);
                // Calendar months count from 0, so "06" becomes 5.
                int month = Integer.valueOf(getBirthDay().split("-",3)[1]) - 1;
                int day =  Integer.valueOf(getBirthDay().split("-",3)[2]) ;

                GregorianCalendar goodMan = new GregorianCalendar(year,month,day);
                Calendar currentDay = Calendar.getInstance();

                // years is the gap in calendar years only. Adding it to the birth date gives this
                // year's anniversary, and if today is still before it, the birthday has not
                // arrived yet. Example: month 06, day 15, checked on 1 March 34 calendar years
                // later: years is 34, the anniversary lies ahead, so the result is 33.
                int years = currentDay.get(Calendar.YEAR) - goodMan.get(Calendar.YEAR);
                goodMan.add(Calendar.YEAR, years);

                if (currentDay.before(goodMan)) {
                    return years - 1;
                }else {
                    return years;
                }
            }catch (IndexOutOfBoundsException ex) {
                // Reached when the string has fewer than three parts, for example "1990-06" has no
                // index 2. A non-numeric part throws NumberFormatException instead, which this
                // catch does not handle.
                return 20;
            }

        } else if (realmGet$int2() != 0) {
            // Birthday is null, so the age stored from JSON "age" is used when set.
            return realmGet$int2();
        }else {
            return 20;
        }


    }

    /**
     * Raw stored age, not the value getAge derives.
     */
    public int getAgeInt() {
        return realmGet$int2();
    }

    public void setAgeInt(int i) {
        realmSet$int2(i);
    }

    public void setAbout(String about) {
        realmSet$about(about);
    }

    public String getAbout() {
        return realmGet$about();
    }

    /**
     * The realmGet$/realmSet$ methods from here down are the plain field accessors. A managed
     * proxy overrides them, so code that must work on managed objects should use them or the
     * public getters, never the fields.
     */
    @Override
    public String realmGet$about() {
        return about;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$birthday() {
        return birthday;
    }

    @Override
    public String realmGet$customerHash() {
        return customerHash;
    }

    @Override
    public String realmGet$distance() {
        return distance;
    }

    @Override
    public String realmGet$fbId() {
        return fbId;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public String realmGet$hometown() {
        return hometown;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$int1() {
        return int1;
    }

    @Override
    public int realmGet$int2() {
        return int2;
    }

    @Override
    public boolean realmGet$isLike() {
        return isLike;
    }

    @Override
    public boolean realmGet$isMatched() {
        return isMatched;
    }

    @Override
    public boolean realmGet$isNearby() {
        return isNearby;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public boolean realmGet$locationEnable() {
        return locationEnable;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public LookingFor realmGet$lookingFor() {
        return lookingFor;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public boolean realmGet$notificationEnable() {
        return notificationEnable;
    }

    @Override
    public boolean realmGet$online() {
        return online;
    }

    @Override
    public RealmList realmGet$questionArr() {
        return questionArr;
    }

    @Override
    public boolean realmGet$seen() {
        return seen;
    }

    @Override
    public String realmGet$string1() {
        return string1;
    }

    @Override
    public String realmGet$string2() {
        return string2;
    }

    @Override
    public long realmGet$updated() {
        return updated;
    }

    @Override
    public String realmGet$video() {
        return video;
    }

    @Override
    public String realmGet$videoHSL() {
        return videoHSL;
    }

    @Override
    public void realmSet$about(String about) {
        this.about = about;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public void realmSet$customerHash(String customerHash) {
        this.customerHash = customerHash;
    }

    @Override
    public void realmSet$distance(String distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$fbId(String fbId) {
        this.fbId = fbId;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$hometown(String hometown) {
        this.hometown = hometown;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$int1(int int1) {
        this.int1 = int1;
    }

    @Override
    public void realmSet$int2(int int2) {
        this.int2 = int2;
    }

    @Override
    public void realmSet$isLike(boolean isLike) {
        this.isLike = isLike;
    }

    @Override
    public void realmSet$isMatched(boolean isMatched) {
        this.isMatched = isMatched;
    }

    @Override
    public void realmSet$isNearby(boolean isNearby) {
        this.isNearby = isNearby;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$locationEnable(boolean locationEnable) {
        this.locationEnable = locationEnable;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$lookingFor(LookingFor lookingFor) {
        this.lookingFor = lookingFor;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$notificationEnable(boolean notificationEnable) {
        this.notificationEnable = notificationEnable;
    }

    @Override
    public void realmSet$online(boolean online) {
        this.online = online;
    }

    public void realmSet$questionArr(RealmList questionArr) {
        this.questionArr = questionArr;
    }

    @Override
    public void realmSet$seen(boolean seen) {
        this.seen = seen;
    }

    @Override
    public void realmSet$string1(String string1) {
        this.string1 = string1;
    }

    @Override
    public void realmSet$string2(String string2) {
        this.string2 = string2;
    }

    @Override
    public void realmSet$updated(long updated) {
        this.updated = updated;
    }

    @Override
    public void realmSet$video(String video) {
        this.video = video;
    }

    @Override
    public void realmSet$videoHSL(String videoHSL) {
        this.videoHSL = videoHSL;
    }
}
