/*
 * A tabbed-pane UI that draws each of four tabs as a fixed-size image instead of the basic painted
 * tab. The constructor loads an idle and an active image for each tab and reads the OS code once.
 * installDefaults takes colors and insets from UIManager but zeroes the content-border insets.
 * paintTab hands each tab to paintTabBackground, which refills a strip under the tab row and draws
 * the active or idle image at a hard-coded x position.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class HomeTabbedPaneUI extends BasicTabbedPaneUI {
	
	private Image tabImage;
    private ImageIcon homeIdleIcon;
    private ImageIcon homeActiveIcon;
    private ImageIcon enterIdleIcon;
    private ImageIcon enterActiveIcon;
    private ImageIcon toolsIdleIcon;
    private ImageIcon toolsActiveIcon;
    private ImageIcon reviewIdleIcon;
    private ImageIcon reviewActiveIcon;

    /**
     * Read once in the constructor for paintContentBorderTopEdge, while paintTab asks DProUtility
     * again on each call.
     */
    private int osVersionCode;

    //constructor
    public HomeTabbedPaneUI(){
    	// The relative paths are resolved against the working directory; a missing file gives an
    	// icon with no image rather than an exception.
    	homeIdleIcon = new ImageIcon("Images/home_i.gif");
    	homeActiveIcon = new ImageIcon("Images/home_a.gif");
    	enterIdleIcon = new ImageIcon("Images/enter_i.gif");
    	enterActiveIcon = new ImageIcon("Images/enter_a.gif");
    	toolsIdleIcon = new ImageIcon("Images/tools_i.gif");
    	toolsActiveIcon = new ImageIcon("Images/tools_a.gif");
    	reviewIdleIcon = new ImageIcon("Images/review_i.gif");
    	reviewActiveIcon = new ImageIcon("Images/review_a.gif");
    	osVersionCode = DProUtility.getOsVersionCode();
    }

	public final static ComponentUI createUI(JComponent c){
    	return new HomeTabbedPaneUI();
    }

	protected final void paintContentBorderTopEdge(
	                    Graphics g, int tabPlacement,
	                    int selectedIndex,
	                    int x, int y, int w, int h)
	 {
		// Whatever the OS code, this method only sets the Graphics color and draws nothing, so no
		// top content-border edge appears. Codes other than 0 to 4 leave the color as it was.
		switch(osVersionCode) {
			case 1:
				g.setColor(new Color(192,192,196));
				// The selected tab is in this run when its bottom plus one reaches y; a tab at y=0
				// with height 22 qualifies for any y up to 23.
				if (tabPlacement == TOP && selectedIndex >= 0 && rects[selectedIndex].y + rects[selectedIndex].height + 1 >= y) {
					// The selected tab is in this run
					Rectangle selRect = rects[selectedIndex];
					int srx = selRect.x + selRect.width;
					if(srx >= x+w-2)
						g.setColor(new Color(192,192,196));
				}
				break;
			case 0:
				g.setColor(new Color(192,192,196));

				if (tabPlacement == TOP && selectedIndex >= 0
				    && rects[selectedIndex].y + rects[selectedIndex].height + 1 >= y) {

					// The selected tab is in this run
					Rectangle selRect = rects[selectedIndex];
					int srx = selRect.x + selRect.width;
					if(srx >= x+w-2){
						g.setColor(new Color(192,192,196));
					}
				}
				break;
			case 2:
				g.setColor(new Color(192,192,196));

				if (tabPlacement == TOP && selectedIndex >= 0
				    && rects[selectedIndex].y + rects[selectedIndex].height + 1 >= y) {
					// The selected tab is in this run
					Rectangle selRect = rects[selectedIndex];
					int srx = selRect.x + selRect.width;
					if(srx >= x+w-2){
						g.setColor(new Color(192,192,196));
					}
				}
				break;
			case 3:
				g.setColor(new Color(192,192,196));
				if (tabPlacement == TOP && selectedIndex >= 0 && rects[selectedIndex].y+rects[selectedIndex].height+1 >= y) {
					Rectangle selRect = rects[selectedIndex];
					int srx = selRect.x + selRect.width;
					if(srx >= x+w-2)
						g.setColor(new Color(192, 192, 196));
				}
				break;
			case 4:
				System.out.println("came to the right place......");
				g.setColor(new Color(192,192,196));

				if (tabPlacement == TOP && selectedIndex >= 0
				    && rects[selectedIndex].y + rects[selectedIndex].height + 1 >= y) {
					// The selected tab is in this run
					Rectangle selRect = rects[selectedIndex];
					int srx = selRect.x + selRect.width;
					if(srx >= x+w-2){
						g.setColor(new Color(192,192,196));
					}
				}
				break;
		}
	}

	/**
	 * Selected tabs get no extra padding.
	 */
	protected final Insets getSelectedTabPadInsets(int tabPlacement) {
		return new Insets(0,0,0,0);
	}

	/**
	 * Configures the UI when associated with the specified
	 * <code>JTabbedPane</code> component.
	 */
	protected final void installDefaults() {
		LookAndFeel.installColorsAndFont(tabPane,
                                         "TabbedPane.background",
                                         "TabbedPane.foreground",
                                         "TabbedPane.font");
		highlight = UIManager.getColor("TabbedPane.highlight");
		lightHighlight = UIManager.getColor("TabbedPane.lightHighlight");
		shadow = UIManager.getColor("TabbedPane.shadow");
		darkShadow = UIManager.getColor("TabbedPane.darkShadow");
		focus = UIManager.getColor("TabbedPane.focus");
		textIconGap = UIManager.getInt("TabbedPane.textIconGap");
		tabInsets = UIManager.getInsets("TabbedPane.tabInsets");
		selectedTabPadInsets = UIManager.getInsets("TabbedPane.tabInsets");
		tabAreaInsets = UIManager.getInsets("TabbedPane.tabAreaInsets");
		// With zero content-border insets the content area sits directly under the tab images,
		// with no border gap.
		contentBorderInsets = new Insets(0, 0, 0, 0);
		tabRunOverlay = UIManager.getInt("TabbedPane.tabRunOverlay");
	}

	/**
	 * Replaces the basic tab painting completely: only the background image is drawn, so tab
	 * titles, icons and focus marks are never painted by this UI.
	 */
	protected final void paintTab(Graphics g, int tabPlacement,
        Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect) {
		Rectangle tabRect = rects[tabIndex];
		boolean isSelected = tabPane.getSelectedIndex() == tabIndex;

		if (DProUtility.getOsVersionCode() != 1  && DProUtility.getOsVersionCode() != 2)
			paintTabBackground(g, tabPlacement, tabIndex, tabRect.x, tabRect.y, tabRect.width,  tabRect.height, isSelected);
		else
			paintTabBackground(g, tabPlacement, tabIndex, tabRect.x, tabRect.y, tabRect.width,  tabRect.height, isSelected);
    }

	protected final void paintTabBackground(Graphics g, int tabPlacement,
                                    int tabIndex,
                                    int x, int y, int w, int h,
                                    boolean isSelected )
    {
		// Overwrites the shade fields that installDefaults read, on every tab paint. Any later
		// basic painting that reads highlight, shadow or darkShadow gets these fixed colors.
		Color hidden = new Color(192,192,196);
		darkShadow = new Color(229,229,204);
		shadow = new Color(229,229,204);
		highlight = new Color(192,192,196);
		lightHighlight = new Color(192,192,196);


		// This strip at y=22 is 30 pixels high and spans the main window width less 7. It is
		// refilled for each tab painted and lies just below the 22-pixel-tall tab images.
		g.setColor(new Color(190,190,195));
		g.fillRect(0,22,WindowLayout.mainBounds.width-7,30);

		if(isSelected){
			// Images go at fixed x positions, not at tabRect. Home is at 0 and 94 wide; the others
			// are each 149 wide at 94, 243 and 392 (94+149=243, 243+149=392), so there are no
			// gaps. Indexes other than 0 to 3 draw nothing.
			switch(tabIndex){
				case 0:{
					tabImage = homeActiveIcon.getImage();
					g.drawImage(tabImage,0,0,94,22,tabPane);
					break;
				}
				case 1:{
					tabImage = enterActiveIcon.getImage();
					g.drawImage(tabImage,94,0,149,22,tabPane);
					break;
				}
				case 2:{
					tabImage = toolsActiveIcon.getImage();
					g.drawImage(tabImage,243,0,149,22,tabPane);
					break;
				}
				case 3:{
					tabImage = reviewActiveIcon.getImage();
					g.drawImage(tabImage,392,0,149,22,tabPane);
					break;
				}
			}
		} else {
			// Uses the same positions as the selected branch with the idle images, so a tab switch
			// changes only the picture.
			switch(tabIndex){
				case 0:{
					tabImage = homeIdleIcon.getImage();
					g.drawImage(tabImage,0,0,94,22,tabPane);
					break;
				}
				case 1:{
					tabImage = enterIdleIcon.getImage();
					g.drawImage(tabImage,94,0,149,22,tabPane);
					break;
				}
				case 2:{
					tabImage = toolsIdleIcon.getImage();
					g.drawImage(tabImage,243,0,149,22,tabPane);
					break;
				}
				case 3:{
					tabImage = reviewIdleIcon.getImage();
					g.drawImage(tabImage,392,0,149,22,tabPane);
					break;
				}
			}
		}
    }
}
