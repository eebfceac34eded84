/*
 * Dagger factory for MainViewModel, which takes a ChecklistRepository and an UndoItemRepository.
 * get resolves both providers, checklist first, and newInstance passes them to the constructor, so
 * each call returns a new view model.
 */
package com.evvezo.checklist.ui.viewmodel;

import com.evvezo.checklist.repository.ChecklistRepository;
import com.evvezo.checklist.repository.UndoItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ChecklistRepository> checklistRepositoryProvider;

  private final Provider<UndoItemRepository> undoItemRepositoryProvider;

  public MainViewModel_Factory(Provider<ChecklistRepository> checklistRepositoryProvider,
      Provider<UndoItemRepository> undoItemRepositoryProvider) {
    this.checklistRepositoryProvider = checklistRepositoryProvider;
    this.undoItemRepositoryProvider = undoItemRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Both repositories are fetched when get runs, not when the factory is made, so the factory
    // can exist before either repository is built.
    return newInstance(checklistRepositoryProvider.get(), undoItemRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<ChecklistRepository> checklistRepositoryProvider,
      Provider<UndoItemRepository> undoItemRepositoryProvider) {
    return new MainViewModel_Factory(checklistRepositoryProvider, undoItemRepositoryProvider);
  }

  public static MainViewModel newInstance(ChecklistRepository checklistRepository,
      UndoItemRepository undoItemRepository) {
    return new MainViewModel(checklistRepository, undoItemRepository);
  }
}
