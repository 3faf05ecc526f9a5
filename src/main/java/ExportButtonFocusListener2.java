/*
 * Shows the export hover icon on whichever button gains keyboard focus and the idle icon when
 * focus leaves, taking the button from the event source so one listener can serve several buttons
 * of the export window.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
 * Focus listener for Export To TaxCut window
 */
class ExportButtonFocusListener2 implements FocusListener {

  /**
   * This constructor creates FocusListener for ExportToTaxCut.java.
   */
    ExportButtonFocusListener2(ExportToTaxCut etc) {
        this.currentExportToTaxCut = etc;
    }

    public final void focusGained(FocusEvent en) {
        JButton but = (JButton) en.getSource();
        but.setIcon(AppConfig.etcOverIcon);
    }

    public final void focusLost(FocusEvent en) {
        JButton but = (JButton) en.getSource();
        but.setIcon(AppConfig.etcIdleIcon);
    }

    private final ExportToTaxCut currentExportToTaxCut;

}
