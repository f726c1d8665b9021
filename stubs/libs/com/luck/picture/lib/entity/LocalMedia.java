// Stand-in for PictureSelector 2.x (com.luck.picture.lib), only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String cutPath;
    private int width;
    private int height;

    public LocalMedia(String path, String compressPath, String cutPath, int width, int height) {
        this.path = path;
        this.compressPath = compressPath;
        this.cutPath = cutPath;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
