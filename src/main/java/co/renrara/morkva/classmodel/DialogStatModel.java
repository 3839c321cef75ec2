/*
 * Gson payload sending a message count under "messages_sent" and a "seen" value that the only
 * constructor always sets to 1.
 */
package co.renrara.morkva.classmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Dialog statistic model class.
 */
public class DialogStatModel {

    @SerializedName("messages_sent")
    int count;
    @SerializedName("seen")
    int seen = 1;


    public DialogStatModel(final int count) {
        this.count = count;
        this.seen = 1;
    }
}
