/*
 * Maps a photo upload response whose data object carries the new avatar URL.
 */
package co.renrara.morkva.classmodel.response;

import com.google.gson.annotations.SerializedName;

public class ResponsePhoto extends ResponseRoot {


    @SerializedName("data")
    VideoData data;


    /**
     * Reads through the VideoData holder, so it assumes "data" was present.
     */
    public String getAvatarUrl() {
        return data.avatar;
    }

    static class VideoData {

        @SerializedName("avatar")
        String avatar;

        private VideoData() {}
    }

}
