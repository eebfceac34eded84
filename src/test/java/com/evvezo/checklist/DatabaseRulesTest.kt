package com.evvezo.checklist

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evvezo.checklist.database.AppDatabase
import com.evvezo.checklist.model.Item
import com.evvezo.checklist.module.AppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules that the SQL templates of strings.xml install, on the database that AppModule builds
 * and seeds with the tutorial list.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database: AppDatabase = AppModule.providesDatabase(app)
    private val itemDao = database.itemDao()

    @After
    fun close() = database.close()

    private fun items(): List<Item> = runBlocking { itemDao.getItems().first() }

    private fun item(description: String) = items().single { it.description == description }

    private fun switchItemTriggers(enabled: Int) = database.openHelper.writableDatabase
        .execSQL(app.getString(R.string.toggle_item_triggers, "TriggerSettings", "Item", enabled))

    @Test
    fun toggleGivesAParentsStateToItsChildrenUnlessSwitchedOff() = runBlocking {
        val parent = item("Long-press an item and drag it to reorder")
        itemDao.toggleItem(true, parent.id)
        assertEquals(List(5) { true }, items().filter { it.parentId == parent.id }.map { it.checked })

        itemDao.toggleItem(false, item("The cross clears an item").id)
        assertEquals(listOf(true, true, false, true, true), items().filter { it.parentId == parent.id }.map { it.checked })

        switchItemTriggers(0)
        itemDao.toggleItem(false, parent.id)
        assertEquals(listOf(false, true, false, true, true), items().filter { it.parentId == parent.id }.map { it.checked })
    }
}
