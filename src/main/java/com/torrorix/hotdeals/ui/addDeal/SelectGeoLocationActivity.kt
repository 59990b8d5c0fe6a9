/*
 * Lets the user pick a point on a Google Map and returns it to the caller as a GeoLocationDto
 * under BaseActivity.bundleKeyItem with RESULT_OK. populateUI wires the toolbar title and the
 * bottom button, then requests the map asynchronously. It either starts location updates or asks
 * for ACCESS_FINE_LOCATION. Map taps, the first location fix and a denied permission all go
 * through placeMarker, which keeps a single marker in the marker field, and confirming reads that
 * field. The map field is null until onMapReady runs, so any marker placed before then is never
 * created.
 */
package com.torrorix.hotdeals.ui.addDeal

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bindingutils.getCmsText
import app.bindingutils.showInfoDialog
import com.torrorix.hotdeals.core.model.model.GeoLocationDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.util.LocationLiveData
import com.torrorix.hotdeals.util.PermissionHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.databinding.ToolbarBaseBinding
import resources.DrawableIds
import resources.LayoutIds
import resources.ResourceStrings
import resources.ViewIds

class SelectGeoLocationActivity : SelectGeoLocationActivityBase(), OnMapReadyCallback {
    /**
     * Null until onMapReady runs; every use is null-safe, so calls made before then do nothing to
     * the map.
     */
    private var map: GoogleMap? = null
    /**
     * The selected point. Null means nothing has been chosen yet, which blocks confirming and lets
     * the first location fix place the marker.
     */
    private var marker: Marker? = null

    companion object {

        const val CMS_KEY_ADD_DEAL_SELECT_LOCATION_ERROR_NO_SELECTED =
            "add.deal.select.location.err.noselected"
        const val CMS_KEY_ADD_DEAL_SELECT_LOCATION_TITLE =
            "add.deal.select.location.title"
        const val CMS_KEY_ADD_DEAL_SELECT_LOCATION_TITLE_BUTTON =
            "add.deal.select.location.title.button"
        const val CMS_KEY_ADD_DEAL_STEP3_POPUP_PERMISSION_DENIED_LOCATION_BUTTON =
            "add.deal.step3.permission.denied.location.button"
        const val CMS_KEY_ADD_DEAL_STEP3_POPUP_PERMISSION_DENIED_LOCATION_DESCRIPTION =
            "add.deal.step3.permission.denied.location.description"
        const val CMS_KEY_ADD_DEAL_STEP3_POPUP_PERMISSION_DENIED_LOCATION_TITLE =
            "add.deal.step3.permission.denied.location.title"
        const val CMS_KEY_ADD_DEAL_STEP3_POPUP_PERMISSION_RATIONALE_LOCATION_BUTTON =
            "add.deal.step3.permission.rationale.location.button"
        const val CMS_KEY_ADD_DEAL_STEP3_POPUP_PERMISSION_RATIONALE_LOCATION_DESCRIPTION =
            "add.deal.step3.permission.rationale.location.description"
        const val CMS_KEY_ADD_DEAL_STEP3_POPUP_PERMISSION_RATIONALE_LOCATION_TITLE =
            "add.deal.step3.permission.rationale.location.title"
        /**
         * Checked in onRequestPermissionsResult to pick out the result of the location request.
         */
        const val REQUEST_CODE_PERMISSION_LOCATION = 218
    }

    private val ANKARA_LATLNG = LatLng(39.925533, 32.866287)
    /**
     * Zoom used when the camera moves to a location fix or to the fallback point; map taps keep
     * the current zoom.
     */
    private val ZOOM_LEVEL = 13f

    override fun getPageManager(): PageManager = PageManager.ADDDEALPAGEMANAGER

    override fun getContentViewLayoutResId(): Int = LayoutIds.activity_select_geo_location

    override fun getScreenName(): String = getString(ResourceStrings.screen_select_geo_location)


    override fun populateUI(savedInstanceState: Bundle?) {

        (mBinding as ToolbarBaseBinding?)?.run binding@{
            titleText.run {
                text = this@SelectGeoLocationActivity.getCmsText(CMS_KEY_ADD_DEAL_SELECT_LOCATION_TITLE)
                // Tapping the title closes the screen without setting a result.
                setOnClickListener { onCancelClicked(this@SelectGeoLocationActivity, it) }
            }
            buttonBottom.run {
                setText(this@SelectGeoLocationActivity.getCmsText(CMS_KEY_ADD_DEAL_SELECT_LOCATION_TITLE_BUTTON))
                setOnClickListener {
                    onConfirmClicked(this@SelectGeoLocationActivity, this@binding, it)
                }
            }

        }


        val mapFragment =
            supportFragmentManager.findFragmentById(ViewIds.map) as? SupportMapFragment
        // getMapAsync calls onMapReady on this activity later, once the map is ready.
        mapFragment?.getMapAsync(this)

        // If permission is already held, tracking starts at once. Otherwise the request flow runs
        // and onRequestPermissionsResult handles the answer.
        if (PermissionHelper.hasPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            startLocationUpdates()
        } else {
            requestLocationPermission()
        }

    }

    private fun requestLocationPermission() {
        // When the system asks for a rationale, the permission request waits until the user
        // accepts the info dialog. Otherwise the request is made straight away.
        if (PermissionHelper.shouldShowRationale(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            mDialog = showInfoDialog(
                title = getCmsText(
                    CMS_KEY_ADD_DEAL_STEP3_POPUP_PERMISSION_RATIONALE_LOCATION_TITLE
                ),
                description = getCmsText(
                    CMS_KEY_ADD_DEAL_STEP3_POPUP_PERMISSION_RATIONALE_LOCATION_DESCRIPTION
                ),
                acceptText = getCmsText(
                    CMS_KEY_ADD_DEAL_STEP3_POPUP_PERMISSION_RATIONALE_LOCATION_BUTTON
                )
            ) {
                // The dialog is kept in mDialog so that it can be closed here before the
                // permission prompt appears.
                mDialog?.dismiss()
                requestFineLocationPermission()
            }
        } else {
            requestFineLocationPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            // If permission is refused, the marker is placed at ANKARA_LATLNG and the camera zooms
            // there, so the user still has a point that can be confirmed or moved.
            if (PermissionHelper.allGranted(grantResults)) {
                startLocationUpdates()
            } else {
                placeMarker(ANKARA_LATLNG)
                map?.animateCamera(CameraUpdateFactory.newLatLngZoom(ANKARA_LATLNG, ZOOM_LEVEL))
                PermissionHelper.shouldShowRationale(
                    this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // A tap moves the marker and pans the camera to the tapped point without changing the
        // zoom.
        googleMap.setOnMapClickListener { onMapTapped(this,googleMap, it) }
    }

    private fun onMapTapped(activity: SelectGeoLocationActivity, googleMap: GoogleMap, it: LatLng) {
        activity.placeMarker(it)
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(it))
    }

    private fun onLocationPicked(activity: SelectGeoLocationActivity, it: LatLng) {
        activity.placeMarker(it)
    }

    private fun onConfirmClicked(activity: SelectGeoLocationActivity, binding: ToolbarBaseBinding, view: View?) {

        val returnIntent = Intent()
        // With no marker, the screen stays open and a snackbar anchored on the bottom button asks
        // for a selection.
        if (marker != null) {
            val bundle = Bundle()
            // The position is read when the user confirms, so it includes any drag made after the
            // marker was placed.
            marker!!.position.run {
                bundle.putSerializable(
                    BaseActivity.bundleKeyItem,
                    GeoLocationDto(latitude, longitude)
                )
            }
            returnIntent.putExtras(bundle)
            activity.setResult(RESULT_OK, returnIntent)
            activity.finish()
        } else {
            showSnackBar(
                binding.buttonBottom,
                activity.getCmsText(
                    CMS_KEY_ADD_DEAL_SELECT_LOCATION_ERROR_NO_SELECTED
                )
            )
        }

    }

    private fun onCancelClicked(activity: SelectGeoLocationActivity, v: View?) {
        activity.finish()
    }

    private fun placeMarker(it: LatLng) {
        // clear removes everything drawn on the map, so only the new marker is left.
        map?.clear()
        // If map is still null, marker becomes null, which drops any earlier selection.
        marker = map?.addMarker(
            MarkerOptions()
                .position(it)
                .icon(BitmapDescriptorFactory.fromResource(DrawableIds.ic_map_marker))
                .draggable(true)
        )
    }

    private fun requestFineLocationPermission() {
        // The answer comes back to onRequestPermissionsResult with
        // REQUEST_CODE_PERMISSION_LOCATION.
        requestPermissions(
            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_CODE_PERMISSION_LOCATION
        )
    }

    fun getMap(): GoogleMap? {
        return map
    }

    fun getZoomLevel(): Float {
        return ZOOM_LEVEL
    }

    private fun startLocationUpdates() {
        // Each call creates a new LocationLiveData and observer.
        val locationLiveData = LocationLiveData(this)
        // The observer is tied to this activity's lifecycle. A fix places the marker only while
        // there is none, so a point the user tapped or dragged stays.
        locationLiveData.observe(this) { loc ->
            if (marker != null) return@observe
            val location = LatLng(loc.latitude, loc.longitude)
            onLocationPicked(this, location)
            // Unlike a tap, a location fix also zooms the camera to ZOOM_LEVEL.
            getMap()?.animateCamera(CameraUpdateFactory.newLatLngZoom(location, getZoomLevel()))
        }

    }
}
