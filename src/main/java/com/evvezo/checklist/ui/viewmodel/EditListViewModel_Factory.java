/*
 * Dagger factory for EditListViewModel. get resolves an ItemRepository, and newInstance wraps it
 * in a new view model on each call.
 */
package com.evvezo.checklist.ui.viewmodel;

import com.evvezo.checklist.repository.ItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditListViewModel_Factory implements Factory<EditListViewModel> {
  private final Provider<ItemRepository> itemRepositoryProvider;

  public EditListViewModel_Factory(Provider<ItemRepository> itemRepositoryProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public EditListViewModel get() {
    // The repository is taken from the provider when get runs, not when the factory is built, so
    // the factory can exist before the repository does.
    return newInstance(itemRepositoryProvider.get());
  }

  public static EditListViewModel_Factory create(
      Provider<ItemRepository> itemRepositoryProvider) {
    return new EditListViewModel_Factory(itemRepositoryProvider);
  }

  public static EditListViewModel newInstance(ItemRepository itemRepository) {
    return new EditListViewModel(itemRepository);
  }
}
