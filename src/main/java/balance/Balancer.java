/*
 * Derives one connection state from the endpoints held per address group and hands it to the
 * caller's Helper. Each endpoint's state lives in a static weak map of Holders that starts at
 * IDLE; publishState reads them all, collects the READY ones, and reports READY if there are any,
 * else CONNECTING if any endpoint is connecting or idle, else TRANSIENT_FAILURE.
 */
package balance;

import static rpc.ConnectionState.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import rpc.AddressGroup;
import rpc.ConnectionInfo;
import rpc.ConnectionState;
import rpc.Endpoint;

/** Keeps endpoints by address group and reports their overall state to the caller's helper. */
public final class Balancer {
    /** The caller's: refreshes addresses, takes the overall state. */
    public interface Helper {
        void refresh();

        void updateState(ConnectionState state, List<Endpoint> ready);
    }

    /**
     * Weak keys let an endpoint's state entry go away once nothing else references the endpoint;
     * all access goes through the synchronized holderFor.
     */
    private static final Map<Endpoint, Holder> STATES = new WeakHashMap<>();

    public final HashMap<AddressGroup, Endpoint> endpoints = new HashMap<>();
    public final Helper helper;

    public Balancer(Helper helper) {
        this.helper = helper;
    }

    /** The state kept for an endpoint, IDLE at first. */
    public static synchronized Holder holderFor(Endpoint endpoint) {
        return STATES.computeIfAbsent(endpoint, k -> new Holder(new ConnectionInfo(IDLE)));
    }

    public void publishState() {
        List<Endpoint> ready = new ArrayList<>();
        // Starts at TRANSIENT_FAILURE, so an empty map or endpoints that are all failing report
        // failure.
        ConnectionState overall = TRANSIENT_FAILURE;
        for (Endpoint e : endpoints.values()) {
            ConnectionState s = ((ConnectionInfo) holderFor(e).value).state;
            if (s == READY) {
                ready.add(e);
            } else if (s == CONNECTING || s == IDLE) {
                overall = CONNECTING;
            }
        }
        // Example: endpoints READY and IDLE give READY with a one-element list; IDLE and
        // TRANSIENT_FAILURE give CONNECTING with an empty list.
        helper.updateState(ready.isEmpty() ? overall : READY, ready);
    }
}
