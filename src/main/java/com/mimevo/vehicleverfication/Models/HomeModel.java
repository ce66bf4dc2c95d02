package com.mimevo.vehicleverfication.Models;

/**
 * Pairs a drawable resource id with a region title, making one row of the home list built in
 * MainActivity.
 */
public final class HomeModel {
    private final Integer image_ID;
    private final String title;

    public HomeModel(Integer image_ID, String title) {
        this.image_ID = image_ID;
        this.title = title;
    }

    public Integer getImage_ID() {
        return image_ID;
    }

    public String getTitle() {
        return title;
    }
}
