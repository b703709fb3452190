/*
 * Base for adapter errors holding a code, a description and the description's format arguments;
 * each subclass supplies its domain through getDomain.
 */
package com.unity3d.scar.adapter.common;

/**
 * An adapter error: its code, description and format arguments, in a domain the subclass names.
 */
public abstract class i_2 {
    /**
     * Typed as Enum, so a code from any error-code enum fits.
     */
    public final Enum code;
    public final String description;
    public final Object[] arguments;

    public i_2(Enum code, String description, Object[] arguments) {
        this.code = code;
        this.description = description;
        this.arguments = arguments;
    }

    public abstract String getDomain();
}
