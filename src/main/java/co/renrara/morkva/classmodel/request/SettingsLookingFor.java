/*
 * Copies the gender, the age bounds and the range out of a LookingFor into fields named for JSON,
 * and sends the range under the key "radius". The values are copied once at construction, so later
 * changes to the source object are not reflected here.
 */
package co.renrara.morkva.classmodel.request;

import co.renrara.morkva.classmodel.LookingFor;

import com.google.gson.annotations.SerializedName;

public class SettingsLookingFor {
    @SerializedName("gender")
    String gender;
    @SerializedName("oldest")
    int oldest;
    @SerializedName("youngest")
    int youngest;
    @SerializedName("radius")
    int range;

    /**
     * lf must be non-null, because each of its getters is dereferenced right away.
     */
    public SettingsLookingFor(LookingFor lf) {
        this.gender = lf.getGender();
        this.oldest = lf.getOldest();
        this.youngest = lf.getYoungest();
        this.range = lf.getRange();
    }
}
