package com.evvezo.checklist.module;

import com.evvezo.checklist.database.AppDatabase;
import com.evvezo.checklist.database.dao.ChecklistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the checklist DAO from whichever database the provider currently yields.
 */
public final class DatabaseModule_ProvidesChecklistDaoFactory implements Factory<ChecklistDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesChecklistDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChecklistDao get() {
    // Resolves the database on every call. This factory keeps no DAO between calls.
    return providesChecklistDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidesChecklistDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesChecklistDaoFactory(databaseProvider);
  }

  /**
   * A null DAO from DatabaseModule fails here with an exception instead of being injected.
   */
  public static ChecklistDao providesChecklistDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesChecklistDao(database));
  }
}
