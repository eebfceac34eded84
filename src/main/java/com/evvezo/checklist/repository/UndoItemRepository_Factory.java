/*
 * Dagger factory for UndoItemRepository, which needs the Application, the AppDatabase and an
 * UndoItemDao. get resolves all three providers in that order on every call, and newInstance
 * forwards them to the constructor. Each call therefore yields a new repository, while the objects
 * passed in are whatever the providers return.
 */
package com.evvezo.checklist.repository;

import android.app.Application;

import com.evvezo.checklist.database.AppDatabase;
import com.evvezo.checklist.database.dao.UndoItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UndoItemRepository_Factory implements Factory<UndoItemRepository> {
  private final Provider<Application> appProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<UndoItemDao> undoItemDaoProvider;

  public UndoItemRepository_Factory(Provider<Application> appProvider,
      Provider<AppDatabase> databaseProvider, Provider<UndoItemDao> undoItemDaoProvider) {
    this.appProvider = appProvider;
    this.databaseProvider = databaseProvider;
    this.undoItemDaoProvider = undoItemDaoProvider;
  }

  @Override
  public UndoItemRepository get() {
    return newInstance(appProvider.get(), databaseProvider.get(), undoItemDaoProvider.get());
  }

  public static UndoItemRepository_Factory create(Provider<Application> appProvider,
      Provider<AppDatabase> databaseProvider, Provider<UndoItemDao> undoItemDaoProvider) {
    return new UndoItemRepository_Factory(appProvider, databaseProvider, undoItemDaoProvider);
  }

  /**
   * Builds the repository directly when the three objects are already at hand, without any
   * provider; the argument order must match the constructor's.
   */
  public static UndoItemRepository newInstance(Application app, AppDatabase database,
      UndoItemDao undoItemDao) {
    return new UndoItemRepository(app, database, undoItemDao);
  }
}
