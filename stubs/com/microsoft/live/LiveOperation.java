// Stand-in for the Live SDK's LiveOperation: the JSON answer of a call.
package com.microsoft.live;

import org.json.JSONObject;

public class LiveOperation {

    private final JSONObject result;

    LiveOperation(JSONObject result) {
        this.result = result;
    }

    public JSONObject getResult() {
        return result;
    }
}
