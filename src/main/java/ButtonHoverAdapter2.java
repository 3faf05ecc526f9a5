/*
 * Swaps a JButton's icon among AppConfig's idle, over and down images as the mouse enters, leaves,
 * presses, releases and clicks. It also shows a hand cursor while the pointer is over the button.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ButtonHoverAdapter2 extends MouseAdapter {  
    private final Form8283Panel form8283Panel;

    ButtonHoverAdapter2(Form8283Panel panel) { 
        form8283Panel = panel;
    }

    @Override
    public final void mouseEntered(MouseEvent mouseEvent) {
        JButton button = (JButton)mouseEvent.getSource();
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        button.setIcon(AppConfig.viewFormOverIcon);
    }       
    @Override
    public final void mouseExited(MouseEvent mouseEvent) {   
        JButton button = (JButton)mouseEvent.getSource();
        button.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        button.setIcon(AppConfig.viewFormIdleIcon);       
    }
    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
        JButton button = (JButton)mouseEvent.getSource();

        button.setIcon(AppConfig.viewFormDownIcon);
    }
    @Override
    public final void mouseReleased(MouseEvent mouseEvent) {
        // Release restores the idle icon even though the pointer is still over the button.
        JButton button = (JButton)mouseEvent.getSource();

        button.setIcon(AppConfig.viewFormIdleIcon);
    }
    
    /**
     * Swing sends clicked after released. After a full click the button therefore keeps the down
     * icon until mouseExited restores the idle one.
     */
    @Override
    public final void mouseClicked(MouseEvent mouseEvent) { 
        JButton button = (JButton)mouseEvent.getSource();

        button.setIcon(AppConfig.viewFormDownIcon); 
    } 
}
