/*
 * Serializable holder of three path strings and the int fields w and h.
 */
package com.welvitix.handan.model;

import java.io.Serializable;

public class ImageModel implements Serializable {
    public String url;
    public String imgPath;
    public String uploadPath;
    public int w;
    public int h;
}
