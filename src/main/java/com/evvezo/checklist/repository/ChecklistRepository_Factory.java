/*
 * Dagger factory for ChecklistRepository. get takes a ChecklistDao from the stored provider and
 * hands it to newInstance, which calls the constructor, so each call returns a new repository.
 */
package com.evvezo.checklist.repository;

import com.evvezo.checklist.database.dao.ChecklistDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChecklistRepository_Factory implements Factory<ChecklistRepository> {
  private final Provider<ChecklistDao> checklistDaoProvider;

  public ChecklistRepository_Factory(Provider<ChecklistDao> checklistDaoProvider) {
    this.checklistDaoProvider = checklistDaoProvider;
  }

  @Override
  public ChecklistRepository get() {
    // The provider is asked again on every call, so whether the same DAO comes back depends on how
    // that provider is scoped.
    return newInstance(checklistDaoProvider.get());
  }

  public static ChecklistRepository_Factory create(Provider<ChecklistDao> checklistDaoProvider) {
    return new ChecklistRepository_Factory(checklistDaoProvider);
  }

  public static ChecklistRepository newInstance(ChecklistDao checklistDao) {
    return new ChecklistRepository(checklistDao);
  }
}
