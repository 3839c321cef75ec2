package co.renrara.morkva.classmodel.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request model with a seriousness value that is fixed at construction and an optional request
 * string.
 */
public class RequestLike {
    @SerializedName("seriousness")
    final int seriousness;
    @SerializedName("request")
    String request;

    /**
     * Leaves request null, and Gson omits null fields by default, so only seriousness is sent.
     */
    public RequestLike(int seriousness) {
        this.seriousness = seriousness;
    }

    public RequestLike(int seriousness, String request) {
        this.seriousness = seriousness;
        this.request = request;
    }
}
