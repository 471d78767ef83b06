/*
 * Drives HomeActivity under Robolectric and checks which screen each view starts, which dialog
 * each Back press raises, and how the pager and tab bar pick their page. Each test calls open() to
 * build and resume a fresh activity, then uses click() or back() to act and idle() to run the main
 * looper 500 ms ahead so posted work and delayed dialogs settle before asserting. Started screens
 * are read from the activity's queue of started intents, and dialogs from Robolectric's
 * latest-dialog record. Some tests first change shared state, such as the "intoHome" preference or
 * config objects from ServiceLocator, which changes what Back offers.
 */
package com.quameza.app.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.core.CloudConfig;
import app.core.FeatureConfig;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.alike.ALikeActivity;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.appmanager.UninstallAppActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.main.boost.FirstBoostDialog;
import com.quameza.app.main.clean.DeepCleanActivity;
import com.quameza.app.main.clean.VideoCleanActivity;
import com.quameza.app.main.download_clean.DownLoadCleanActivity;
import com.quameza.app.main.lock.AppLockGuideActivity;
import com.quameza.app.main.lock.GuideAntivirusDialog;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.notificatoin.NotificationListActivity;
import com.quameza.app.main.pop_scene.ScenePopActivity;
import com.quameza.app.main.privatephoto.PrivatePhotoActivity;
import com.quameza.app.main.security.SecurityScanActivity;
import com.quameza.app.main.spaceclean.SpaceCleanActivity;
import com.quameza.app.main.view.TabAnimView;
import com.quameza.app.main.widget.RateUsDialog;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.quameza.app.view.MainTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: its tiles, rows and drawer open their screens; Back goes through its prompts. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Set by open() or directly in a test, and read by every helper, so open() must run before
     * click() or back().
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // Granted before each test so the home setup does not stop at a runtime permission
        // request.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void open() {
        // setup() runs create, start, post-create, resume and visible, so the view tree exists
        // when findViewById is called.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Advances the paused main looper's clock by 500 ms and runs every task due by then,
        // including delayed posts inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Intent click(int id) {
        // Throws a NullPointerException if the id is not in the current layout.
        home.findViewById(id).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so consecutive clicks each see
        // their own intent; it is null when the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * -1 is the default given to getIntExtra, so expecting -1 asserts that the intent has no
     * course_anim_type extra, or has -1.
     */
    private void assertOpens(int id, Class<? extends Activity> screen, String from, int courseType) {
        Intent next = click(id);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(from, next.getStringExtra("from"));
        assertEquals(courseType, next.getIntExtra("course_anim_type", -1));
    }

    @Test
    public void tilesAndRowsOpenTheirScreens() {
        open();
        // performClick calls the listener directly, so this dialog left on top does not block the
        // clicks below.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FirstBoostDialog);
        assertOpens(R.id.fl_1, BoostActivity.class, "main", -1);
        assertOpens(R.id.fl_2, DeepCleanActivity.class, "main", -1);
        // fl_3 and tv_battery both give type 3, fl_4 and tv_cooler both give type 2; only "from"
        // tells the grid ("main") from the tools list ("tool").
        assertOpens(R.id.fl_3, CourseAnimActivity.class, "main", 3);
        assertOpens(R.id.fl_4, CourseAnimActivity.class, "main", 2);
        assertOpens(R.id.fl_5, WeChatCleanActivity.class, "main", -1);
        assertOpens(R.id.fl_6, SecurityScanActivity.class, "main", -1);
        assertOpens(R.id.iv_inside_circle, JunkCleanActivity.class, "main", -1);
        assertOpens(R.id.tv_boost, BoostActivity.class, "tool", -1);
        assertOpens(R.id.tv_clean, JunkCleanActivity.class, "tool", -1);
        assertOpens(R.id.tv_deep_boost, DeepBoostActivity.class, "tool", -1);
        assertOpens(R.id.tv_battery, CourseAnimActivity.class, "tool", 3);
        assertOpens(R.id.tv_cooler, CourseAnimActivity.class, "tool", 2);
        assertOpens(R.id.tv_deep_clean, DeepCleanActivity.class, "tool", -1);
        assertOpens(R.id.tv_notification_cleaner, NotificationListActivity.class, "tool", -1);
        assertOpens(R.id.tv_wechat_cleaner, WeChatCleanActivity.class, "tool", -1);
        assertOpens(R.id.tv_video_cleaner, VideoCleanActivity.class, "tool", -1);
        // These rows are checked only for their target class, not for extras.
        assertEquals(UninstallAppActivity.class.getName(), click(R.id.tv_app_manager).getComponent().getClassName());
        assertEquals(DownLoadCleanActivity.class.getName(), click(R.id.tv_download_clean).getComponent().getClassName());
        assertEquals(ALikeActivity.class.getName(), click(R.id.tv_alike).getComponent().getClassName());
        assertEquals(AppLockGuideActivity.class.getName(), click(R.id.tv_notification_app_lock).getComponent().getClassName());
        assertEquals(PrivatePhotoActivity.class.getName(), click(R.id.tv_private_photo).getComponent().getClassName());
        assertEquals(SpaceCleanActivity.class.getName(), click(R.id.tv_space_clean).getComponent().getClassName());
    }

    @Test
    public void drawerOpensAboutPagesAndRating() {
        open();
        assertEquals(AboutActivity.class.getName(), click(R.id.tv_contact_us).getComponent().getClassName());
        Intent terms = click(R.id.tv_term_of_service);
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("file:///android_asset/user_agreement.html", terms.getStringExtra("url"));
        assertEquals("file:///android_asset/privacy_policy.html", click(R.id.tv_privacy).getStringExtra("url"));
        // The result is ignored because rating opens a dialog, not a screen.
        click(R.id.tv_rate_us);
        // Five stars lead to the store.
        View stars = ((RateUsDialog) ShadowDialog.getLatestDialog()).ratingBar;
        // An ACTION_UP at x = width - 1, the rightmost pixel of the bar, picks the highest rating;
        // down time, event time and meta state are all 0.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        idle();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * Sends Back straight to onKeyDown, then returns the dialog it raised after dismissing it, or
     * null. The isShowing check is needed because getLatestDialog keeps returning the last dialog
     * even after it was dismissed, so an earlier prompt would otherwise be counted again.
     */
    private Dialog back() {
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return dialog;
        }
        return null;
    }

    @Test
    public void backOffersAScenePopupThenAsksAgainBeforeLeavingAndLaterOffersRating() {
        open();
        Dialog popup = back();
        assertTrue(popup instanceof ScenePopActivity);
        // Only a non-empty title is asserted, not its text.
        assertTrue(((TextView) popup.findViewById(R.id.tv_title)).getText().length() > 0);
        popup.findViewById(R.id.bt_clean).performClick();
        // Only that some screen started is checked, not which one.
        assertTrue(shadowOf(home).getNextStartedActivity() != null);
        // The second Back raises no dialog, only a toast; the third then finishes the activity.
        assertEquals(null, back());
        assertEquals(home.getString(R.string.next_to_exit), ShadowToast.getTextOfLatestToast());
        back();
        assertTrue(home.isFinishing());
        // From the third visit on, Back first offers the rating, once.
        PreferenceUtils.putInt("intoHome", 2);
        open();
        assertTrue(back() instanceof RateUsDialog);
        assertEquals(null, back());
    }

    @Test
    public void aScenePopupClosesWhenItsButtonOpensTheCourseAnimation() {
        open();
        // Called before create(), so the popup is built after this change to the feature state.
        ServiceLocator.getInstance().get(FeatureConfig.class).markOptimized(0);
        // The popup is built directly with "clean" and "back" rather than through Back, so the
        // test does not depend on which prompt Back would pick.
        ScenePopActivity popup = ScenePopActivity.create(home, "clean", "back");
        popup.findViewById(R.id.bt_clean).performClick();
        assertEquals(CourseAnimActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(popup.isShowing());
    }

    @Test
    public void theLockSourceAndAPageIndexPastTheLastPageKeepTheShownPage() {
        // Built with from = "lock"; both the pager and currentPage start on index 1.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("from", "lock")).setup();
        home = controller.get();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(1, home.currentPage);
        // newIntent delivers page_index 2 to the running activity; currentPage stays at 1 instead
        // of moving.
        controller.newIntent(new Intent().putExtra("page_index", 2));
        assertEquals(1, home.currentPage);
    }

    @Test
    public void aFourTabBarWithoutIconsSelectsItsLastTab() {
        open();
        // A standalone pager and tab bar are built in code rather than taken from the home layout,
        // so the adapter's list of four fragments fixes the tab count.
        ViewPager pager = new ViewPager(home);
        pager.setAdapter(new HomeActivity.FragmentListAdapter(home.getSupportFragmentManager(),
                Arrays.asList(new Fragment(), new Fragment(), new Fragment(), new Fragment()), 1));
        MainTabLayout tabs = new MainTabLayout(home);
        tabs.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        tabs.attachViewPager(pager, false);
        TabAnimView anim = new TabAnimView(home, null);
        tabs.attachTabAnimView(anim);
        // Index 3 is the last of the four tabs; the label is read after idle() so any posted
        // update has run.
        anim.selectTab(3, false);
        idle();
        assertEquals("我的", anim.tvText.getText().toString());
    }

    @Test
    public void withoutPopupWeightsBackOffersTheAntivirusGuide() {
        open();
        // Resets the CloudConfig held by ServiceLocator after open(), so the Back press reads
        // reset values; with them Back shows GuideAntivirusDialog instead of the ScenePopActivity
        // seen in the other Back test.
        ServiceLocator.getInstance().get(CloudConfig.class).reset();
        assertTrue(back() instanceof GuideAntivirusDialog);
    }
}
