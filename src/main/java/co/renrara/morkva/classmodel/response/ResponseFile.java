/*
 * Maps a file upload response that adds an id and URL, read by field name, to the shared status
 * fields.
 */
package co.renrara.morkva.classmodel.response;

public class ResponseFile extends ResponseRoot {

    String id;
    String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
