// Stand-in for the Facebook SDK's GraphRequest: the "me" request answers with the fields asked for
// from the local test account (see login.LoginManager), on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject me = null;
        // A null token or another user's id gets a null object, where the Graph API would answer
        // with that user's data or an error.
        if (accessToken != null && accessToken.getUserId().equals(LoginManager.testAccount("id"))) {
            me = new JSONObject();
            try {
                me.put("id", accessToken.getUserId());
                String fields = parameters.getString("fields", "");
                for (String field : fields.split(",")) {
                    String value = LoginManager.testAccount(field.trim());
                    if (value != null && !value.isEmpty()) {
                        me.put(field.trim(), value);
                    }
                }
            } catch (JSONException e) {
                me = null;
            }
        }
        final JSONObject object = me;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(object, new GraphResponse(object)));
    }
}
