/*
 * Maps a video upload response whose data object carries the video URL.
 */
package co.renrara.morkva.classmodel.response;

import com.google.gson.annotations.SerializedName;

public class ResponseVideo extends ResponseRoot {

    @SerializedName("data")
    VideoData data;


    /**
     * Reads through the holder, so it assumes "data" was present.
     */
    public String getVideoUrl() {
        return data.video;
    }

    static class VideoData {

        @SerializedName("video")
        String video;

        private VideoData() {}
    }

}
