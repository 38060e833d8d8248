package com.zenteno.bscphychology;

/**
 * One book or video row, as the database maps it; every value is stored as a string.
 */
public class Post {
    /**
     * views is a count kept as a string; each tap on a row writes it back one higher, as 88000
     * becomes 88001.
     */
    private String name, author, photo, views, link;

    /**
     * The empty constructor and the setters let the database map a row onto this class.
     */
    public Post() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
