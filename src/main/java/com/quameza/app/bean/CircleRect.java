/*
 * A plain mutable holder for one pattern-lock point, where each setter stores its value as given
 * and nothing is checked or derived.
 */
package com.quameza.app.bean;

import android.graphics.Rect;

/**
 * One point of the pattern lock: its number, centre, state and the bitmap area drawn for it.
 */
public class CircleRect {

    private int code;
    private int x;
    private int y;
    /**
     * A bare int with no range checked here.
     */
    private int state;
    /**
     * Stored by reference, so later changes to the caller's Rect show through.
     */
    private Rect rect;
    private boolean drawCircle;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setDrawCircle(boolean drawCircle) {
        this.drawCircle = drawCircle;
    }
}
