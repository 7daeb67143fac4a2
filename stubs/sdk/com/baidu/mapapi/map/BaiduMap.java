package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's BaiduMap (the map renderer is native ARM code and not served): the state of a
 * MapView (status, markers, the one shown InfoWindow) and its click listeners. MapView turns a touch into
 * performMapClick / performMarkerClick; tests may call those directly.
 */
public class BaiduMap {

    static final float DEFAULT_ZOOM = 12f;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), DEFAULT_ZOOM);
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindow infoWindow;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            LatLng target = update.status.target == null ? mapStatus.target : update.status.target;
            mapStatus = new MapStatus(target, update.status.zoom);
        } else {
            mapStatus = new MapStatus(update.target, mapStatus.zoom);
        }
        changed();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        if (overlay instanceof Marker) {
            markers.add((Marker) overlay);
        }
        changed();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> overlays = new ArrayList<>();
        for (OverlayOptions option : options) {
            overlays.add(addOverlay(option));
        }
        return overlays;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Shows the window, replacing the one shown before. */
    public void showInfoWindow(final InfoWindow window) {
        final InfoWindow old = infoWindow;
        infoWindow = window;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mapView.replaceInfoWindowView(old == null ? null : old.getView(), window.getView());
            }
        });
    }

    /** The window shown now, or null. */
    public InfoWindow getShownInfoWindow() {
        return infoWindow;
    }

    /** A tap on the map at the point (not on a marker): tells the OnMapClickListener. */
    public void performMapClick(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    /** A tap on the marker: tells the OnMarkerClickListener; true if it handled the tap. */
    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    boolean hasMarkerClickListener() {
        return onMarkerClickListener != null;
    }

    private void changed() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mapView.invalidate();
                mapView.requestLayout();
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
