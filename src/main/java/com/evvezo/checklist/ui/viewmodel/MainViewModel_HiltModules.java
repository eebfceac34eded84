/*
 * Registers MainViewModel in Hilt's view-model map. BindsModule binds it as a ViewModel under its
 * fully qualified class name, and KeyModule adds that same name to the key set.
 */
package com.evvezo.checklist.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string returned by provide must be identical; otherwise the key set
     * names an entry that the map does not hold.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.evvezo.checklist.ui.viewmodel.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.evvezo.checklist.ui.viewmodel.MainViewModel";
    }
  }
}
