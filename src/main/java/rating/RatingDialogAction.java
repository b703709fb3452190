/*
 * A RatingPrompt that also carries an int id fixed at construction.
 */
package rating;

/** The activity's rating prompt; keeps the number it was made with. */
public final class RatingDialogAction extends RatingPrompt {
    public final int id;

    public RatingDialogAction(int id) {
        this.id = id;
    }
}
