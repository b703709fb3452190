/*
 * Plain mutable holder the caller fills before a consent request.
 */
package params;

/** Settings of a consent-information request. */
public final class ConsentRequestParams {
    public boolean tagForUnderAge;
    public Object debugConfig;
    public String appId;
}
