import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

/**
 * Tabbed pane whose tabs are painted as images by HomeTabbedPaneUI instead of titles. The callers
 * pass empty icons and lay their own label bars over the tab row.
 */
class ImageTabbedPane extends JTabbedPane {

	ImageTabbedPane(ImageIcon selectedIcon, ImageIcon idleIcon) {
		super();
		setUI(new HomeTabbedPaneUI());
	}
}
