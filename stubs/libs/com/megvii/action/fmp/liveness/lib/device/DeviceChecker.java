// Stand-in for the FaceID liveness SDK's native device check; every device counts as supported.
package com.megvii.action.fmp.liveness.lib.device;

public class DeviceChecker {

    public static boolean isSupported() {
        return true;
    }
}
