package unnamed;

/**
 * Holder of two empty marker types.
 */
public class Placeholders {

    /**
     * Neither marker declares members, so they only give a distinct type.
     */
    public static class ListenerMarker {
    }

    public static class ConfigMarker {
    }
}
