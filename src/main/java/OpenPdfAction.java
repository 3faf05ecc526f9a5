/*
 * Opens the file named by the action command with the system's default viewer. Windows uses
 * rundll32's FileProtocolHandler and macOS uses the open command; on other systems nothing
 * happens.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenPdfAction implements ActionListener {
    private final Form8283Panel panel;

    OpenPdfAction(Form8283Panel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        try {
            String osName = System.getProperty("os.name").toLowerCase();
            // The action command carries the file path; getAbsolutePath resolves a relative one
            // against the working directory.
            File file = new File(event.getActionCommand());
            if (osName.indexOf("windows") != -1) {
                Process process = Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file.getAbsolutePath());
                if (process == null) {
                    new TitledMessageDialog(Form8283Panel.getFrame(this.panel), true, "Error Message", "No Adobe reader", 2);
                }
            } else if (osName.indexOf("mac") != -1) {
                System.out.println("Mmmmmmmmmmmmmmmm" + file.getAbsolutePath());
                // The array form passes the path as a single argument, so spaces in it stay
                // intact.
                Process process = Runtime.getRuntime().exec(new String[]{"open", file.getAbsolutePath()});
                if (process == null) {
                    new TitledMessageDialog(Form8283Panel.getFrame(this.panel), true, "Error Message", "No Adobe reader", 2);
                }
            }
        } catch (Exception e) {
            // Launch errors are only printed; the user sees no dialog.
            e.printStackTrace();
        }

    }
}
