package app.core;

import android.content.Context;

import com.quameza.app.bean.wechat.IWeChatGroupItem;

import java.util.List;

/**
 * The WeChat clean screen as the scan reports to it, on the main thread, in this order:
 * onScanStart, onScanPath and onScanSizeChanged for each folder, onScanProgress, onScanResult,
 * onScanFinished.
 */
public interface IWeChatCleanListener {
    void onScanStart();

    void onScanPath(String path);

    /** The bytes found so far, as a number and its unit. */
    void onScanSizeChanged(String value, String unit);

    void onScanProgress();

    void onScanResult(List<IWeChatGroupItem> groups);

    void onScanFinished();

    void onSelectionSizeChanged();

    Context getViewContext();
}
