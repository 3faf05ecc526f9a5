/*
 * Shows the print-preview over icon on a JButton while it holds keyboard focus, and shows the idle
 * icon once focus moves away; the event source must be a JButton or the cast fails.
 */
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

class FocusIconListener implements FocusListener { 
    private final Reports reports;

    FocusIconListener(Reports reports) { 
        this.reports = reports;
    }
         
    public final void focusGained(FocusEvent focusEvent) {
        JButton button = (JButton)focusEvent.getSource(); 
        button.setIcon(AppConfig.printPreviewOverIcon); 
    } 

    public final void focusLost(FocusEvent focusEvent) { 
        JButton button = (JButton)focusEvent.getSource(); 
        button.setIcon(AppConfig.printPreviewIdleIcon); 
    } 
}
