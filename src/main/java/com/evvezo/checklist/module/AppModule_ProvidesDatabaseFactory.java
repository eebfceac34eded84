package com.evvezo.checklist.module;

import android.app.Application;

import com.evvezo.checklist.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AppDatabase from AppModule for whatever Application its provider yields.
 */
public final class AppModule_ProvidesDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Application> appProvider;

  public AppModule_ProvidesDatabaseFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AppDatabase get() {
    return providesDatabase(appProvider.get());
  }

  public static AppModule_ProvidesDatabaseFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvidesDatabaseFactory(appProvider);
  }

  /**
   * Throws if AppModule returns null, so a null database never reaches an injected class.
   */
  public static AppDatabase providesDatabase(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesDatabase(app));
  }
}
