/*
 * Holds headline, text, content, date and image url strings plus an int category.
 */
package com.welvitix.handan.model;

public class WenZhangModel {
    public String headline;
    public String create_at;
    public int category;
    public String bgimage_url;
    public String text;
    public String content;
}
