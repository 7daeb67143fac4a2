package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's LogoPosition (the SDK's own spelling): where the map logo sits.
 */
public enum LogoPosition {
    /**
     * The SDK's enum has further logo positions; only this one is here.
     */
    logoPostionRightTop
}
