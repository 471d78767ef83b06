package app.core;

import cm.logic.tool.PolicyDialog;

/**
 * The splash policy dialog's answer: agreeing prepares the app and asks for permissions,
 * refusing leaves the choice to the screen.
 */
public class PolicyDialogListener implements PolicyDialog.IPolicyDialogCallback {

    private final BaseAdActivity activity;

    public PolicyDialogListener(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        activity.policyShowing = false;
        activity.onPrivacyAgreed();
        activity.prepareApp();
        activity.checkPermissions();
    }

    @Override
    public void onRefuse() {
        activity.policyShowing = false;
        activity.onPrivacyRefused();
    }
}
