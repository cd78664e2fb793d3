package com.melvitix.tncscedpc.apputils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Location permission and a single location fix through the platform LocationManager. The
 * permission request uses request code 1001, which the callers' onRequestPermissionsResult check.
 */
class LocationUtils(private val activity: Activity) {

    companion object {
        const val LOCATION_PERMISSION_REQUEST_CODE = 1001
    }

    private val locationManager =
        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The listener of the fix being awaited; null when none is. */
    private var locationListener: LocationListener? = null

    /** Either fine or coarse location is enough. */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for fine and coarse location. When the user has turned the request down before, a popup
     * first says why it is needed, and OK asks again; Cancel leaves it.
     */
    fun requestLocationPermissionWithPopup() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            PopupUtils(activity).showWarningAlertPopupWithOkAndCancelCallback(
                "Location Permission",
                "Location access is needed to record where this is done. Please allow it.",
                {
                    ActivityCompat.requestPermissions(
                        activity,
                        permissions,
                        LOCATION_PERMISSION_REQUEST_CODE
                    )
                },
                null
            )
        } else {
            ActivityCompat.requestPermissions(activity, permissions, LOCATION_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Gives one fix as (latitude, longitude) on the main thread: the last known fix of the GPS or
     * network provider when there is one, otherwise the first new fix. onError gets a message when
     * no provider is enabled or the provider is turned off while waiting. Without the permission
     * the LocationManager throws SecurityException, which the callers catch.
     */
    fun getCurrentLocation(
        onLocationReceived: (Double, Double) -> Unit,
        onError: (String) -> Unit
    ) {
        val provider = when {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            else -> null
        }
        if (provider == null) {
            onError("Location services are disabled. Please turn on location.")
            return
        }

        val lastKnown = locationManager.getLastKnownLocation(provider)
        if (lastKnown != null) {
            onLocationReceived(lastKnown.latitude, lastKnown.longitude)
            return
        }

        // A previous request that is still waiting is replaced by this one.
        stopLocationUpdates()
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                stopLocationUpdates()
                onLocationReceived(location.latitude, location.longitude)
            }

            override fun onProviderDisabled(provider: String) {
                stopLocationUpdates()
                onError("Location services are disabled. Please turn on location.")
            }

            override fun onProviderEnabled(provider: String) {}
        }
        locationListener = listener
        locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
    }

    /** Stops waiting for a fix; no callback comes after this. */
    fun stopLocationUpdates() {
        locationListener?.let { locationManager.removeUpdates(it) }
        locationListener = null
    }
}
