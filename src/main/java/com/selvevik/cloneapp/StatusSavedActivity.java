/*
 * Same two-tab ViewPager screen as StatusActivity, reusing its activity_status layout, but filled
 * from MainPagerAdapter and titled with status_saved. Tab clicks set the page, and onPageSelected
 * shows the indicator for page 0 (images) or for any other page (video). The initial indicator
 * state comes from the layout.
 */
package com.selvevik.cloneapp;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.adapter.MainPagerAdapter;

public class StatusSavedActivity extends BaseActivity {
    ViewPager viewPager;
    View imageTab, videoTab;

    private void setupPager() {
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // With two pages, a limit of 1 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 is images, and every other position is treated as video.
                if (position == 0) {
                    imageTab.setVisibility(View.VISIBLE);
                    videoTab.setVisibility(View.INVISIBLE);
                } else {
                    imageTab.setVisibility(View.INVISIBLE);
                    videoTab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    //region ==================== Click Events ====================

    public void OnClickImage(View view) {
        viewPager.setCurrentItem(0);
    }

    public void OnClickVideo(View view) {
        viewPager.setCurrentItem(1);
    }

    //endregion

    //region ==================== Life Cycle ====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

        // The indicators must be found before setupPager, since its listener toggles them.
        imageTab = findViewById(R.id.imageSelected);
        videoTab = findViewById(R.id.videoSelected);

        setupPager();

        setToolbarTitle(getString(R.string.status_saved));
    }

    //endregion
}
