/*
 * Gives any JButton the mouse enters a hand cursor and sets the static NonCashPanel.action to
 * "Delete"; on exit it restores the default cursor and clears action to an empty string, ignoring
 * sources that are not buttons.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ButtonHoverListener3 extends MouseAdapter
{
	private final NonCashPanel panel;

	ButtonHoverListener3(NonCashPanel panel)
	{	this.panel = panel;}

	public final void mouseEntered(MouseEvent e)
	{
		if (e.getSource() instanceof JButton)
		{
			((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
			NonCashPanel.action = "Delete";
		}
	}

	public final void mouseExited(MouseEvent e)
	{
		if (e.getSource() instanceof JButton)
		{
			((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			NonCashPanel.action = "";
		}
	}
}
