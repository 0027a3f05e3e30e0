package app.calroren.photoframe.albumflowerframe;

/**
 * Errors are dropped, with no retry or logging.
 */
final class IgnoreErrorListener implements c.b.a.r.a_2
{
    IgnoreErrorListener()
    {
        // do nothing
    }

    @Override
    public void a(c.b.a.w arg0)
    {
        // do nothing
    }
}
