// Stand-in for the IronSource SDK's ad information passed to listeners; the app reads none of it.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public final class AdInfo {
}
