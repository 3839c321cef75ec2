/*
 * Holds the status fields shared by the response classes that extend it: a success flag, an
 * issue-reporting flag, an error string, and lists of missing and removed keys. Only the missing
 * and removed arrays have getters here.
 */
package co.renrara.morkva.classmodel.response;

import com.google.gson.annotations.SerializedName;

public class ResponseRoot {

    @SerializedName("success")
    boolean success;

    @SerializedName("issue_reporting")
    boolean isIssueReporting;

    @SerializedName("error")
    String error;

    /**
     * These two arrays stay null when their keys are absent from the JSON.
     */
    @SerializedName("missing")
    String[] missing;
    @SerializedName("removed")
    String[] removed;

    public String[] getMissing() {
        return missing;
    }

    public String[] getRemoved() {
        return removed;
    }

    /**
     * Nested holder for notification and location flags; no getter reads it here.
     */
    static class CustomerSettings {

        @SerializedName("notifications")
        boolean notifications;

        @SerializedName("location")
        boolean location;

        private CustomerSettings() {}
    }

}
