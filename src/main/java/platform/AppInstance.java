/*
 * A named instance that can be marked deleted; after that ensureActive throws, and nothing clears
 * the mark.
 */
package platform;

import android.content.Context;

import java.util.Base64;

/** A named app instance; unusable once deleted. */
public final class AppInstance {
    public final Context context;
    private final String name;
    private boolean deleted;

    public AppInstance(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String persistenceKey() {
        // Encodes the name's bytes in the platform charset as URL-safe Base64 without padding; for
        // example, the name "a" gives "YQ".
        return Base64.getUrlEncoder().withoutPadding().encodeToString(name.getBytes());
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("AppInstance " + name + " was deleted");
        }
    }

    public void delete() {
        deleted = true;
    }
}
