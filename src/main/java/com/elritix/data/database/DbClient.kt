/*
 * Opens the app's Room database, either in memory or as a file named after the package plus ".db".
 * Only the file case registers migrations, which chain versions 1 through 8 with one step per
 * class.
 */
package com.elritix.data.database

import android.content.Context

import androidx.room.Room

internal class DbClient(context: Context, inMemory: Boolean) {

    private val migration1To2 = Migration1To2(1, 2)
    private val migration2To3 = Migration2To3(2, 3)
    private val migration3To4 = Migration3To4(3, 4)
    private val migration4To5 = Migration4To5(4, 5)
    private val migration5To6 = Migration5To6(5, 6)
    private val migration6To7 = Migration6To7(6, 7)
    private val migration7To8 = Migration7To8(7, 8)


    val database: AppDatabase = if (inMemory) {
        Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    } else {

        // Each migration covers one step, so Room walks an older file forward in turn. For
        // example, a version 5 file opened at version 8 runs 5→6, 6→7 and then 7→8.
        Room.databaseBuilder(context, AppDatabase::class.java, context.packageName + ".db")
            .addMigrations(migration1To2)
            .addMigrations(migration2To3)
            .addMigrations(migration3To4)
            .addMigrations(migration4To5)
            .addMigrations(migration5To6)
            .addMigrations(migration6To7)
            .addMigrations(migration7To8)
            .build()
    }
}
