// Stand-in for the IronSource SDK's error passed to show-failure callbacks: a code and a message.
package com.ironsource.mediationsdk.logger;

public final class IronSourceError {
    public final int code;
    public final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
