/*
 * Plays a Lottie animation in its own screen and closes when the playback ends or the content area
 * is tapped.
 */
package com.quameza.app.main.permission;

import app.core.BaseActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.cloud.wifi.fifth.app.R;

public class GuideAnimActivity  extends BaseActivity {

    /**
     * A null context is ignored rather than failing on the intent.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GuideAnimActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.toast_huawei_guide_dialog;
    }

    @Override
    public void initViews() {
        LottieAnimationView animationView = findViewById(R.id.anim_view);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                finish();
            }
        });
        // A repeat count of 3 means four plays in all before onAnimationEnd fires and finish()
        // runs.
        animationView.setRepeatCount(3);
        animationView.resumeAnimation();

        findViewById(R.id.rel_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * The empty body swallows back presses, so only the animation end or a tap on the content
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
    }
}
