/*
 * Dagger module that declares no bindings itself and only includes AppModule.
 */
package com.evvezo.checklist.module;

@dagger.Module(
    includes = AppModule.class
)
public final class HiltWrapper_AppModule {
}
