// Stand-in for Firebase Crashlytics, which no registry here serves: it only keeps the collection
// setting and sends nothing.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.ktx.Firebase

class FirebaseCrashlytics internal constructor() {
    var isCrashlyticsCollectionEnabled = false
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }
}

private val instance = FirebaseCrashlytics()

val Firebase.crashlytics: FirebaseCrashlytics
    get() = instance
