/*
 * Holds received, used and in-stock jute quantities as decimals.
 */
package com.melvitix.tncscedpc.data.remote.model.response

data class   JuteStockDetails(val juteRecQty: Double,val juteUseQty: Double,val juteStockQty: Double)
