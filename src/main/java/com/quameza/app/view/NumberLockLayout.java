/*
 * Builds a four-digit PIN pad in code: a line of dot characters for the digits entered, then four
 * rows of three keys. Each key press goes to onKey, which edits the input buffer, redraws the dots
 * and, when a listener is set, reports the partial input. At four digits onKey clears the buffer
 * and hands the PIN to check, which acts on lockLayoutStatus. Status 1 stores the PIN as
 * firstPassword, 2 compares against it, and any other value asks the listener whether it unlocks.
 * Status 2 therefore needs an earlier status-1 entry in the same instance.
 */
package com.quameza.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.PasswordCheckListener;

/**
 * The number lock: a four-digit PIN typed on a keypad, reporting to a
 * {@link PasswordCheckListener} with lock type 1. Status 1 takes the first entry, 2 confirms it,
 * 3 and 4 check it against the stored password.
 */
public class NumberLockLayout extends LinearLayout {

    public static final int PASSWORD_LENGTH = 4;
    public static final String DELETE = "\u232b";

    /**
     * Starts at the first-entry step; owners change it with setLockLayoutStatus.
     */
    public int lockLayoutStatus = 1;
    public String firstPassword;
    public final StringBuilder input = new StringBuilder();
    public PasswordCheckListener listener;
    public TextView dotsView;

    public NumberLockLayout(Context context) {
        this(context, null);
    }

    public NumberLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        dotsView = new TextView(context);
        dotsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        dotsView.setGravity(Gravity.CENTER);
        dotsView.setTextColor(Color.WHITE);
        addView(dotsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Twelve keys, three per row; the empty string is the blank bottom-left cell and gets no
        // click listener.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Every third key opens a new row of equal height weight, so keys 0–2, 3–5, 6–8 and
            // 9–11 share rows.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
            TextView key = new TextView(context);
            key.setText(keys[i]);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            key.setTextColor(Color.WHITE);
            key.setGravity(Gravity.CENTER);
            final String value = keys[i];
            if (!value.isEmpty()) {
                key.setOnClickListener(v -> onKey(value));
            }
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        showDots();
    }

    public void setLockLayoutStatus(int status) {
        lockLayoutStatus = status;
    }

    public void setOnCheckPasswordListener(PasswordCheckListener listener) {
        this.listener = listener;
    }

    /** Clears the digits typed so far. */
    public void resetNumberLockLayout() {
        input.setLength(0);
        showDots();
    }

    public void onKey(String key) {
        if (DELETE.equals(key)) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (input.length() < PASSWORD_LENGTH) {
            input.append(key);
        }
        showDots();
        // With no listener the return comes before the length check, so a full buffer is neither
        // cleared nor checked.
        if (listener == null) {
            return;
        }
        listener.onInputChanged(input.toString(), input.length());
        if (input.length() == PASSWORD_LENGTH) {
            String password = input.toString();
            // The buffer is cleared before check, so a listener reacting to the result sees empty
            // dots and can take a fresh entry.
            resetNumberLockLayout();
            check(password);
        }
    }

    public void check(String password) {
        switch (lockLayoutStatus) {
            case 1:
                firstPassword = password;
                listener.onFirstPasswordInput(1);
                break;
            case 2:
                // On a mismatch firstPassword is kept, so a later status-2 entry is compared with
                // the same first PIN.
                if (password.equals(firstPassword)) {
                    listener.onPasswordSet(password, 1);
                } else {
                    listener.onResetFailure();
                }
                break;
            default:
                if (listener.isUnlockSuccess(password)) {
                    listener.onAppLockSuccess();
                } else {
                    listener.onAppLockFailure();
                }
                break;
        }
    }

    public void showDots() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // One filled circle per typed digit and hollow ones for the rest; two digits show two
            // filled and two hollow.
            dots.append(i < input.length() ? "\u25cf" : "\u25cb");
        }
        dotsView.setText(dots);
    }
}
