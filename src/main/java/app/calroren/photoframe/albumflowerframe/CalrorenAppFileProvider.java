package app.calroren.photoframe.albumflowerframe;

/**
 * Adds nothing to FileProvider; all behaviour comes from that base class.
 */
public class CalrorenAppFileProvider extends androidx.core.content.FileProvider {
}
