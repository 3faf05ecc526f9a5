import java.awt.Image;

/**
 * Replaces the panel's fast-scaled image with a smooth rescale of its source image and repaints
 * the panel.
 */
class ScaledImageRepaintThread implements Runnable {

        private final ScalableImagePanel panel;

        ScaledImageRepaintThread(ScalableImagePanel panel) {
                this.panel = panel;
        }

        public final void run() {
                ScalableImagePanel.setScaledImage(panel, ScalableImagePanel.getSourceImage(panel).getScaledInstance(
                                ScalableImagePanel.getScaledWidth(panel), ScalableImagePanel.getScaledHeight(panel),
                                Image.SCALE_SMOOTH));
                panel.repaint();
        }
}
