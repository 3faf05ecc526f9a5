/*
 * Shows a small borderless modal dialog over the main window, holding an image and a single
 * button, and makes its caller wait until that button is used. Mouse hover and keyboard focus both
 * swap the button between its idle and over icons through highlight and unhighlight. A click or
 * the Enter key goes through handleButton. Pressing the button named No records the answer "No",
 * sets autoUpdate on the AutoUpdater passed in, and hides the dialog, which ends the modal wait
 * inside the constructor.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

class ConfirmDialog extends JDialog implements ActionListener, MouseMotionListener, MouseListener, FocusListener, KeyListener {
    
    int maxAttempts = 50;
    /**
     * Starts as "Yes" and becomes "No" only when a button named No or Close is handled, so a
     * caller reading it after the dialog closes can tell which path was taken.
     */
    String answer = "Yes";
    /**
     * Shared with the caller; handleButton writes its autoUpdate flag when the dialog is
     * dismissed.
     */
    private final AutoUpdater listener;
    
    ConfirmDialog(final AutoUpdater update)
    {
        // The third argument makes the dialog modal, so the setVisible(true) call at the end of
        // this constructor does not return until the dialog is hidden again.
        super(DPro.instance, "", true);
        listener = update;
        
        this.setSize(new Dimension(290, 130));
        JPanel contentPane = new JPanel();
        JPanel displayPane = new JPanel();
        displayPane.setBackground(Color.black);
        displayPane.setLayout(new FlowLayout());
        // A null layout means every child is placed only by its own setBounds call below.
        contentPane.setLayout(null);
        contentPane.setBackground(AppConfig.accentGreen);
        this.setResizable(false);
        this.getContentPane().add(contentPane);
        
        JLabel image = new JLabel(AppConfig.downloadAnimationIcon);
        image.setBounds(1,1, 288, 100);
        image.setBorder(null);
        
        final JButton noButton = new JButton(AppConfig.cancelIdleIcon);
        noButton.setName("No");
        // The button is sized to its idle icon and placed just under the 100-pixel-high image,
        // which starts at y 1.
        noButton.setBounds(120, 102, AppConfig.cancelIdleIcon.getIconWidth(), AppConfig.cancelIdleIcon.getIconHeight());
        noButton.setOpaque(false);
        noButton.setBorder(null);
        noButton.setContentAreaFilled(false);
        // Registering the dialog for mouse, action, focus and key events lets hover, focus, clicks
        // and Enter all reach the handlers of this class.
        noButton.addMouseListener(this);
        noButton.addActionListener(this);
        noButton.addFocusListener(this);
        noButton.addKeyListener(this);
        
        
        contentPane.add(image);
        contentPane.add(noButton);
        

        contentPane.setBorder(new LineBorder(Color.BLACK));
        // This must run before the dialog is first shown, because Swing refuses to change
        // decoration on a dialog that is already displayable.
        this.setUndecorated(true);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // The dialog is centred on the screen first; for example, a 1280x800 screen gives x = 640
        // - 145 = 495 and y = 400 - 65 = 335 for this 290x130 dialog.
        int xpp = (int) (dim.getWidth() / 2 - this.getWidth() / 2);
        int ypp = (int) (dim.getHeight() / 2 - this.getHeight() / 2);
        
        // When the main window exists, the dialog is centred over that window instead, offset by
        // the window's own position.
        if (DPro.instance != null) {
            
            xpp = DPro.instance.getX() + (DPro.instance.getWidth() / 2 - this.getWidth() / 2);
            ypp = DPro.instance.getY() + (DPro.instance.getHeight() / 2 - this.getHeight() / 2);
            
        }
        
        this.setLocation(xpp, ypp);
        // Because the dialog is modal, the constructor blocks here until handleButton hides the
        // dialog.
        this.setVisible(true);
        
        
    }
    
    public final void actionPerformed(final ActionEvent e) {
        
        // Only buttons are handled, and the cast below relies on this check.
        if (e.getSource() instanceof JButton) {
            final JButton btn = (JButton) e.getSource();
            this.handleButton(btn);
        }
        
    }
    
    public final void mouseDragged(final MouseEvent e) {
        
    }
    
    public final void mousePressed(final MouseEvent e) {
        
    }
    
    public final void mouseMoved(final MouseEvent e) {
        
    }
    
    public final void mouseReleased(final MouseEvent e) {
        
    }
    
    public final void mouseExited(final MouseEvent e) {
        
        if (e.getSource() instanceof JButton) {
            final JButton btn = (JButton) e.getSource();
            this.unhighlight(btn);
        }
        
    }
    
    public final void mouseClicked(final MouseEvent e) {
        
    }
    
    public final void mouseEntered(final MouseEvent e) {
        
        if (e.getSource() instanceof JButton) {
            final JButton btn = (JButton) e.getSource();
            this.highlight(btn);
        }
        
    }
    
    /**
     * Reverses highlight: each over icon goes back to its idle icon with the default cursor. Icons
     * are compared with equals against the AppConfig icons, and a button whose icon matches none
     * of the three is left unchanged.
     */
    public final void unhighlight(final JButton quit) {
        if (quit.getIcon().equals(AppConfig.quitOverIcon)) {
            quit.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            quit.setIcon(AppConfig.quitIdleIcon);
            return;
        }
        
        if (quit.getIcon().equals(AppConfig.updateOverIcon)) {
            quit.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            quit.setIcon(AppConfig.updateIdleIcon);
            return;
        }
        
        if (quit.getIcon().equals(AppConfig.cancelOverIcon)) {
            quit.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            quit.setIcon(AppConfig.cancelIdleIcon);
            return;
        }
        
        
    }
    
    /**
     * Swaps an idle icon for its over counterpart and shows a hand cursor. Only the first match
     * applies, because each branch returns.
     */
    public final void highlight(final JButton quit) {
        
        if (quit.getIcon().equals(AppConfig.quitIdleIcon)) {
            quit.setCursor(new Cursor(Cursor.HAND_CURSOR));
            quit.setIcon(AppConfig.quitOverIcon);
            return;
        }
        
        if (quit.getIcon().equals(AppConfig.updateIdleIcon)) {
            quit.setCursor(new Cursor(Cursor.HAND_CURSOR));
            quit.setIcon(AppConfig.updateOverIcon);
            return;
        }
        
        if (quit.getIcon().equals(AppConfig.cancelIdleIcon)) {
            quit.setCursor(new Cursor(Cursor.HAND_CURSOR));
            quit.setIcon(AppConfig.cancelOverIcon);
            return;
        }
        
    }
    
    /**
     * Chooses by the button's name, not its icon. No and Close both record "No", set autoUpdate
     * and hide the dialog, which releases the modal wait. Yes only records "Yes" and leaves the
     * dialog open. Every button passed in must have a name set.
     */
    public final void handleButton(final JButton quit) {
        
        if (quit.getName().equals("Close")) {
            
            this.answer = "No";
            
            listener.autoUpdate = true;
            this.setVisible(false);
        }
        
        if (quit.getName().equals("Yes")) {
            
            this.answer = "Yes";
            
        }
        
        if (quit.getName().equals("No")) {
            
            this.answer = "No";
            // The flag is set before the dialog is hidden, so it is already in place when the
            // constructor's blocking setVisible call returns to the caller.
            listener.autoUpdate = true;
            this.setVisible(false);
        }
        
    }
    
    /**
     * Focus mirrors hover, so tabbing onto the button lights it up just as the mouse does.
     */
    public final void focusGained(final FocusEvent e) {
        
        if (e.getSource() instanceof JButton) {
            final JButton btn = (JButton) e.getSource();
            this.highlight(btn);
        }
        
    }
    
    public final void focusLost(final FocusEvent e) {
        
        if (e.getSource() instanceof JButton) {
            final JButton btn = (JButton) e.getSource();
            this.unhighlight(btn);
        }
        
    }
    
    public final void keyPressed(final KeyEvent e) {
        
        // Enter acts like a click on the focused button.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (e.getSource() instanceof JButton) {
                final JButton btn = (JButton) e.getSource();
                this.handleButton(btn);
            }
        }
        
    }
    
    public final void keyReleased(final KeyEvent e) {
        
    }
    
    public final void keyTyped(final KeyEvent e) {
        
    }
    
    
}
