package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's Overlay: something added to the map.
 */
public abstract class Overlay {
}
