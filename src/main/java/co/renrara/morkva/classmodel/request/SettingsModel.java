/*
 * Takes a snapshot of a Customer's gender, notification flag, language and birthday. It nests the
 * customer's looking-for preferences as a SettingsLookingFor under the key "looking_for".
 */
package co.renrara.morkva.classmodel.request;

import co.renrara.morkva.classmodel.Customer;

import com.google.gson.annotations.SerializedName;

public class SettingsModel {
    String gender;
    boolean notifications;
    @SerializedName("looking_for")
    SettingsLookingFor lookingFor;
    String language;
    String birthday;

    public SettingsModel(Customer customer) {
        this.gender = customer.getGender();
        this.notifications = customer.isNotificationEnable();
        this.language = customer.getLanguage();
        this.birthday = customer.getBirthDay();
        // customer.getLookingFor() must not return null, because the SettingsLookingFor
        // constructor calls getters on it.
        this.lookingFor = new SettingsLookingFor(customer.getLookingFor());
    }
}
