/*
 * Carries one jute transfer record from one storage location to another, which Android components
 * can pass to each other as a Parcelable.
 */
package com.melvitix.tncscedpc.data.remote.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JuteInventoryRes(val id: Int ,
                            val entryTs: String,
                            val fromStorageLocationId: Int ,
                            val fromStorageLocationName: String,
                            val toStorageLocationId: Int ,
                            val toStorageLocationName: String,
                            val totalQty: Int): Parcelable
