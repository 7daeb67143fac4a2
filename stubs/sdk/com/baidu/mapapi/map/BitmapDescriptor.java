package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's BitmapDescriptor: the icon of a marker, kept as a drawable resource id
 * (the map stand-in draws markers as plain dots).
 */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
