/*
 * Serializable holder of a url string and string fields h and w.
 */
package com.welvitix.handan.model;

import java.io.Serializable;

public class ImageUploadModel implements Serializable {
    public String url;
    public String h;
    public String w;
}
