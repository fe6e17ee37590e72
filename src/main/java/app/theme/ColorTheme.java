/*
 * hashCode returns the colour itself, matching equals, so themes can serve as keys in hash maps
 * and sets.
 */
package app.theme;

/**
 * A theme is its colour: two themes with the same colour are equal.
 */
public class ColorTheme {
    public int color;

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorTheme && ((ColorTheme) o).color == color;
    }

    @Override
    public int hashCode() {
        return color;
    }
}
