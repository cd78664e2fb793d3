/*
 * String constants shared across the app: base URL names, an image directory name, a preferences
 * file name, and names for tare weight per bag, bags per day and scan settings.
 */
package com.melvitix.tncscedpc.apputils

object Constants {
    const val DEV_URL = "DEV_BASE_URL"
    const val LIVE_URL = "LIVE_BASE_URL"
    const val IMAGE_DIRECTORY = "MyAppImageFiles"
    const val PREFE_FILE_NAME = "XEN_PREF"
    const val GUNNY_TARE_WEIGHT_KEY = "TareWeightPerBag"
    const val TOTAL_NO_OF_BAGS = "NoOfBagsPerDay"
    const val IS_GUNNY_SCAN = "IsGunnyScan"
    const val CONFIG_PROCUREMENT_SCAN_KEY = "IsProcurementScan"
    const val IS_TRUCKMEMO_SCAN = "IsTruckMemoScan"

}
