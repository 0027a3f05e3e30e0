package app.calroren.photoframe.albumflowerframe;

/**
 * Adds nothing to b.g.a.b_2; all behaviour comes from that base class.
 */
public class CalrorenAppFileProvider extends b.g.a.b_2 {
}
