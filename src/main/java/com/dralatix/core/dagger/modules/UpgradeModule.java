/*
 * Supplies one AppUpgradeImpl, built from the graph's Context and shared preference manager;
 * @Singleton ties it to the scope of the component that installs this module.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.core.upgrade.AppUpgradeImpl;
import com.dralatix.utility.QMSharedPreferenceManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UpgradeModule {

    @Provides
    @Singleton
    AppUpgradeImpl provideAppUpgrade(Context context, QMSharedPreferenceManager spManager) {
        return new AppUpgradeImpl(context, spManager);
    }
}
