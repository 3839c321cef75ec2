/*
 * Request model for profile fields, each passed as a String in the constructor's order: email,
 * name, gender, birthday, city, language and about.
 */
package co.renrara.morkva.classmodel.request;

public class UpdateUserModel {
    String email;
    String name;
    String gender;
    String birthday;
    String city;
    String language;
    String about;

    public UpdateUserModel(String email, String name, String gender, String birthday, String city, String language, String about) {
        this.email = email;
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.city = city;
        this.language = language;
        this.about = about;
    }
}
