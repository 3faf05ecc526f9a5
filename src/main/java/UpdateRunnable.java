/**
 * When run, sets the updater's listener field to a new ConfirmDialog built for that updater.
 */
class UpdateRunnable
    implements Runnable
{
    private final AutoUpdater updater;

    UpdateRunnable(AutoUpdater autoupdater)
    {
        updater = autoupdater;
    }

    public final void run()
    {
        updater.listener = new ConfirmDialog(updater);
    }
}
