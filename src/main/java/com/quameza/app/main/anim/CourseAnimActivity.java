/*
 * Runs a full-screen Lottie animation for one task type, then hands off to CompletePageActivity.
 * The three static starters put the type, source and an optional size or scene name into the
 * intent. initViews reads them back, picks the animation asset, title and first hint, and attaches
 * the listeners. When the animation ends, the completion page opens, and for types 2 and 3 an
 * update listener changes the hint text as progress moves. onPause and onResume pause and resume
 * the animation; finish and onDestroy both release it, and ad events are logged on create, on end
 * and on back.
 */
package com.quameza.app.main.anim;

import app.core.AdEventLogger;
import app.core.AnimationReleaser;
import app.core.AnimationScheduler;
import app.core.BaseActivity;
import app.core.EventTracker;
import app.core.ServiceLocator;
import app.core.StatusBarHelper;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.result.CompletePageActivity;
import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

import java.util.Random;

public class CourseAnimActivity extends BaseActivity {

    /** 动画类型：清理 */
    public static final int TYPE_CLEAN = 0;
    /** 动画类型：加速 */
    public static final int TYPE_ACCELERATION = 1;
    /** 动画类型：深度清理 */
    public static final int TYPE_DEEP_CLEAN = 4;
    /** 动画类型：深度加速 */
    public static final int TYPE_DEEP_ACCELERATION = 5;
    /** 动画类型：微信清理 */
    public static final int TYPE_WECHAT = 6;
    /** 动画类型：视频清理 */
    public static final int TYPE_VIDEO = 7;
    /** 动画类型：下载清理 */
    public static final int TYPE_DOWNLOAD = 8;

    @BindView(R.id.lottie_scan)
    public LottieAnimationView mLottieScan;
    @BindView(R.id.my_toolbar)
    public MyToolbar mMyToolbar;
    @BindView(R.id.tv_anim_hint)
    public TextView mTvAnimHint;

    /**
     * Size text forwarded to CompletePageActivity for the clean-family types only.
     */
    public String cleanSize;
    public boolean backPressed = false;
    public String fromSource;
    /**
     * Falls back to 0 (TYPE_CLEAN) when the intent has no type extra.
     */
    public int animType;
    public AnimationScheduler scheduler;

    /**
     * Gates the end listener, the back-press logging and the onResume hand-off to the completion
     * page.
     */
    public boolean animationFinished;

    /**
     * 根据类型启动动画页面。
     *
     * @param context 上下文
     * @param type    动画类型
     * @param from    来源标识
     */
    public static void startWithType(Context context, int type, String from) {
        if (context == null) return;
        Intent intent = new Intent(context, CourseAnimActivity.class);
        // Starting an activity from a non-activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("course_anim_type", type);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 根据类型启动动画页面，同时传入清理大小。
     *
     * @param context   上下文
     * @param type      动画类型
     * @param cleanSize 清理大小文案
     * @param from      来源标识
     */
    public static void startWithSize(Context context, int type, String cleanSize, String from) {
        if (context == null) return;
        Intent intent = new Intent(context, CourseAnimActivity.class);
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("course_anim_type", type);

        // When no size is given, a random one is made. The base is 7 to 48 and is scaled by 0.5 to
        // 1.1, then truncated. For example, a base of 20 with tenths = 8 gives 16, so the text is
        // "16MB". The full range is 3MB to 52MB.
        if (TextUtils.isEmpty(cleanSize)) {
            Random random = new Random();
            int number = random.nextInt(42) + 7;
            int tenths = random.nextInt(7) + 5;
            number = (int) ((float) tenths / 10f * (float) number);
            cleanSize = number + "MB";
        }

        intent.putExtra("from", from);
        // Read back in initViews into cleanSize.
        intent.putExtra("clean_memory_size", cleanSize);
        context.startActivity(intent);
    }

    /**
     * 根据场景启动动画页面，同时传入场景名称。
     *
     * @param context   上下文
     * @param type      动画类型
     * @param sceneName 场景名称
     * @param from      来源标识
     */
    public static void startWithScene(Context context, int type, String sceneName, String from) {
        if (context == null) return;
        Intent intent = new Intent(context, CourseAnimActivity.class);
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("course_anim_type", type);
        intent.putExtra("scene_name", sceneName);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // The animation is released after finishing; onDestroy releases it again, and
        // releaseAnimation tolerates a null view.
        releaseAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_anim;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            fromSource = getIntent().getStringExtra("from");
            animType = getIntent().getIntExtra("course_anim_type", 0);
            cleanSize = getIntent().getStringExtra("clean_memory_size");
            getIntent().getStringExtra("scene_name");
        }

        setStatusBarColorRes(R.color.main_status_color);
        scheduler = ServiceLocator.getInstance().getService(AnimationScheduler.class);

        AdEventLogger.logEvent("interstitial_result", "animation_create");
        AdEventLogger.logPage(this, "animation_create");

        // Only clears any view Animation on the Lottie view; the Lottie asset is chosen in the
        // switch below.
        mLottieScan.clearAnimation();
        startScanAnimation();

        // The clean-family types share the clean asset and differ only in title. Types 2 (cooling)
        // and 3 (battery) also set the first hint text. Deep boost sets no image folder, and
        // unknown types leave the asset and title unset.
        switch (animType) {
            case TYPE_CLEAN:
            case TYPE_WECHAT:
            case TYPE_VIDEO:
            case TYPE_DOWNLOAD:
                mLottieScan.setAnimation("anim/clean/data.json");
                mLottieScan.setImageAssetsFolder("anim/clean/images");
                if (animType == TYPE_WECHAT) {
                    mMyToolbar.setTitle(getString(R.string.wechat));
                } else if (animType == TYPE_CLEAN) {
                    mMyToolbar.setTitle(getString(R.string.clean_text));
                } else if (animType == TYPE_VIDEO) {
                    mMyToolbar.setTitle(getString(R.string.video_clean_text));
                } else if (animType == TYPE_DOWNLOAD) {
                    mMyToolbar.setTitle(getString(R.string.download_clean));
                }
                break;
            case TYPE_ACCELERATION:
                mLottieScan.setAnimation("anim/boost/boost.json");
                mLottieScan.setImageAssetsFolder("anim/boost/images");
                mMyToolbar.setTitle(getString(R.string.boost_text));
                break;
            case 2:
                mTvAnimHint.setText(R.string.cool_down_animation_1);
                mLottieScan.setAnimation("anim/cool/cool.json");
                mLottieScan.setImageAssetsFolder("anim/cool/images");
                mMyToolbar.setTitle(getString(R.string.cooler_text));
                break;
            case 3:
                mTvAnimHint.setText(R.string.save_battery_animation_1);
                mLottieScan.setAnimation("anim/battery/battery.json");
                mLottieScan.setImageAssetsFolder("anim/battery/images");
                mMyToolbar.setTitle(getString(R.string.battery_saver_text));
                break;
            case TYPE_DEEP_CLEAN:
                mLottieScan.setAnimation("anim/clean/data.json");
                mLottieScan.setImageAssetsFolder("anim/clean/images");
                mMyToolbar.setTitle(getString(R.string.deep_clean_text));
                break;
            case TYPE_DEEP_ACCELERATION:
                mLottieScan.setAnimation("anim/deepboost/deep_boost.json");
                mMyToolbar.setTitle(getString(R.string.deep_boost_text));
                break;
            default:
                break;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mLottieScan.addAnimatorListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            AdEventLogger.logEvent("interstitial_result", "impression");
                            // The completion page opens only from here, and only while
                            // animationFinished is false.
                            if (!animationFinished) {
                                goToCompletePage();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }
            );
        }

        mLottieScan.addAnimatorUpdateListener(
                animation -> {
                    if (animation == null || mTvAnimHint == null) {
                        return;
                    }
                    // The value stays 0 if the cast fails or the API check fails, and 0 matches no
                    // range below, so the first hint stays.
                    float value = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        try {
                            value = (float) animation.getAnimatedValue();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    // The ranges are open, so exact boundaries such as 0.5 match none of them and
                    // the previous text stays. For example, battery progress 0.6 shows text 3,
                    // while cooling progress 0.6 shows text 4.
                    if (animType == 3) {
                        if (value > 0.25 && value < 0.5) {
                            mTvAnimHint.setText(R.string.save_battery_animation_2);
                        } else if (value > 0.5 && value < 0.75) {
                            mTvAnimHint.setText(R.string.save_battery_animation_3);
                        } else if (value > 0.75) {
                            mTvAnimHint.setText(R.string.save_battery_animation_4);
                        }
                    } else if (animType == 2) {
                        if (value > 0.17 && value < 0.34) {
                            mTvAnimHint.setText(R.string.cool_down_animation_2);
                        } else if (value > 0.34 && value < 0.5) {
                            mTvAnimHint.setText(R.string.cool_down_animation_3);
                        } else if (value > 0.5 && value < 0.67) {
                            mTvAnimHint.setText(R.string.cool_down_animation_4);
                        } else if (value > 0.67 && value < 0.84) {
                            mTvAnimHint.setText(R.string.cool_down_animation_5);
                        } else if (value > 0.84) {
                            mTvAnimHint.setText(R.string.cool_down_animation_6);
                        }
                    }
                }
        );

        mMyToolbar.setOnClickCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the close button through onBackPressed gives it the same logging and
                // exit path as the system back key.
                onBackPressed();
            }
        });

        // For the battery type, a positive top-padding dimension moves the hint down to a vertical
        // bias of 0.65. The cast needs the hint to sit directly inside a ConstraintLayout.
        if (animType == 3) {
            int topPadding = (int) getResources().getDimension(R.dimen.battery_padding_top);
            if (topPadding > 0) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvAnimHint.getLayoutParams();
                params.verticalBias = 0.65f;
                mTvAnimHint.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The impression is logged only while the animation has not finished, and the "animation"
        // tracker starts on every back press. If super.onBackPressed throws, finish is called
        // instead so the page still closes.
        backPressed = true;
        if (!animationFinished) {
            AdEventLogger.logEvent("interstitial_result", "impression");
        }
        ServiceLocator.getInstance().getService(EventTracker.class).start("animation");
        if (!animationFinished) {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with resumeAnimation in onResume, which continues from the paused progress.
        mLottieScan.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the animation is already finished, returning to this page jumps straight to the
        // completion page.
        if (animationFinished) {
            goToCompletePage();
        } else if (animationFinished && backPressed) {
            finish();
        } else {
            mLottieScan.resumeAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void startScanAnimation() {
        // Schedules a status bar update for this activity on the shared AnimationScheduler; the
        // Lottie animation itself is not touched here.
        scheduler.schedule(() -> StatusBarHelper.applyStatusBar(CourseAnimActivity.this));
    }

    public final void releaseAnimation() {
        if (mLottieScan != null) {
            AnimationReleaser.release(mLottieScan);
        }
    }

    public final void goToCompletePage() {
        // The clean-family types, deep clean included, pass the size text on; every other type
        // opens the page without it. Finish follows, so this page leaves the back stack.
        switch (animType) {
            case TYPE_CLEAN:
            case TYPE_DEEP_CLEAN:
            case TYPE_WECHAT:
            case TYPE_VIDEO:
            case TYPE_DOWNLOAD:
                CompletePageActivity.startWithSize(this, animType, cleanSize, fromSource);
                break;
            default:
                CompletePageActivity.start(this, animType, fromSource);
                break;
        }
        finish();
    }

}
