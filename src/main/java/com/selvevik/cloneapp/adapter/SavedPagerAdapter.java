/*
 * Supplies a two-page pager of saved media: position 0 gets the images fragment and every other
 * position gets the videos fragment. Both fragments are created once, with the adapter, and
 * getItem returns those same instances.
 */
package com.selvevik.cloneapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selvevik.cloneapp.saved.SavedImagesFragment;
import com.selvevik.cloneapp.saved.SavedVideosFragment;

public class SavedPagerAdapter extends FragmentPagerAdapter {

    SavedVideosFragment videosFragment = new SavedVideosFragment();
    SavedImagesFragment imagesFragment = new SavedImagesFragment();

    public SavedPagerAdapter(FragmentManager fm) {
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
        // This count limits the pager to positions 0 and 1, the only two positions getItem maps to
        // different fragments.
        return 2;
    }
}
