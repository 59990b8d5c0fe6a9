/*
 * Delivers a device location to observers. Becoming active connects a GoogleApiClient, and once it
 * is connected, the fused provider's last known location is emitted. If no value was set and
 * returnOnlyIfExist is false, it requests high-accuracy updates on a background HandlerThread,
 * posts the first location received and removes the update callback. Becoming inactive removes
 * that callback and disconnects the client, so each activation repeats the cycle.
 */
package com.torrorix.hotdeals.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.HandlerThread
import androidx.lifecycle.LiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * A LiveData class that observes changes in location with GoogleApiClient.
 */
class LocationLiveData(
    private val context: Context,
    private val returnOnlyIfExist: Boolean = false
) :
    LiveData<Location>(),
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Created only in onConnected, so update requests and removals made before a connection do
     * nothing.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var mLocationCallback: LocationCallback? = null
    /**
     * The looper thread on which update callbacks arrive; it is replaced on each request.
     */
    private var locationThread: HandlerThread? = null

    private fun postLocation(location: Location?) {
        // Uses postValue, not setValue, because this is called from the HandlerThread looper
        // rather than the main thread.
        postValue(location)
    }

    private fun setLocationValue(location: Location) {
        value = location
    }

    private fun stopLocationUpdates(callback: LocationCallback?) {
        removeLocationCallback(callback)
    }

    private val googleApiClient: GoogleApiClient =
        GoogleApiClient.Builder(context, this, this)
            .addApi(LocationServices.API).build()

    private fun requestLocationUpdates() {
        val request = LocationRequest.create().apply {
            // Asks for a fix every 5000 ms and accepts fixes as often as every 1000 ms, though the
            // first fix ends the request anyway.
            interval = 5000
            fastestInterval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location: Location in locationResult.locations) {
                    if (location != null) {
                        postLocation(location)
                        // Updates stop after the first location, so one activation yields at most
                        // one location from updates.
                        stopLocationUpdates(getLocationCallback())
                        break
                    }
                }
            }
        }
        mLocationCallback = callback
        val threadForReceivingLocationUpdates = HandlerThread("MyHandlerThread")
        // Stops the thread of an earlier request before replacing it.
        locationThread?.quitSafely()
        locationThread = threadForReceivingLocationUpdates

        // once threadForReceivingLocationUpdates is started, all the
        // callbacks from requestLocationUpdates are also
        // delivered using the same thread
        threadForReceivingLocationUpdates.start()

        mFusedLocationClient?.requestLocationUpdates(
            request,
            callback,
            threadForReceivingLocationUpdates.looper
        )
    }

    private fun removeLocationCallback(callback: LocationCallback?) {
        if (callback != null) {
            mFusedLocationClient?.removeLocationUpdates(callback)
        }
    }

    /**
     * Read by the update callback so that it can remove itself.
     */
    fun getLocationCallback(): LocationCallback? {
        return mLocationCallback
    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        googleApiClient.connect()
    }

    @SuppressLint("MissingPermission")
    override fun onConnected(bundle: Bundle?) {
        // Skipped when the observers left before the connection completed.
        if (hasActiveObservers()) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            // Task listeners run on the main thread by default, so setting value directly is
            // allowed here.
            mFusedLocationClient?.lastLocation
                ?.addOnSuccessListener { location: Location? -> location?.let { setLocationValue(it) } }
                ?.addOnCompleteListener {
                    // fall back to location updates when no last known location exists
                    if (value == null && !returnOnlyIfExist) {
                        // LiveData keeps its value across inactive periods, so once any location
                        // has been set, later activations never request updates.
                        requestLocationUpdates()
                    }
                }
        }
    }

    override fun onConnectionSuspended(i: Int) {
        // This is called when the connection to Google Play services is lost.
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // An unresolvable error has occurred and a connection to Google Play services could not be established.
    }

    override fun onInactive() {
        googleApiClient.isConnected
        // Ends any pending update request so that no location arrives while nothing is observing.
        removeLocationCallback(mLocationCallback)
        googleApiClient.disconnect()
    }

    override fun onLocationChanged(location: Location) {
        value = location
        // removing callback so location update will only work once
        removeLocationCallback(mLocationCallback)
    }

    override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {
    }

    override fun onProviderEnabled(s: String) {
    }

    override fun onProviderDisabled(s: String) {
    }
}
