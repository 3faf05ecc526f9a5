import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/**
 * Focus listener for the Next button of the Export To TaxCut page
 */
class ExportButtonFocusListener implements FocusListener {

    ExportButtonFocusListener(ExportToTaxCut etc) {
        this.currentExportToTaxCut = etc;
    }

    /**
     * Focus shows the next-over icon and loss restores idle. The source must be a JButton.
     */
    public final void focusGained(FocusEvent en) {
        JButton but = (JButton) en.getSource();
        but.setIcon(AppConfig.nextOverIcon);
    }

    public final void focusLost(FocusEvent en) {
        JButton but = (JButton) en.getSource();
        but.setIcon(AppConfig.nextIdleIcon);
    }

    private final ExportToTaxCut currentExportToTaxCut;

}
