// Stand-in for the push SDK's entry point: keeps the one push client, made on first use.
package push;

import holders.ValueHolder;

public final class PushSdk {
    public static final ValueHolder instance = new ValueHolder(com.onesignal.internal.OneSignalImp::new);
}
