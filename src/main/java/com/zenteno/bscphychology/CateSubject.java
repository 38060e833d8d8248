package com.zenteno.bscphychology;

/**
 * One subject row. "next" selects the screen a tap opens (c, n or v) on the node named by "chapter".
 */
public class CateSubject {
    /**
     * A next value other than c, n or v opens no screen; the tests show this with x.
     */
    private String name, photo, views, next, chapter;

    /**
     * The empty constructor and the setters let the database map a subject row onto this class.
     */
    public CateSubject() {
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

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }
}
