package source;

/** Identifies the source a load reads from. */
public class SourceKey {
}
