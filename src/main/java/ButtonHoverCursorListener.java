/*
 * Gives a button hover feedback. When the pointer enters, the button shows a hand cursor and
 * AppConfig.recurDedOverIcon. When it leaves, AppConfig.recurDedIdleIcon and the default cursor
 * come back. Clicks and presses fall through to MouseAdapter's empty methods.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Attach this only to JButton components: both handlers cast the event source to JButton, so any
 * other source throws ClassCastException.
 */
class ButtonHoverCursorListener extends MouseAdapter
{
    private final ExpensesAndMileagePanel panel;
//**********************************************************************************************
ButtonHoverCursorListener( ExpensesAndMileagePanel panel )
{
    this.panel = panel;
}
//**********************************************************************************************
public final void mouseEntered( MouseEvent event )
{
    ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    ((JButton)event.getSource()).setIcon(AppConfig.recurDedOverIcon);
}
//**********************************************************************************************
public final void mouseExited(MouseEvent event)
{
    ((JButton)event.getSource()).setIcon(AppConfig.recurDedIdleIcon);
    ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}
//**********************************************************************************************
}
