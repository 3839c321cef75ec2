/*
 * Prefixes an event id with "LIVE_WALL_", and either returns the result or sets it as a message's
 * chat id.
 */
package co.renrara.morkva.utils.events.livewall;

import co.renrara.morkva.classmodel.chat.MyMessage;

public class LiveWallUtil {

    public static String getModifiedEventId(String eventId) {
        return "LIVE_WALL_"+eventId;
    }

    public static void modigyDialogId(String eventId, MyMessage myMessage) {
        myMessage.setChatId("LIVE_WALL_"+eventId);
    }
}
