/*
 * Swaps a close button's icon between the over and idle images as it gains and loses focus. On
 * focus loss it also moves the panel's shared scroll pane 30 pixels: down when the new focus owner
 * is a combo box, up when it is a text field.
 */
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

class ScrollOnFocusListener extends FocusAdapter {

        private final ExpensesAndMileagePanel panel;

        ScrollOnFocusListener(ExpensesAndMileagePanel panel) {
                this.panel = panel;
        }

        public final void focusGained(FocusEvent focusEvent) {
                ((JButton) focusEvent.getSource()).setIcon(AppConfig.closeOverIcon);
        }

        public final void focusLost(FocusEvent focusEvent) {
                ((JButton) focusEvent.getSource()).setIcon(AppConfig.closeIdleIcon);

                // A null opposite component, as when focus leaves the window, matches neither
                // instanceof test, so no scrolling happens.
                if (focusEvent.getOppositeComponent() instanceof JComboBox) {
                        // The target is capped at maximum minus visible amount: value 480, maximum
                        // 600 and visible 150 give min(510, 450) = 450.
                        ExpensesAndMileagePanel.scrollPane.getViewport().setViewPosition(new Point(0,
                        Math.min(ExpensesAndMileagePanel.scrollPane.getVerticalScrollBar().getValue() + 30,
                            ExpensesAndMileagePanel.scrollPane.getVerticalScrollBar().getMaximum()
                                - ExpensesAndMileagePanel.scrollPane.getVerticalScrollBar().getVisibleAmount())));
                } else
                if (focusEvent.getOppositeComponent() instanceof JTextField) {
                        // Clamped at 0, so a value of 20 scrolls to the top rather than to -10.
                        ExpensesAndMileagePanel.scrollPane.getViewport().setViewPosition(new Point(0,
                        Math.max(0, ExpensesAndMileagePanel.scrollPane.getVerticalScrollBar().getValue() - 30)));
                }
                ExpensesAndMileagePanel.scrollPane.validate();
        }
}
