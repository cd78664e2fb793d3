/*
 * A Room row in user_details, keyed by refNo, which defaults to null.
 */
package com.melvitix.tncscedpc.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_details")
data class UserDetailEntityModel(
    @PrimaryKey
    val refNo : Long? = null,
)
