// Stand-in for the FaceID liveness SDK's native request encoder. It encodes nothing: the grant data
// is sent as plain JSON text.
package com.megvii.action.fmp.liveness.lib.util;

import org.json.JSONObject;

public class DataEncoder {

    public static String encode(JSONObject data) {
        return data.toString();
    }
}
