package com.evvezo.checklist.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state. One shared instance is created lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The returned string must match EditListViewModel's map key in BindsModule.
    return Preconditions.checkNotNullFromProvides(EditListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
