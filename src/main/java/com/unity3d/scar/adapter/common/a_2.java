package com.unity3d.scar.adapter.common;

import gma.AdPlacement;

/**
 * Adapter error in the GMA domain.
 */
public final class a_2 extends i_2 {

    public a_2(Enum code, String message, Object[] args) {
        super(code, message, args);
    }

    /**
     * Creates an error for failing to find query info for an ad.
     *
     * @param placement of the ad that cannot load.
     */
    public static a_2 b(AdPlacement placement) {
        // A null placementId is formatted as "null".
        String errorMessage = String.format("Missing queryInfoMetadata for ad %s", placement.placementId);

        // Both factories put args in the order placementId, queryId, message.
        return new a_2(
                b_2.QUERY_NOT_FOUND_ERROR,
                errorMessage,
                new Object[]{placement.placementId, placement.queryId, errorMessage});
    }

    /**
     * Creates an error for the ad not being loaded.
     *
     * @param placement of the ad that cannot be shown.
     */
    public static a_2 a(AdPlacement placement) {
        String errorMessage = String.format("Cannot show ad that is not loaded for placement %s", placement.placementId);

        return new a_2(b_2.AD_NOT_LOADED_ERROR,
                errorMessage,
                new Object[]{placement.placementId, placement.queryId, errorMessage});
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }
}
