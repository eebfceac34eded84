// Stand-in for Firebase's Kotlin entry point, which no registry here serves: the receiver of the
// crashlytics extension and nothing more.
package com.google.firebase.ktx

object Firebase
