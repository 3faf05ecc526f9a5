/*
 * Builds and shows a borderless modal prompt that recommends checking for program updates. It has
 * a draggable image title bar, a logo, a message, and update, skip and close image buttons placed
 * by absolute bounds. The dialog is itself the listener for all of them: hover and focus swap
 * button icons, presses and drags on the title strip move the window, and a click or Enter on a
 * button records "Yes" or "No" and disposes it. Being modal, the constructor returns only after a
 * button is used, and callers then read getResult.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class UpdateCheckDialog extends JDialog implements ActionListener, MouseMotionListener, MouseListener, FocusListener, KeyListener {
    /**
     * Holds "Yes" until a button overwrites it; read it through getResult once the constructor has
     * returned.
     */
    private String result = "Yes";
    public JFrame owner;
    /**
     * Pointer position inside the title strip at the last press, used as the drag anchor.
     */
    int dragX;
    int dragY;
    /**
     * Layout height chosen by the type argument; the window itself is 10 pixels shorter.
     */
    int height;
    int pad;

    public final String getResult() {
        return result;
    }

    public UpdateCheckDialog(JFrame owner, boolean modal, String title, String text, int type) {
        // The true flag makes the dialog modal over DPro.instance, which is why the final
        // setVisible call blocks.
        super(DPro.instance, title, true);
        this.owner = owner;
        String message = "<html><body> We recommend you check for program updates<br> so that your program has the latest tax law<br> information and the latest valuation data for<br> your noncash donations. <br><br>Note:If your noncash charitable contributions<br> total over $500 for the year, you will need to<br> update to obtain the latest version of Form 8283.<br> The IRS requires you to file this form with <br>your tax return.<br><br> Connect to the Internet and then click Check<br> for Update.<br> This may take several minutes, depending on the speed of your internet connection. </body></html>";
        // the dialog type selects its height
        switch(type) {
            case 1:
                this.height = 310;
                this.pad = 37;
                break;
            case 2:
                this.height = 200;
                this.pad = 50;
                break;
            case 3:
                this.height = 230;
                this.pad = 65;
                break;
            default:
                break;
        }

        // Worked sizes for type 1 (height 310): window 350 by 300, message 230 tall, content panel
        // from y 20 and 279 tall, button bar at y 269 ending at 299.
        this.setSize(new Dimension(350, this.height - 10));
        JLabel titleBar = new JLabel();
        titleBar.setIcon(AppConfig.popupTopIcon);
        titleBar.setBounds(0, 0, 349, 19);
        titleBar.setOpaque(false);
        titleBar.setBorder(null);
        JLabel titleLabel = new JLabel(title);
        titleLabel.setBounds(10, 1, 150, 19);
        // Style 1 is Font.BOLD; the message font below uses 0, Font.PLAIN.
        titleLabel.setFont(new Font("Arial", 1, 12));
        // JLabel has no layout manager, so the title text and the close button keep their set
        // bounds inside the image label.
        titleBar.add(titleLabel);
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(null);
        titlePanel.setBounds(1, 1, 348, 19);
        titlePanel.add(titleBar);
        // titleBar has no mouse listeners, so presses and drags on it reach this panel and move
        // the dialog.
        titlePanel.addMouseMotionListener(this);
        titlePanel.addMouseListener(this);
        JButton jButton = new JButton(AppConfig.updateIdleIcon);
        // The name, not the icon, decides the result in handleButtonClick.
        jButton.setName("Yes");
        // Sizing the button to its idle icon makes the clickable area match the image.
        jButton.setBounds(40, 5, AppConfig.updateIdleIcon.getIconWidth(), AppConfig.updateIdleIcon.getIconHeight());
        jButton.setOpaque(false);
        jButton.setBorder(null);
        // Transparent, borderless and unfilled, the button shows only its icon over the bar image.
        jButton.setContentAreaFilled(false);
        jButton.addMouseListener(this);
        jButton.addActionListener(this);
        jButton.addFocusListener(this);
        jButton.addKeyListener(this);
        JButton no = new JButton(AppConfig.skipIdleIcon);
        no.setName("No");
        no.setBounds(250, 5, AppConfig.skipIdleIcon.getIconWidth(), AppConfig.skipIdleIcon.getIconHeight());
        no.setOpaque(false);
        no.setBorder(null);
        no.setContentAreaFilled(false);
        no.addMouseListener(this);
        no.addActionListener(this);
        no.addFocusListener(this);
        no.addKeyListener(this);
        JButton quit = new JButton(AppConfig.quitIdleIcon);
        // "Close" gives the same "No" result as the skip button.
        quit.setName("Close");
        quit.setBounds(330, 1, AppConfig.quitIdleIcon.getIconWidth(), AppConfig.quitIdleIcon.getIconHeight());
        quit.setOpaque(false);
        quit.setBorder(null);
        quit.setContentAreaFilled(false);
        quit.addMouseListener(this);
        quit.addActionListener(this);
        quit.addFocusListener(this);
        quit.addKeyListener(this);
        // At x 330 on the 349-wide title image, the close button sits at its right edge.
        titleBar.add(quit);
        JLabel buttonBar = new JLabel();
        buttonBar.setIcon(AppConfig.popupBottomIcon);
        buttonBar.setBounds(1, this.height - 41, 348, 30);
        buttonBar.add(jButton);
        buttonBar.add(no);
        JLabel messageLabel = new JLabel(message);
        messageLabel.setFont(new Font("Arial", 0, 12));
        messageLabel.setBounds(75, 10, 265, this.height - 80);
        // 1 is SwingConstants.TOP, so the text starts at the top instead of centring vertically.
        messageLabel.setVerticalAlignment(1);
        JLabel logoLabel = new JLabel();
        logoLabel.setIcon(AppConfig.bigLogoImage);
        logoLabel.setBounds(5, 10, 74, AppConfig.bigLogoImage.getIconHeight());
        logoLabel.setVerticalAlignment(1);
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(null);
        contentPanel.setBounds(1, 20, 348, this.height - 31);
        contentPanel.setBackground(Color.decode("#f7f4e3"));
        contentPanel.add(buttonBar);
        contentPanel.add(logoLabel);
        contentPanel.add(messageLabel);
        JPanel mainPanel = new JPanel();
        mainPanel.setBackground(Color.black);
        mainPanel.setLayout(null);
        mainPanel.setBounds(0, 0, 350, this.height - 10);
        mainPanel.setBackground(Color.decode("#f7f4e3"));
        // A component has one parent, so this moves buttonBar out of contentPanel. Its bounds now
        // count from mainPanel, and because it is added first it paints above the overlapping
        // contentPanel.
        mainPanel.add(buttonBar);
        mainPanel.setBorder(new LineBorder(AppConfig.greyTextColor));
        mainPanel.add(titlePanel);
        mainPanel.add(contentPanel);
        this.getContentPane().add(mainPanel);
        this.getContentPane().setLayout(null);
        this.setResizable(false);
        // setUndecorated only works before the dialog is displayable, so it must stay ahead of
        // setVisible.
        this.setUndecorated(true);
        // Older Java ignored EXIT_ON_CLOSE on a dialog and newer Java refuses it;
        // DO_NOTHING_ON_CLOSE does the same.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Only the update and skip buttons are handed to the traversal policy, in that order.
        Component[] components = new Component[]{jButton, no};
        this.setFocusTraversalPolicy(new ComponentOrderPolicy(this, components));
        this.setLocation(370, 250);
        // Must stay last: on a modal dialog this call blocks until a button hides it.
        this.setVisible(true);
    }
    public final void moveBy(int dx, int dy) {
        this.setLocation(this.getLocation().x + dx, this.getLocation().y + dy);
    }
    public final void actionPerformed(ActionEvent event) {
        if (event.getSource() instanceof JButton) {
            this.handleButtonClick((JButton)event.getSource());
        }
    }
    public final void mouseDragged(MouseEvent event) {
        // Coordinates are relative to the title strip, which moves with the dialog, so the grabbed
        // point stays under the cursor: press at x 100, drag to x 105, the window moves 5 right
        // and x 100 lines up again.
        this.moveBy(event.getX() - this.dragX, event.getY() - this.dragY);
    }
    /**
     * Buttons also report presses here, but only the title strip has the motion listener, so only
     * its drags move the window.
     */
    public final void mousePressed(MouseEvent event) {
        this.dragX = event.getX();
        this.dragY = event.getY();
    }
    public final void mouseMoved(MouseEvent event) {
    }
    public final void mouseReleased(MouseEvent event) {
    }
    public final void mouseExited(MouseEvent event) {
        // The title strip also sends enter and exit events; the type check ignores them.
        if (event.getSource() instanceof JButton) {
            this.resetButtonIcon((JButton)event.getSource());
        }
    }
    public final void mouseClicked(MouseEvent event) {
    }
    public final void mouseEntered(MouseEvent event) {
        if (event.getSource() instanceof JButton) {
            this.highlightButtonIcon((JButton)event.getSource());
        }
    }
    /**
     * Only the three known hover icons are swapped back; any other
     * icon is left unchanged.
     */
    public final void resetButtonIcon(JButton button) {
        // Icons are matched against the shared AppConfig icon objects, so a button's current image
        // tells which button it is.
        if (button.getIcon().equals(AppConfig.quitOverIcon)) {
            button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            button.setIcon(AppConfig.quitIdleIcon);
        } else if (button.getIcon().equals(AppConfig.updateOverIcon)) {
            button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            button.setIcon(AppConfig.updateIdleIcon);
        } else if (button.getIcon().equals(AppConfig.skipOverIcon)) {
            button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            button.setIcon(AppConfig.skipIdleIcon);
        }
    }
    /**
     * Hover and focus both call this, so a focused button looks the
     * same as a hovered one.
     */
    public final void highlightButtonIcon(JButton button) {
        // A button already showing its hover icon, as after gaining focus, matches no branch and
        // stays unchanged.
        if (button.getIcon().equals(AppConfig.quitIdleIcon)) {
            button.setCursor(new Cursor(Cursor.HAND_CURSOR));
            button.setIcon(AppConfig.quitOverIcon);
        } else if (button.getIcon().equals(AppConfig.updateIdleIcon)) {
            button.setCursor(new Cursor(Cursor.HAND_CURSOR));
            button.setIcon(AppConfig.updateOverIcon);
        } else if (button.getIcon().equals(AppConfig.skipIdleIcon)) {
            button.setCursor(new Cursor(Cursor.HAND_CURSOR));
            button.setIcon(AppConfig.skipOverIcon);
        }
    }
    public final void handleButtonClick(JButton button) {
        // Names are distinct, so at most one branch runs; hiding ends the modal wait in the
        // constructor and dispose releases the window.
        if (button.getName().equals("Close")) {
            this.result = "No";
            this.setVisible(false);
            this.dispose();
        }
        if (button.getName().equals("Yes")) {
            this.result = "Yes";
            this.setVisible(false);
            this.dispose();
        }

        if (button.getName().equals("No")) {
            this.result = "No";
            this.setVisible(false);
            this.dispose();
        }
    }
    public final void focusGained(FocusEvent event) {
        if (event.getSource() instanceof JButton) {
            this.highlightButtonIcon((JButton)event.getSource());
        }
    }
    public final void focusLost(FocusEvent event) {
        if (event.getSource() instanceof JButton) {
            this.resetButtonIcon((JButton)event.getSource());
        }
    }
    public final void keyPressed(KeyEvent event) {
        // 10 is KeyEvent.VK_ENTER, so Enter on a focused button acts like clicking it.
        if (event.getKeyCode() == 10 && event.getSource() instanceof JButton) {
            this.handleButtonClick((JButton)event.getSource());
        }

    }
    public final void keyReleased(KeyEvent event) {
    }
    public final void keyTyped(KeyEvent event) {
    }
    public static final void main(String[] args) {
        // Demo entry point that shows the type 1 layout, passing a throwaway frame as owner.
        new UpdateCheckDialog(new JFrame(), true, "Check Update", "", 1);
    }
}
