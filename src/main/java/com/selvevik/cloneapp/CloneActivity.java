/*
 * Loads the web client's address from resources into a WebView with scripts and DOM storage on and
 * a desktop user agent. The capture listener hands the WebView to SaveImageTask with a
 * time-stamped file name and shows a toast when the task calls back. The back key steps through
 * the page history before leaving the screen.
 */
package com.selvevik.cloneapp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.util.SaveImageTask;
import com.selvevik.cloneapp.util.ToastHelper;

/**
 * The web client in a WebView. The capture button saves what it shows into the saved images.
 */
public class CloneActivity extends BaseActivity {
    // The web client serves its full page only to desktop browsers.
    private static final String DESKTOP_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clone);
        setToolbarTitle(getString(R.string.clone));
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(DESKTOP_AGENT);
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.clone_url));
        setCaptureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is built from the current time in milliseconds, such as
                // clone_123456.jpg, so successive captures get distinct files.
                new SaveImageTask(CloneActivity.this, webView, "clone_" + System.currentTimeMillis() + ".jpg", new SaveImageTask.Callback() {
                    @Override
                    public void onComplete() {
                        ToastHelper.getInstance(CloneActivity.this).showMessage(getString(R.string.save_done));
                    }
                }).execute();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, and the activity closes only when there is no
        // page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
