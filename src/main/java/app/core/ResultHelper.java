/*
 * Turns a feature type number into exactly one call on the callback. The method names do not
 * follow the numbers in order: 0 calls onJunkCleaned, 1 calls onBoostDone, and 9 calls
 * onSecurityDone.
 */
package app.core;

/**
 * Hands a result page's feature type (0 clean ... 9 antivirus, as in FeatureConfig) to the
 * callback that writes that feature's result text.
 */
public class ResultHelper {

    public interface ResultCallback {
        void onSecurityDone();

        void onBoostDone();

        void onStorageCleaned();

        void onJunkCleaned();

        void onBatteryDone();

        void onCooldownFinished();

        void onWeChatFallback();

        void onBoostFinished();

        void onCleanFinished();

        void onCardFinished();
    }

    /**
     * Calls at most one method, at once on the calling thread. For types 0 to 9 the callback must
     * not be null. Any other type calls nothing.
     */
    public static void bind(int type, ResultCallback callback) {
        switch (type) {
            case 0:
                callback.onJunkCleaned();
                break;
            case 1:
                callback.onBoostDone();
                break;
            case 2:
                callback.onCooldownFinished();
                break;
            case 3:
                callback.onBatteryDone();
                break;
            case 4:
                callback.onStorageCleaned();
                break;
            case 5:
                callback.onBoostFinished();
                break;
            case 6:
                callback.onWeChatFallback();
                break;
            case 7:
                callback.onCleanFinished();
                break;
            case 8:
                callback.onCardFinished();
                break;
            case 9:
                callback.onSecurityDone();
                break;
            default:
                break;
        }
    }
}
