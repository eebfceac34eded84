/*
 * Dagger factory for ChecklistViewModel. get resolves an ItemRepository, and newInstance wraps it
 * in a new view model on each call.
 */
package com.evvezo.checklist.ui.viewmodel;

import com.evvezo.checklist.repository.ItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChecklistViewModel_Factory implements Factory<ChecklistViewModel> {
  private final Provider<ItemRepository> itemRepositoryProvider;

  public ChecklistViewModel_Factory(Provider<ItemRepository> itemRepositoryProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public ChecklistViewModel get() {
    // The repository is taken from the provider when get runs, not when the factory is built, so
    // the factory can exist before the repository does.
    return newInstance(itemRepositoryProvider.get());
  }

  public static ChecklistViewModel_Factory create(
      Provider<ItemRepository> itemRepositoryProvider) {
    return new ChecklistViewModel_Factory(itemRepositoryProvider);
  }

  public static ChecklistViewModel newInstance(ItemRepository itemRepository) {
    return new ChecklistViewModel(itemRepository);
  }
}
