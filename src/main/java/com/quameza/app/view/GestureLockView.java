package com.quameza.app.view;

import android.content.Context;
import android.util.AttributeSet;

import app.core.PasswordCheckListener;

/**
 * The pattern lock: {@link LockView}'s nine cells, reporting to a {@link PasswordCheckListener}.
 * Its status is the lock screen's (1 set, 2 confirm, 3 and 4 unlock), which LockView's states
 * follow one to one; the pattern reports lock type 0.
 */
public class GestureLockView extends LockView {

    public GestureLockView(Context context) {
        super(context);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** False draws no trail and no selected cells. */
    public void setIsCanVisiblePattern(boolean visible) {
        patternVisible = visible;
        invalidate();
    }

    public void setOnCheckPasswordListener(final PasswordCheckListener listener) {
        setOnUnlockListener(new OnUnlockListener() {
            @Override
            public void onSetPasswordSuccess() {
                listener.onFirstPasswordInput(0);
            }

            @Override
            public void onSetPasswordFailure() {
                listener.onSetPasswordFailure();
            }

            @Override
            public void onResetSuccess(String password) {
                listener.onPasswordSet(password, 0);
            }

            @Override
            public void onResetFailure() {
                listener.onResetFailure();
            }

            @Override
            public boolean isUnlockSuccess(String password) {
                return listener.isUnlockSuccess(password);
            }

            @Override
            public void onAppLockSuccess() {
                listener.onAppLockSuccess();
            }

            @Override
            public void onAppLockFailure() {
                listener.onAppLockFailure();
            }
        });
    }
}
