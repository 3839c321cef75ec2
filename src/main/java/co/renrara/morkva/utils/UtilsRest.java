/*
 * Gathers values used with backend requests: header names and configuration constants, a check for
 * a Facebook login, device details, and the auth header and own user id read from Preferences.
 */
package co.renrara.morkva.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.facebook.AccessToken;

import java.util.UUID;

import timber.log.Timber;

public class UtilsRest {

    /**
     * Header name only. The value sent with it is set elsewhere.
     */
    public static final String HEADER_BACKEND_APP_KEY = "x-board-appid";

    public static final String X_BOARD_APP_VERSION = "x-board-appversion";
    public static final int QB_APPLICATION_ID = 41187;
    public static final String QB_AUTHORIZATION_KEY = "YOUR_QB_AUTHORIZATION_KEY";
    public static final String QB_AUTHORIZATION_SECRET = "YOUR_QB_AUTHORIZATION_SECRET";
    public static final String QB_ACCOUNT_KEY = "YOUR_QB_ACCOUNT_KEY";
    public static final int DEFAULT_UNMATCH_SERIOUSNESS = 255;

    /**
     * True whenever the Facebook SDK holds a current access token, whether or not it has expired.
     */
    public static boolean isFacebookLoggedIn() {
        boolean result = getFacebookAccessToken() != null;
        Timber.d("result:%s", result);
        return result;
    }

    public static AccessToken getFacebookAccessToken() {
        Timber.d(" ");
        return AccessToken.getCurrentAccessToken();
    }

    /**
     * Returns a new random UUID on every call, so two calls never give the same id.
     */
    public static String getDeviceUid(Context context) {
        return UUID.randomUUID().toString();
    }

    public static String getIp(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
    }

    /**
     * Value for an Authorization header: the stored token prefixed with "Bearer ".
     */
    public static String getMyCustomerHash() {
        return "Bearer " + Preferences.getAuth();
    }

    public static boolean isPremiumUser() {
        return Preferences.isPremiumUser();
    }

    /**
     * filterText compares senders against this id to choose between the "sent" and "received"
     * labels.
     */
    public static String getMyUserId() {
        return Preferences.getMyId();
    }
}
