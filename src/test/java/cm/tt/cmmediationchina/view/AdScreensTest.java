package cm.tt.cmmediationchina.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adsdk.mediation.core.ad.model.AdWrapper;
import app.core.ServiceLocator2;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.bean.AdResponse;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdScreensTest {

    private final int[] closed = new int[1];

    private AdWrapper queuedAd(String key) {
        AdWrapper ad = new AdWrapper();
        ad.adKey = key;
        ad.listener = () -> closed[0]++;
        ad.adObject = new AdResponse(null, ad.listener, null);
        return ad;
    }

    @Test
    public void splashShowsTheLoadedAdAndClosesWithIt() {
        IMediationMgr mgr = ServiceLocator2.getInstance().get(IMediationMgr.class);
        mgr.requestAdAsync("splash", "splash");
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(CMSplashAdActivity.start(starter, queuedAd("splash"),
                (ad, container) -> mgr.showAdView(ad.adKey, container)));

        CMSplashAdActivity splash = Robolectric.buildActivity(CMSplashAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = splash.findViewById(R.id.container);
        ViewGroup adParent = (ViewGroup) container.getChildAt(0);
        TextView panel = (TextView) adParent.getChildAt(0);
        assertEquals("AD", panel.getText().toString());
        assertFalse(splash.isFinishing());

        panel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void everyAdScreenFinishesOnAnEmptyQueue() {
        Class<?>[] screens = {CMSplashAdActivity.class, TTInterstitialActivity.class,
                GdtInterstitialActivity.class, BaiduInterstitialActivity.class,
                NativeInterstitialAdActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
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
        nativeAd.onBackPressed();
        assertTrue(nativeAd.isFinishing());
        assertEquals(2, closed[0]);
    }

    @Test
    public void gdtStaysUntilItsOwnAdCloses() {
        IMediationMgr mgr = ServiceLocator2.getInstance().get(IMediationMgr.class);
        GdtInterstitialActivity.pendingAds.add(queuedAd("gdt"));
        GdtInterstitialActivity gdt = Robolectric.buildActivity(GdtInterstitialActivity.class).setup().get();
        assertFalse(gdt.isFinishing());

        mgr.requestAdAsync("other", "interstitial");
        ViewGroup frame = new android.widget.FrameLayout(gdt);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mgr.showAdView("other", frame));
        ((ViewGroup) frame.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gdt.isFinishing());

        mgr.requestAdAsync("gdt", "interstitial");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mgr.showAdView("gdt", frame));
        ((ViewGroup) frame.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gdt.isFinishing());
    }
}
