package com.unity3d.scar.adapter.common;

/**
 * An ad adapter.
 */
public interface e_2 {
}
