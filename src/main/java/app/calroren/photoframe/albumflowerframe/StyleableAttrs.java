package app.calroren.photoframe.albumflowerframe;

/**
 * Attribute sets read with obtainStyledAttributes; Gallery1 holds the gallery item background.
 */
final class StyleableAttrs {
    static final int[] Gallery1 = {android.R.attr.galleryItemBackground};
}
