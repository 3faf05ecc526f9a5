/*
 * Picks the launch command from the lower-cased os.name property: rundll32 on Windows, open on
 * macOS and xdg-open otherwise. Runtime.exec starts it without waiting, and any failure is only
 * logged.
 */
import java.io.File;

/**
 * Opens a file:// or http URL in the desktop's browser (on Linux through xdg-open).
 */
public class BrowserLauncher {

	public static void openUrl(String url) {
		try {
			String target = url;
			if (url.startsWith("file:")) {
				String path = url.substring(url.startsWith("file://") ? 7 : 5).replaceAll("%20", " ");
				target = new File(path).toURI().toString();
			}
			String os = System.getProperty("os.name").toLowerCase();
			String[] command;
			if (os.indexOf("win") != -1) {
				command = new String[] {"rundll32", "url.dll,FileProtocolHandler", target};
			} else if (os.indexOf("mac") != -1) {
				command = new String[] {"open", target};
			} else {
				command = new String[] {"xdg-open", target};
			}
			Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			DPro.logger.error("Could not open " + url + ": " + e);
		}
	}
}
