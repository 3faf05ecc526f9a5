/*
 * Shows an undecorated "Printing Data" dialog with an animation and a cancel button while a
 * background builder thread and a Swing timer run, and records how the user closed it. The dialog
 * is its own listener. Mouse and focus events swap button icons through setOverIcon and
 * setIdleIcon, and action and Enter key events go to handleButton, which sets answer and cancelled
 * and then disposes. Presses and drags on the title panel move the window, and getAnswer reads the
 * result afterwards.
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
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.LineBorder;

public class PrintDialog extends JDialog implements ActionListener, MouseMotionListener, MouseListener, FocusListener, KeyListener {
   private JPanel rootPanel = null;
   private JButton lastHoverButton = null;
   private JButton lastFocusButton = null;
   private JButton lastKeyButton = null;
   private String answer = "Yes";
   /**
    * Timer period in milliseconds: 50 gives about twenty ticks a second.
    */
   int timerDelay = 50;
   int elapsed = 0;
   Timer timer;
   /**
    * Set only by the "No" button, so it tells a cancel apart from the close button, which also
    * answers "No".
    */
   boolean cancelled = false;
   DPro parentFrame = null;
   TreeMap printData;
   /**
    * Press point in title-panel coordinates: last holds its x and first its y.
    */
   int first;
   int last;
   PrintPreview styleSettings;
   /**
    * Created during field initialisation, before the constructor body runs, with this dialog
    * passed in; it is started only in the first-time branch.
    */
   ItemTableBuilder builderThread = new ItemTableBuilder(this);
   /**
    * Set by the first construction and never cleared in this class, so only the first PrintDialog
    * built in the process lays itself out, shows and starts work; later ones skip the whole body.
    */
   public static boolean shown = false;

   public PrintDialog(DPro parent, boolean modal, TreeMap data) {
      super(parent, "Printing Data", modal);
      if (!shown) {
         shown = true;
         this.parentFrame = parent;
         this.printData = data;
         int height = 160;
         // The width must be set here, before the cancel button is placed, because that button's x
         // is computed from getWidth().
         this.setSize(new Dimension(351, height + 1));
         JLabel titleBar = new JLabel();
         titleBar.setIcon(AppConfig.popupTopIcon);
         titleBar.setBounds(0, 0, 349, 19);
         titleBar.setOpaque(false);
         titleBar.setBorder(null);
         JLabel titleLabel = new JLabel("Print");
         titleLabel.setBounds(15, 0, 150, 19);
         titleLabel.setFont(new Font("Arial", 1, 12));
         titleBar.add(titleLabel);
         // the title panel drags the undecorated dialog
         JPanel titlePanel = new JPanel();
         titlePanel.setBackground(Color.black);
         titlePanel.setLayout(null);
         titlePanel.setBounds(1, 1, 349, 19);
         titlePanel.add(titleBar);
         titlePanel.addMouseMotionListener(this);
         titlePanel.addMouseListener(this);
         JButton yesButton = new JButton(AppConfig.updateIdleIcon);
         yesButton.setName("Yes");
         yesButton.setBounds(40, 7, AppConfig.updateIdleIcon.getIconWidth(), AppConfig.noIdleGifIcon.getIconHeight());
         yesButton.setOpaque(false);
         yesButton.setBorder(null);
         yesButton.setContentAreaFilled(false);
         yesButton.addMouseListener(this);
         yesButton.addActionListener(this);
         yesButton.addFocusListener(this);
         yesButton.addKeyListener(this);
         JButton noButton = new JButton(AppConfig.cancelPrintIdleIcon);
         noButton.setName("No");
         // Centres the button in the 351-pixel width: an icon 100 wide gives x = 175 - 50 = 125.
         noButton.setBounds(this.getWidth() / 2 - AppConfig.cancelPrintIdleIcon.getIconWidth() / 2, 7, AppConfig.cancelPrintIdleIcon.getIconWidth(), AppConfig.cancelPrintIdleIcon.getIconHeight());
         noButton.setOpaque(false);
         noButton.setBorder(null);
         noButton.setContentAreaFilled(false);
         noButton.addMouseListener(this);
         noButton.addActionListener(this);
         noButton.addFocusListener(this);
         noButton.addKeyListener(this);
         JButton closeButton = new JButton(AppConfig.quitIdleIcon);
         closeButton.setName("Close");
         closeButton.setBounds(332, 2, AppConfig.quitIdleIcon.getIconWidth(), AppConfig.quitIdleIcon.getIconHeight());
         closeButton.setOpaque(false);
         closeButton.setBorder(null);
         closeButton.setContentAreaFilled(false);
         closeButton.addMouseListener(this);
         closeButton.addActionListener(this);
         closeButton.addFocusListener(this);
         closeButton.addKeyListener(this);
         JLabel buttonBar = new JLabel();
         buttonBar.setIcon(AppConfig.popupBottomIcon);
         // With height 160 the button bar sits at y 106 and is 34 high, ending at 140, the body
         // panel's height.
         buttonBar.setBounds(0, height - 54, 349, 34);
         buttonBar.add(noButton);
         JLabel messageLabel = new JLabel(AppConfig.printAnimationIcon);
         messageLabel.setFont(new Font("Arial", 0, 12));
         messageLabel.setBounds(40, 30, 270, height - 86);
         // 1 is SwingConstants.TOP, which pins the animation to the label's top.
         messageLabel.setVerticalAlignment(1);
         JPanel bodyPanel = new JPanel();
         bodyPanel.setBackground(Color.black);
         bodyPanel.setLayout(null);
         bodyPanel.setBounds(1, 20, 349, height - 20);
         bodyPanel.setBackground(Color.decode("#f7f4e3"));
         bodyPanel.add(buttonBar);
         bodyPanel.add(messageLabel);
         JPanel framePanel = new JPanel();
         framePanel.setLayout(null);
         framePanel.setBounds(0, 0, 351, height + 1);
         framePanel.add(titlePanel);
         framePanel.add(bodyPanel);
         framePanel.setBorder(new LineBorder(AppConfig.greyTextColor));
         this.getContentPane().setLayout(null);
         this.setResizable(false);
         this.getContentPane().add(framePanel);
         // Decoration can only be changed before the dialog is displayable, so this call must come
         // before setVisible.
         this.setUndecorated(true);
         this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
         Component[] focusOrder = new Component[]{noButton};
         this.setFocusTraversalPolicy(new ButtonFocusPolicy(this, focusOrder));
         this.setLocation(370, 250);
         // For a modal dialog setVisible blocks until the dialog is hidden, so the timer and
         // builder start only after it closes; when not modal they start at once.
         this.setVisible(true);
         ProgressTimerListener3 timerListener = new ProgressTimerListener3(this);
         this.timer = new Timer(this.timerDelay, timerListener);
         this.timer.start();
         // As a daemon thread the builder does not keep the JVM running after the other threads
         // end.
         this.builderThread.setDaemon(true);
         this.builderThread.start();
      }
   }

   public final void moveBy(int dx, int dy) {
      this.setLocation(this.getLocation().x + dx, this.getLocation().y + dy);
   }

   public final void actionPerformed(ActionEvent event) {
      if (event.getSource() instanceof JButton) {
         this.handleButton((JButton)event.getSource());
      }

   }

   public final void mouseDragged(MouseEvent event) {
      // The title panel moves with the dialog, so the press point stays under the cursor and each
      // drag's offset from it is the distance to move: press at (10, 5), drag to (14, 8), move by
      // (4, 3).
      this.moveBy(event.getX() - this.last, event.getY() - this.first);
   }

   public final void mousePressed(MouseEvent event) {
      this.last = event.getX();
      this.first = event.getY();
   }

   public final void mouseMoved(MouseEvent event) {
   }

   public final void mouseReleased(MouseEvent event) {
   }

   public final void mouseExited(MouseEvent event) {
      if (event.getSource() instanceof JButton) {
         this.setIdleIcon((JButton)event.getSource());
      }

   }

   public final void mouseClicked(MouseEvent event) {
   }

   public final void mouseEntered(MouseEvent event) {
      if (event.getSource() instanceof JButton) {
         this.setOverIcon((JButton)event.getSource());
      }

   }

   public final void setIdleIcon(JButton button) {
      // Icons are matched by equals against the over set, and each match restores the idle icon
      // and default cursor. Any other icon is left alone, so a second call does nothing.
      if (button.getIcon().equals(AppConfig.quitOverIcon)) {
         button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         button.setIcon(AppConfig.quitIdleIcon);
      } else if (button.getIcon().equals(AppConfig.updateOverIcon)) {
         button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         button.setIcon(AppConfig.updateIdleIcon);
      } else if (button.getIcon().equals(AppConfig.cancelPrintOverIcon)) {
         button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         button.setIcon(AppConfig.cancelPrintIdleIcon);
      }

   }

   public final void setOverIcon(JButton button) {
      // Mirrors setIdleIcon, going from idle to over with a hand cursor. Mouse and focus events
      // both call these, so exiting a focused button still returns it to idle.
      if (button.getIcon().equals(AppConfig.quitIdleIcon)) {
         button.setCursor(new Cursor(Cursor.HAND_CURSOR));
         button.setIcon(AppConfig.quitOverIcon);
      } else if (button.getIcon().equals(AppConfig.updateIdleIcon)) {
         button.setCursor(new Cursor(Cursor.HAND_CURSOR));
         button.setIcon(AppConfig.updateOverIcon);
      } else if (button.getIcon().equals(AppConfig.cancelPrintIdleIcon)) {
         button.setCursor(new Cursor(Cursor.HAND_CURSOR));
         button.setIcon(AppConfig.cancelPrintOverIcon);
      }

   }

   public final void handleButton(JButton button) {
      // Buttons are told apart by the name set in the constructor; a button without one makes
      // getName() return null, and equals then throws.
      if (button.getName().equals("Close")) {
         this.answer = "No";
         this.dispose();
      }

      if (button.getName().equals("Yes")) {
         this.answer = "Yes";
         this.dispose();
      }

      if (button.getName().equals("No")) {
         this.answer = "No";
         this.cancelled = true;
         this.dispose();
      }

   }

   public final void focusGained(FocusEvent event) {
      if (event.getSource() instanceof JButton) {
         this.setOverIcon((JButton)event.getSource());
      }

   }

   public final void focusLost(FocusEvent event) {
      if (event.getSource() instanceof JButton) {
         this.setIdleIcon((JButton)event.getSource());
      }

   }

   public final void keyPressed(KeyEvent event) {
      // Key code 10 is VK_ENTER, so Enter on a focused button acts like clicking it.
      if (event.getKeyCode() == 10 && event.getSource() instanceof JButton) {
         this.handleButton((JButton)event.getSource());
      }

   }

   public final void keyReleased(KeyEvent event) {
   }

   public final void keyTyped(KeyEvent event) {
   }

   /**
    * Static accessor for the result; answer starts as "Yes" and only handleButton changes it.
    */
   static final String getAnswer(PrintDialog dialog) {
      return dialog.answer;
   }
}
