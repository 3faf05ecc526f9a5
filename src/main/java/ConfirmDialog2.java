/*
 * Builds and shows an undecorated yes/no question box with a draggable header, image buttons and a
 * close button, then records which choice ended it. The constructor lays everything out with
 * absolute bounds derived from one of three heights, centers the box and makes it visible. With
 * modal set, the constructor returns only after the box is disposed, and getAnswer can then be
 * read. The same object listens to its own buttons: mouse and focus events swap idle and over
 * icons, clicks and Enter go to handleButtonAction, and presses and drags on the header move the
 * window.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class ConfirmDialog2 extends JDialog implements ActionListener, MouseMotionListener, MouseListener, FocusListener, KeyListener {

  /**
   * Starts as "No". Only the Yes button changes it, so any exit that does not go through it
   * reports "No".
   */
  private String answer = "No";
  public JFrame parentFrame;
  /**
   * pressX and pressY hold the point of the last press, relative to the pressed component, for
   * dragging. dialogHeight and contentOffset come from the size switch and drive every vertical
   * position below.
   */
  int pressX, pressY, dialogHeight, contentOffset;

  public final String getAnswer() {
    return answer;
  }

  public ConfirmDialog2(JFrame owner, boolean modal, String title, String text, int size) {
    super(owner, title, modal);
    // construct dialog

    this.parentFrame = owner;
    // size 1, 2 or 3 gives a height of 175, 200 or 230 pixels and puts the question icon 37, 50 or
    // 65 pixels down; any other size leaves both fields at zero.
    switch (size) {
      case 1:
        dialogHeight = 175;
        contentOffset = 37;
        break;
      case 2:
        dialogHeight = 200;
        contentOffset = 50;
        break;
      case 3:
        dialogHeight = 230;
        contentOffset = 65;
        break;
    }

    setSize(new Dimension(352, dialogHeight));

    JLabel imageTopLabel = new JLabel(); // top of dialog
    imageTopLabel.setIcon(AppConfig.popupTopIcon);
    imageTopLabel.setBounds(0, 0, 350, 19);
    imageTopLabel.setOpaque(false);
    imageTopLabel.setBorder(null);

    JLabel titleLabel = new JLabel(title);
    titleLabel.setBounds(15, 0, 150, 19);
    titleLabel.setFont(new Font("Arial", Font.BOLD, 12));
    imageTopLabel.add(titleLabel);

    JPanel topPanel = new JPanel(); // header of dialog
    topPanel.setBackground(Color.black);
    topPanel.setLayout(null);
    topPanel.setBounds(1, 1, 350, 19);
    topPanel.add(imageTopLabel);
    topPanel.addMouseMotionListener(this);
    topPanel.addMouseListener(this);

    JLabel iconLabel = new JLabel();
    iconLabel.setIcon(AppConfig.popupQuestionIcon);
    iconLabel.setBounds(20, contentOffset, 47, 47);

    JButton yesButton = new JButton(AppConfig.yesIdleGifIcon); // YES button
    yesButton.setName("Yes");
    // Buttons sit 81 pixels above the full height inside midPanel (y=119 for size 2), sized to
    // their idle icon.
    yesButton.setBounds(103, dialogHeight - 81, AppConfig.yesIdleGifIcon.getIconWidth(), AppConfig.yesIdleGifIcon.getIconHeight());
    yesButton.setOpaque(false);
    yesButton.setBorder(null);
    yesButton.setContentAreaFilled(false);
    yesButton.addMouseListener(this);
    yesButton.addActionListener(this);
    yesButton.addFocusListener(this);
    yesButton.addKeyListener(this);

    JButton noButton = new JButton(AppConfig.noIdleGifIcon); // NO button
    noButton.setName("No");
    noButton.setBounds(183, dialogHeight - 81, AppConfig.noIdleGifIcon.getIconWidth(), AppConfig.noIdleGifIcon.getIconHeight());
    noButton.setOpaque(false);
    noButton.setBorder(null);
    noButton.setContentAreaFilled(false);
    noButton.addMouseListener(this);
    noButton.addActionListener(this);
    noButton.addFocusListener(this);
    noButton.addKeyListener(this);

    JButton closeButton = new JButton(AppConfig.quitIdleIcon); // close button
    closeButton.setName("Close");
    // The close button lives inside the header image at x=332, near the right end of the 350-pixel
    // strip.
    closeButton.setBounds(332, 2, AppConfig.quitIdleIcon.getIconWidth(), AppConfig.quitIdleIcon.getIconHeight());
    closeButton.setOpaque(false);
    closeButton.setBorder(null);
    closeButton.setContentAreaFilled(false);
    closeButton.addMouseListener(this);
    closeButton.addActionListener(this);
    closeButton.addFocusListener(this);
    closeButton.addKeyListener(this);
    imageTopLabel.add(closeButton);

    JLabel imageBottomLabel = new JLabel(); // bottom of dialog
    imageBottomLabel.setIcon(AppConfig.popupBottomIcon);
    // For size 2 the bottom image starts at y=146 inside midPanel.
    imageBottomLabel.setBounds(0, dialogHeight - 54, 350, 35);

    JLabel questionLabel = new JLabel(text);
    questionLabel.setFont(new Font("Arial", Font.PLAIN, 12));
    // The text area is dialogHeight-86 tall, 114 pixels for size 2, which leaves room below it for
    // the buttons.
    questionLabel.setBounds(85, 10, 260, dialogHeight - 86);

    JPanel midPanel = new JPanel(); // center of dialog
    midPanel.setLayout(null);
    // midPanel starts just below the 19-pixel header, and its height of dialogHeight-21 fills the
    // rest.
    midPanel.setBounds(1, 20, 350, dialogHeight - 21);
    midPanel.setBackground(Color.decode("#f7f4e3"));
    midPanel.add(imageBottomLabel);
    midPanel.add(iconLabel);
    midPanel.add(yesButton);
    midPanel.add(noButton);
    midPanel.add(questionLabel);

    JPanel mainPanel = new JPanel(); // combined dialog
    mainPanel.setLayout(null);
    mainPanel.setBounds(0, 0, 352, dialogHeight);
    mainPanel.add(topPanel);
    mainPanel.add(midPanel);
    mainPanel.setBorder(new LineBorder(AppConfig.greyTextColor));

    getContentPane().setLayout(null);
    this.setResizable(false);
    getContentPane().add(mainPanel);
    // setUndecorated must run before the dialog becomes displayable, which setVisible below does;
    // otherwise Swing throws IllegalComponentStateException.
    this.setUndecorated(true);

    // No comes first, so it is the policy's default component; the close button is not part of the
    // Tab cycle.
    Component[] order = { noButton, yesButton };
    setFocusTraversalPolicy(new ButtonFocusPolicy(this, order));

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    double lMiddle = screenSize.getWidth() / 2;
    double tMiddle = screenSize.getHeight() / 2;
    // Screen centering is the fallback: on a 1024-pixel-wide screen, the 352-pixel dialog's left
    // edge is 512-176=336.
    int lMiddle2 = (int) (lMiddle - this.getWidth() / 2);
    int tMiddle2 = (int) (tMiddle - this.getHeight() / 2);

    // When DPro.instance exists, the dialog is centered over it instead, offset from its top-left
    // corner.
    if (DPro.instance != null) {
      lMiddle2 = DPro.instance.getX() + (DPro.instance.getWidth() / 2 - this.getWidth() / 2);
      tMiddle2 = DPro.instance.getY() + (DPro.instance.getHeight() / 2 - this.getHeight() / 2);
    }

    setLocation(lMiddle2, tMiddle2);
    // For a modal dialog this call blocks until dispose, so the constructor returns only after an
    // answer has been set.
    this.setVisible(true);
  }

  /**
   * Shifts the window by a relative amount from its current screen position.
   */
  public final void moveBy(int x, int y) {
    this.setLocation(this.getLocation().x + x, this.getLocation().y + y);
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    if (event.getSource() instanceof JButton) {
      handleButtonAction((JButton) event.getSource());
    }
  }

  /* Mouse Motion Listener */
  @Override
  public final void mouseDragged(MouseEvent e) {
    // Header points are relative to the header, which moves with the window, so the press point
    // stays under the pointer. For example, pressing at (100,10) and dragging to (105,12) moves
    // the window by (5,2).
    moveBy(e.getX() - pressX, e.getY() - pressY);
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    // The buttons register this listener too, so pressing one also updates the anchor; only the
    // header has the motion listener that drags.
    pressX = e.getX();
    pressY = e.getY();
  }

  @Override
  public final void mouseMoved(MouseEvent e) {
  }

  @Override
  public final void mouseReleased(MouseEvent e) {
  }

  @Override
  public final void mouseExited(MouseEvent e) {
    if (e.getSource() instanceof JButton) {
      resetButtonIcon((JButton) e.getSource());
    }
  }

  @Override
  public final void mouseClicked(MouseEvent e) {
  }

  @Override
  public final void mouseEntered(MouseEvent e) {
    if (e.getSource() instanceof JButton) {
      highlightButton((JButton) e.getSource());
    }
  }

  /* reset button icon while mouse moves away */
  public final void resetButtonIcon(JButton button) {
    // Only a button showing one of the three over icons changes, so an idle button is left alone.
    // The match depends on the button holding the very icon objects kept in AppConfig.
    if (button.getIcon().equals(AppConfig.quitOverIcon)) {
      button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      button.setIcon(AppConfig.quitIdleIcon);
    } else if (button.getIcon().equals(AppConfig.yesOverGifIcon)) {
      button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      button.setIcon(AppConfig.yesIdleGifIcon);
    } else if (button.getIcon().equals(AppConfig.noOverGifIcon)) {
      button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      button.setIcon(AppConfig.noIdleGifIcon);
    }
  }

  /* set image to over while mouse is over button */
  public final void highlightButton(JButton button) {
    // Mirrors resetButtonIcon: only a button showing one of the three idle icons switches to its
    // over icon and a hand cursor.
    if (button.getIcon().equals(AppConfig.quitIdleIcon)) {
      button.setCursor(new Cursor(Cursor.HAND_CURSOR));
      button.setIcon(AppConfig.quitOverIcon);
    } else if (button.getIcon().equals(AppConfig.yesIdleGifIcon)) {
      button.setCursor(new Cursor(Cursor.HAND_CURSOR));
      button.setIcon(AppConfig.yesOverGifIcon);
    } else if (button.getIcon().equals(AppConfig.noIdleGifIcon)) {
      button.setCursor(new Cursor(Cursor.HAND_CURSOR));
      button.setIcon(AppConfig.noOverGifIcon);
    }
  }

  /* this method handles actions when yes, no or close buttons are clicked */
  public final void handleButtonAction(JButton button) {
    // Close and No both record "No", and Yes records "Yes". Button names are distinct, so at
    // most one branch runs.
    if (button.getName().equals("Close")) {
      answer = "No";
      dispose();
    }

    if (button.getName().equals("Yes")) {
      answer = "Yes";
      dispose();
    }

    if (button.getName().equals("No")) {
      answer = "No";
      dispose();
    }
  }

  /* FocusListener Implementation */
  @Override
  public final void focusGained(FocusEvent e) {
    if (e.getSource() instanceof JButton) {
      highlightButton((JButton) e.getSource());
    }
  }

  @Override
  public final void focusLost(FocusEvent e) {
    if (e.getSource() instanceof JButton) {
      resetButtonIcon((JButton) e.getSource());
    }
  }

  /* KeyListener Implementation */
  @Override
  public final void keyPressed(KeyEvent e) {
    // Enter on a focused button acts like clicking it; Tab moves focus under the policy set in the
    // constructor.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if (e.getSource() instanceof JButton) {
        handleButtonAction((JButton) e.getSource());
      }
    }
  }

  @Override
  public final void keyReleased(KeyEvent e) {
  }

  @Override
  public final void keyTyped(KeyEvent e) {
  }
}
