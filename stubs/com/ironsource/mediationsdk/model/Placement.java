// Stand-in for the IronSource SDK's rewarded placement passed with a reward; the app reads none of it.
package com.ironsource.mediationsdk.model;

public final class Placement {
}
