/*
 * Pages through photos, one GalleryDetailsFragment per position, built on demand from the list;
 * FragmentStatePagerAdapter keeps only the state of fragments out of view. The count arrives apart
 * from the list, so it must not exceed photos.size(), or getItem throws IndexOutOfBoundsException.
 */
package com.dralatix.conference.gallery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dralatix.conference.gallery.model.QMPhoto;
import com.dralatix.conference.gallery.view.details.GalleryDetailsFragment;

import java.util.ArrayList;

/**
 * One slide per photo.
 */
public class GalleryDetailsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final int mCount;
    private final ArrayList<QMPhoto> mPhotos;

    public GalleryDetailsFragmentPagerAdapter(FragmentManager fragmentManager, int count, ArrayList<QMPhoto> photos) {
        super(fragmentManager);
        mCount = count;
        mPhotos = photos;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each call; the pager saves and restores its state.
        return GalleryDetailsFragment.newInstance(mPhotos.get(position));
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
