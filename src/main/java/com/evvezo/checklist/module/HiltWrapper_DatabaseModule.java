/*
 * Dagger module that declares no bindings itself and only includes DatabaseModule.
 */
package com.evvezo.checklist.module;

@dagger.Module(
    includes = DatabaseModule.class
)
public final class HiltWrapper_DatabaseModule {
}
