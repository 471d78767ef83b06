/*
 * Checks that each interstitial activity takes an ad from its static pendingAds queue on start,
 * stays open until closed, and reports the close through the ad's listener. Every queued ad's
 * listener bumps one shared counter, so the expected totals are 1 after the first screen and 2
 * after the second.
 */
package cm.tt.cmmediationchina.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adsdk.mediation.core.ad.model.AdWrapper;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.bean.AdResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdScreensTest {

    /**
     * A one-element array lets the listener lambdas increment a count held in a final field.
     */
    private final int[] closed = new int[1];

    private AdWrapper queuedAd(String key) {
        AdWrapper ad = new AdWrapper();
        ad.adKey = key;
        ad.listener = () -> closed[0]++;
        // The listener is both stored on the wrapper and passed into the AdResponse used as the ad
        // object.
        ad.adObject = new AdResponse(null, ad.listener, null);
        return ad;
    }

    @Test
    public void interstitialsShowAQueuedAdAndReportItsCloseOnce() {
        BaiduInterstitialActivity.pendingAds.add(queuedAd("baidu"));
        BaiduInterstitialActivity baidu = Robolectric.buildActivity(BaiduInterstitialActivity.class).setup().get();
        assertFalse(baidu.isFinishing());
        baidu.findViewById(R.id.iv_close).performClick();
        assertTrue(baidu.isFinishing());
        assertEquals(1, closed[0]);

        NativeInterstitialAdActivity.pendingAds.add(queuedAd("native"));
        NativeInterstitialAdActivity nativeAd = Robolectric.buildActivity(NativeInterstitialAdActivity.class).setup().get();
        assertFalse(nativeAd.isFinishing());
        nativeAd.findViewById(R.id.iv_close).performClick();
        // Back after the close click still leaves the count at 2, so closing twice is reported
        // once.
        nativeAd.onBackPressed();
        assertTrue(nativeAd.isFinishing());
        assertEquals(2, closed[0]);
    }
}
