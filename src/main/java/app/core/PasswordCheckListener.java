package app.core;

/**
 * What a pattern or number input reports. The password is the digits entered (pattern cells 1-9
 * in drawn order, or the PIN); type 0 is the pattern, 1 the number lock.
 * Status 1 (set): onSetPasswordFailure when too short, else onFirstPasswordInput.
 * Status 2 (confirm): onPasswordSet when it matches the first input, else onResetFailure.
 * Status 3 and 4 (unlock): isUnlockSuccess decides onAppLockSuccess or onAppLockFailure.
 */
public abstract class PasswordCheckListener {

    public void onAppLockSuccess() {
    }

    public void onAppLockFailure() {
    }

    public void onSetPasswordFailure() {
    }

    public void onResetFailure() {
    }

    public void onFirstPasswordInput(int lockType) {
    }

    public void onPasswordSet(String password, int lockType) {
    }

    public boolean isUnlockSuccess(String password) {
        return false;
    }

    public void onProgress(int count) {
    }

    public void onInputChanged(String password, int count) {
    }
}
