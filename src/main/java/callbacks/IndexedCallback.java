/*
 * Ad show listener that holds a target object and an index; it declares no callbacks, so it only
 * carries these two values.
 */
package callbacks;

import ads.AdShowListener;

/** The listener an app-open ad is shown with; keeps its target and index. */
public final class IndexedCallback implements AdShowListener {
    public final Object target;
    public final int index;

    public IndexedCallback(Object target, int index) {
        this.target = target;
        this.index = index;
    }
}
