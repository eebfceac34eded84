/*
 * Dagger factory for ItemRepository that combines two providers. get fetches an ItemDao and an
 * UndoItemDao, then newInstance passes both to the constructor, giving a new repository on each
 * call.
 */
package com.evvezo.checklist.repository;

import com.evvezo.checklist.database.dao.ItemDao;
import com.evvezo.checklist.database.dao.UndoItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemRepository_Factory implements Factory<ItemRepository> {
  private final Provider<ItemDao> itemDaoProvider;

  private final Provider<UndoItemDao> undoItemDaoProvider;

  public ItemRepository_Factory(Provider<ItemDao> itemDaoProvider,
      Provider<UndoItemDao> undoItemDaoProvider) {
    this.itemDaoProvider = itemDaoProvider;
    this.undoItemDaoProvider = undoItemDaoProvider;
  }

  @Override
  public ItemRepository get() {
    // The arguments follow the constructor's order, item DAO first and undo DAO second; swapping
    // the two providers would not compile because their types differ.
    return newInstance(itemDaoProvider.get(), undoItemDaoProvider.get());
  }

  public static ItemRepository_Factory create(Provider<ItemDao> itemDaoProvider,
      Provider<UndoItemDao> undoItemDaoProvider) {
    return new ItemRepository_Factory(itemDaoProvider, undoItemDaoProvider);
  }

  public static ItemRepository newInstance(ItemDao itemDao, UndoItemDao undoItemDao) {
    return new ItemRepository(itemDao, undoItemDao);
  }
}
