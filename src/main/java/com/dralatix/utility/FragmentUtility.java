/*
 * Shows a given fragment in one container, each time in a single transaction committed with
 * commitAllowingStateLoss, so it goes through even after state is saved but may be lost on
 * restore. Enter and fade keep the current fragment hidden under the new one, while set replaces
 * it.
 */
package com.dralatix.utility;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dralatix.conference13.R;

import java.util.UUID;

public final class FragmentUtility {

    public static void set(FragmentManager fragManager, int containerId, Fragment toSet) {
        FragmentTransaction transaction = fragManager.beginTransaction();
        Fragment originalFragment = fragManager.findFragmentById(containerId);
        if (originalFragment != null) {
            transaction.hide(originalFragment);
        }
        String name = generateTag();
        // Replace removes the fragments already in the container, and nothing is pushed on the
        // back stack, so this change cannot be popped.
        transaction.replace(containerId, toSet, name);
        transaction.commitAllowingStateLoss();
    }

    public static void enter(FragmentManager fm, int containerId, Fragment fragToEnter, boolean addToBackStack) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment originalFragment = fm.findFragmentById(containerId);
        transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right);
        if (originalFragment != null) {
            transaction.hide(originalFragment);
        }
        String name = generateTag();
        // Adding keeps the old fragment alive but hidden; popping this entry shows it again and
        // plays the last two animations.
        transaction.add(containerId, fragToEnter, name);
        if (addToBackStack) {
            // The random tag doubles as the back stack entry name, so every entry gets its own
            // name.
            transaction.addToBackStack(name);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void fade(FragmentManager fm, int containerId, Fragment fragToFade, boolean addToBackStack) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment originalFragment = fm.findFragmentById(containerId);
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        if (originalFragment != null) {
            transaction.hide(originalFragment);
        }
        String name = generateTag();
        transaction.add(containerId, fragToFade, name);
        if (addToBackStack) {
            transaction.addToBackStack(name);
        }
        transaction.commitAllowingStateLoss();
    }

    public static String generateTag() {
        return UUID.randomUUID().toString();
    }

}
