/*
 * Three button kinds (positive, neutral and negative) with no fields or behavior.
 */
package unnamed;

public enum ButtonType {
    POSITIVE(),
    NEUTRAL(),
    NEGATIVE()
}
