/*
 * Declares Room queries on the user_details table: upserting one user, deleting by USER_ID or all
 * rows, counting rows and reading all rows, each as a suspend call.
 */
package com.melvitix.bbpmobile.roomdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.melvitix.tncscedpc.data.local.entity.UserDetailEntityModel

@Dao
interface UserDbDao {
    /**
     * With REPLACE, a conflicting row is deleted and the new one inserted; the returned Long is
     * the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(userDetailModel: UserDetailEntityModel): Long

    @Query("DELETE FROM user_details WHERE USER_ID = :userId")
    suspend fun deleteUserById(userId: Long)

    @Query("SELECT COUNT(*) FROM user_details")
    suspend fun countAll(): Int

    @Query("SELECT * FROM user_details")
    suspend fun getAll(): List<UserDetailEntityModel>?

    @Query("DELETE FROM user_details")
    suspend fun deleteAll()
}
