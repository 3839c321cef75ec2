/*
 * Holds a second set of constant string keys for analytics, kept apart from Events; the class has
 * no logic.
 */
package co.renrara.morkva.analytics;

public class Properties {
    public static final String GENDER = "User_Gender";
    public static final String GENDER_INTERESTED = "Gender_Interested";
    public static final String SETTINGS_LANGUAGE = "Settings_Language";
    public static final String START_AGE_RANGE = "Start_Age_Range";
    public static final String END_AGE_RANGE = "End_Age_Range";
    public static final String NOTIFICATION_ON = "Notification_On";
    public static final String PROXIMITY_PREFERENCES = "Proximity_Preference";

    /**
     * Key for a count value.
     */
    public static final String KLIP_NUMBER = "Number_Of_Klips";

    /**
     * The FIRST_* keys share one naming pattern, one key for each first-time action.
     */
    public static final String FIRST_KLIP = "First_Klip";
    public static final String FIRST_MATCH = "First_Match";
    public static final String FIRST_VIDEO_REQUEST_SENT = "First_Video_Request_Sent";
    public static final String FIRST_VIDEO_REPLY_SENT = "First_Video_Reply_Sent";
    public static final String FIRST_LIKE = "First_Like";
    public static final String FIRST_DISLIKE = "First_Dislike";
    public static final String FIRST_PLAY_VIDEO = "First_Play_Video";
    public static final String FIRST_MESSAGE_SENT = "First_Message_Sent";
    public static final String FIRST_MESSAGE_RECEIVED = "First_Message_Received";
}
