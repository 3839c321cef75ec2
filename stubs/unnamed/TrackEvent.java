// Stand-in for the analytics SDK's TrackEvent (the SDK is not identified; analytics are not
// rebuilt): an event with an action, a category and parameters.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackEvent {
    private String action;
    private String category;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public TrackEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public TrackEvent setCategory(String category) {
        this.category = category;
        return this;
    }

    public TrackEvent setParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public TrackEvent setParam(String key, int value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return category + "/" + action + " " + params;
    }
}
