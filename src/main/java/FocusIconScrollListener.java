/*
 * Swaps a button between close-over and close-idle icons as it gains and loses focus, and on focus
 * loss nudges the shared expenses scroll pane 30 pixels toward the newly focused field.
 */
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

class FocusIconScrollListener extends FocusAdapter
{
    private final ExpensesAndMileagePanel panel;

    FocusIconScrollListener(ExpensesAndMileagePanel expensesandmileagepanel)
    {
        panel = expensesandmileagepanel;
    }

    public final void focusGained(FocusEvent event)
    {
        ((JButton)event.getSource()).setIcon(AppConfig.closeOverIcon);
    }

    public final void focusLost(FocusEvent event)
    {
        ((JButton)event.getSource()).setIcon(AppConfig.closeIdleIcon);
        // Moving to a combo box scrolls down 30, capped at maximum minus visible amount: value
        // 100, maximum 500 and visible 420 give min(130, 80) = 80. Moving to a text field scrolls
        // up 30, floored at 0.
        if(event.getOppositeComponent() instanceof JComboBox)
            ExpensesAndMileagePanel.scrollPane.getViewport().setViewPosition(new Point(0, Math.min(ExpensesAndMileagePanel.scrollPane.getVerticalScrollBar().getValue() + 30,
                ExpensesAndMileagePanel.scrollPane.getVerticalScrollBar().getMaximum()
                    - ExpensesAndMileagePanel.scrollPane.getVerticalScrollBar().getVisibleAmount())));
        else
        if(event.getOppositeComponent() instanceof JTextField)
            ExpensesAndMileagePanel.scrollPane.getViewport().setViewPosition(new Point(0, Math.max(0, ExpensesAndMileagePanel.scrollPane.getVerticalScrollBar().getValue() - 30)));
        ExpensesAndMileagePanel.scrollPane.validate();
    }
}
