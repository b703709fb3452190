/*
 * Abstract base for ad handling that keeps a concurrent map, an ad loader, a listener, and the
 * configuration it is given when constructed.
 */
package com.unity3d.scar.adapter.common;

import gma.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

import support.AdapterListener;

public abstract class h_2 implements e_2 {


    public final ConcurrentHashMap b = new ConcurrentHashMap();
    public AdLoader c;
    public final c_2 d;
    public AdapterListener a;

    public h_2(c_2 config) {
        d = config;
    }

}
