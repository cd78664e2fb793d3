/*
 * Stores app settings and session values as single keys in one private SharedPreferences file
 * named XEN_PREF, through paired setters and getters on a stateless object. Each call looks the
 * file up again from the given Context, writes through an editor with apply(), and reads with a
 * fixed fallback: null for strings, 0 for integers and false for the flag. Because every key lives
 * in the same file, clearAll wipes them all at once, while clearAuthenticatedFlag removes only the
 * flag. No call order is enforced; a getter called before its setter returns the fallback.
 */
package com.melvitix.tncscedpc.localstore

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds no fields of its own, so all state lives in the preferences file; getSharedPreferences
 * returns the same instance for the same name within a process, so a value written by one method
 * is seen by the others through that shared map.
 */
object LocalStore {

    /**
     * Takes a nullable value; passing null to putString removes the BASE_URL key, after which
     * getBaseUrl falls back to null as if nothing had been set.
     */
    fun setBaseUrl(context: Context, baseUrl: String?) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putString("BASE_URL", baseUrl)
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getBaseUrl call right after this returns the new value even before the write finishes.
        editor.apply()
    }

    /**
     * Returns null both when nothing was stored and after a null was set, so callers have to
     * handle a missing URL either way.
     */
    fun getBaseUrl(context: Context): String? {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getString(
            "BASE_URL", null
        )
    }

    /**
     * Uses its own MSP_BASE_URL key, independent of BASE_URL: setting one leaves the other
     * unchanged, and null removes only this key.
     */
    fun setMspBaseUrl(context: Context, mspBaseUrl: String?) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putString("MSP_BASE_URL", mspBaseUrl)
        editor.apply()
    }

    fun getMspBaseUrl(context: Context): String? {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getString(
            "MSP_BASE_URL", null
        )
    }

    /**
     * Empties every key in XEN_PREF, including the access token, all IDs and names, the
     * authenticated flag and the printer address; afterwards each getter returns its fallback, for
     * example getDpcId returns 0 and getAccessToken returns null.
     */
    fun clearAll(mContext: Context) {
        val preferences =
            mContext.getSharedPreferences("XEN_PREF", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Unlike the URL setters, the token parameter is non-null, so this setter can only replace the
     * token; among these methods only clearAll removes it.
     */
    fun setAccessToken(context: Context, token: String) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putString("ACCESS_TOKEN", token)
        editor.apply()
    }

    /**
     * Returns null until setAccessToken has run, and again after clearAll.
     */
    fun getAccessToken(context: Context): String? {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getString(
            "ACCESS_TOKEN", null
        )
    }

    fun setDpcDeviceId(context: Context, dpcDeviceId: Int) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putInt("DPC_DEVICE_ID", dpcDeviceId)
        editor.apply()
    }

    /**
     * Falls back to 0 when the key is absent, so a stored 0 and a never-set value read the same;
     * after clearAll this returns 0.
     */
    fun getDpcDeviceId(context: Context): Int {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getInt(
            "DPC_DEVICE_ID", 0
        )
    }

    /**
     * DPC_ID is a separate key from DPC_DEVICE_ID; the two are written and read independently.
     */
    fun setDpcId(context: Context, dpcId: Int) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putInt("DPC_ID", dpcId)
        editor.apply()
    }

    fun getDpcId(context: Context): Int {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getInt(
            "DPC_ID", 0
        )
    }

    fun setDpcCode(context: Context, DpcCode: String) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putString("DPC_CODE", DpcCode)
        editor.apply()
    }

    /**
     * Returns null when no code has been stored, since null is the only fallback the string
     * getters use.
     */
    fun getDpcCode(context: Context): String? {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getString(
            "DPC_CODE", null
        )
    }

    fun setDpcName(context: Context, dpcName: String) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putString("DPC_NAME", dpcName)
        editor.apply()
    }

    fun getDpcName(context: Context): String? {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getString(
            "DPC_NAME", null
        )
    }

    fun setStorageLocationId(context: Context, storageLocationId: Int) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putInt("STORAGE_LOCATION_ID", storageLocationId)
        editor.apply()
    }

    /**
     * Reads with getInt to match the putInt in the setter, returning 0 when the key is absent.
     */
    fun getStorageLocationId(context: Context): Int {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getInt("STORAGE_LOCATION_ID", 0)
    }

    /**
     * Region, unit, taluk, block and village each keep an ID and a name under two separate keys
     * written by separate calls; calling setRegionId alone leaves REGION_NAME at its earlier value
     * until setRegionName is also called.
     */
    fun setRegionId(context: Context, regionId: Int) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putInt("REGION_ID", regionId)
        editor.apply()
    }

    fun getRegionId(context: Context): Int {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getInt(
            "REGION_ID", 0
        )
    }

    fun setRegionName(context: Context, regionName: String) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putString("REGION_NAME", regionName)
        editor.apply()
    }

    fun getRegionName(context: Context): String? {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getString(
            "REGION_NAME", null
        )
    }

    fun setUnitId(context: Context, unitId: Int) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putInt("UNIT_ID", unitId)
        editor.apply()
    }

    fun getUnitId(context: Context): Int {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getInt(
            "UNIT_ID", 0
        )
    }

    fun setUnitName(context: Context, unitName: String) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putString("UNIT_NAME", unitName)
        editor.apply()
    }

    fun getUnitName(context: Context): String? {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getString(
            "UNIT_NAME", null
        )
    }


    /**
     * As with region, TALUK_ID and TALUK_NAME are not tied together; clearAll is the only method
     * here that resets both at once.
     */
    fun setTalukId(context: Context, talukId: Int) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putInt("TALUK_ID", talukId)
        editor.apply()
    }

    fun getTalukId(context: Context): Int {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getInt(
            "TALUK_ID", 0
        )
    }

    fun setTalukName(context: Context, talukName: String) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putString("TALUK_NAME", talukName)
        editor.apply()
    }

    fun getTalukName(context: Context): String? {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getString(
            "TALUK_NAME", null
        )
    }


    fun setBlockId(context: Context, blockId: Int) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putInt("BLOCK_ID", blockId)
        editor.apply()
    }

    fun getBlockId(context: Context): Int {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getInt(
            "BLOCK_ID", 0
        )
    }

    fun setBlockName(context: Context, blockName: String) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putString("BLOCK_NAME", blockName)
        editor.apply()
    }

    fun getBlockName(context: Context): String? {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getString(
            "BLOCK_NAME", null
        )
    }


    fun setVillageId(context: Context, villageId: Int) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putInt("VILLAGE_ID", villageId)
        editor.apply()
    }

    fun getVillageId(context: Context): Int {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        return preferences.getInt(
            "VILLAGE_ID", 0
        )
    }

    fun setVillageName(context: Context, villageName: String) {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putString("VILLAGE_NAME", villageName)
        editor.apply()
    }

    fun getVillageName(context: Context): String? {
        val preferences = context.getSharedPreferences(
            "XEN_PREF", Context.MODE_PRIVATE
        )
        // Returns null when no village name has been saved.
        return preferences.getString(
            "VILLAGE_NAME", null
        )
    }

    /**
     * Writing false keeps key_authenticated_flag present, whereas clearAuthenticatedFlag removes
     * it; isAttAuthenticated reads false in both cases.
     */
    fun setAttAuthenticated(context: Context, value: Boolean) {
        val prefs: SharedPreferences = context.getSharedPreferences("XEN_PREF", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("key_authenticated_flag", value)
        editor.apply()

    }

    /**
     * Defaults to false when the key is absent, so a store that was never written or was cleared
     * reads as not authenticated.
     */
    fun isAttAuthenticated(context: Context): Boolean {
        val prefs = context.getSharedPreferences("XEN_PREF", Context.MODE_PRIVATE)
        return prefs.getBoolean("key_authenticated_flag", false)

    }


    fun clearAuthenticatedFlag(context: Context) {
        val prefs = context.getSharedPreferences("XEN_PREF", Context.MODE_PRIVATE)

        // Checks contains first so no editor is opened when the key is already gone; the end state
        // is the same either way.
        if (prefs.contains("key_authenticated_flag")) {
            val editor = prefs.edit()
            editor.remove("key_authenticated_flag")
            editor.apply()
        }
    }

    /**
     * Overwrites any earlier value under last_bt_printer, so only one address is kept at a time.
     */
    fun setPrinterAddress(context: Context, deviceAddress: String) {
        val preferences = context.getSharedPreferences("XEN_PREF", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("last_bt_printer", deviceAddress)
        editor.apply()
    }

    /**
     * Returns null when no address has been saved or after clearAll.
     */
    fun getPrinterAddress(context: Context): String? {
        val preferences = context.getSharedPreferences("XEN_PREF", Context.MODE_PRIVATE)
        return preferences.getString("last_bt_printer", null)
    }
}
