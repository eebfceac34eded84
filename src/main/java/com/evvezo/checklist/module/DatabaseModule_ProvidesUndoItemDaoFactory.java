package com.evvezo.checklist.module;

import com.evvezo.checklist.database.AppDatabase;
import com.evvezo.checklist.database.dao.UndoItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the undo DAO from whichever database the provider yields.
 */
public final class DatabaseModule_ProvidesUndoItemDaoFactory implements Factory<UndoItemDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesUndoItemDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UndoItemDao get() {
    // Each call resolves the database afresh. Any sharing of one instance is decided by the
    // provider.
    return providesUndoItemDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidesUndoItemDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesUndoItemDaoFactory(databaseProvider);
  }

  /**
   * Throws when DatabaseModule returns null, so callers never receive a null undo DAO.
   */
  public static UndoItemDao providesUndoItemDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesUndoItemDao(database));
  }
}
