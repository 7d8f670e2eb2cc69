package com.dalrera.android.sport.firebase.model;

import androidx.annotation.Nullable;

/**
 * One image of an {@link EventVideo}: its type and URL.
 */
public class EventImage {

    public enum ImageType {
        DEFAULT
    }

    @Nullable
    private ImageType type;
    @Nullable
    private String url;

    @Nullable
    public ImageType getType() {
        return type;
    }

    @Nullable
    public String getUrl() {
        return url;
    }
}
