// Stand-in for the FaceID liveness SDK's native library loader (System.loadLibrary of its .so);
// there is no native library here, so load() does nothing.
package com.megvii.action.fmp.liveness.lib.util;

public class LibraryLoader {

    public static void load() {
    }
}
