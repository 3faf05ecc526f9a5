/*
 * Runs an update check as soon as an instance is built. Depending on the user's answer, it either
 * installs new updates or restarts the program so that updates already downloaded get installed.
 * The constructor calls checkOnStart, which asks in a dialog and passes the answer to runUpdate;
 * main only constructs the object. The install path checks with AutoUpdatePrepare, confirms with
 * the user, then starts two worker threads that receive this instance. The restart path builds a
 * launch command with buildLaunchCommand, runs it and exits the JVM; the frame, jar and class path
 * fields are static and shared by every instance.
 */
import java.awt.Cursor;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AutoUpdater
{
  /**
   * Prepended to the error text that both catch blocks of runUpdate write into statusLabel.
   */
  private static String messagePrefix = "";
  private int counter = 0;
  /**
   * Receives the last outcome or error message of runUpdate.
   */
  final JLabel statusLabel = new JLabel("Dummy Main Screen");
  /**
   * Owner of every dialog runUpdate opens and the component whose cursor shows the wait state;
   * other classes reach it through getFrame.
   */
  private static JFrame frame = new JFrame();
  static final String exitValue = null;
  /**
   * Jar placed first on the class path built by buildLaunchCommand.
   */
  private static String appJarName = "DeductionPro.jar";
  /**
   * Library part of the launch class path; buildLaunchCommand rewrites it outside Mac and appends
   * to it on Mac, so its value carries over between calls.
   */
  private static String classPath = "";
  private static String pendingProperty;
  private static String updateLabel = "Update";
  /**
   * Class started by the non-Mac launch command, placed after the class path.
   */
  private static String mainClassName = "AutoUpdateExecutePanel";
  /**
   * Stored before the update pass begins, so the workers started from runUpdate can read it
   * through getMode.
   */
  private int mode = 0;
  private JDialog dialog;
  ConfirmDialog listener;
  public boolean autoUpdate = false;

  /**
   * Construction blocks until the whole update pass, including its dialogs, has run.
   */
  public AutoUpdater(int mode)
  {
    this.mode = mode;
    checkOnStart();
  }

  /**
   * Passing true checks for new updates and installs them; passing false looks for updates already
   * downloaded and offers a restart so they install. Outcomes and errors go to statusLabel and to
   * dialogs owned by frame.
   */
  public final void runUpdate(boolean runAutoUpdater)
  {
    if (runAutoUpdater)
    {
      AutoUpdatePrepare autoUpdatePrepare = new AutoUpdatePrepare();
      try {
        // An exception skips the reset below, so both catch blocks restore the default cursor
        // themselves.
        AutoUpdater.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Lets the compiler accept the catch of the undeclared ValidationException
        if (false)
          throw (ValidationException) null;
        boolean updateAvailable = autoUpdatePrepare.checkForUpdate();
        // The cursor is restored before any dialog opens, so the user never answers under the wait
        // cursor.
        AutoUpdater.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (updateAvailable) {
          ConfirmDialog2 confirmDialog = new ConfirmDialog2(frame, true, "Updates", "<html><body>Updates were found. Would you like to install them?</body></html>", 1);

          // Upper-casing the answer makes yes, Yes and YES all start the install.
          if (confirmDialog.getAnswer().toUpperCase().equals("YES")) {
            confirmDialog.dispose();

            // Each worker runs on its own thread, so runUpdate returns without waiting; only the
            // runner gets the AutoUpdatePrepare that did the check.
            new Thread(new UpdateRunnable(this)).start();
            new Thread(new AutoUpdateRunner(this, autoUpdatePrepare)).start();
          }
          else {
            // Declining calls the same clearDownloadAndBackup cleanup used when no update is
            // found.
            autoUpdatePrepare.clearDownloadAndBackup();
          }
        }
        else {
          autoUpdatePrepare.clearDownloadAndBackup();

          String updateMessage = "<html><body>You are already running the most current version of the program.<br>You do not need to update at this time.</body></html>";
          System.out.println(updateMessage);
          TitledMessageDialog titledMessageDialog = new TitledMessageDialog(frame, true, "AutoUpdate", updateMessage, 1);

          this.statusLabel.setText(updateMessage);
        }
      }
      catch (ValidationException e) {
        // ValidationException gives its text through getDetail; every other exception falls to the
        // next handler, which uses getMessage.
        this.statusLabel.setText(messagePrefix + e.getDetail());
        AutoUpdater.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        String updateMessage = "<html><body>An Error Occurred while Updating<br>" + e.getDetail() + "</body></html>";
        e.printStackTrace();
        TitledMessageDialog titledMessageDialog = new TitledMessageDialog(frame, true, "AutoUpdate", updateMessage, 1);
      }
      catch (Exception e) {
        e.printStackTrace();
        this.statusLabel.setText(messagePrefix + e.getMessage());
        AutoUpdater.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        e.printStackTrace(System.out);
        String updateMessage = "<html><body>An Error Occurred while Updating<br>" + e.getMessage() + "</body></html>";
        TitledMessageDialog titledMessageDialog = new TitledMessageDialog(frame, true, "AutoUpdate", updateMessage, 1);
      }
    }
    else {
      AutoUpdatePrepare autoUpdatePrepare = new AutoUpdatePrepare();
      try {
        System.out.println("staging folder " + autoUpdatePrepare.isAppInstalled());
        // When isAppInstalled is false, this path shows nothing and returns.
        if (autoUpdatePrepare.isAppInstalled() == true) {
          String message = "<html><body>You have allready downloaded Updates.<br>";
          message = message + "You need to restart DeductionPro to install the updates.<br>";
          String message1 = message + "Do you want to restart now?</body></html>";

          ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(frame, true, "Updates", message1, 2);

          System.out.println("staging folder found");
          if (confirmDialog2.getAnswer().equalsIgnoreCase("yes")) {
            // On Mac the three-element array is passed to exec as is; elsewhere only element 0 is
            // set, one quoted command line that must be split into arguments first.
            if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1)
            {
              Runtime.getRuntime().exec(buildLaunchCommand(autoUpdatePrepare.getApplicationPath()));
            }
            else {
              String launchString = buildLaunchCommand(autoUpdatePrepare.getApplicationPath())[0];

              Runtime.getRuntime().exec(splitCommand(launchString));
            }

            // exec does not wait for the new process, so the JVM exits right after starting it.
            System.exit(0);
          }
        }
      } catch (Exception e) {
        // Failures on this path are printed and reported in a dialog.
        System.out.println(e.getMessage());
        String updateMessage = "<html><body>An Error Occurred while Updating<br>" + e.getMessage() + "</body></html>";
        TitledMessageDialog titledMessageDialog = new TitledMessageDialog(frame, true, "AutoUpdate", updateMessage, 1);
      }
    }
  }

  /**
   * Builds the restart command for an install rooted at applicationPath. Outside Mac, element 0
   * holds the bundled jre's quoted java, -classpath with the quoted path and mainClassName, and
   * elements 1 and 2 stay null; on Mac the result is java, -jar and the update jar path.
   */
  private static String[] buildLaunchCommand(String applicationPath) {
    String command = "";

    String slash = File.separator;
    String colon = File.pathSeparator;

    // With applicationPath /opt/app on Linux this is /opt/app/ followed by the application jar
    // name and a colon; the trailing separator joins it to classPath.
    String classPath1 = applicationPath + slash + appJarName + colon;

    if ((pendingProperty != null) && (!pendingProperty.equals("")));

    // Outside Mac the library class path is rebuilt; on Mac it is appended to the stored one
    if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1)
    {
      classPath = applicationPath + slash + "jre" + slash + "lib" + slash + "jsse.jar" + colon;

      classPath = classPath + applicationPath + slash + "jre" + slash + "lib" + slash + "plugin.jar" + colon;

      classPath = classPath + applicationPath + slash + "jre" + slash + "lib" + slash + "rt.jar" + colon;

      classPath = classPath + applicationPath + slash + "jre" + slash + "lib" + slash + "log4j.jar" + colon;

      // Adds the current working directory to the class path.
      classPath = classPath + "." + colon;
      classPath = classPath + applicationPath + slash + "lib" + slash + "log4j-1.2.11.jar" + colon;

      classPath = classPath + applicationPath + slash + "lib" + slash + "ICOReader-" + "0.06.064" + ".jar" + colon;

      classPath = classPath + applicationPath + slash + "lib" + slash + "commons-validator-" + "1.3.0" + ".jar" + colon;

      classPath = classPath + applicationPath + slash + "UpdateClasses.jar" + colon;
    }
    else
    {
      classPath = classPath + applicationPath + slash + "Java" + slash + "lib" + slash + "log4j-1.2.11.jar" + colon;

      classPath = classPath + applicationPath + slash + "Java" + slash + "lib" + slash + "ICOReader-" + "0.06.064" + ".jar" + colon;

      classPath = classPath + applicationPath + slash + "Java" + slash + "lib" + slash + "commons-validator-" + "1.3.0" + ".jar" + colon;

      classPath = classPath + applicationPath + slash + "Java" + slash + "UpdateClasses.jar" + colon;
    }

    // The application jar comes first, so its classes are found before same-named classes in the
    // libraries.
    String fullClassPath = classPath1 + classPath;

    String[] runCommand = new String[3];
    // The quotes keep an install folder containing spaces as a single argument once splitCommand
    // splits the line.
    String javaCommand = "\"" + applicationPath + slash + "jre" + slash + "bin" + slash + "java\" ";
    runCommand[0] = (javaCommand + "-classpath \"" + fullClassPath + "\" " + mainClassName);
    // On Mac element 0 is overwritten, so the class path built above is not part of the command.
    if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
      runCommand[0] = "java";
      runCommand[1] = "-jar";
      runCommand[2] = (applicationPath + slash + "Java" + slash + "UpdateClasses.jar");
    }
    return runCommand;
  }

  /**
   * Splits a command line on spaces outside double quotes, dropping the quotes.
   */
  static String[] splitCommand(String command) {
    List<String> parts = new ArrayList<String>();
    StringBuilder current = new StringBuilder();
    boolean quoted = false;
    boolean inToken = false;
    for (char c : command.toCharArray()) {
      if (c == '"') {
        quoted = !quoted;
        // A quote starts a token even with nothing inside, so a pair of quotes alone yields one
        // empty argument.
        inToken = true;
      } else if (c == ' ' && !quoted) {
        // Only a started token is emitted, so runs of spaces produce no empty arguments. For
        // example, "C:\Program Files\java" -classpath "a;b" Main gives C:\Program Files\java,
        // -classpath, a;b and Main.
        if (inToken) {
          parts.add(current.toString());
          current.setLength(0);
          inToken = false;
        }
      } else {
        current.append(c);
        inToken = true;
      }
    }
    // Adds the final token, which has no trailing space; an empty or all-space command gives an
    // empty array.
    if (inToken)
      parts.add(current.toString());
    return parts.toArray(new String[0]);
  }

  private void checkOnStart()
  {
    UpdateCheckDialog checkDialog = new UpdateCheckDialog(new JFrame(), true, "Check Update", "", 1);

    // Any answer other than yes, in any letter case, takes the restart path for updates already
    // downloaded.
    if (checkDialog.getResult().equalsIgnoreCase("YES"))
      runUpdate(true);
    else
      runUpdate(false);
  }

  public static final void main(String[] paramArrayOfString)
  {
    // Mode 1; the constructor already runs the update pass.
    AutoUpdater autoUpdater = new AutoUpdater(1);
  }

  static final JFrame getFrame() {
    return frame;
  }

  static final int getMode(AutoUpdater dumpMainScreen) {
    return dumpMainScreen.mode;
  }

  /**
   * Lets other classes get the launch command; each call rebuilds classPath.
   */
  static final String[] getLaunchCommand(String applicationPath) {
    return buildLaunchCommand(applicationPath);
  }

  static final JDialog getDialog(AutoUpdater dumpMainScreen) {
    return dumpMainScreen.dialog;
  }
}
