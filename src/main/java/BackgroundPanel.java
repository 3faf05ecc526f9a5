/*
 * Transparent panel that paints one shared GIF at its top-left corner behind its child components.
 */
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

class BackgroundPanel extends JPanel {
    private ImageIcon backgroundIcon;
    private Image backgroundImage;
    int paintCalls = 0, paintComponentCalls = 0;

    public BackgroundPanel() {
        super();
        setOpaque(false);
        
	backgroundIcon = AppConfig.bottom1GifIcon;
    	backgroundIcon.setImageObserver(this);
	backgroundImage = backgroundIcon.getImage();
    }

    public final void paintComponent(Graphics g) {
        // prepareImage returns false until the image is fully loaded, and then nothing is drawn on
        // this pass, not even the default painting; as the image observer, the panel is repainted
        // as loading progresses.
        if (prepareImage(backgroundImage, getWidth(), getHeight(), this)) {
            g.drawImage(backgroundImage, 0, 0, this);
            super.paintComponent(g);
        }
    }

    public final void paint(Graphics g) {
        super.paint(g);
    }
}
