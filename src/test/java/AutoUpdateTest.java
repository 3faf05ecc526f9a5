/*
 * Runs AutoUpdatePrepare's check and download against a local HTTP server that serves the stub
 * folder's files by request path. Before each test the server starts and DPSys.xml's serverName is
 * pointed at it. After each test the download and backup are cleared, both XML files get their
 * saved bytes back and the server stops.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The update check and download of AutoUpdatePrepare against the update server's stand-in
 * (stubs/update-server), served here on a free local port. AutoUpdatePrepare reads its settings from
 * the XMLDB folder beside its classes, so DPSys.xml (server address) and DPConfig.xml (installed
 * version) there are changed for the test and put back afterwards.
 */
public class AutoUpdateTest {

	private final File server = new File(System.getProperty("basedir", System.getProperty("user.dir")), "stubs/update-server");
	private HttpServer http;
	private File appDir;
	private File sysFile;
	private File configFile;
	private byte[] sysText;
	private byte[] configText;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back when serverName is rewritten.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			File file = new File(server, exchange.getRequestURI().getPath());
			// A missing file answers 404 with no body; the -1 length tells the server no body
			// follows, as it also does for an empty file.
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		http.start();
		appDir = new File(new AutoUpdatePrepare().getApplicationPath());
		sysFile = new File(appDir, "XMLDB/DPSys.xml");
		configFile = new File(appDir, "XMLDB/DPConfig.xml");
		// Both files are saved before either is changed, so restore can write them back even when
		// a test replaces DPConfig.xml.
		sysText = Files.readAllBytes(sysFile.toPath());
		configText = Files.readAllBytes(configFile.toPath());
		String sys = new String(sysText, "UTF-8").replaceAll("serverName=\"[^\"]*\"",
				"serverName=\"http://127.0.0.1:" + http.getAddress().getPort() + "\"");
		Files.write(sysFile.toPath(), sys.getBytes("UTF-8"));
	}

	@After
	public void restore() throws Exception {
		new AutoUpdatePrepare().clearDownloadAndBackup();
		Files.write(sysFile.toPath(), sysText);
		Files.write(configFile.toPath(), configText);
		http.stop(0);
	}

	@Test
	public void newerVersionIsFoundAndItsFileFetchedAndBackedUp() throws Exception {
		AutoUpdatePrepare prepare = new AutoUpdatePrepare();
		assertTrue(prepare.checkForUpdate());
		prepare.performUpdate();
		assertArrayEquals(Files.readAllBytes(new File(server, "Help/video.htm").toPath()),
				Files.readAllBytes(new File(appDir, "Download/Help/video.htm").toPath()));
		// The backup must hold the installed file as it reads after performUpdate.
		assertArrayEquals(Files.readAllBytes(new File(appDir, "Help/video.htm").toPath()),
				Files.readAllBytes(new File(appDir, "Backup/Help/video.htm").toPath()));
	}

	@Test
	public void equalVersionsFindNothing() throws Exception {
		// The server's own DPConfig.xml makes the installed version equal to the offered one.
		Files.copy(new File(server, "XMLDB/DPConfig.xml").toPath(), configFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		AutoUpdatePrepare prepare = new AutoUpdatePrepare();
		assertFalse(prepare.checkForUpdate());
		prepare.performUpdate();
		assertFalse(new File(appDir, "Download/Help/video.htm").exists());
	}
}
