import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**  * A custom panel that can be used to encapsulate and display an Image which may be scaled to any size.  */
class ScalableImagePanel extends JPanel {

        /**  * The target width that the image will be scaled to.  */
        private int width;
        /**  * The target height that the image will be scaled to.  */
        private int height;
        /**  * The image size before it is scaled.  */
        private int baseWidth, baseHeight;
        /**  * The original image encapsulated by this panel.  */
        private Image sourceImage;
        /**  * The source image after it has been scaled.  */
        private Image scaledImage;
        /**  * Used to indicate whether the source image has already been scaled.  */
        private boolean scheduled = false;

        /**  * Creates a panel in which to display an Image at the given base size.  * @param width The base width of the image.  * @param height The base height of the image.  * @param sourceImage  The Image to display.  */
        public ScalableImagePanel(int width, int height, Image sourceImage) {
                // Width and height start at the base size, so scale(100) leaves the size unchanged
                // and keeps the cached scaled image.
                this.width = width;
                this.height = height;

                this.baseWidth = width;
                this.baseHeight = height;

                this.sourceImage = sourceImage;
        }

        /**  * Changes the size of the pane by setting its scale factor.  * @param factor The percentage of the base size to set the size of the pane to.  */
        public final void scale(double factor) {
                // factor is a percentage of the base size, truncated to whole pixels. With a base
                // of 200x150, 150 gives 300x225 and 33.3 gives 66x49.
                int scaledWidth = (int) ((factor / 100.0d) * baseWidth);
                int scaledHeight = (int) ((factor / 100.0d) * baseHeight);

                // Only a real size change forces paint to rebuild the scaled image. Scaling to the
                // same size keeps the cached one.
                if (this.width != scaledWidth || this.height != scaledHeight) {
                        scheduled = false;
                }

                this.width = scaledWidth;
                this.height = scaledHeight;

        }

        /**  * {@inheritDoc }  */
        public final Dimension getPreferredSize() {
                Insets insets = getInsets();
                return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
        }

        /**  * {@inheritDoc }  */
        public final Dimension getMaximumSize() {
                // Minimum, maximum and preferred sizes are equal, so layouts keep the panel at the
                // scaled size plus insets.
                return getPreferredSize();
        }

        /**  * {@inheritDoc }  */
        public final Dimension getMinimumSize() {
                return getPreferredSize();
        }

        /**  * {@inheritDoc } */
        public final void paint(Graphics graphics) {
                // paint is overridden directly, so JPanel's own border and child painting do not
                // run. The background is filled here instead.
                graphics.setColor(getBackground());
                graphics.fillRect(0, 0, getWidth(), getHeight());

                // The scaled image is built once per size change. getScaledInstance may still be
                // producing pixels, so a repaint is queued on the event thread, and drawImage with
                // this as observer repaints as pixels arrive.
                if (!scheduled) {
                        scaledImage = sourceImage.getScaledInstance(width, height, Image.SCALE_FAST);
                        scheduled = true;
                        SwingUtilities.invokeLater(new ScaledImageRepaintThread(this));
                }

                graphics.drawImage(scaledImage, 0, 0, this);

                graphics.drawRect(0, 0, width - 0, height - 0);

        }

        /**
         * Returns the image it stores, like an assignment expression.
         */
        static final Image setScaledImage(ScalableImagePanel scalableImagePanel, Image image) {
                return scalableImagePanel.scaledImage = image;
        }

        static final int getScaledWidth(ScalableImagePanel scalableImagePanel) {
                return scalableImagePanel.width;
        }

        static final int getScaledHeight(ScalableImagePanel scalableImagePanel) {
                return scalableImagePanel.height;

        }

        static final Image getSourceImage(ScalableImagePanel scalableImagePanel) {
                return scalableImagePanel.sourceImage;
        }
}
