package com.unity3d.scar.adapter.common;

/**
 * An ad adapter's configuration.
 */
public class c_2 {
}
