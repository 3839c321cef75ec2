/*
 * Request model describing a device, with its token, notification flag, platform, name, OS,
 * timezone offset and app version, all set once by the constructor. The fields timezone_offset and
 * app_version are written in snake_case, so a serializer that uses field names emits those keys
 * unchanged.
 */
package co.renrara.morkva.classmodel.request;

public class DeviceModel {

    String token;
    boolean notifications;
    String platform;
    String name;
    String os;
    double timezone_offset;
    String app_version;

    public DeviceModel(String token, boolean notifications, String platform, String name, String os, double timezone_offset, String app_version) {
        this.token = token;
        this.notifications = notifications;
        this.platform = platform;
        this.name = name;
        this.os = os;
        this.timezone_offset = timezone_offset;
        this.app_version = app_version;
    }
}
