/*
 * Stand-in for the location service's mode enum.
 */
package com.amap.api.location;

public enum d {
    Hight_Accuracy
}
