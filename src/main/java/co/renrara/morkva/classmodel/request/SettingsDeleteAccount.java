/*
 * Request model carrying a single access token, serialized under the JSON key "fb_access_token".
 */
package co.renrara.morkva.classmodel.request;

import com.google.gson.annotations.SerializedName;

public class SettingsDeleteAccount {
    @SerializedName("fb_access_token")
    String fbAccessToken;

    public SettingsDeleteAccount(String fbAccessToken) {
        this.fbAccessToken = fbAccessToken;
    }
}
