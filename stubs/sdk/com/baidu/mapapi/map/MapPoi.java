package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's MapPoi: a point of interest on the map. The plain map stand-in shows none,
 * so OnMapClickListener.onMapPoiClick is never called by it.
 */
public class MapPoi {
}
