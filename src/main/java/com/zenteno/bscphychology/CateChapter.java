/*
 * Plain holder for one chapter: each field is a string that is set and read back unchanged, with
 * no checks, so null and empty values pass through as given.
 */
package com.zenteno.bscphychology;

/**
 * One chapter row. "notes" and "videos" name the nodes that hold the chapter's books and videos.
 */
public class CateChapter {
    private String name, photo, views, notes, videos;

    /**
     * A public no-argument constructor lets a reflection-based mapper build the object before
     * filling it through the setters.
     */
    public CateChapter() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
