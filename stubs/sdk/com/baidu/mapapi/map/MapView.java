/*
 * The SDK's MapView draws real map tiles. This stub draws only a plain background, a dot per
 * marker and the shown InfoWindow's view.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's MapView (the map renderer is native ARM code and not served): a plain
 * placeholder that draws a background and a dot per marker, shows the current InfoWindow's view above its point,
 * and turns a tap near a marker into onMarkerClick, any other tap into onMapClick at the tapped point.
 * Points are placed by a flat projection: 256 * 2^zoom pixels for 360 degrees, centred on the map status target.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND = Color.rgb(0xEE, 0xEB, 0xE2);

    private final BaiduMap map = new BaiduMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LogoPosition logoPosition;
    private boolean zoomControlsShown = true;
    private View infoWindowView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(BACKGROUND);
        markerPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The value is only stored and nothing here reads it, so no logo is drawn. The SDK's MapView
     * moves its own logo to this corner.
     */
    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    /**
     * The flag is only stored, because this stub draws no zoom buttons, whereas the SDK's MapView
     * shows or hides its own.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * Empty here, as are onPause and onSaveInstanceState. The SDK's MapView needs these calls
     * forwarded from the host activity for its own map lifecycle.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        removeAllViews();
        infoWindowView = null;
    }

    /** The screen point of a map point, in this view's pixels. */
    public float[] toScreen(LatLng point) {
        MapStatus status = map.getMapStatus();
        double scale = pixelsPerDegree(status.zoom);
        return new float[]{
                (float) (getWidth() / 2f + (point.longitude - status.target.longitude) * scale),
                (float) (getHeight() / 2f - (point.latitude - status.target.latitude) * scale)};
    }

    /** The map point at a screen point of this view. */
    public LatLng fromScreen(float x, float y) {
        MapStatus status = map.getMapStatus();
        double scale = pixelsPerDegree(status.zoom);
        return new LatLng(status.target.latitude - (y - getHeight() / 2f) / scale,
                status.target.longitude + (x - getWidth() / 2f) / scale);
    }

    private double pixelsPerDegree(float zoom) {
        return 256 * density * Math.pow(2, zoom) / 360;
    }

    void replaceInfoWindowView(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        infoWindowView = view;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getShownInfoWindow();
        if (window != null && infoWindowView == window.getView()) {
            float[] p = toScreen(window.getPosition());
            int x = Math.round(p[0] - infoWindowView.getMeasuredWidth() / 2f);
            int y = Math.round(p[1] + window.getYOffset() - infoWindowView.getMeasuredHeight());
            infoWindowView.layout(x, y, x + infoWindowView.getMeasuredWidth(), y + infoWindowView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 6 * density;
        for (Marker marker : map.getMarkers()) {
            float[] p = toScreen(marker.getPosition());
            canvas.drawCircle(p[0], p[1], radius, markerPaint);
            canvas.drawCircle(p[0], p[1], radius, strokePaint);
        }
    }

    /**
     * Only taps are handled: a drag or pinch neither pans nor zooms, unlike the SDK's map, and any
     * ACTION_UP counts as a tap even after a drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Marker hit = null;
            float best = 24 * density;
            if (map.hasMarkerClickListener()) {
                for (Marker marker : map.getMarkers()) {
                    float[] p = toScreen(marker.getPosition());
                    float distance = (float) Math.hypot(p[0] - event.getX(), p[1] - event.getY());
                    if (distance <= best) {
                        best = distance;
                        hit = marker;
                    }
                }
            }
            if (hit == null || !map.performMarkerClick(hit)) {
                map.performMapClick(fromScreen(event.getX(), event.getY()));
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
