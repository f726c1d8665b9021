// Stand-in for the FaceID liveness SDK's JNI auth (MegAuth.nativeGetContext). Plain Java: the
// context is a readable, non-secret string built from the arguments.
package com.megvii.action.fmp.liveness.lib.jni;

public class MegAuth {

    public static String nativeGetContext(String requestId, String platform) {
        return platform + ";" + requestId;
    }
}
