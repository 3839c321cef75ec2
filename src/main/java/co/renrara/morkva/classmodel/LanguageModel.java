/*
 * Gson payload pairing a language name from key "language" with its Question array from
 * "questions"; not a Realm model.
 */
package co.renrara.morkva.classmodel;

import com.google.gson.annotations.SerializedName;

public class LanguageModel {
    @SerializedName("language")
    String name;
    @SerializedName("questions")
    Question[] questions;

    public Question[] getQuestions() {
        return questions;
    }

    public String getName() {
        return name;
    }


}
