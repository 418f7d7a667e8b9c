/*
 * Shows a weather radar map for a location inside a card and copies it into an ImageView as a
 * still snapshot. The first bind sets the SDK API key, builds a texture-mode WSIMapView in the
 * card and starts setup by calling onMapReady(WSIMapView) directly. That method registers the
 * render listener, sets a light map centred on the location and registers for onMapReady(WSIMap),
 * which sets the delegate again. run() requests snapshots, and onSnapshotReady stores each bitmap
 * and shows it only while the map reports ready.
 */
package com.fenbevex.newsapps.view.weather.today

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.mapbox.mapboxsdk.maps.MapView
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.fenbevex.newsapps.utils.radar.LayerUtil
import com.wsi.mapsdk.map.OnWSIMapReadyCallback
import com.wsi.mapsdk.map.OnWSIMapSnapshotReady
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapCalloutInfoList
import com.wsi.mapsdk.map.WSIMapOptions
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIMapViewDelegate
import com.wsi.mapsdk.utils.WCameraPosition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherTodayRadarViewHolder(val context: Context, val view: View) :
    RecyclerView.ViewHolder(view),
    WSIMapViewDelegate,
    OnWSIMapViewReadyCallback, MapView.OnDidFinishRenderingMapListener,
    OnWSIMapReadyCallback, Runnable,
    OnWSIMapSnapshotReady {

    /**
     * One-time guard per holder instance, so each holder creates and keeps its own map view.
     */
    private var once: Boolean = true

    // Keeps a zoomed out zoom-level for Android map images
    internal val defaultMapZoomLevel = 8.9

    private var mapImage: ImageView = view.findViewById(R.id.map_image)
    private var mapContainer: CardView = view.findViewById(R.id.map_container)

    /**
     * Assigned in bind before addMapView, so it is already set when onMapReady reads latLng for
     * the camera.
     */
    lateinit var weatherLocation: WeatherLocation
    /**
     * Set in addMapView during the first bind; run, onSnapshotReady, destroy and the else branch
     * of bind fail with an uninitialised-property error if reached earlier.
     */
    private lateinit var mapView: WSIMapView
    /**
     * Holds the last delivered snapshot and is passed back into each snapshot request.
     */
    private var mapBitmap: Bitmap? = null

    fun bind(data: WeatherLocation) {
        weatherLocation = data
        // The API key and pre-create init run only on the first bind; later binds keep the map and
        // move its camera to the new location.
        if(once) {
            WSIMapView.setApiKey(
                context,
                context.getString(R.string.twc_sdk_api_key)
            )
            WSIMapView.initBeforeCreate(context)
            addMapView()
            once = false
        } else {
            mapView.wsiMap.moveCamera(WCameraPosition.newLatLngZoom(weatherLocation.latLng, defaultMapZoomLevel))
        }

    }

    override fun onOpenGeoCalloutView(
        wsiMapView: WSIMapView,
        wsiMapCalloutInfoList: WSIMapCalloutInfoList,
        o: Any?
    ): View? = null

    override fun onDismissGeoCalloutView(view: View?, o: Any?) {

    }

    override fun onMapReady(wsiMapView: WSIMapView) {
        // Main.immediate runs the block at once when already on the main thread and otherwise
        // posts it there.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            wsiMapView.addOnDidFinishRenderingMapListener(this@WeatherTodayRadarViewHolder)
            wsiMapView.wsiMap.apply {
                mapType = WSIMapType.LIGHT
                moveCamera(
                    WCameraPosition.newLatLngZoom(
                        weatherLocation.latLng,
                        defaultMapZoomLevel
                    )
                )

                setOnMapReadyCallback(this@WeatherTodayRadarViewHolder)
            }
        }
    }

    override fun onMapReady(wsiMap: WSIMap) {
        mapView.setDelegate(this)
    }

    /**
     * Takes a snapshot of the map, then takes another one
     * after 1 sec if the map is ready by then
     */
    override fun run() {
        // mapBitmap stays null until onSnapshotReady has delivered the first snapshot.
        mapView.wsiMap.snapshot(this, mapBitmap)
        // The delayed request checks readiness again because the map may not be ready when it
        // fires one second later.
        mapView.postDelayed({
            if (mapView.wsiMap.isReady) {
                mapView.wsiMap.snapshot(this, mapBitmap)
            }
        }, 1000L)
    }

    private fun setMapImage(mapImageDrawable: Drawable) {
        mapImage.setImageDrawable(mapImageDrawable)
    }

    override fun onSnapshotReady(bitmap: Bitmap) {
        mapBitmap = bitmap
        // A snapshot that arrives while the map is not ready is still stored in mapBitmap but not
        // displayed.
        if (mapView.wsiMap.isReady) {
            setMapImage(BitmapDrawable(mapContainer.resources, bitmap))
        }
    }

    override fun onDidFinishRenderingMap(isFully: Boolean) {

    }

    private fun setDefaultRasterLayer(mapView: WSIMapView) {
        val wsiMap = mapView.wsiMap

        // A layer is chosen only when none is active. The loop does not break, so if several
        // layers are named RadarSmooth each is applied in turn and the last one stays active.
        if (wsiMap.activeRasterLayer == null) {
            val layers = wsiMap.availableRasterLayers
            for (rasterLayer in layers) {
                if (rasterLayer.name == "RadarSmooth") {
                    LayerUtil.setActiveRasterLayer(mapView, rasterLayer)
                    wsiMap.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST)
                }
            }
        }
    }

    private fun addMapView() {
        val mapOptions = WSIMapOptions()
        mapOptions.textureMode(true)
        val mapView = WSIMapView(context, mapOptions).also {
            // The raster layer is chosen before the view is attached to the card.
            setDefaultRasterLayer(it)
            it.setDelegate(this)
            this.mapView = it
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            mapContainer.addView(it, layoutParams)
        }

        // Returning true consumes every touch, so the map cannot be panned or zoomed.
        mapView.setOnTouchListener { _, _ -> true }
        // Starts setup directly instead of waiting for an SDK ready callback.
        onMapReady(mapView)
    }

    fun destroy() {
        // Delegate and callout presentation are cleared before the view is destroyed, and destroy
        // needs a prior bind because mapView is lateinit.
        mapView.setDelegate(null)
        mapView.setCalloutPresentation(null)
        mapView.onDestroy()
    }


}
