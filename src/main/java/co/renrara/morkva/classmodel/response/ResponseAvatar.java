/*
 * Holds an avatar URL read from a response, returned unchanged by its getter.
 */
package co.renrara.morkva.classmodel.response;

public class ResponseAvatar {

    String url;


    public String getUrl() {
        return url;
    }
}
