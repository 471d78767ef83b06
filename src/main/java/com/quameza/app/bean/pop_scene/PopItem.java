/*
 * Holds one popup's display values, set by the constructor and read through getters. The fields
 * are public and can still be changed afterwards.
 */
package com.quameza.app.bean.pop_scene;

/**
 * What a scene popup shows: icon, title, content (HTML) and button text.
 */
public class PopItem {
    public int icon;
    public String title;
    /**
     * This holds HTML markup, so it must be parsed rather than shown as plain text.
     */
    public String content;
    public String button;

    public PopItem(int icon, String title, String content, String button) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.button = button;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButton() {
        return button;
    }
}
