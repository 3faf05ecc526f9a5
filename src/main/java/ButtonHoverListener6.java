/*
 * Swaps a button between AppConfig.nextOverIcon and AppConfig.nextIdleIcon as the mouse moves and
 * presses. Entering, pressing and clicking show the over icon, while leaving and releasing show
 * the idle one. Entering and leaving also switch between the hand cursor and the default cursor.
 */
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

class ButtonHoverListener6 implements MouseListener
{
   private final Form8283Panel panel;
//**********************************************************************************************
ButtonHoverListener6( Form8283Panel panel )
{
   this.panel = panel;
}
//**********************************************************************************************
public final void mouseEntered( MouseEvent event )
{
    ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    ((JButton)event.getSource()).setIcon(AppConfig.nextOverIcon);
}

public final void mouseExited( MouseEvent event )
{
    ((JButton)event.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    ((JButton)event.getSource()).setIcon(AppConfig.nextIdleIcon);
}

public final void mousePressed( MouseEvent event )
{
    ((JButton)event.getSource()).setIcon(AppConfig.nextOverIcon);
}

public final void mouseReleased( MouseEvent event )
{
    ((JButton)event.getSource()).setIcon(AppConfig.nextIdleIcon);
}

/**
 * Swing fires clicked after released, so a completed click ends on the over icon rather than the
 * idle icon that mouseReleased set.
 */
public final void mouseClicked( MouseEvent event ) 
{
    ((JButton)event.getSource()).setIcon(AppConfig.nextOverIcon);
}
//**********************************************************************************************
}
