/*
 * Hosts a single WebView built in code. launch puts the url and title into the intent, and
 * onCreate reads them back. Back walks the page history first and leaves only when none is left.
 * The view is destroyed along with the activity.
 */
package com.quameza.app.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a web page inside the app, with its title in the action bar; Back steps back through the
 * page's history first.
 */
public class WebViewActivity extends AppCompatActivity {

    public WebView webView;

    /**
     * No new-task flag is set, so callers pass an Activity context.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        // A null or empty title falls back to the default string.
        setTitle(TextUtils.isEmpty(title) ? getString(com.cloud.wifi.fifth.app.R.string.web_title_default) : title);
        String url = getIntent().getStringExtra("url");
        // With no url, the page stays blank and no empty address is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the WebView's resources before the activity is destroyed.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
