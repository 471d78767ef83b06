/*
 * Lets the user either set a security question and answer or answer it to unlock an app, depending
 * on the mode in the launching intent. initViews finds the views, binds listeners, reads the mode,
 * package name and stored question, and turns the app lock off while this screen is open. The
 * question is picked from a dropdown PopupWindow that is built on the first tap and toggled by
 * later taps, and the window dims while it shows. The save button either checks the input against
 * stored preferences or writes new values, then re-enables the lock and finishes.
 */
package com.quameza.app.main.lock;

import app.core.AppLockManager;
import app.core.BaseActivity;
import app.core.DensityUtil;
import app.core.KeyboardUtils;
import app.core.ListPopupAdapter;
import app.core.AppLockModel;
import app.core.PermissionStats;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;
import app.core.StringUtils;
import app.core.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SecretGuardActivity extends BaseActivity {
    /**
     * 101 selects verification; any other value selects saving, including the 102 default used
     * when the extra is absent.
     */
    public int openMode;
    /**
     * request holds the question read from preferences in initViews; packageName is the app
     * unlocked after a successful check.
     */
    public String request, packageName;
    public TextView tvSave, tvRequest;
    public EditText etAnswer;
    public AppLockManager lockManager;
    public View textLine;
    public ImageView ivArrow;
    public PopupWindow popupWindow;

    public static void launch(Context context, int mode) {
        // Passes an empty package name, so a successful check here calls unlock with "".
        launchWithPackage(context, mode, "");
    }

    public static void launchWithPackage(Context context, int mode, String packageName) {
        Intent intent = new Intent(context, SecretGuardActivity.class);
        intent.putExtra("save_or_open", mode);
        intent.putExtra("package_name", packageName);
        // Starting an activity from a non-Activity context such as a service or the application
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 改窗口透明度
     */
    public final void setWindowAlpha(boolean isSet) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0.5 dims the whole window behind the popup; 1.0 restores full opacity.
        lp.alpha = isSet ? 0.5f : 1.0f;
        window.setAttributes(lp);
    }

    public final void showPopup() {
        // Does nothing until showRequestPopup has created popupWindow and findViews has found the
        // views.
        if (popupWindow != null && ivArrow != null && textLine != null && etAnswer != null) {
            setWindowAlpha(true);
            // The popup appears 200 ms later, anchored below the line view, while the arrow flip
            // and the keyboard hide happen at once.
            textLine.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAsDropDown(textLine);
                }
            }, 200L);
            ivArrow.setBackgroundResource(R.drawable.icon_black_up);
            KeyboardUtils.hideKeyboard(etAnswer);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_secret_guard;
    }

    @Override
    public void initViews() {
        // findViews must run first, because bindListeners uses tvRequest, etAnswer and tvSave
        // without null checks.
        findViews();
        bindListeners();
        openMode = getIntent().getIntExtra("save_or_open", 102);
        packageName = getIntent().getStringExtra("package_name");
        request = PreferenceUtils.getString("request", "");
        // The lock stays off while this screen is up; the back key, a successful check and a save
        // are the paths here that turn it on again.
        lockManager = ServiceLocator.getInstance().createInstance(AppLockManager.class);
        lockManager.setLockEnabled(false);
        // With no stored question, tvRequest keeps the text set by the layout.
        if (!(StringUtils.isEmpty(request))) {
            tvRequest.setText(request);
        }
        if (openMode == 101) {
            tvSave.setText(getString(R.string.check_secret_problem_btn_text));
        }
        PermissionStats.reportSecretSafety("show");
    }

    @Override
    public void onBackPressed() {
        if (lockManager != null) {
            // Turns back on the lock that initViews switched off, before leaving.
            lockManager.setLockEnabled(true);
        }
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen stops, so it does not linger over the next
        // screen.
        if (etAnswer != null) {
            KeyboardUtils.hideKeyboard(etAnswer);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public final void showRequestPopup() {
        String[] stringArray = getResources().getStringArray(R.array.secret_pop_list);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(stringArray));

        // The list comes from the secret_pop_list string array; in the PopupWindow below, width -1
        // is MATCH_PARENT and the height is 360 dp converted to pixels.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_window_secret, null, false);

        popupWindow = new PopupWindow(contentView, -1, DensityUtil.dp2px(this, 360.0f));
        popupWindow.setBackgroundDrawable(null);

        ListPopupAdapter adapter = new ListPopupAdapter();
        adapter.setData(list);
        // Picking a row copies its text into tvRequest and closes the popup, which also points the
        // arrow down again.
        adapter.setOnItemClickListener(s -> {
            if (tvRequest != null) {
                tvRequest.setText(s);
            }
            hidePopup();
        });

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_pop_window);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Whatever dismisses the popup, this listener restores the window's opacity.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(false));
    }

    public final void hidePopup() {
        if (this.popupWindow != null) {
            // Restores opacity before dismissing; the dismiss listener then sets the same value
            // again.
            setWindowAlpha(false);
            this.popupWindow.dismiss();
        }
        if (this.ivArrow != null) {
            this.ivArrow.setBackgroundResource(R.drawable.icon_black_down);
        }
    }

    public final void bindListeners() {
        tvRequest.setOnClickListener(v -> {
            // The popup is created on the first tap only; later taps reuse it and just toggle it
            // open or closed.
            if (popupWindow == null) {
                showRequestPopup();
            }
            if (!popupWindow.isShowing()) {
                showPopup();
            } else {
                hidePopup();
            }
        });
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the save button between two backgrounds depending on whether the answer is
                // empty; the button stays clickable either way.
                if (tvSave != null) {
                    tvSave.setBackgroundResource(s.length() > 0 ? R.drawable.bg_rate_us_button : R.drawable.bg_btn_ccc);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvSave.setOnClickListener(v -> {
            if (tvRequest != null) {
                // Both values are trimmed, so " cat " and "cat" compare equal.
                String requestValue = tvRequest.getText().toString().trim();
                String answerValue = etAnswer.getText().toString().trim();
                // An empty or whitespace-only answer is ignored silently, with no toast.
                if (StringUtils.isEmpty(answerValue)) {
                    return;
                }
                // 101: verify the stored question and answer; otherwise save new ones
                if (openMode == 101) {
                    String answer = PreferenceUtils.getString("answer", "");
                    // Fails if either stored value is empty or either trimmed input differs.
                    // Example: with stored question Q and answer "cat", picking Q and typing " cat
                    // " passes both checks and the unlock path runs.
                    if (StringUtils.isEmpty(answer) || !(answer.equals(answerValue)) || StringUtils.isEmpty(request) || !request.equals(requestValue)) {
                        ToastUtils.show(this, "\u5bc6\u4fdd\u95ee\u9898\u9a8c\u8bc1\u5931\u8d25");
                        return;
                    }
                    // Turns the lock back on before unlocking packageName and closing.
                    lockManager.setLockEnabled(true);
                    ServiceLocator.getInstance().createInstance(AppLockModel.class).unlock(packageName);
                    finish();
                    KeyboardUtils.hideKeyboard(etAnswer);
                } else {
                    // Stores whatever tvRequest shows, possibly the layout's default text if no
                    // question was picked, together with the trimmed answer, overwriting earlier
                    // values.
                    PreferenceUtils.putString("request", requestValue);
                    PreferenceUtils.putString("answer", answerValue);
                    ToastUtils.show(this, "\u5bc6\u4fdd\u95ee\u9898\u8bbe\u7f6e\u6210\u529f");
                    PermissionStats.reportSecretSafety("success");
                    lockManager.setLockEnabled(true);
                    finish();
                }
            }
        });
    }

    public final void findViews() {
        MyToolbar myToolbar = findViewById(R.id.tool_bar);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvRequest = findViewById(R.id.tv_request_text);
        textLine = findViewById(R.id.text_line);
        ivArrow = findViewById(R.id.iv_arrow);
        etAnswer = findViewById(R.id.et_answer);
        tvSave = findViewById(R.id.bt_save);
        SpannableString hintString = new SpannableString(getResources().getString(R.string.input_answer_tips));
        // Sets only the hint to 12 dp (true means dip units) across its whole length, leaving the
        // typed text size unchanged.
        hintString.setSpan(new AbsoluteSizeSpan(12, true), 0, hintString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etAnswer.setHint(new SpannedString(hintString));
    }
}
