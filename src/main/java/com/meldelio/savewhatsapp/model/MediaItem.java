package com.meldelio.savewhatsapp.model;

import java.util.Date;

/**
 * One status or saved file: its path, MIME type, date, the card's text (the time-ago label) and
 * its view type (1 a media card, 2 a banner ad).
 */
public class MediaItem {
    private String path;
    private String mimeType;
    private Date date;
    private String description;
    private int viewType;

    public MediaItem(String path, String mimeType, Date date, int viewType) {
        this(path, mimeType, date, null, viewType);
    }

    public MediaItem(String path, String mimeType, Date date, String description, int viewType) {
        this.path = path;
        this.mimeType = mimeType;
        this.date = date;
        this.description = description;
        this.viewType = viewType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getViewType() {
        return viewType;
    }
}
