/*
 * Exit screen built on ExitBaseActivity that logs an analytics event when it is created and
 * ignores the back key.
 */
package com.quameza.app.main;

import app.core.Analytics;
import core.ExitBaseActivity;

import android.os.Bundle;
import android.view.KeyEvent;

public class ExitActivity extends ExitBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logEvent("exit","create",null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down here keeps the base class from handling it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
