/*
 * Maps a response whose "data" is an array of LanguageModel entries, returned as the same array.
 */
package co.renrara.morkva.classmodel.response;

import co.renrara.morkva.classmodel.LanguageModel;

import com.google.gson.annotations.SerializedName;

public class ResponseQuestions extends ResponseRoot {

    @SerializedName("data")
    LanguageModel[] data;

    public LanguageModel[] getData() {
        return data;
    }
}
