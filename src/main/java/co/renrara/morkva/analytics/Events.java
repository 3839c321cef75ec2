/*
 * Holds the fixed event names and parameter keys that the analytics code records, grouped by
 * screen or feature. Only the string values are recorded, so changing a value starts a new series
 * in the reports, while renaming a constant changes nothing that is recorded.
 */
package co.renrara.morkva.analytics;

public class Events {

    /**
     * Sign-up, onboarding and capture-button events; reports list these by the quoted value, not
     * by the constant name.
     */
    public static final String REGISTRATION = "Registration";
    public static final String FACEBOOK_BTN_CLICK = "Facebook_Btn_Click";
    public static final String CONTINUE_BTN_CLICK = "Continue_Btn_Click";
    public static final String GOT_IT_BTN_CLICK = "Got_It_Btn_Click";
    public static final String GO_BTN_CLICK = "Go_Btn_Click";
    public static final String PLAY_VIDEO_AFTER_CAPTURE_BTN_CLICK = "Play_Video_After_Capture";
    public static final String RESHOOT_VIDEO_BTN_CLICK = "Reshoot_Btn_Click";
    public static final String BOARDING_SKIP = "Boarding_Skip";
    public static final String BOARDING_RECORD = "Boarding_Record";
    public static final String BOARDING_AVATAR_UPLOADED = "Boarding_Avatar_Uploaded";
    public static final String BIO_CHANGED = "Bio_Changed";

    /**
     * Events from the feed screen; the *_WITHOUT_VIDEO constants have values separate from their
     * plain counterparts, so each pair is counted as two events.
     */
    public static final String FEED_VIDEO_ONBACK = "Feed_Video_OnBack";
    public static final String FEED_PLAY_PROFILE = "Feed_Play_Profile";
    public static final String FEED_PROFILE_BLOCK = "Feed_Profile_Block";
    public static final String FEED_PROFILE_BLOCK_WITHOUT_VIDEO = "Feed_Block_Without_Video";
    public static final String FEED_PROFILE_REPORT = "Feed_Profile_Report";
    public static final String FEED_PROFILE_REPORT_WITHOUT_VIDEO = "Feed_Report_Without_Video";
    public static final String FEED_SWIPED = "Feed_Swiped";
    public static final String FEED_LIKE = "Feed_Like";
    public static final String FEED_LIKES_BTN_CLICK = "Feed_Likes_Btn_Click";
    public static final String FEED_DISLIKE = "Feed_Dislike";
    /**
     * The recorded value is shorter than the constant name, and reports show it as written.
     */
    public static final String FEED_DISLIKE_WITHOUT_VIDEO = "Feed_Dislike_Without";
    public static final String FEED_CHATS_BTN_CLICK = "Feed_Chats_Btn_Click";
    public static final String FEED_PROFILE_BTN_CLICK = "Feed_Profile_Btn_Click";
    public static final String FEED_HELP_BTN_CLICK = "Feed_Help_Btn_Click";

    /**
     * Events for chat messages and for actions taken on a profile from inside a conversation.
     */
    public static final String MESSAGES_IMAGE_SENT = "Mesages_Image_Sent";
    public static final String MESSAGES_TEXT_SENT = "Messages_Text_Sent";
    public static final String MESSAGES_KLIP_SENT = "Messages_Klip_Sent";
    public static final String MESSAGES_REQUEST_SENT = "Messages_Request_Sent";
    public static final String MESSAGES_REQUEST_ALREADY_SENT = "Messages_Request_Already_Sent";
    public static final String MESSAGES_PROFILE_REPORT = "Messages_Profile_Report";
    public static final String MESSAGES_PROFILE_UNMATCH = "Messages_Profile_Unmatch";
    public static final String MESSAGES_USER_CLICK = "Messages_User_Click";

    /**
     * Events from the match screen, kept apart from the similar report and unmatch names in the
     * feed and messages groups.
     */
    public static final String MATCH_SKIP = "Match_Skip";
    public static final String MATCH_ASK_FOR_A_KLIP = "Match_Ask_For_A_Klip";
    public static final String MATCH_SEND_FIRST_KLIP_REQUEST = "Match_Send_First_Klip_Eequest";
    public static final String MATCH_PROFILE_UNMATCH = "Match_Profile_Unmatch";
    public static final String MATCH_PROFILE_REPORT = "Match_Profile_Report";

    /**
     * Settings actions; NOTIFICATION_ON and NOTIFICATION_OFF are two separate events and not one
     * event with a value.
     */
    public static final String SETTINGS_LOGOUT = "Settings_Logout";
    public static final String SETTINGS_CHANGE_LANGUAGE = "Settings_Change_Language";
    public static final String SETTINGS_NOTIFICATION_ON = "Settings_Notification_ON";
    public static final String SETTINGS_NOTIFICATION_OFF = "Settings_Notification_OFF";
    public static final String SETTINGS_PROXIMITY_CHANGE = "Settings_Proximity_Change";
    public static final String SETTINGS_PRIVACY_POLICY = "Settings_Privacy_Policy";
    public static final String SETTINGS_TOU = "Settings_TOU";
    public static final String SETTINGS_DELETE_ACCOUNT = "Settings_Delete_Account";
    public static final String SETTINGS_INTERESTED_GENDER_CHANGE = "Settings_Gender_Interest_Change";
    public static final String SETTINGS_AGE_RANGE_CHANGE = "Settings_Age_Range_Change";
    public static final String SETTINGS_AVATAR_UPLOADED = "Settings_Avatar_Uploaded";

    /**
     * Events for recording, playing and re-recording the user's own profile video.
     */
    public static final String PROFILE_SHOOT = "Profile_Shoot";
    public static final String PROFILE_PLAY = "Profile_Play";
    public static final String PROFILE_RESHOOT_ON_PLAY = "Profile_Reshoot_On_Play";
    public static final String PROFILE_RESHOOT = "Profile_Reshoot";

    /**
     * Profile detail changes; LANGUAGE_CHANGED has a value separate from SETTINGS_CHANGE_LANGUAGE.
     */
    public static final String HOMETOWN_CHANGED = "Hometown_Changed";
    public static final String LANGUAGE_CHANGED = "Language_Changed";

    /**
     * Choices in the image picker; constant names and values do not match one to one here, so
     * search by the value.
     */
    public static final String IMAGE_CHOOSER_OPTION_CAMERA = "Image_Chooser_Option_Camera";
    public static final String IMAGE_CHOOSER_GALLERY_OPTION_CAMERA = "Image_Chooser_Gallery_Camera";
    public static final String IMAGE_CHOOSER_OPEN_LIBRARY = "Image_Chooser_Option_Library";
    public static final String IMAGE_CHOOSER_LIBRARY_PERMISSIONS_DENIED = "Image_Chooser_Permission_Denied";
    public static final String IMAGE_CHOOSER_TAKE_FROM_INPUT_VIEW = "Image_Chooser_Take_FromInputVIew";

    /**
     * Actions on items in the likes list.
     */
    public static final String LIKES_ITEM_CLICK = "Likes_Item_Click";
    public static final String LIKES_ITEM_IGNORE = "Likes_Item_Ignore";

    /**
     * Recorded as "Unmatch_Another_User", a name unlike the constant.
     */
    public static final String CHAT_UNMATCH = "Unmatch_Another_User";

    /**
     * Images sent to a match, split by source.
     */
    public static final String SEND_IMAGE_CAMERA = "Image_Sent_To_Match_From_Camera";
    public static final String SEND_IMAGE_LIBRARY = "Image_Sent_To_Match_From_Library";

    /**
     * Each notification type has a shown event and a click event, so clicks can be compared with
     * displays per type.
     */
    public static final String NOTIFICATION_SHOWN_NEW_MESSAGE = "Notification_Shown_New_Message";
    public static final String NOTIFICATION_CLICK_NEW_MESSAGE = "Notification_Click_New_Message";
    public static final String NOTIFICATION_CLICK_NEW_MATCH = "Notification_Click_New_Match";
    public static final String NOTIFICATION_SHOWN_NEW_MATCH = "Notification_Shown_New_Match";
    public static final String NOTIFICATION_CLICK_NEW_LIKE = "Notification_Click_New_Like";
    public static final String NOTIFICATION_SHOWN_NEW_LIKE = "Notification_Shown_New_Like";

    /**
     * The show, positive and negative events for the same alert share one prefix.
     */
    public static final String ALERT_RECORD_VIDEO_SHOW = "Alert_Record_Video_Show";
    public static final String ALERT_RECORD_VIDEO_POSITIVE = "Alert_Record_Video_Positive";
    public static final String ALERT_RECORD_VIDEO_NEGATIVE = "Alert_Record_Video_Negative";

    /**
     * Recorded under this exact value.
     */
    public static final String FEED_21TH_SCREEN = "Feed_21th_Screen";

    /**
     * Events for requesting, cancelling and answering a special video request; the values keep
     * their own spelling.
     */
    public static final String SUPERKLIP_PRESSED_SCREEN_DISPLAYED = "Supreklip_Screen_Displayed";
    public static final String SUPERKLIP_REQUESTED = "Superklip_Requested";
    public static final String SUPERKLIP_CANCELED = "Superklip_Canceled";
    public static final String SUPERKLIP_ASNWER_SENT = "Superklip_Answer_Sent";
    public static final String SUPERKLIP_ANSWER_STARTED = "Superklip_Answer_Started";

    /**
     * These refusal names are separate from the PERMISSION_*_DENIED names further down, and the
     * two sets are counted separately.
     */
    public static final String PERMISSION_REFUSE_CAMERA = "Permission_Refuse_Camera";
    public static final String PERMISSION_REFUSE_MICRO = "Permission_Refuse_Micro";
    public static final String PERMISSION_REFUSE_LOCATION = "Permission_Refuse_Location";

    /**
     * Display, redirect and close events for the update popup.
     */
    public static final String UPDATE_POPUP_DISPLAYED = "Update_Popup_Display";
    public static final String UPDATE_POPUP_REDIRECTED = "Update_Popup_Redirected";
    public static final String UPDATE_POPUP_CLOSE = "Update_Popup_Closed";

    /**
     * Adding and deleting an item of the user's video content.
     */
    public static final String ADD_KLIP = "Add_Klip";
    public static final String DELETE_KLIP = "Delete_Klip";

    /**
     * Swipe direction on a video profile.
     */
    public static final String VIDEO_PROFILE_SWIPE_FORWARD = "Video_Profile_Swipe_Forward";
    public static final String VIDEO_PROFILE_SWIPE_BACK = "Video_Profile_Swipe_Back";

    /**
     * Swipe gestures and camera capture in chat; TAKE_IMAGE_CAMERA records a longer value than its
     * name.
     */
    public static final String SWIPE_UP_ON_USER = "Swipe_Up_On_User";
    public static final String TAKE_IMAGE_CAMERA = "Take_Image_With_Camera_In_Chat";

    /**
     * One event for each share target.
     */
    public static final String SHARE_NATIVE = "Share_Native";
    public static final String SHARE_FB = "Share_Facebook";
    public static final String SHARE_INSTA = "Share_Insta";
    public static final String SHARE_DOWNLOAD = "Share_Download";

    /**
     * Denied and accepted outcomes of a permission prompt, one pair per permission.
     */
    public static final String PERMISSION_LOCATION_DENIED = "Permission_For_Location_Denied";
    public static final String PERMISSION_LOCATION_ACCEPTED = "Permission_For_Location_Accepted";

    public static final String PERMISSION_MIC_DENIED = "Permission_For_Mic_Denied";
    public static final String PERMISSION_MIC_ACCEPTED = "Permission_For_Mic_Accepted";

    public static final String PERMISSION_CAMERA_DENIED = "Permission_For_Camera_Denied";
    public static final String PERMISSION_CAMERA_ACCEPTED = "Permission_For_Camera_Accepted";

    /**
     * Keys for parameters attached to events, not event names; keys are matched exactly, so the
     * lowercase SERIOUSNESS value must stay as written.
     */
    public static class Params {
        public static final String VIDEO = "Video";
        public static final String FB_ID = "FB_ID";
        public static final String NAME = "Name";
        public static final String LANGUAGE = "Language";
        public static final String PROXIMITY_RANGE = "Proximity_Range";
        public static final String START_AGE = "Start_Age";
        public static final String END_AGE = "End_Age";
        public static final String GENDER = "Gender";
        public static final String CHAT_ID = "Chat_ID";
        public static final String QB_ID = "QB_ID";
        public static final String SERIOUSNESS = "seriousness";
    }
}
