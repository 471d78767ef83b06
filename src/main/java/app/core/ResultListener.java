package app.core;

/**
 * The result page's name for {@link InterstitialCallback}: onShow(popupType, source), onHide(popupType).
 */
public abstract class ResultListener implements InterstitialCallback {

    public abstract void onShow(String popupType, String source);

    public abstract void onHide(String popupType);

    @Override
    public void onPopupShow(String popupType, String source) {
        onShow(popupType, source);
    }

    @Override
    public void onPopupClosed(String popupType) {
        onHide(popupType);
    }
}
