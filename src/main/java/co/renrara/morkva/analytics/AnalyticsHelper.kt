/*
 * Sends named user-interaction events and user properties to up to four analytics back ends: a
 * Tracker from the unnamed package, Facebook's AppEventsLogger, Firebase Analytics and AppsFlyer.
 * The public methods are static entry points for Kotlin and Java callers. Most of them build a
 * TrackEvent with a fixed action and category, then send the same action string onward. Firebase
 * and AppsFlyer names get a gender prefix taken from the stored customer, while the Facebook and
 * Tracker names stay bare. activate must run once before any method that reaches Firebase, because
 * the Firebase handle is a lateinit field set only there.
 */
package co.renrara.morkva.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle

import co.renrara.morkva.App
import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.utils.UtilsDB
import co.renrara.morkva.utils.kotlin_extensions.safeWith

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

import com.appsflyer.AppsFlyerLib
import androidx.core.os.bundleOf
import timber.log.Timber
import unnamed.Tracker
import unnamed.TrackEvent

class AnalyticsHelper {
    companion object {
        /**
         * Assigned only in activate. Reading it first throws UninitializedPropertyAccessException.
         * It is read by logFirebaseEvent, logProperty and updateCustomer, so every event method
         * that reaches Firebase fails until activate has run.
         */
        private lateinit var mFirebaseAnalytics: FirebaseAnalytics

        @JvmStatic
        fun activate(application: Application) {

            // Facebook app activation comes first. If this call or the AppsFlyer setup below
            // throws, the Firebase handle on the last line is never assigned, and later Firebase
            // logging fails.
            AppEventsLogger.activateApp(application)
            // init takes the key string and a null conversion listener. startTracking is chained
            // on the instance that init returns, so both use the same application object.
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, application).startTracking(application)
            // Assigned last, after the other two SDKs have been started. The instance is kept so
            // that the Firebase helpers and setUserProperty can reuse it without a Context.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(application)
        }

        /**
         * Sends to Facebook under the exact name given, with no gender prefix, unlike
         * logFirebaseEvent and logAppsFlyer. The default context is resolved through
         * App.getAppContext() on each call, so callers that don't pass one need no Context of
         * their own. A null bundle sends the event with no parameters.
         */
        private fun logFBEvent(s: String, context: Context = App.getAppContext(), bundle: Bundle? = null) {
            // A new logger is made on every call. No logger is kept between calls, so this helper
            // holds no state.
            val logger = AppEventsLogger.newLogger(context)

            // The bundle passes through unchanged. Callers such as languageChanged hand the same
            // Bundle object to both Facebook and Firebase.
            logger.logEvent(s, bundle)
        }

        /**
         * Shows the pattern that most methods up to imageChooserPermissionDenied repeat: one
         * TrackEvent with an action and category, then the same action string to Facebook and to
         * Firebase. AppsFlyer is not called in this group. For a stored customer whose gender is
         * "female", Firebase receives "Female_Facebook_Btn_Click" while Facebook receives
         * "Facebook_Btn_Click".
         */
        @JvmStatic
        fun facebookBtnClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Facebook_Btn_Click")
                            .setCategory("OnBoarding"))
            // Facebook and Firebase run one after the other with no try/catch. An exception from
            // the Facebook call stops the Firebase call.
            logFBEvent("Facebook_Btn_Click")
            logFirebaseEvent("Facebook_Btn_Click")
        }

        /**
         * OnBoarding category, same three-way send as facebookBtnClick. The action string is the
         * only thing that tells these events apart downstream.
         */
        @JvmStatic
        fun gotItBtnClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Got_It_Btn_Click")
                            .setCategory("OnBoarding"))
            logFBEvent("Got_It_Btn_Click")
            logFirebaseEvent("Got_It_Btn_Click")
        }

        /**
         * Boarding_Record and Boarding_Skip (next method) share the OnBoarding category, so
         * reports can compare them under one Tracker category.
         */
        @JvmStatic
        fun boardingRecord() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Boarding_Record")
                            .setCategory("OnBoarding"))
            logFBEvent("Boarding_Record")
            logFirebaseEvent("Boarding_Record")
        }

        @JvmStatic
        fun boardingSkip() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Boarding_Skip")
                            .setCategory("OnBoarding"))
            logFBEvent("Boarding_Skip")
            logFirebaseEvent("Boarding_Skip")
        }

        /**
         * Opens the UpdatePopup category. Displayed, closed and redirected are three separate
         * action names, so a funnel is built by counting each name and not from one event with a
         * state value.
         */
        @JvmStatic
        fun updatePopupDisplayed() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Update_Popup_Display")
                            .setCategory("UpdatePopup"))
            logFBEvent("Update_Popup_Display")
            logFirebaseEvent("Update_Popup_Display")
        }

        @JvmStatic
        fun updatePopupClose() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Update_Popup_Closed")
                            .setCategory("UpdatePopup"))
            logFBEvent("Update_Popup_Closed")
            logFirebaseEvent("Update_Popup_Closed")
        }

        @JvmStatic
        fun updatePopupRedirected() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Update_Popup_Redirected")
                            .setCategory("UpdatePopup"))
            logFBEvent("Update_Popup_Redirected")
            logFirebaseEvent("Update_Popup_Redirected")
        }

        /**
         * The language value travels three ways: as a Tracker param, and inside one Bundle under
         * the key "Language" that both Facebook and Firebase receive. Changing the key means
         * changing it in both places.
         */
        @JvmStatic
        fun languageChanged(language: String) {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Language_Changed")
                            .setCategory("Language")
                            .setParam("Language", language))
            // bundleOf with a String value stores it as a string entry. For language "de" the
            // bundle holds Language="de", and Firebase logs it as "Male_Language_Changed" when the
            // stored customer's gender is anything but "female".
            val bundle = bundleOf("Language" to language)
            logFBEvent("Language_Changed", bundle = bundle)
            logFirebaseEvent("Language_Changed", bundle)
        }

        /**
         * The Go and Continue buttons are logged in the OnBoarding category like the earlier
         * onboarding buttons. Neither carries parameters.
         */
        @JvmStatic
        fun goBtnClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Go_Btn_Click")
                            .setCategory("OnBoarding"))
            logFBEvent("Go_Btn_Click")
            logFirebaseEvent("Go_Btn_Click")
        }

        @JvmStatic
        fun continueBtnClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Continue_Btn_Click")
                            .setCategory("OnBoarding"))
            logFBEvent("Continue_Btn_Click")
            logFirebaseEvent("Continue_Btn_Click")
        }

        /**
         * Opens the Video category. Playing after capture and reshooting are both logged here,
         * separate from the Profile category used by profilePlay and profileReshoot.
         */
        @JvmStatic
        fun playVideoAfterCaptureBtnClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Play_Video_After_Capture")
                            .setCategory("Video"))
            logFBEvent("Play_Video_After_Capture")
            logFirebaseEvent("Play_Video_After_Capture")
        }

        @JvmStatic
        fun reshootVideoBtnClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Reshoot_Btn_Click")
                            .setCategory("Video"))
            logFBEvent("Reshoot_Btn_Click")
            logFirebaseEvent("Reshoot_Btn_Click")
        }

        /**
         * Opens the Feed category. These feed methods use only Facebook and Firebase besides
         * Tracker, unlike swipeUpUser further down, which also reaches AppsFlyer through logEvent.
         */
        @JvmStatic
        fun feedSwiped() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Swiped")
                            .setCategory("Feed"))
            logFBEvent("Feed_Swiped")
            logFirebaseEvent("Feed_Swiped")
        }

        @JvmStatic
        fun feedPlayProfile() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Play_Profile")
                            .setCategory("Feed"))
            logFBEvent("Feed_Play_Profile")
            logFirebaseEvent("Feed_Play_Profile")
        }

        /**
         * seriousness is an Int and is stored as an int in both the TrackEvent param and the
         * Bundle. For seriousness 3 the Bundle holds seriousness=3, and Firebase logs
         * "Female_Feed_Like" for a stored female customer.
         */
        @JvmStatic
        fun feedLike(seriousness: Int) {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Like")
                            .setCategory("Feed")
                            .setParam("seriousness", seriousness))
            // A new Bundle is built for each call. One instance is shared by the Facebook and
            // Firebase calls below it.
            val bundle = bundleOf("seriousness" to seriousness)
            logFBEvent("Feed_Like", bundle = bundle)
            logFirebaseEvent("Feed_Like", bundle)
        }

        /**
         * Same parameter key "seriousness" as feedLike, so like and dislike values can be compared
         * under one parameter name. Only the action string differs.
         */
        @JvmStatic
        fun feedDislike(seriousness: Int) {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Dislike")
                            .setCategory("Feed")
                            .setParam("seriousness", seriousness))
            val bundle = bundleOf("seriousness" to seriousness)
            logFBEvent("Feed_Dislike", bundle = bundle)
            logFirebaseEvent("Feed_Dislike", bundle)
        }

        /**
         * The action string here is "Feed_Dislike_Without", which differs from the method name.
         * Reports find this event under that string, not under the method name.
         */
        @JvmStatic
        fun feedDislikeWithoutVideo(seriousness: Int) {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Dislike_Without")
                            .setCategory("Feed")
                            .setParam("seriousness", seriousness))
            val bundle = bundleOf("seriousness" to seriousness)
            logFBEvent("Feed_Dislike_Without", bundle = bundle)
            logFirebaseEvent("Feed_Dislike_Without", bundle)
        }

        @JvmStatic
        fun feedVideoOnBack() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Video_OnBack")
                            .setCategory("Feed"))
            logFBEvent("Feed_Video_OnBack")
            logFirebaseEvent("Feed_Video_OnBack")
        }

        /**
         * Feed_Profile_Report and Feed_Profile_Block are separate from the "Without_Video"
         * variants below. Each has its own action name, so the two cases are counted apart.
         */
        @JvmStatic
        fun feedProfileReport() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Profile_Report")
                            .setCategory("Feed"))
            logFBEvent("Feed_Profile_Report")
            logFirebaseEvent("Feed_Profile_Report")
        }

        @JvmStatic
        fun feedProfileBlock() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Profile_Block")
                            .setCategory("Feed"))
            logFBEvent("Feed_Profile_Block")
            logFirebaseEvent("Feed_Profile_Block")
        }

        /**
         * The action strings here follow a different pattern from the method name
         * ("Feed_Report_Without_Video"). Callers reach the event through the method, while reports
         * see only the string.
         */
        @JvmStatic
        fun feedProfileReportWithoutVideo() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Report_Without_Video")
                            .setCategory("Feed"))
            logFBEvent("Feed_Report_Without_Video")
            logFirebaseEvent("Feed_Report_Without_Video")
        }

        @JvmStatic
        fun feedProfileBlockWithoutVideo() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Block_Without_Video")
                            .setCategory("Feed"))
            logFBEvent("Feed_Block_Without_Video")
            logFirebaseEvent("Feed_Block_Without_Video")
        }

        /**
         * The Help, Chats, Likes and Profile button clicks in the feed are four parameterless
         * events in the Feed category.
         */
        @JvmStatic
        fun feedHelpBtnClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Help_Btn_Click")
                            .setCategory("Feed"))
            logFBEvent("Feed_Help_Btn_Click")
            logFirebaseEvent("Feed_Help_Btn_Click")
        }

        @JvmStatic
        fun feedChatsBtnClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Chats_Btn_Click")
                            .setCategory("Feed"))
            logFBEvent("Feed_Chats_Btn_Click")
            logFirebaseEvent("Feed_Chats_Btn_Click")
        }

        @JvmStatic
        fun feedLikesBtnClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Likes_Btn_Click")
                            .setCategory("Feed"))
            logFBEvent("Feed_Likes_Btn_Click")
            logFirebaseEvent("Feed_Likes_Btn_Click")
        }

        @JvmStatic
        fun feedProfileBtnClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_Profile_Btn_Click")
                            .setCategory("Feed"))
            logFBEvent("Feed_Profile_Btn_Click")
            logFirebaseEvent("Feed_Profile_Btn_Click")
        }

        /**
         * The gender argument is sent as a "Gender" parameter. It is separate from the stored
         * customer's gender used for the name prefix. With a stored female customer and gender
         * "male", Firebase receives "Female_Feed_21th_Screen" carrying Gender="male".
         */
        @JvmStatic
        fun feed21thScreen(gender: String) {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Feed_21th_Screen")
                            .setCategory("Feed")
                            .setParam("Gender", gender))
            val bundle = bundleOf("Gender" to gender)
            logFBEvent("Feed_21th_Screen", bundle = bundle)
            logFirebaseEvent("Feed_21th_Screen", bundle)
        }

        /**
         * Opens the Superlike category. The action strings here are used verbatim as event names
         * for all three back ends, so renaming one breaks continuity with events already recorded
         * under the old name.
         */
        @JvmStatic
        fun superLikesScreenDisplayed() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Supreklip_Screen_Displayed")
                            .setCategory("Superlike"))

            logFBEvent("Supreklip_Screen_Displayed")
            logFirebaseEvent("Supreklip_Screen_Displayed")
        }

        /**
         * Requested, cancelled, answer-started and answer-sent (following methods) together trace
         * one superlike exchange. Each step is a separate event with no shared id.
         */
        @JvmStatic
        fun superLikesRequested() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Superklip_Requested")
                            .setCategory("Superlike"))

            logFBEvent("Superklip_Requested")
            logFirebaseEvent("Superklip_Requested")
        }

        @JvmStatic
        fun superLikesCancelled() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Superklip_Canceled")
                            .setCategory("Superlike"))

            logFBEvent("Superklip_Canceled")
            logFirebaseEvent("Superklip_Canceled")
        }

        @JvmStatic
        fun superLikesAnswerStart() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Superklip_Answer_Started")
                            .setCategory("Superlike"))

            logFBEvent("Superklip_Answer_Started")
            logFirebaseEvent("Superklip_Answer_Started")
        }

        @JvmStatic
        fun superLikesAnswerSent() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Superklip_Answer_Sent")
                            .setCategory("Superlike"))

            logFBEvent("Superklip_Answer_Sent")
            logFirebaseEvent("Superklip_Answer_Sent")
        }

        /**
         * Opens the Likes category. Clicking and ignoring an item are two events with no parameter
         * naming the item.
         */
        @JvmStatic
        fun likesItemClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Likes_Item_Click")
                            .setCategory("Likes"))
            logFBEvent("Likes_Item_Click")
            logFirebaseEvent("Likes_Item_Click")
        }

        @JvmStatic
        fun likesItemIgnore() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Likes_Item_Ignore")
                            .setCategory("Likes"))
            logFBEvent("Likes_Item_Ignore")
            logFirebaseEvent("Likes_Item_Ignore")
        }

        /**
         * Opens the Match category. None of these events records which match was involved; only
         * the action is counted.
         */
        @JvmStatic
        fun matchAskForAKlip() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Match_Ask_For_A_Klip")
                            .setCategory("Match"))
            logFBEvent("Match_Ask_For_A_Klip")
            logFirebaseEvent("Match_Ask_For_A_Klip")
        }

        @JvmStatic
        fun matchSkip() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Match_Skip")
                            .setCategory("Match"))
            logFBEvent("Match_Skip")
            logFirebaseEvent("Match_Skip")
        }

        @JvmStatic
        fun matchProfileReport() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Match_Profile_Report")
                            .setCategory("Match"))
            logFBEvent("Match_Profile_Report")
            logFirebaseEvent("Match_Profile_Report")
        }

        @JvmStatic
        fun matchProfileUnmatch() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Match_Profile_Unmatch")
                            .setCategory("Match"))
            logFBEvent("Match_Profile_Unmatch")
            logFirebaseEvent("Match_Profile_Unmatch")
        }

        /**
         * The action string differs from the method name. The stored event name is exactly
         * "Match_Send_First_Klip_Eequest", and any renaming here splits existing counts.
         */
        @JvmStatic
        fun matchFirstRequest() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Match_Send_First_Klip_Eequest")
                            .setCategory("Match"))

            logFBEvent("Match_Send_First_Klip_Eequest")
            logFirebaseEvent("Match_Send_First_Klip_Eequest")
        }

        /**
         * Opens the Messages category. The text, request, klip and image sends are distinct
         * events, separate from the Chat-category image events that use logEvent later in the
         * file.
         */
        @JvmStatic
        fun messagesUserClick() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Messages_User_Click")
                            .setCategory("Messages"))
            logFBEvent("Messages_User_Click")
            logFirebaseEvent("Messages_User_Click")
        }

        @JvmStatic
        fun messagesTextSent() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Messages_Text_Sent")
                            .setCategory("Messages"))
            logFBEvent("Messages_Text_Sent")
            logFirebaseEvent("Messages_Text_Sent")
        }

        @JvmStatic
        fun messagesRequestSent() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Messages_Request_Sent")
                            .setCategory("Messages"))
            logFBEvent("Messages_Request_Sent")
            logFirebaseEvent("Messages_Request_Sent")
        }

        @JvmStatic
        fun messagesKlipSent() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Messages_Klip_Sent")
                            .setCategory("Messages"))
            logFBEvent("Messages_Klip_Sent")
            logFirebaseEvent("Messages_Klip_Sent")
        }

        @JvmStatic
        fun messagesRequestSentAlert() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Messages_Request_Already_Sent")
                            .setCategory("Messages"))
            logFBEvent("Messages_Request_Already_Sent")
            logFirebaseEvent("Messages_Request_Already_Sent")
        }

        /**
         * The event name stored is "Mesages_Image_Sent", as written in the string. It is not
         * derived from the method name.
         */
        @JvmStatic
        fun messagesImageSent() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Mesages_Image_Sent")
                            .setCategory("Messages"))
            logFBEvent("Mesages_Image_Sent")
            logFirebaseEvent("Mesages_Image_Sent")
        }

        /**
         * Report and unmatch from the Messages screen are logged separately from
         * matchProfileReport and matchProfileUnmatch. Each screen gets its own event name for the
         * same kind of action.
         */
        @JvmStatic
        fun messageProfileReport() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Messages_Profile_Report")
                            .setCategory("Messages"))
            logFBEvent("Messages_Profile_Report")
            logFirebaseEvent("Messages_Profile_Report")
        }

        @JvmStatic
        fun messageProfileUnmatch() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Messages_Profile_Unmatch")
                            .setCategory("Messages"))
            logFBEvent("Messages_Profile_Unmatch")
            logFirebaseEvent("Messages_Profile_Unmatch")
        }

        /**
         * Opens the Profile category. Play, reshoot, shoot and reshoot-on-play are four
         * parameterless events.
         */
        @JvmStatic
        fun profilePlay() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Profile_Play")
                            .setCategory("Profile"))
            logFBEvent("Profile_Play")
            logFirebaseEvent("Profile_Play")
        }

        @JvmStatic
        fun profileReshoot() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Profile_Reshoot")
                            .setCategory("Profile"))
            logFBEvent("Profile_Reshoot")
            logFirebaseEvent("Profile_Reshoot")
        }

        @JvmStatic
        fun profileShoot() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Profile_Shoot")
                            .setCategory("Profile"))
            logFBEvent("Profile_Shoot")
            logFirebaseEvent("Profile_Shoot")
        }

        @JvmStatic
        fun profileReshootOnPlay() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Profile_Reshoot_On_Play")
                            .setCategory("Profile"))
            logFBEvent("Profile_Reshoot_On_Play")
            logFirebaseEvent("Profile_Reshoot_On_Play")
        }

        /**
         * Opens the Share category with one event per share target: Insta, Facebook, native and
         * download.
         */
        @JvmStatic
        fun shareInsta() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Share_Insta")
                            .setCategory("Share"))
            logFBEvent("Share_Insta")
            logFirebaseEvent("Share_Insta")
        }

        @JvmStatic
        fun shareFacebook() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Share_Facebook")
                            .setCategory("Share"))
            logFBEvent("Share_Facebook")
            logFirebaseEvent("Share_Facebook")
        }

        @JvmStatic
        fun shareNative() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Share_Native")
                            .setCategory("Share"))
            logFBEvent("Share_Native")
            logFirebaseEvent("Share_Native")
        }

        @JvmStatic
        fun shareDownload() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Share_Download")
                            .setCategory("Share"))
            logFBEvent("Share_Download")
            logFirebaseEvent("Share_Download")
        }

        /**
         * Notification on and off are two separate event names, not one event with a boolean. The
         * current state is also sent as the Notification_On user property in updateCustomer.
         */
        @JvmStatic
        fun settingsNotificationOn() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_Notification_ON")
                            .setCategory("Settings"))
            logFBEvent("Settings_Notification_ON")
            logFirebaseEvent("Settings_Notification_ON")
        }

        @JvmStatic
        fun settingsNotificationOff() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_Notification_OFF")
                            .setCategory("Settings"))
            logFBEvent("Settings_Notification_OFF")
            logFirebaseEvent("Settings_Notification_OFF")
        }

        /**
         * The Privacy Policy and Terms of Use taps are logged in the Settings category, the same
         * category used by the logEvent-based settings methods further down.
         */
        @JvmStatic
        fun settingsPrivacyPolicy() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_Privacy_Policy")
                            .setCategory("Settings"))
            logFBEvent("Settings_Privacy_Policy")
            logFirebaseEvent("Settings_Privacy_Policy")
        }

        @JvmStatic
        fun settingsTOU() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_TOU")
                            .setCategory("Settings"))
            logFBEvent("Settings_TOU")
            logFirebaseEvent("Settings_TOU")
        }

        /**
         * Opens the Notification category. The "shown" events (match, like, message) pair with the
         * "click" events below them, so the two can be compared per notification type.
         */
        @JvmStatic
        fun notificationShownNewMatch() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Notification_Shown_New_Match")
                            .setCategory("Notification"))
            logFBEvent("Notification_Shown_New_Match")
            logFirebaseEvent("Notification_Shown_New_Match")
        }

        @JvmStatic
        fun notificationShownNewLike() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Notification_Shown_New_Like")
                            .setCategory("Notification"))
            logFBEvent("Notification_Shown_New_Like")
            logFirebaseEvent("Notification_Shown_New_Like")
        }

        @JvmStatic
        fun notificationShownNewMessage() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Notification_Shown_New_Message")
                            .setCategory("Notification"))
            logFBEvent("Notification_Shown_New_Message")
            logFirebaseEvent("Notification_Shown_New_Message")
        }

        /**
         * Click counterparts of the shown events. Each type has its own name, so no type parameter
         * is needed.
         */
        @JvmStatic
        fun notificationClickNewMatch() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Notification_Click_New_Match")
                            .setCategory("Notification"))
            logFBEvent("Notification_Click_New_Match")
            logFirebaseEvent("Notification_Click_New_Match")
        }

        @JvmStatic
        fun notificationClickNewLike() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Notification_Click_New_Like")
                            .setCategory("Notification"))
            logFBEvent("Notification_Click_New_Like")
            logFirebaseEvent("Notification_Click_New_Like")
        }

        @JvmStatic
        fun notificationClickNewMessage() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Notification_Click_New_Message")
                            .setCategory("Notification"))
            logFBEvent("Notification_Click_New_Message")
            logFirebaseEvent("Notification_Click_New_Message")
        }

        /**
         * Refusal events in the Permissions category. They are separate from the
         * Permission_For_*_Denied events sent further down through logEvent, so a refusal may be
         * counted under either name depending on which method the caller uses.
         */
        @JvmStatic
        fun permissionRefuseCamera() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Permission_Refuse_Camera")
                            .setCategory("Permissions"))
            logFBEvent("Permission_Refuse_Camera")
            logFirebaseEvent("Permission_Refuse_Camera")
        }

        @JvmStatic
        fun permissionRefuseMicro() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Permission_Refuse_Micro")
                            .setCategory("Permissions"))
            logFBEvent("Permission_Refuse_Micro")
            logFirebaseEvent("Permission_Refuse_Micro")
        }

        @JvmStatic
        fun permissionRefuseLocation() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Permission_Refuse_Location")
                            .setCategory("Permissions"))
            logFBEvent("Permission_Refuse_Location")
            logFirebaseEvent("Permission_Refuse_Location")
        }

        /**
         * Opens the VideoProfile category. Swiping back and forward are two events with no index
         * or profile id.
         */
        @JvmStatic
        fun videoProfileSwipeBack() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Video_Profile_Swipe_Back")
                            .setCategory("VideoProfile"))
            logFBEvent("Video_Profile_Swipe_Back")
            logFirebaseEvent("Video_Profile_Swipe_Back")
        }

        @JvmStatic
        fun videoProfileSwipeForward() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Video_Profile_Swipe_Forward")
                            .setCategory("VideoProfile"))
            logFBEvent("Video_Profile_Swipe_Forward")
            logFirebaseEvent("Video_Profile_Swipe_Forward")
        }

        /**
         * The three alert events (show, positive, negative) also go to VideoProfile. Their counts
         * can be compared directly because they share a category.
         */
        @JvmStatic
        fun alertRecordVideoShow() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Alert_Record_Video_Show")
                            .setCategory("VideoProfile"))
            logFBEvent("Alert_Record_Video_Show")
            logFirebaseEvent("Alert_Record_Video_Show")
        }

        @JvmStatic
        fun alertRecordVideoPositive() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Alert_Record_Video_Positive")
                            .setCategory("VideoProfile"))
            logFBEvent("Alert_Record_Video_Positive")
            logFirebaseEvent("Alert_Record_Video_Positive")
        }

        @JvmStatic
        fun alertRecordVideoNegative() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Alert_Record_Video_Negative")
                            .setCategory("VideoProfile"))
            logFBEvent("Alert_Record_Video_Negative")
            logFirebaseEvent("Alert_Record_Video_Negative")
        }

        /**
         * Opens the ImageChooser category. Library, camera, gallery-camera, input-view and
         * permission-denied are each a parameterless event.
         */
        @JvmStatic
        fun imageChooserOpenLibrary() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Image_Chooser_Option_Library")
                            .setCategory("ImageChooser"))

            logFBEvent("Image_Chooser_Option_Library")
            logFirebaseEvent("Image_Chooser_Option_Library")
        }

        @JvmStatic
        fun imageChooserOptionCamera() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Image_Chooser_Option_Camera")
                            .setCategory("ImageChooser"))

            logFBEvent("Image_Chooser_Option_Camera")
            logFirebaseEvent("Image_Chooser_Option_Camera")
        }

        @JvmStatic
        fun imageChooserGalleryOptionCamera() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Image_Chooser_Gallery_Camera")
                            .setCategory("ImageChooser"))

            logFBEvent("Image_Chooser_Gallery_Camera")
            logFirebaseEvent("Image_Chooser_Gallery_Camera")
        }

        @JvmStatic
        fun imageChooserTakeFromInputView() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Image_Chooser_Take_FromInputVIew")
                            .setCategory("ImageChooser"))

            logFBEvent("Image_Chooser_Take_FromInputVIew")
            logFirebaseEvent("Image_Chooser_Take_FromInputVIew")
        }

        @JvmStatic
        fun imageChooserPermissionDenied() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Image_Chooser_Permission_Denied")
                            .setCategory("ImageChooser"))
            logFBEvent("Image_Chooser_Permission_Denied")
            logFirebaseEvent("Image_Chooser_Permission_Denied")
        }

        /**
         * Sends one name to three back ends in a fixed order: Firebase, then AppsFlyer, then
         * Facebook. Firebase and AppsFlyer get the gender-prefixed name, Facebook the bare one.
         * Only the AppsFlyer call catches its own exceptions. If Firebase throws, for example
         * before activate has run, neither AppsFlyer nor Facebook is reached.
         */
        @JvmStatic
        fun logEvent(eventName: String) {
            logFirebaseEvent(eventName)
            logAppsFlyer(eventName)
            logFBEvent(eventName)
        }

        /**
         * Sets a Firebase user property and also fires an AppsFlyer event named after the
         * property. For logProperty("First_Like", "true") with a stored female customer, Firebase
         * sets First_Like=true, and AppsFlyer gets event "Female_First_Like" with map {First_Like:
         * "true"}. Facebook is not called.
         */
        @JvmStatic
        fun logProperty(propertyName: String, value: String) {
            // Called before the AppsFlyer step and not wrapped in try/catch. A failure here skips
            // the AppsFlyer event.
            mFirebaseAnalytics.setUserProperty(propertyName, value)
            // The map holds exactly one entry. Its key is the unprefixed property name, while the
            // event name passed alongside it gets the gender prefix inside logAppsFlyer.
            val map = HashMap<String, Any>()
            map[propertyName] = value
            logAppsFlyer(propertyName, map)
        }

        /**
         * Opens the group that uses logEvent, so besides Tracker these events also reach
         * AppsFlyer, unlike the earlier methods that call Facebook and Firebase directly.
         */
        @JvmStatic
        fun registration() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Registration")
                            .setCategory("OnBoarding"))
            logEvent("Registration")
        }

        /**
         * Accepted and denied outcomes for location, camera and mic are six events in the
         * Permissions category. They sit alongside the earlier Permission_Refuse_* events.
         */
        @JvmStatic
        fun permissionLocationAccept() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Permission_For_Location_Accepted")
                            .setCategory("Permissions"))
            logEvent("Permission_For_Location_Accepted")
        }

        @JvmStatic
        fun permissionCameraAccept() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Permission_For_Camera_Accepted")
                            .setCategory("Permissions"))
            logEvent("Permission_For_Camera_Accepted")
        }

        @JvmStatic
        fun permissionMicAccept() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Permission_For_Mic_Accepted")
                            .setCategory("Permissions"))
            logEvent("Permission_For_Mic_Accepted")
        }

        @JvmStatic
        fun permissionLocationDenied() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Permission_For_Location_Denied")
                            .setCategory("Permissions"))
            logEvent("Permission_For_Location_Denied")
        }

        @JvmStatic
        fun permissionCameraDenied() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Permission_For_Camera_Denied")
                            .setCategory("Permissions"))
            logEvent("Permission_For_Camera_Denied")
        }

        @JvmStatic
        fun permissionMicDenied() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Permission_For_Mic_Denied")
                            .setCategory("Permissions"))
            logEvent("Permission_For_Mic_Denied")
        }

        /**
         * The Tracker category here is "Boarding", which is a different string from "OnBoarding".
         * Tracker groups this event separately from the other onboarding events.
         */
        @JvmStatic
        fun onBoardingAvatarUploaaded() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Boarding_Avatar_Uploaded")
                            .setCategory("Boarding"))
            logEvent("Boarding_Avatar_Uploaded")
        }

        /**
         * The Feed-category event here goes through logEvent, so it reaches AppsFlyer, while the
         * other Feed events above do not.
         */
        @JvmStatic
        fun swipeUpUser() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Swipe_Up_On_User")
                            .setCategory("Feed"))
            logEvent("Swipe_Up_On_User")
        }

        /**
         * Opens the Chat category. Taking a camera image and sending an image from camera or
         * library are three separate events, all sent through logEvent.
         */
        @JvmStatic
        fun takeImageFromCameraChat() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Take_Image_With_Camera_In_Chat")
                            .setCategory("Chat"))
            logEvent("Take_Image_With_Camera_In_Chat")
        }

        @JvmStatic
        fun sendImageFromCameraChat() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Image_Sent_To_Match_From_Camera")
                            .setCategory("Chat"))
            logEvent("Image_Sent_To_Match_From_Camera")
        }

        @JvmStatic
        fun sendImageFromLibraryChat() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Image_Sent_To_Match_From_Library")
                            .setCategory("Chat"))
            logEvent("Image_Sent_To_Match_From_Library")
        }

        /**
         * Logged in the Chat category through logEvent, in addition to the Match and Messages
         * unmatch events. Which name is recorded depends on which method the caller uses.
         */
        @JvmStatic
        fun unmatchUser() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Unmatch_Another_User")
                            .setCategory("Chat"))
            logEvent("Unmatch_Another_User")
        }

        /**
         * Opens the MyProfile category. Adding and deleting a klip are two events with no count.
         * The current number of klips is sent as the Number_Of_Klips property in updateCustomer.
         */
        @JvmStatic
        fun profileAddKlip() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Add_Klip")
                            .setCategory("MyProfile"))
            logEvent("Add_Klip")
        }

        @JvmStatic
        fun profileDeleteKlip() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Delete_Klip")
                            .setCategory("MyProfile"))
            logEvent("Delete_Klip")
        }

        /**
         * Bio and hometown changes record only that a change happened. No old or new value is
         * sent.
         */
        @JvmStatic
        fun profileBioChanged() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Bio_Changed")
                            .setCategory("MyProfile"))
            logEvent("Bio_Changed")
        }

        @JvmStatic
        fun profileHometownChanged() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Hometown_Changed")
                            .setCategory("MyProfile"))
            logEvent("Hometown_Changed")
        }

        /**
         * startAge and endAge are attached only to the TrackEvent, as Start_Age and End_Age. For
         * 20 and 30, Tracker sees both numbers, while Firebase, AppsFlyer and Facebook see just
         * the event name. The ranges themselves reach Firebase as user properties through
         * updateCustomer.
         */
        @JvmStatic
        fun settingsAgeRange(startAge: Int, endAge: Int) {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_Age_Range_Change")
                            .setCategory("Settings")
                            .setParam("Start_Age", startAge)
                            .setParam("End_Age", endAge))

            // logEvent takes only a name, so the age parameters cannot be passed along here.
            logEvent("Settings_Age_Range_Change")
        }

        @JvmStatic
        fun settingsAvatarUploaded() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_Avatar_Uploaded")
                            .setCategory("Settings"))
            logEvent("Settings_Avatar_Uploaded")
        }

        /**
         * Proximity, gender-interest and language changes carry no value. The current values are
         * sent as user properties by updateCustomer.
         */
        @JvmStatic
        fun settingsProximityRange() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_Proximity_Change")
                            .setCategory("Settings"))
            logEvent("Settings_Proximity_Change")
        }

        @JvmStatic
        fun settingsGenderInterest() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_Gender_Interest_Change")
                            .setCategory("Settings"))
            logEvent("Settings_Gender_Interest_Change")
        }

        @JvmStatic
        fun settingsLanguage() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_Change_Language")
                            .setCategory("Settings"))
            logEvent("Settings_Change_Language")
        }

        /**
         * Logout and account deletion are logged in the Settings category through logEvent, so
         * they also reach AppsFlyer.
         */
        @JvmStatic
        fun settingsLogout() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_Logout")
                            .setCategory("Settings"))
            logEvent("Settings_Logout")
        }

        @JvmStatic
        fun settingsDeleteAccount() {
            Tracker
                    .getInstance()
                    .track(TrackEvent()
                            .setAction("Settings_Delete_Account")
                            .setCategory("Settings"))
            logEvent("Settings_Delete_Account")
        }

        /**
         * Copies the customer's profile into Firebase's user id and a set of user properties. Each
         * property also fires an AppsFlyer event through logProperty. Requires activate to have
         * run, because the Firebase handle is read directly here.
         */
        @JvmStatic
        fun updateCustomer(customer: Customer?) {
            safeWith(customer) {
                // Sets the Firebase user id before the properties below, so properties logged
                // after it are tied to this id. It is called once per updateCustomer call.
                mFirebaseAnalytics.setUserId(id)
                // The klip count is looked up in local storage by id and sent as text. A customer
                // with 3 stored klips gives Number_Of_Klips="3", and an empty list gives "0".
                logProperty("Number_Of_Klips", UtilsDB.getKlips(id).size.toString())
                // Sent as given, so its value may differ from the Male/Female prefix that
                // getEventWithGender derives from the same stored field.
                logProperty("User_Gender", gender)
                // The search preferences are nested inside the customer block. Kotlin resolves an
                // unqualified name to the innermost receiver that has it, so gender on the
                // Gender_Interested line can resolve to a different object than gender on the
                // User_Gender line.
                safeWith(lookingFor) {
                    // Age bounds and range are numbers turned into strings. A youngest of 18 is
                    // sent as "18".
                    logProperty("Start_Age_Range", youngest.toString())
                    logProperty("End_Age_Range", oldest.toString())
                    logProperty("Proximity_Preference", range.toString())
                    logProperty("Gender_Interested", gender)
                }
                // The boolean becomes "true" or "false" as a string property.
                logProperty("Notification_On", isNotificationEnable.toString())
                logProperty("Settings_Language", language)
            }
        }

        /**
         * Each first* method sets a user property to "true" and fires an AppsFlyer event of the
         * same name. Nothing here checks whether it was already sent, so calling it again repeats
         * the AppsFlyer event and re-sets the property.
         */
        @JvmStatic
        fun firstPlayVideo() {
            logProperty("First_Play_Video", "true")
        }

        @JvmStatic
        fun firstLike() {
            logProperty("First_Like", "true")
        }

        @JvmStatic
        fun firstDislike() {
            logProperty("First_Dislike", "true")
        }

        @JvmStatic
        fun firstMatch() {
            logProperty("First_Match", "true")
        }

        /**
         * The property names in these methods are written out in the strings and do not always
         * match the method name, for example "First_Video_Request_Sent" here.
         */
        @JvmStatic
        fun firstVideoRequest() {
            logProperty("First_Video_Request_Sent", "true")
        }

        @JvmStatic
        fun firstVideoReply() {
            logProperty("First_Video_Reply_Sent", "true")
        }

        @JvmStatic
        fun firstTextMessageSent() {
            logProperty("First_Message_Sent", "true")
        }

        @JvmStatic
        fun firstTextMessageReceived() {
            logProperty("First_Message_Received", "true")
        }

        @JvmStatic
        fun firstKlip() {
            logProperty("First_Klip", "true")
        }

        /**
         * Wraps the AppsFlyer call in try/catch so that a failure there is printed and swallowed.
         * Callers such as logEvent then go on to the Facebook call. The event name gets the gender
         * prefix, and the map, when given, is passed through as the event's values. The default
         * null sends no values.
         */
        private fun logAppsFlyer(s: String, map: Map<String, Any>? = null) {
            try {
                AppsFlyerLib.getInstance().trackEvent(App.getAppContext(), s.getEventWithGender(), map);
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Not guarded: any exception, including the lateinit error before activate, goes back to
         * the caller. A null bundle logs the event with no parameters.
         */
        private fun logFirebaseEvent(s: String, bundle: Bundle? = null) =
                mFirebaseAnalytics.logEvent(s.getEventWithGender(), bundle)

        // Prefixes the event name with the current user's gender, if a user is stored
        private fun String.getEventWithGender(): String {
            // Looks up the stored customer on every event, so the prefix follows whoever is stored
            // at the moment of logging. With no stored customer the name is returned unchanged,
            // for example "Registration".
            return (UtilsDB.getMyCustomer()?.let {
                // Only the exact string "female" gives the Female prefix. Every other value,
                // including "Female" or null, gives Male. So "Settings_TOU" becomes
                // "Male_Settings_TOU" when the stored gender is "male".
                val gender = if (it.gender == "female") "Female" else "Male"
                "${gender}_$this"
            } ?: this)
                    .also { Timber.d("event name: $it") }
        }
    }
}
