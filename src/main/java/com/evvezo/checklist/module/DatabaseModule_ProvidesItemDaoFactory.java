package com.evvezo.checklist.module;

import com.evvezo.checklist.database.AppDatabase;
import com.evvezo.checklist.database.dao.ItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the item DAO from whichever database the provider yields.
 */
public final class DatabaseModule_ProvidesItemDaoFactory implements Factory<ItemDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesItemDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ItemDao get() {
    // The database is looked up again on each call. Nothing is cached here.
    return providesItemDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidesItemDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesItemDaoFactory(databaseProvider);
  }

  /**
   * Rejects a null result from DatabaseModule with an exception rather than passing it on.
   */
  public static ItemDao providesItemDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesItemDao(database));
  }
}
