/*
 * Builds and shows a cancelable dialog that promotes one optimisation feature, chosen by the
 * popType string, and sends the user to that feature when its single button is tapped. create
 * casts the given Context to ActivityHost, stores the type, host and source tag, and shows the
 * dialog. onCreate sets the layout and calls showPopContent, which binds the views, picks the icon
 * and texts for the type, logs a show event and installs the click handler. That handler logs a
 * click event, starts an animation screen or a feature activity, and dismisses the dialog.
 */
package com.quameza.app.main.pop_scene;

import app.core.ServiceLocator;
import app.core.ActivityHost;
import app.core.Analytics;
import app.core.FeatureConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cm.lib.view.CMDialog;

import com.quameza.app.bean.pop_scene.PopItem;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.clean.DeepCleanActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.security.SecurityScanActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.cloud.wifi.fifth.app.R;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景Dialog
 */
public class ScenePopActivity extends CMDialog {
    /**
     * Read by both switches in showPopContent, so a new type has to be added to each; a null value
     * makes the string switch throw NullPointerException.
     */
    public String popType;
    public TextView titleView;
    public TextView contentView;
    public Button actionButton;
    public ImageView iconView;
    /**
     * The same host object handed to the superclass, kept as a Context so activities can be
     * started from it.
     */
    public Context context;
    public String from;

    public ScenePopActivity(ActivityHost context) {
        super(context);
    }

    /**
     * The cast throws ClassCastException when context is not an ActivityHost; the dialog is shown
     * before it is returned.
     */
    public static ScenePopActivity create(Context context, String type, String from) {
        ScenePopActivity dialog = new ScenePopActivity((ActivityHost) context, type, from);
        dialog.show(true, true);
        return dialog;
    }

    /**
     * Constructor used by create; the one-argument constructor alone leaves popType null, which
     * showPopContent cannot switch on.
     */
    public ScenePopActivity(ActivityHost context, String type, String from) {
        this(context);
        popType = type;
        this.context = context;
        this.from = from;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an Activity; every
     * caller in this class passes "dialog" as the extra.
     */
    public void startActivityWithFrom(Class<? extends Activity> cls, String from) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到动画页
     */
    public void startCourseAnim(int type) {
        // Passes an empty source string, unlike the "cool" and "battery" branches, which pass
        // "dialog".
        CourseAnimActivity.startWithType(context, type, "");
    }

    public int getLayoutId() {
        return R.layout.activity_scene_pop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Lets the back key close the dialog without any click event being logged.
        setCancelable(true);
        showPopContent();
    }

    public void showPopContent() {
        // Must run after setContentView in onCreate, otherwise the view fields stay null and the
        // setText calls below throw.
        bindViews();

        PopItem popItem = null;
        switch (popType) {
            case "clean":
                popItem = new PopItem(R.drawable.icon_qingli_pop, "垃圾清理", "手机有<font color='red'>大量垃圾</font>残留，快去清理", "一键清理");
                break;
            case "boost":
                popItem = new PopItem(R.drawable.icon_jiasu_pop, "手机加速", "手机存在<font color='red'>卡慢</font>问题，请立即加速", "一键加速");
                break;
            case "cool":
                // nextInt(10) returns 0 to 9, so the text shows 50 to 59, e.g. 7 gives 57℃; a new
                // number is drawn each time the content is built.
                int temperature = new Random().nextInt(10) + 50;
                popItem = new PopItem(R.drawable.icon_jiangwen_pop, "手机降温", "手机温度较高，当前<font color='red'>" + temperature + "℃</font>", "立即降温");
                break;
            case "battery":
                popItem = new PopItem(R.drawable.icon_shengdian_pop, "强力省电", "紧急！当前手机<font color='red'>耗电</font>速度过快", "一键省电");
                break;
            case "deep_clean":
                popItem = new PopItem(R.drawable.icon_shendu_pop, "深度清理", "手机的<font color='red'>隐藏垃圾</font>已严重影响运行", "深度清理");
                break;
            case "weixin":
                popItem = new PopItem(R.drawable.icon_weixin_pop, "微信专清", "微信占用<font color='red'>大量内存</font>，立即清理", "立即清理");
                break;
            case "antivirus":
                popItem = new PopItem(R.drawable.icon_shadu_pop, "病毒查杀", "手机存在<font color='red'>安全隐患</font>，开始查杀", "立即查杀");
                break;
        }
        // An unknown type leaves the layout unfilled, logs nothing and sets no click handler.
        if (popItem == null) {
            return;
        }

        // If from is null, JSONObject.put drops the key, so the event carries an empty object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.log(popType, "dialog_show", jsonObject);

        titleView.setText(popItem.getTitle());
        // Html.fromHtml turns the font tag into a colored span, so only the marked phrase appears
        // red.
        contentView.setText(Html.fromHtml(popItem.getContent()));
        actionButton.setText(popItem.getButton());
        iconView.setBackgroundResource(popItem.getIcon());

        actionButton.setOnClickListener(v -> {
            JSONObject clickParams = new JSONObject();
            try {
                clickParams.put("from", from);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Analytics.log(popType, "dialog_click", clickParams);
            // "clean", "boost" and "deep_clean" ask canUseFeature with the matching
            // CourseAnimActivity type: true starts the animation screen, false opens the feature
            // activity directly. "cool" and "battery" always start the animation with fixed types
            // 2 and 3, and "weixin" and "antivirus" always open their activity.
            switch (popType) {
                case "clean":
                    if (canUseFeature(CourseAnimActivity.TYPE_CLEAN)) {
                        startCourseAnim(CourseAnimActivity.TYPE_CLEAN);
                    } else {
                        startActivityWithFrom(JunkCleanActivity.class, "dialog");
                    }
                    break;
                case "boost":
                    if (canUseFeature(CourseAnimActivity.TYPE_ACCELERATION)) {
                        startCourseAnim(CourseAnimActivity.TYPE_ACCELERATION);
                    } else {
                        startActivityWithFrom(BoostActivity.class, "dialog");
                    }
                    break;
                case "cool":
                    CourseAnimActivity.startWithType(context, 2, "dialog");
                    break;
                case "battery":
                    CourseAnimActivity.startWithType(context, 3, "dialog");
                    break;
                case "deep_clean":
                    if (canUseFeature(CourseAnimActivity.TYPE_DEEP_CLEAN)) {
                        startCourseAnim(CourseAnimActivity.TYPE_DEEP_CLEAN);
                    } else {
                        startActivityWithFrom(DeepCleanActivity.class, "dialog");
                    }
                    break;
                case "weixin":
                    startActivityWithFrom(WeChatCleanActivity.class, "dialog");
                    break;
                case "antivirus":
                    startActivityWithFrom(SecurityScanActivity.class, "dialog");
                    break;
            }
            // Runs for every type after the start call, so the dialog closes as the next screen
            // opens.
            dismiss();
        });
    }

    public final void bindViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        actionButton = findViewById(R.id.bt_clean);
        iconView = findViewById(R.id.iv_icon);
    }

    public boolean canUseFeature(int type) {
        // Looks up FeatureConfig on each call instead of caching it.
        return ServiceLocator.getInstance().get(FeatureConfig.class).isOptimized(type);
    }
}
