/*
 * Builds the app's Room database and, the first time the database file is created, fills it with a
 * tutorial checklist and installs SQL triggers together with their settings rows. Every statement
 * is raw SQL taken from a string resource, formatted with table names, ids and values, then run
 * with execSQL inside Room's create callback. The checklist row is written first so its id can be
 * passed to every item, and each parent item is written before its children so they can reference
 * the parent's id. Ids come from randomId and are new on every creation.
 */
package com.evvezo.checklist.module

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evvezo.checklist.R
import com.evvezo.checklist.database.AppDatabase
import dagger.Module
import dagger.Provides
import java.util.UUID

/**
 * Dagger module with a single provider; the database it returns is what DatabaseModule takes in to
 * hand out the DAOs.
 */
@Module
object AppModule {

    /**
     * Needs an Application binding in the Dagger graph, because the context and every seeding
     * string are read from it.
     */
    @Provides
    fun providesDatabase(app: Application): AppDatabase {
        // The name "checklist-database" selects the file on disk, so changing it opens a new empty
        // file and runs the seeding again; multi-instance invalidation lets writes made through
        // another instance with this name notify this instance's observers.
        return Room
            .databaseBuilder(
                app.applicationContext,
                AppDatabase::class.java,
                "checklist-database"
            )
            .enableMultiInstanceInvalidation()
            .addCallback(object : RoomDatabase.Callback() {
                // Seeds the tutorial checklist and installs the triggers on first creation
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)

                    // Kept so every item row below can point at this checklist.
                    val checklistId = randomId()
                    // Arguments go in as table name, new id and tutorial title, and their order
                    // must match the placeholders in insert_checklist.
                    db.execSQL(
                        app.getString(
                            R.string.insert_checklist,
                            "Checklist",
                            checklistId,
                            app.getString(R.string.tutorial_list)
                        )
                    )

                    // A top-level item passes its own id again in the slot where a child passes
                    // its parent's id, so for top-level rows both ids are equal.
                    val itemId = randomId()
                    // Arguments are table, id, checklist id, parent id, two numbers and text. The
                    // first number counts 1, 2, 3 among siblings: top-level items get 1 to 5 and
                    // each parent's children start again at 1. The second number is 0 on every
                    // seeded row except the first child of the first item.
                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            itemId,
                            checklistId,
                            itemId,
                            1,
                            0,
                            app.getString(R.string.tutorial_list_item_1)
                        )
                    )

                    // First child of the first item, and the only seeded row whose second number
                    // is 1.
                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            randomId(),
                            checklistId,
                            itemId,
                            1,
                            1,
                            app.getString(R.string.tutorial_list_item_1_1)
                        )
                    )

                    // Second child of the first item, so its first number is 2 while its parent's
                    // is 1.
                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            randomId(),
                            checklistId,
                            itemId,
                            2,
                            0,
                            app.getString(R.string.tutorial_list_item_1_2)
                        )
                    )

                    // Second top-level item; the shared itemId2 value makes it its own parent, and
                    // no child refers to it.
                    val itemId2 = randomId()
                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            itemId2,
                            checklistId,
                            itemId2,
                            2,
                            0,
                            app.getString(R.string.tutorial_list_item_2)
                        )
                    )

                    // Third top-level item, also seeded without children.
                    val itemId3 = randomId()
                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            itemId3,
                            checklistId,
                            itemId3,
                            3,
                            0,
                            app.getString(R.string.tutorial_list_item_3)
                        )
                    )

                    // Kept because exactly one child below uses it as parent.
                    val itemId4 = randomId()
                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            itemId4,
                            checklistId,
                            itemId4,
                            4,
                            0,
                            app.getString(R.string.tutorial_list_item_4)
                        )
                    )

                    // Only child of the fourth item, so its first number restarts at 1.
                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            randomId(),
                            checklistId,
                            itemId4,
                            1,
                            0,
                            app.getString(R.string.tutorial_list_item_4_1)
                        )
                    )

                    // Parent of the four children written next, which are numbered 1 to 4 under
                    // it.
                    val itemId5 = randomId()
                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            itemId5,
                            checklistId,
                            itemId5,
                            5,
                            0,
                            app.getString(R.string.tutorial_list_item_5)
                        )
                    )

                    // Children of the fifth item all reuse itemId5 and differ only in their first
                    // number and text.
                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            randomId(),
                            checklistId,
                            itemId5,
                            1,
                            0,
                            app.getString(R.string.tutorial_list_item_5_1)
                        )
                    )

                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            randomId(),
                            checklistId,
                            itemId5,
                            2,
                            0,
                            app.getString(R.string.tutorial_list_item_5_2)
                        )
                    )

                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            randomId(),
                            checklistId,
                            itemId5,
                            3,
                            0,
                            app.getString(R.string.tutorial_list_item_5_3)
                        )
                    )

                    // Last tutorial row; all seed data is written before any trigger exists, so
                    // none of these inserts fire the triggers created below.
                    db.execSQL(
                        app.getString(
                            R.string.insert_item,
                            "Item",
                            randomId(),
                            checklistId,
                            itemId5,
                            4,
                            0,
                            app.getString(R.string.tutorial_list_item_5_4)
                        )
                    )

                    // The four Checklist triggers are formatted with the Checklist and UndoItem
                    // table names and, unlike most Item triggers, get no TriggerSettings row.
                    db.execSQL(
                        app.getString(
                            R.string.trigger_checklist_insert,
                            "Checklist",
                            "UndoItem"
                        )
                    )

                    db.execSQL(
                        app.getString(
                            R.string.trigger_checklist_select,
                            "Checklist",
                            "UndoItem"
                        )
                    )

                    db.execSQL(
                        app.getString(
                            R.string.trigger_checklist_archive,
                            "Checklist",
                            "UndoItem"
                        )
                    )

                    // Last of the Checklist triggers; the Item triggers that follow take
                    // TriggerSettings as their second table instead.
                    db.execSQL(
                        app.getString(
                            R.string.trigger_checklist_unarchive,
                            "Checklist",
                            "UndoItem"
                        )
                    )

                    // From here each Item trigger that names TriggerSettings is followed by an
                    // insert_trigger_settings row whose name is "Item_" plus the trigger's
                    // resource name; adding another trigger of this kind takes both statements
                    // with matching names.
                    db.execSQL(
                        app.getString(
                            R.string.trigger_insert_parent_item,
                            "Item",
                            "TriggerSettings"
                        )
                    )

                    // Written right after the trigger it names, for "Item_insert_parent_item".
                    db.execSQL(
                        app.getString(
                            R.string.insert_trigger_settings,
                            "TriggerSettings",
                            "Item_insert_parent_item"
                        )
                    )

                    // Paired with the "Item_insert_child_item" settings row that follows.
                    db.execSQL(
                        app.getString(
                            R.string.trigger_insert_child_item,
                            "Item",
                            "TriggerSettings"
                        )
                    )

                    db.execSQL(
                        app.getString(
                            R.string.insert_trigger_settings,
                            "TriggerSettings",
                            "Item_insert_child_item"
                        )
                    )

                    // Paired with the "Item_toggle" settings row that follows.
                    db.execSQL(
                        app.getString(
                            R.string.trigger_item_toggle,
                            "Item",
                            "TriggerSettings"
                        )
                    )

                    db.execSQL(
                        app.getString(
                            R.string.insert_trigger_settings,
                            "TriggerSettings",
                            "Item_toggle"
                        )
                    )

                    // Paired with the "Item_add_parent" settings row that follows.
                    db.execSQL(
                        app.getString(
                            R.string.trigger_item_add_parent,
                            "Item",
                            "TriggerSettings"
                        )
                    )

                    db.execSQL(
                        app.getString(
                            R.string.insert_trigger_settings,
                            "TriggerSettings",
                            "Item_add_parent"
                        )
                    )

                    // Paired with the "Item_remove_parent" settings row that follows; after it,
                    // five trigger names are registered in TriggerSettings.
                    db.execSQL(
                        app.getString(
                            R.string.trigger_item_remove_parent,
                            "Item",
                            "TriggerSettings"
                        )
                    )

                    db.execSQL(
                        app.getString(
                            R.string.insert_trigger_settings,
                            "TriggerSettings",
                            "Item_remove_parent"
                        )
                    )

                    // The three undo triggers, for insert, update and delete, take UndoItem
                    // instead of TriggerSettings and get no settings row.
                    db.execSQL(
                        app.getString(
                            R.string.trigger_item_undo_insert,
                            "Item",
                            "UndoItem"
                        )
                    )

                    db.execSQL(
                        app.getString(
                            R.string.trigger_item_undo_update,
                            "Item",
                            "UndoItem"
                        )
                    )

                    db.execSQL(
                        app.getString(
                            R.string.trigger_item_undo_delete,
                            "Item",
                            "UndoItem"
                        )
                    )
                }
            })
            .build()
    }

    /**
     * A UUID's 36-character text minus its four hyphens leaves a 32-character hex string, which is
     * the id format used for every seeded row.
     */
    private fun randomId() = UUID.randomUUID().toString().replace("-", "")
}
