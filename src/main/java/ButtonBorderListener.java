/*
 * Gives a JButton a raised bevel border while the pointer is over it and a two-pixel empty border
 * when the pointer leaves, so the button looks flat at rest. Press, release and click change
 * nothing.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

class ButtonBorderListener implements MouseListener { 
    private final PrintPreview printPreview;

    ButtonBorderListener(PrintPreview preview) { 
        printPreview = preview; 
    }
          
    public final void mouseEntered(MouseEvent mouseEvent) {
        // The cast requires that this listener is registered only on JButtons; any other event
        // source throws ClassCastException.
        JButton button = (JButton)mouseEvent.getSource();
        button.setBorder(BorderFactory.createRaisedBevelBorder());  
    }
    public final void mouseExited(MouseEvent mouseEvent) {
        JButton button = (JButton)mouseEvent.getSource();
        button.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }
    public final void mousePressed(MouseEvent mouseEvent) {}
    public final void mouseReleased(MouseEvent mouseEvent) {}
    public final void mouseClicked(MouseEvent mouseEvent) {}
}
