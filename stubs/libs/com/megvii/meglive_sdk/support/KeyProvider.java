// Stand-in for the FaceID liveness SDK's built-in key provider. The key is a fixed public
// placeholder, not the SDK's key.
package com.megvii.meglive_sdk.support;

public class KeyProvider {

    public static String getKey() {
        return "stand-in-key";
    }
}
