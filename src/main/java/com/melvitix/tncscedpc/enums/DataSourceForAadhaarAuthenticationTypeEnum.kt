/*
 * Lists four data source kinds for Aadhaar authentication, carrying no codes.
 */
package com.melvitix.tncscedpc.enums

enum class DataSourceForAadhaarAuthenticationTypeEnum{
    FARMER,UUID,LOADMAN_DAY_IN,LOADMAN_DAY_OUT
}
