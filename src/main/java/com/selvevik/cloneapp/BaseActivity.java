/*
 * Base screen for the app's activities. onCreate removes the title bar and makes the window
 * fullscreen before subclasses call setContentView. Subclasses call the toolbar helpers only after
 * their layout is set, because the helpers look up views in it.
 */
package com.selvevik.cloneapp;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dual.messenger.status.saver.R;
import com.braratra.ui.screen.ScreenActivity;

public class BaseActivity extends ScreenActivity {
    TextView titleView;

    /**
     * Needs a layout containing R.id.title and R.id.btnBack. The back tap goes through
     * onBackPressed, so subclass overrides such as VideoActivity's can intercept it.
     */
    public void setToolbarTitle(String title) {
        titleView = findViewById(R.id.title);
        titleView.setText(title);
        ImageView btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The capture button is revealed only when a listener is supplied.
     */
    public void setCaptureListener(View.OnClickListener listener) {
        ImageView captureBtn = findViewById(R.id.capture);
        captureBtn.setVisibility(View.VISIBLE);
        captureBtn.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
