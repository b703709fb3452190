/*
 * Two adapter error codes: a query that was not found and an ad that was not loaded.
 */
package com.unity3d.scar.adapter.common;

/**
 * Codes of the adapter's errors.
 */
public enum b_2 {
    QUERY_NOT_FOUND_ERROR,
    AD_NOT_LOADED_ERROR
}
