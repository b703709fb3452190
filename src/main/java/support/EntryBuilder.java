/*
 * Mutable holder for an installation entry's fields. setStatus returns the builder for chaining,
 * and build passes this builder to the InstallationEntry constructor.
 */
package support;

import install.InstallationEntry;
import install.RegistrationStatus;

/** Builds an InstallationEntry. */
public final class EntryBuilder {
    public String fid;
    public RegistrationStatus status;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;

    public EntryBuilder(int kind) {
    }

    public EntryBuilder setStatus(RegistrationStatus status) {
        this.status = status;
        return this;
    }

    public InstallationEntry build() {
        return new InstallationEntry(this);
    }
}
