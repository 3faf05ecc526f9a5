/*
 * Shows the recur hover icon on a button while it has keyboard focus and the recur idle icon after
 * it loses focus; the source is cast to JButton unchecked.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;

class IconFocusAdapter extends FocusAdapter {
    private final ExpensesAndMileagePanel panel;

    IconFocusAdapter(ExpensesAndMileagePanel panel) {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.recurOverIcon);
    }

    public final void focusLost(FocusEvent event) {
        ((JButton)event.getSource()).setIcon(AppConfig.recurIdleIcon);
    }
}
