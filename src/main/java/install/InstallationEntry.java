/*
 * Immutable snapshot of an installation's state, copied field by field from an EntryBuilder at
 * construction.
 */
package install;

import support.EntryBuilder;

/** The persisted state of an installation. */
public final class InstallationEntry {
    public final String fid;
    public final RegistrationStatus status;
    public final String authToken;
    public final String refreshToken;
    /**
     * Token creation time in epoch seconds; adding expiresInSecs gives the expiry, e.g. 1000 plus
     * 3600 expires at 4600.
     */
    public final long tokenCreationEpochInSecs;
    public final long expiresInSecs;
    public final String fisError;

    public InstallationEntry(EntryBuilder b) {
        fid = b.fid;
        status = b.status;
        authToken = b.authToken;
        refreshToken = b.refreshToken;
        tokenCreationEpochInSecs = b.tokenCreationEpochInSecs;
        expiresInSecs = b.expiresInSecs;
        fisError = b.fisError;
    }
}
