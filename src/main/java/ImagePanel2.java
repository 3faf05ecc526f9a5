import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Transparent header panel that paints the top GIF at its top-left corner once the image has
 * fully loaded.
 */
class ImagePanel2 extends JPanel {
	private ImageIcon imageIcon;
	private Image image;

	public ImagePanel2() {
		super();
		setOpaque(false);

		this.imageIcon = AppConfig.topGifIcon;
		// This panel is the observer, so loading the image triggers repaints here.
		this.imageIcon.setImageObserver(this);
		this.image = this.imageIcon.getImage();
	}

	public final void paintComponent(Graphics graphics) {
		if (prepareImage(this.image, getWidth(), getHeight(), this)) {
			graphics.drawImage(this.image, 0, 0, this);
			super.paintComponent(graphics);
		}
	}
}
