/*
 * Checks the confirm and cancel rules of BaseDialog through a minimal subclass whose canConfirm
 * answer the test switches. Confirm is ignored while canConfirm is false, and once it is true
 * confirm closes the dialog and reports -1. Cancel closes the dialog and reports -2. One list
 * gathers every listener call, so the order of both results is checked in a single assertion.
 */
package com.quameza.app.main.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.core.ActivityHost;

import com.cloud.wifi.fifth.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseDialogTest {

    /**
     * The theme is set before super.onCreate so that views inflated in this host pick it up.
     */
    public static class Host extends ActivityHost {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    static class Dialog extends BaseDialog {
        boolean allowConfirm;

        Dialog(ActivityHost host) {
            super(host);
        }

        @Override
        protected int getContentLayoutId() {
            // A framework layout is enough here, because the test only touches the title and the
            // two action buttons.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected String getTitle() {
            // The empty title is expected to hide the title view.
            return "";
        }

        @Override
        protected boolean canConfirm() {
            return allowConfirm;
        }
    }

    @Test
    public void confirmWaitsForCanConfirmAndCancelAlwaysCloses() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Dialog dialog = new Dialog(host);
        List<Integer> actions = new ArrayList<>();
        dialog.setListener(actions::add);
        dialog.show(true, false);
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.tvDialogTitle.getVisibility());

        dialog.btnDialogActionConfirm.performClick();
        assertTrue(dialog.isShowing());
        assertEquals(0, actions.size());

        dialog.allowConfirm = true;
        dialog.btnDialogActionConfirm.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(-1), actions);

        // The same instance is shown again, so the listener list continues from the earlier -1.
        dialog.show(true, false);
        dialog.btnDialogActionCancel.performClick();
        // The closed state after cancel is only checked after queued main-looper work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(-1, -2), actions);
    }
}
