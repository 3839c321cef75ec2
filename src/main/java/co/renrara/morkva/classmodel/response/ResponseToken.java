/*
 * Maps a response holding a single token string, read from "token".
 */
package co.renrara.morkva.classmodel.response;

import com.google.gson.annotations.SerializedName;

public class ResponseToken {

    @SerializedName("token")
    String token;


    public String getToken() {
        return token;
    }


}
