/*
 * Holds one image URL behind a getter and setter; nothing else is stored.
 */
package com.qualatro.moequest.model.meizitu;

/**
 * One image of an image list, by its URL.
 */
public class MeiziTu
{

    private String imageurl;

    public String getImageurl()
    {
        return imageurl;
    }

    public void setImageurl(String imageurl)
    {
        this.imageurl = imageurl;
    }
}
