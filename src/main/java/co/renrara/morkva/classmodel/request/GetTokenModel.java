/*
 * Request model built from a provider name, an access token and profile fields. The constructor's
 * token argument is stored in fb_access_token, whose field name becomes its serialized key.
 */
package co.renrara.morkva.classmodel.request;

public class GetTokenModel {
    String provider;
    String fb_access_token;
    String email;
    String gender;
    String birthday;
    String language;

    public GetTokenModel(String provider, String token, String email, String gender, String birthday, String language) {
        this.provider = provider;
        this.fb_access_token = token;
        this.email = email;
        this.gender = gender;
        this.birthday = birthday;
        this.language = language;
    }
}
