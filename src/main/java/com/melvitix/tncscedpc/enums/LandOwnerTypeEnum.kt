/*
 * Land ownership kinds, each carrying a short id plus English and Tamil descriptions.
 */
package com.melvitix.tncscedpc.enums

enum class LandOwnerTypeEnum(val id: Short, val englishDescription: String, val tamilDescription: String) {

    OWN(1,"Own Land","சொந்த நிலம்"),
    LEASE(2,"Lease Land","குத்தகை நிலம்"),
    TEMPLE(3,"Temple Land","கோயில் நிலம்"),
    GOVT(4,"Govt. Land","அரசு நிலம்"),
    TRUST(5,"Trust Land","அறக்கட்டளை நிலம்")
}
