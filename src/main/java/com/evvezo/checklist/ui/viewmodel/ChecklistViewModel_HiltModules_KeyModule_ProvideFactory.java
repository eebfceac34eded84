package com.evvezo.checklist.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChecklistViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChecklistViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state. One shared instance is created lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The returned string must match ChecklistViewModel's map key in BindsModule.
    return Preconditions.checkNotNullFromProvides(ChecklistViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChecklistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChecklistViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
