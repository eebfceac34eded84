package com.evvezo.checklist

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.Executors
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Does the host's part that Robolectric leaves out: binds Room's multi-instance invalidation
 * service, so that a change made through one AppDatabase reaches the observers of the others.
 *
 * Room's background work also runs on one thread here. Each AppDatabase takes androidx.sqlite's
 * open lock for its file while it opens and runs its first write, and a query inside another
 * instance's transaction (holding the write lock) waits for that same lock; with Robolectric's slow
 * opens the two threads then wait on each other until SQLite gives up (SQLITE_BUSY), and the
 * instance that was opening never tracks its table changes.
 *
 * After each test, the closed app's queued Room work finishes and the main looper runs what it
 * resumed, before Robolectric clears the looper's queue. Compose's AndroidUiDispatcher.Main lives
 * on for the whole test class: a dispatch of it that the clearing dropped stays marked as posted,
 * so it posts no other, and every later launch composes once and never runs its effects.
 */
class RoomServiceRule : ExternalResource() {
    // One thread for the whole run, so that work an earlier test's app left queued runs on it too.
    private companion object {
        val roomThread = Executors.newSingleThreadExecutor()
    }

    override fun before() {
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = roomThread.execute(runnable)
        })
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java),
            service.onBind(Intent())
        )
    }

    override fun after() {
        roomThread.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
