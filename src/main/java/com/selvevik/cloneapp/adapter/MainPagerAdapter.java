/*
 * Supplies a two-page pager: position 0 gets the images fragment and every other position gets the
 * videos fragment. Both fragments are created once, with the adapter, and getItem returns those
 * same instances each time it is asked.
 */
package com.selvevik.cloneapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selvevik.cloneapp.fragments.DownloadedImagesFragment;
import com.selvevik.cloneapp.fragments.DownloadedVideosFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    DownloadedVideosFragment videosFragment = new DownloadedVideosFragment();
    DownloadedImagesFragment imagesFragment = new DownloadedImagesFragment();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return imagesFragment;
            default:
                return videosFragment;
        }
    }

    @Override
    public int getCount() {
        // This count limits the pager to positions 0 and 1, which getItem maps to the two
        // different fragments.
        return 2;
    }
}
