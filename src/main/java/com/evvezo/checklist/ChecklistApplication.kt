/*
 * Process-wide startup: Hilt injection comes from the generated base class, and onCreate turns on
 * Crashlytics crash collection and starts Mobile Ads.
 */
package com.evvezo.checklist

import android.app.Application

import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class ChecklistApplication : Hilt_ChecklistApplication() {

    override fun onCreate() {
        super.onCreate()
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
        // The completion callback is empty, so the initialization status is never read.
        MobileAds.initialize(this) {}
    }
}
