/**
 * Start-up update notice: 0 after an install or update, 1 to 3 the dated reminders. The prompt
 * and the update run are those of AutoUpdater, which carries the mode to AutoUpdateRunner.
 */
class UpdateNotifier {

	UpdateNotifier(int mode) {
		new AutoUpdater(mode);
	}
}
