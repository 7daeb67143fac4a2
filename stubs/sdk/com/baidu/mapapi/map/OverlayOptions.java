package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's OverlayOptions: the description of something to add to the map.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
