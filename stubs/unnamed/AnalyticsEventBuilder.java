// Stand-in for Google Analytics' HitBuilders.EventBuilder: an event hit as a map of its fields.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEventBuilder {

    private final Map<String, String> hit = new HashMap<String, String>();

    public AnalyticsEventBuilder setCategory(String category) {
        hit.put("category", category);
        return this;
    }

    public AnalyticsEventBuilder setAction(String action) {
        hit.put("action", action);
        return this;
    }

    public AnalyticsEventBuilder setLabel(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(hit);
    }
}
