/*
 * Maps a video record and turns it into a Klip. Only getKlip reads the fields, copying id, video,
 * thumbnail (read from "preview"), position, filter and question. The template, HLS URL and
 * customerId fields are deserialized but not carried into the Klip.
 */
package co.renrara.morkva.classmodel.response;

import co.renrara.morkva.classmodel.Klip;
import co.renrara.morkva.classmodel.Question;

import com.google.gson.annotations.SerializedName;

public class ResponseNewVideo {

    @SerializedName("id")
    String id;

    @SerializedName("video")
    String video;

    @SerializedName("preview")
    String thumbnail;

    @SerializedName("position")
    int position;

    @SerializedName("filter")
    String filter;

    @SerializedName("template")
    String template;

    @SerializedName("hls")
    String videoHls;

    /**
     * Has no SerializedName, so Gson maps both question and customerId by their field names.
     */
    Question question;

    String customerId;

    /**
     * Returns a new Klip on each call.
     */
    public Klip getKlip() {
        Klip klip = new Klip();
        klip.setId(id);
        klip.setVideo(video);
        klip.setThumbnail(thumbnail);
        klip.setPosition(position);
        klip.setFilter(filter);
        klip.setQuestion(question);
        return klip;
    }


}
