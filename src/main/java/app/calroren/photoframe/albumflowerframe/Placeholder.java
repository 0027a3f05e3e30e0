/*
 * Declares an empty package-private class with no members.
 */
package app.calroren.photoframe.albumflowerframe;

class Placeholder {
}
