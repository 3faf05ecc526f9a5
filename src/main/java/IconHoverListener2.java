import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * It changes icon on mouse hover.
 * .To show mouse cursor as hand when hovered and reset to default cursor when exited from the button.
 * .To show highlighted icon when hovered and clicked.
 * .To show default icon when exited from the button.
 */
class IconHoverListener2 extends MouseAdapter{
	
	private final Form8283Panel form8283Panel;

	IconHoverListener2(Form8283Panel form8283Panel){
		
		this.form8283Panel = form8283Panel;
	}
	/**
	 * The event source must be a JButton, or the cast throws ClassCastException. mouseClicked
	 * fires after mouseReleased, so after a click the pressed icon stays until the mouse leaves.
	 */
	public final void mouseEntered(MouseEvent me){
		((JButton)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		((JButton)me.getSource()).setIcon(AppConfig.form8283OverIcon);
	}
	public final void mouseExited(MouseEvent me){
		((JButton)me.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		((JButton)me.getSource()).setIcon(AppConfig.form8283IdleIcon);
	}
	public final void mousePressed(MouseEvent me){		
		((JButton)me.getSource()).setIcon(AppConfig.form8283OverIcon);
	}
	public final void mouseReleased(MouseEvent me){		
		((JButton)me.getSource()).setIcon(AppConfig.form8283IdleIcon);
	} 
	public final void mouseClicked(MouseEvent me){		
		((JButton)me.getSource()).setIcon(AppConfig.form8283OverIcon);
	}
}
