package ads;

/** Told that an ad has finished showing. */
public interface AdShowListener {
}
