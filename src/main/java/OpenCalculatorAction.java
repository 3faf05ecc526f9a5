/*
 * Opens the operating system's calculator: when os.name contains "mac" it runs open on the
 * Calculator app, otherwise it launches calc. A launch failure is only printed to the error
 * stream.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenCalculatorAction extends AbstractAction {
    private final DPro owner;

    OpenCalculatorAction(DPro owner, String name) {
        super(name);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        try {
            if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {
                Runtime.getRuntime().exec("calc");
            } else if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
                Runtime.getRuntime().exec("open /Applications/Calculator.app");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
