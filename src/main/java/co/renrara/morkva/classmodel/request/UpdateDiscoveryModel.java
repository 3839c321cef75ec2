/*
 * Request model for gender, age range and radius. The constructor takes youngest before oldest,
 * which is the reverse of SettingsLookingFor's field order.
 */
package co.renrara.morkva.classmodel.request;

public class UpdateDiscoveryModel {
    String gender;
    int youngest;
    int oldest;
    int radius;

    public UpdateDiscoveryModel(String gender, int youngest, int oldest, int radius) {
        this.gender = gender;
        this.youngest = youngest;
        this.oldest = oldest;
        this.radius = radius;
    }
}
