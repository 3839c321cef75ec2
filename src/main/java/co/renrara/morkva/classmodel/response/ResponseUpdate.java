/*
 * Maps an update check whose data object carries a version status string.
 */
package co.renrara.morkva.classmodel.response;

import com.google.gson.annotations.SerializedName;

public class ResponseUpdate extends ResponseRoot {

    @SerializedName("data")
    UpdateModel updateModel;

    /**
     * Returns true only when data is present and its version equals "update". Any other status
     * gives false, and so does a missing data object. A present data object with no version would
     * throw.
     */
    public boolean isNeedToUpdate() {
        return updateModel != null && updateModel.getVersionStatus().equals("update");
    }


    public static class UpdateModel {

        @SerializedName("version")
        String versionStatus;

        public String getVersionStatus() {
            return versionStatus;
        }
    }


}
