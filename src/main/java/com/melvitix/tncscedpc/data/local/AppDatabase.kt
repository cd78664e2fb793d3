/*
 * Room database at schema version 1 holding the user_details table, with access through userDao;
 * changing the entity requires a new version.
 */
package com.melvitix.tncscedpc.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

import com.melvitix.bbpmobile.roomdatabase.dao.UserDbDao
import com.melvitix.tncscedpc.data.local.entity.UserDetailEntityModel

@Database(
    entities = [UserDetailEntityModel::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDbDao

}
