// Stand-in for the FaceID SDK's byte cipher (ByteCipher.decrypt), which the SDK uses to hide its own
// data. No decoder is written here: decrypt refuses. Only the unused HttpRequester calls it.
package com.megvii.apo.util;

public class ByteCipher {

    public static byte[] decrypt(byte[] data, byte[] key) {
        throw new UnsupportedOperationException("ByteCipher stand-in: the SDK cipher is not available");
    }
}
