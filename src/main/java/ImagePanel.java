/*
 * Transparent panel that paints a shared GIF from AppConfig at its top-left corner, beneath the
 * panel's normal painting.
 */
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

class ImagePanel extends JPanel {
  private ImageIcon imageIcon;
  private Image image;
  int paintCalls = 0;
  int paintComponentCalls = 0;

  public ImagePanel() {
    super();

    setOpaque(false);

    this.imageIcon = AppConfig.homeSpaceGifIcon;

    // Making the panel the icon's observer lets an animated GIF repaint this panel as new frames
    // arrive.
    this.imageIcon.setImageObserver(this);

    this.image = this.imageIcon.getImage();
  }

  public final void paintComponent(Graphics graphics) {
    // Nothing is painted until prepareImage reports the image ready. The panel is not opaque, so
    // super.paintComponent fills no background and the image drawn first stays visible.
    if (prepareImage(this.image, getWidth(), getHeight(), this))
    {
      graphics.drawImage(this.image, 0, 0, this);

      super.paintComponent(graphics);
    }
  }

  public final void paint(Graphics paramGraphics) {
    super.paint(paramGraphics);
  }
}
