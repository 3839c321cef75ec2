package co.renrara.morkva.utils;

/**
 * Shared constants. The enums' ordinals are stored (message status in the local store and in
 * Firebase, message view types, intent extras), so their order is part of the data.
 */
public class Consts {

    // Language codes a customer can pick in the settings.
    public static final String[] languageModels = {"en", "uk", "de", "fi", "es", "tr", "et"};

    public static final long GEO_LOCATION_UPDATE_TIME = 10 * 60 * 1000;
    public static final long GEO_LOCATION_FASTEST_UPDATE_TIME = 5 * 60 * 1000;

    public enum MessageStatus {
        DELIVERED, DOWNLOADING, NOT_DELIVERED, READ
    }

    public enum MessageTypeEnum {
        TEXT_MY, TEXT_PARTNER, IMAGE_MY, IMAGE_PARTNER, VIDEO_MY, VIDEO_PARTNER, REQUEST_MY, REQUEST_PARTNER, EMPTY, NO_MESSAGES
    }

    public enum Template {
        FREESTYLE, QUESTION
    }

    public enum Banned {
        VIDEO, USER
    }
}
