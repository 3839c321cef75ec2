/*
 * Request model holding one coordinate pair; note that the constructor takes latitude first and
 * longitude second.
 */
package co.renrara.morkva.classmodel.request;

public class LocationModel {
    double latitude;
    double longitude;

    public LocationModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
