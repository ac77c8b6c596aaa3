/*
 * A value set only through the constructor and read through getters. Nothing here chooses between
 * img and imgResourceId, or between text and name. Each getter returns its field as given, so a
 * null img or text reaches the caller unchanged.
 */
package com.dtk.lib_base.entity;

/**
 * One cell of the personal page's areas: an image address or, without one, a local image resource,
 * and a label text or, without one, the name.
 */
public class PersonalTkConfigBean {
    private String name;
    private String text;
    private String img;
    private int imgResourceId;

    public PersonalTkConfigBean(String name, String text, String img, int imgResourceId) {
        this.name = name;
        this.text = text;
        this.img = img;
        this.imgResourceId = imgResourceId;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }
}
