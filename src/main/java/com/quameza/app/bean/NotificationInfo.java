/*
 * A mutable row for one notification, whose getters return the public fields unchanged.
 */
package com.quameza.app.bean;

/**
 * A notification intercepted from a blocked app: a row of the notifications table. select is kept
 * only in memory.
 */
public class NotificationInfo {

    /**
     * The four-argument constructor leaves this at 0.
     */
    public long id;
    public String packageName;
    public String title;
    public String text;
    public long postTime;
    public boolean isSelect;

    /**
     * Leaves every field at its default so the caller can fill the public fields directly.
     */
    public NotificationInfo() {
    }

    public NotificationInfo(String packageName, CharSequence title, CharSequence text, long postTime) {
        this.packageName = packageName;
        // CharSequence values such as styled text are flattened to plain Strings, and null stays
        // null, so a row may have no title or text.
        this.title = title == null ? null : title.toString();
        this.text = text == null ? null : text.toString();
        this.postTime = postTime;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getPostTime() {
        return postTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
