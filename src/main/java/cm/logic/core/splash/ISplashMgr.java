package cm.logic.core.splash;

/** Whether the splash may be shown again (the main screen turns it off once it is up). */
public class ISplashMgr {

    private boolean enable = true;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
