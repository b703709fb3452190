/*
 * Mutable pair of a placement id and a query id, both null until assigned.
 */
package gma;

/**
 * An ad placement and the query it was requested with.
 */
public class AdPlacement {
    public String placementId;
    public String queryId;
}
