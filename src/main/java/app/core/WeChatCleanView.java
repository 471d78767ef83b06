/*
 * View contract for this cleaning screen: show or hide loading, show the empty state or
 * IWeChatGroupItem groups, plus toasts, dialogs, string lookup and back.
 */
package app.core;

import android.content.Context;

import com.quameza.app.bean.wechat.IWeChatGroupItem;

import java.util.List;

public interface WeChatCleanView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showGroups(List<IWeChatGroupItem> groups);

    void showToast(String message);

    void showDialog(String title, String message);

    Context getContext();

    String getString(int resId);

    void onBackPressed();
}
