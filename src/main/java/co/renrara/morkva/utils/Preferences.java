/*
 * Wraps one SharedPreferences instance held in a static field. Each setting is a key string shared
 * by its getter and setter, and each getter supplies its own default. Each write goes through one
 * of three put overloads that commit with apply. apply updates the in-memory values at once and
 * writes to disk in the background, so a getter called right after a setter already sees the new
 * value.
 */
package co.renrara.morkva.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values, kept in one SharedPreferences file. init(Context) runs
 * first (App.onCreate); a null String setter leaves the key unset, so its default comes back.
 */
public class Preferences {

    private static final String FILE_NAME = "morkva_preferences";
    // Likes a customer without a video may send, and swipes of the feed, before the limit screens.
    private static final int FREE_LIKES = 10;
    /**
     * Because every swipe method uses this as the default, a user with no stored count starts from
     * it.
     */
    private static final int FREE_SWIPES = 10;

    /**
     * Null until init runs; any getter or setter called before then throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void clearPreferences() {
        // Removes every key, so each getter then returns its default: isConnected gives true,
        // getLikesLimit 10 and getAppVersion 0.
        preferences.edit().clear().apply();
    }

    /**
     * Each put opens its own editor and commits a single key, so two calls in a row make two
     * separate apply commits.
     */
    private static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    private static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static String getMyId() {
        return preferences.getString("my_id", null);
    }

    public static void setMyId(String myId) {
        put("my_id", myId);
    }

    public static String getAuth() {
        // Defaults to an empty string, as getTempQuestionIds does; every other String getter here
        // returns null when its key is unset.
        return preferences.getString("auth", "");
    }

    public static void setAuth(String auth) {
        put("auth", auth);
    }

    public static String getBirthDay() {
        return preferences.getString("birthday", null);
    }

    public static void setBirthDay(String birthDay) {
        put("birthday", birthDay);
    }

    public static String getGender() {
        return preferences.getString("gender", null);
    }

    public static void setGender(String gender) {
        put("gender", gender);
    }

    public static String getEmail() {
        return preferences.getString("email", null);
    }

    public static void setEmail(String email) {
        put("email", email);
    }

    public static String getTempLanguage() {
        return preferences.getString("temp_language", null);
    }

    public static void setTempLanguage(String language) {
        put("temp_language", language);
    }

    public static String getTempQuestionIds() {
        return preferences.getString("temp_question_ids", "");
    }

    public static void setTempQuestionIds(String ids) {
        put("temp_question_ids", ids);
    }

    public static boolean isConnected() {
        // Defaults to true, so a fresh store counts as connected until setConnected(false) is
        // stored.
        return preferences.getBoolean("connected", true);
    }

    public static void setConnected(boolean connected) {
        put("connected", connected);
    }

    public static boolean isNotiEnable() {
        return preferences.getBoolean("notifications", true);
    }

    public static void setNotiEnable(boolean enable) {
        put("notifications", enable);
    }

    public static boolean isGDPRShown() {
        return preferences.getBoolean("gdpr_shown", false);
    }

    public static void setGDPRShown(boolean shown) {
        put("gdpr_shown", shown);
    }

    public static boolean isIntroVideoShown() {
        return preferences.getBoolean("intro_video_shown", false);
    }

    public static void setIntroVideoShown(boolean shown) {
        put("intro_video_shown", shown);
    }

    /** False while a recorded video is uploading; isVideoUploaded reads the same key. */
    public static void setVideoRecorded(boolean uploaded) {
        put("video_uploaded", uploaded);
    }

    public static boolean isVideoUploaded() {
        // Defaults to true: with no stored flag, no upload counts as pending.
        return preferences.getBoolean("video_uploaded", true);
    }

    /** isPremiumUser reads the same key. */
    public static void setPremiumStatus(boolean premium) {
        put("premium", premium);
    }

    public static boolean isPremiumUser() {
        return preferences.getBoolean("premium", false);
    }

    public static void setMyVideoExistEnable(boolean exist) {
        put("my_video_exist", exist);
    }

    public static void setSuperKlipEnable(boolean enable) {
        put("super_klip", enable);
    }

    public static boolean getFeedShow() {
        return preferences.getBoolean("feed_show", false);
    }

    public static void setShareCreated(boolean created) {
        put("share_created", created);
    }

    public static boolean isShareCreated() {
        return preferences.getBoolean("share_created", false);
    }

    public static boolean isTipFirstKlipShown() {
        return preferences.getBoolean("tip_first_klip_shown", false);
    }

    public static void setTipFirstKlipShown(boolean shown) {
        put("tip_first_klip_shown", shown);
    }

    public static boolean isTipCameraRecordShown() {
        return preferences.getBoolean("tip_camera_record_shown", false);
    }

    public static boolean isTipCameraShown() {
        return preferences.getBoolean("tip_camera_shown", false);
    }

    public static void hideOnBoarding() {
        put("onboarding_hidden", true);
    }

    public static int getLikesLimit() {
        // Falls back to FREE_LIKES (10) until a limit is stored.
        return preferences.getInt("likes_limit", FREE_LIKES);
    }

    public static void setLikesLimit(int limit) {
        put("likes_limit", limit);
    }

    public static void setLikesUnseen(int unseen) {
        put("likes_unseen", unseen);
    }

    public static void setLikesTotal(int total) {
        put("likes_total", total);
    }

    public static boolean isUserSwipesAvailable() {
        // With no stored count, the default of 10 gives true; it turns false once the count
        // reaches 0.
        return preferences.getInt("swipes", FREE_SWIPES) > 0;
    }

    /** True when at most one swipe is left. */
    public static boolean isUserOnLastSwipeAvailable() {
        // Uses the same default: a fresh count of 10 gives false, and after nine decrements the
        // count is 1 and this returns true.
        return preferences.getInt("swipes", FREE_SWIPES) <= 1;
    }

    public static void decrementAvailableUserSwipes() {
        // Clamped at 0 so repeated calls never store a negative count: 0 - 1 gives -1, which is
        // stored as 0. The first call on a fresh store writes 9.
        put("swipes", Math.max(0, preferences.getInt("swipes", FREE_SWIPES) - 1));
    }

    public static int getAppVersion() {
        // Returns 0 when no version has been stored, for example after clearPreferences.
        return preferences.getInt("app_version", 0);
    }

    public static void setAppVersion(int version) {
        put("app_version", version);
    }
}
