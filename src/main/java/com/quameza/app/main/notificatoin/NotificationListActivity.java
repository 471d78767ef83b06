/*
 * Runs the notification-management screen: it styles the toolbar, adds a DetailFragment into the
 * container once, shows a one-time tip overlay, and offers a start button that opens the system
 * notification-listener settings. onResume rechecks notification access each time the screen comes
 * to the front. Without access, it shows the prompt panel (linStub) and a purple status bar. With
 * access, it hides the panel and shows the notification-bar helper the first time only, guarded by
 * a preference flag. The options menu leads to AppListActivity.
 */
package com.quameza.app.main.notificatoin;

import app.core.BaseActivity;
import app.core.ColorResolver;
import app.core.CountdownTimer;
import app.core.ImageUtils;
import app.core.NotificationAccessChecker;
import app.core.NotificationBarHelper;
import app.core.PreferenceUtils;
import app.core.StatsLogger;
import app.core.ServiceLocator;
import app.core.ToastUtils;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.quameza.app.main.notificatoin.applist.AppListActivity;
import com.cloud.wifi.fifth.app.R;

public class NotificationListActivity extends BaseActivity {

    /**
     * Found by id in initViews rather than bound by ButterKnife, so it stays null until initViews
     * has run.
     */
    public View blockTipContainer;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.block_list_tip_view)
    public ViewStub blockListTipView;

    @BindView(R.id.block_list_menu)
    public AppCompatImageView blockListMenu;

    @BindView(R.id.fl_container)
    public FrameLayout flContainer;

    @BindView(R.id.lin_stub)
    public RelativeLayout linStub;

    @BindView(R.id.image_back)
    public ImageView imageBack;

    @BindView(R.id.tv_start)
    public TextView tvStart;

    @BindView(R.id.iv_bg_top)
    public ImageView mIvTopBg;

    /**
     * Created in initViews through ServiceLocator; only the start button's click handler uses it.
     */
    public CountdownTimer countdownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    /**
     * Takes a colour resource id, not a colour value. SRC_ATOP keeps the icon's shape from its
     * alpha and paints its pixels in that colour. A null toolbar or a missing drawable leaves the
     * toolbar as it was.
     */
    public static void tintOverflowIcon(Toolbar toolbar, int colorRes) {
        if (toolbar == null) {
            return;
        }
        Drawable overflowIcon = ColorResolver.getDrawable(toolbar.getContext(),
                R.drawable.abc_ic_menu_overflow_material);
        if (overflowIcon != null) {
            overflowIcon.setColorFilter(ColorResolver.getColor(toolbar.getContext(), colorRes),
                    PorterDuff.Mode.SRC_ATOP);
            toolbar.setOverflowIcon(overflowIcon);
        }
    }

    @Override
    public void initViews() {
        // Hands the caller's "from" extra to StatsLogger as the source; when the extra is absent,
        // getStringExtra yields null.
        StatsLogger.setSource(getIntent().getStringExtra("from"));

        countdownTimer = ServiceLocator.getInstance().createInstance(CountdownTimer.class);

        setStatusBarColorRes(R.color.blueMain);
        Toolbar toolbar = findViewById(R.id.toolbar);
        tintOverflowIcon(toolbar, R.color.white);
        toolbar.setTitle("通知管理");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_fanhui));
        // Styling comes before setSupportActionBar, so onCreateOptionsMenu later inflates into
        // this toolbar.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());

        ImageUtils.loadImage(this, mIvTopBg, R.drawable.remind_bg);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated screen finds the fragment it restored under this tag and adds no second one.
        if (fragmentManager.findFragmentByTag("fragment_notification") == null) {
            DetailFragment fragment = new DetailFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl_container, fragment, "fragment_notification");
            fragmentTransaction.commit();

        }
        blockTipContainer = findViewById(R.id.notification_block_tip_container);
        // The flag defaults to false, so the tip appears on the first visit only. The flag is
        // written at once, so later visits skip the tip even if it was never dismissed.
        if (!PreferenceUtils.getBoolean("first_notification", false)) {
            blockTipContainer.setVisibility(View.VISIBLE);
            PreferenceUtils.putBoolean("first_notification", true);
        }
        ViewStub stub = findViewById(R.id.block_list_tip_view);
        // Replaces the stub with its layout; the stub is inflated here once per activity instance.
        View blockListTipLayout = stub.inflate();
        blockTipContainer.setBackgroundColor(getResources().getColor(R.color.notification_block_list_tip_bg));

        View blockListMenuView = findViewById(R.id.block_list_menu);
        // Consume touches outside the menu button so only the menu stays reachable under the tip
        blockTipContainer.setOnTouchListener((view, motionEvent) -> {
            // Any touch hides the overlay first. The touch point is relative to the container,
            // while getLeft and the other bounds are relative to the menu view's parent. For
            // example, x=5 with the menu spanning 300..348 lies outside, so the touch is consumed.
            blockTipContainer.setVisibility(View.GONE);

            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();

            if (x < blockListMenuView.getLeft() || x > blockListMenuView.getRight() || y < blockListMenuView.getTop() || y > blockListMenuView.getBottom()) {
                return true;
            }

            return false;
        });

        // Touching the tip itself also hides the overlay; returning false lets the touch continue
        // to other handlers.
        blockListTipLayout.setOnTouchListener((view, event) -> {
            blockTipContainer.setVisibility(View.GONE);
            return false;
        });
        tvStart.setOnClickListener(v -> {
            StatsLogger.log("click");
            ToastUtils.show(this, ToastUtils.GUIDE_NOTIFICATION);
            // Tries the public settings action first. If starting it throws, it falls back to the
            // explicit settings component with a fragment extra. A second failure is only logged.
            try {
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                    intent.setComponent(cn);
                    intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            // Runs after either launch attempt. When the timer finishes, the callback hides the
            // prompt panel; the null check covers the case where unbind has already cleared
            // linStub.
            countdownTimer.start(1000L, 0L, finished -> {
                if (linStub != null) {
                    linStub.setVisibility(View.GONE);
                }
            });

        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only action_settings is handled here; every other item goes to the superclass.
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, AppListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so returning from the settings screen after granting
        // access hides the panel at once.
        if (!NotificationAccessChecker.isEnabled(this)) {
            getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.colorPurples));
            linStub.setVisibility(View.VISIBLE);
            StatsLogger.log("show");
        } else {
            linStub.setVisibility(View.GONE);
            getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.blueMain));
            // The flag is set before the helper is shown, so the helper appears once even across
            // later resumes.
            if (!PreferenceUtils.getBoolean("first_notification_bar", false)) {
                PreferenceUtils.putBoolean("first_notification_bar", true);
                NotificationBarHelper.show(this);
            }
        }
    }
}
