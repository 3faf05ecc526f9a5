/*
 * Builds the home tab: a gray top bar with an icon, a fixed welcome strip holding save and help
 * buttons, and a scrollable area of labeled shortcut buttons, all placed with absolute bounds. The
 * panel listens to every button for action, mouse and focus events. The mouse and focus handlers
 * swap each button's icon between idle, over and down images. actionPerformed matches the event
 * source and then switches the main window's tabs and sub-tabs, opens a help page in a browser,
 * shows a dialog, or replaces the tabbed layout with the account setup page. Construction reads
 * WindowLayout.mainBounds and many AppConfig icons, so those must already be set.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.apache.log4j.Logger;

/**
 * A single instance is the listener for all its buttons, and each handler compares e.getSource()
 * against the button fields. A button that is added without a matching branch in a handler gets no
 * behavior from that handler.
 */
public class HomePanel extends JPanel implements ActionListener,MouseListener,FocusListener{
	//labels
	public JLabel welcomeLabel, enterDeductionsLabel, toolsLabel, reviewLabel,spaceIconLabel;

	//buttons
	public JButton saveButton, helpButton, enterButton, manCharButton, qvcButton, pvsButton, taxButton, etcButton, reportButton, tourButton, accButton;
	
	/**
	 * Registered under the UDM class name, so any output shares that logger category rather than
	 * one for this class.
	 */
	static Logger logger = Logger.getLogger(UDM.class.getName());
	/**
	 * Static, so each newly built HomePanel replaces the scroll pane that other code sees through
	 * this field; it is assigned in buildToolsPanel.
	 */
	public static JScrollPane mainScrollPane;
	
	
	/**
	 * Holds the panel most recently made by getInstance; panels created directly with new do not
	 * update it.
	 */
	public static HomePanel instance;

	/**
	 * Scrollable body with the section labels and shortcut buttons; it becomes the view of
	 * mainScrollPane.
	 */
	public JPanel contentPanel;
	/**
	 * Title strip kept outside the scroll pane, so the title, save and help buttons stay in place
	 * while the content scrolls.
	 */
	public JPanel welcomePanel;

	/**
	 * Adds the top bar, then the welcome strip, then the scrollable tools area. With a null
	 * layout, every child's bounds are set by hand and nothing here resizes them when the window
	 * changes.
	 */
	public HomePanel(){
		super();		
		
		setBackground(AppConfig.backgroundCream);
		// With a null layout, a child shows only if it is given explicit bounds.
		setLayout(null);
		setBorder(null);
		
		// put the space bar icon where the ribbon is in the other tabs
		JPanel p= new JPanel();
		// The bar spans the main width, and its height is the noncash icon's height plus 5 to
		// leave room for the FlowLayout's 5 px vertical gap.
		p.setBounds(0, 1, WindowLayout.mainBounds.width, AppConfig.noncashAIcon.getIconHeight() + 5);
		p.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		Color barGray = new java.awt.Color(190, 190, 195);
		p.setBackground(barGray);
		
		JLabel panelLabel = new JLabel(AppConfig.homeSpaceIcon);
		
		// The green backing shows only because setOpaque(true) follows, since a JLabel is
		// transparent by default.
		panelLabel.setBackground(new Color(181, 211, 123));
		panelLabel.setOpaque(true);
		panelLabel.setBorder(null);
		p.add(panelLabel);
		
		this.add(p);

		// This strip is added here from the returned panel, whereas buildToolsPanel adds its
		// scroll pane itself and returns nothing.
		this.add(buildWelcomePanel());		//Welcome..., save and help buttons, NOT scrollable
		buildToolsPanel();		//the rest, which is scrollable
		

	}

	/**
	 * Makes a new welcomePanel on each call and returns it without adding it, so the caller must
	 * add it. The strip is 58 px tall at y=32 and 27 px narrower than the main width.
	 */
	public final JPanel buildWelcomePanel() {
		welcomePanel= new JPanel();
		welcomePanel.setLayout(null);
		welcomePanel.setBackground(AppConfig.backgroundCream);
		welcomePanel.setBorder(null);
		welcomePanel.setBounds(0, 32, WindowLayout.mainBounds.width-27, 58);
		
		welcomeLabel= new JLabel("<html><body>Welcome to DeductionPro 2006</body></html>");
		welcomeLabel.setBounds(26,16,400,25);
		welcomePanel.add(welcomeLabel);
		welcomeLabel.setFont(AppConfig.titleFont);
		

		// Each button is sized exactly to its idle icon; save sits at x=555 and help at x=626, on
		// the same row as the title.
		saveButton= new JButton(AppConfig.saveIdleIcon);
		saveButton.setBounds(555,19,AppConfig.saveIdleIcon.getIconWidth(),AppConfig.saveIdleIcon.getIconHeight());
		welcomePanel.add(saveButton);
		// Border off and content area unfilled leave only the icon visible, so all press and hover
		// feedback comes from the icon swaps in the mouse and focus handlers.
		saveButton.setOpaque(false);
		saveButton.setBorder(null);
		saveButton.setContentAreaFilled(false);
		saveButton.addActionListener(this);
		saveButton.addMouseListener(this);
		saveButton.addFocusListener(this);

		helpButton= new JButton(AppConfig.helpIdleIcon);
		helpButton.setBounds(626,19,AppConfig.helpIdleIcon.getIconWidth(),AppConfig.helpIdleIcon.getIconHeight());
		welcomePanel.add(helpButton);
		helpButton.setOpaque(false);
		helpButton.setBorder(null);
		helpButton.setContentAreaFilled(false);
		helpButton.addActionListener(this);
		helpButton.addMouseListener(this);
		helpButton.addFocusListener(this);
		
		return welcomePanel;
	}
	
	/**
	 * Fills contentPanel with three labeled sections in a left column at x=26 and puts the tour
	 * button, the acc button and a background picture in a right column at x=290. It then wraps
	 * contentPanel in mainScrollPane and adds that to this panel. Calling it a second time adds
	 * another scroll pane and reassigns the static field.
	 */
	public final void buildToolsPanel() {

		contentPanel= new JPanel();
		contentPanel.setLayout(null);
		contentPanel.setBackground(AppConfig.backgroundCream);
		contentPanel.setBorder(null);
		
		enterDeductionsLabel= new JLabel("<html><body><b>Enter Deductions</b></body></html>");
		enterDeductionsLabel.setBounds(26,6,200,25);
		contentPanel.add(enterDeductionsLabel);
		enterDeductionsLabel.setFont(AppConfig.labelFont);

		
		enterButton= new JButton(AppConfig.enterIdleIcon);
		enterButton.setBounds(26,28,AppConfig.enterIdleIcon.getIconWidth(),AppConfig.enterIdleIcon.getIconHeight());
		contentPanel.add(enterButton);
		enterButton.setOpaque(false);
		enterButton.setBorder(null);
		enterButton.setContentAreaFilled(false);
		enterButton.addActionListener(this);
		enterButton.addMouseListener(this);
		// No handler in this class reads or clears this selected flag.
		enterButton.setSelected(true);
		enterButton.addFocusListener(this);

		manCharButton= new JButton(AppConfig.manCharIdleIcon);
		manCharButton.setBounds(26,63,AppConfig.manCharIdleIcon.getIconWidth(),AppConfig.manCharIdleIcon.getIconHeight());
		contentPanel.add(manCharButton);
		manCharButton.setOpaque(false);
		manCharButton.setBorder(null);
		manCharButton.setContentAreaFilled(false);
		manCharButton.addActionListener(this);
		manCharButton.addMouseListener(this);
		manCharButton.addFocusListener(this);

		toolsLabel= new JLabel("<html><body><b>Tools</b></body></html>");
		toolsLabel.setBounds(26,109,200,25);
		contentPanel.add(toolsLabel);
		toolsLabel.setFont(AppConfig.labelFont);

		qvcButton= new JButton(AppConfig.qvcIdleIcon);
		qvcButton.setBounds(26,133,AppConfig.qvcIdleIcon.getIconWidth(),AppConfig.qvcIdleIcon.getIconHeight());
		contentPanel.add(qvcButton);
		qvcButton.setOpaque(false);
		qvcButton.setBorder(null);
		qvcButton.setContentAreaFilled(false);
		qvcButton.addActionListener(this);
		qvcButton.addMouseListener(this);
		qvcButton.addFocusListener(this);
		
		pvsButton= new JButton(AppConfig.pvsIdleIcon);
		pvsButton.setBounds(26,170,AppConfig.pvsIdleIcon.getIconWidth(),AppConfig.pvsIdleIcon.getIconHeight());
		contentPanel.add(pvsButton);
		pvsButton.setOpaque(false);
		pvsButton.setBorder(null);
		pvsButton.setContentAreaFilled(false);
		pvsButton.addActionListener(this);
		pvsButton.addMouseListener(this);
		pvsButton.addFocusListener(this);

		taxButton= new JButton(AppConfig.taxIdleIcon);
		taxButton.setBounds(26,205,AppConfig.taxIdleIcon.getIconWidth(),AppConfig.taxIdleIcon.getIconHeight());
		contentPanel.add(taxButton);
		taxButton.setOpaque(false);
		taxButton.setBorder(null);
		taxButton.setContentAreaFilled(false);
		taxButton.addActionListener(this);
		taxButton.addMouseListener(this);
		taxButton.addFocusListener(this);

		reviewLabel= new JLabel("<html><body><b>Review & Finish</b></body></html>");
		reviewLabel.setBounds(26,255,200,25);
		contentPanel.add(reviewLabel);
		reviewLabel.setFont(AppConfig.labelFont);
		
		// This button uses the Alt idle and over images, which the hover and focus handlers also
		// restore; its pressed image, set in mousePressed, is etcDownIcon.
		etcButton= new JButton(AppConfig.etcIdleAltIcon);
		etcButton.setBounds(26,280,AppConfig.etcIdleAltIcon.getIconWidth(),AppConfig.etcIdleAltIcon.getIconHeight());
		contentPanel.add(etcButton);
		etcButton.setOpaque(false);
		etcButton.setBorder(null);
		etcButton.setContentAreaFilled(false);
		etcButton.addActionListener(this);
		etcButton.addMouseListener(this);
		etcButton.addFocusListener(this);

		reportButton= new JButton(AppConfig.reportIdleIcon);
		reportButton.setBounds(26,315,AppConfig.reportIdleIcon.getIconWidth(),AppConfig.reportIdleIcon.getIconHeight());
		contentPanel.add(reportButton);
		reportButton.setOpaque(false);
		reportButton.setBorder(null);
		reportButton.setContentAreaFilled(false);
		reportButton.addActionListener(this);
		reportButton.addMouseListener(this);
		reportButton.addFocusListener(this);

		tourButton= new JButton(AppConfig.tourIdleIcon);
		tourButton.setBounds(290,28,AppConfig.tourIdleIcon.getIconWidth(),AppConfig.tourIdleIcon.getIconHeight());
		contentPanel.add(tourButton);
		tourButton.setOpaque(false);
		tourButton.setBorder(null);
		tourButton.setContentAreaFilled(false);
		tourButton.addActionListener(this);
		tourButton.addMouseListener(this);
		tourButton.addFocusListener(this);

		accButton= new JButton(AppConfig.accIdleIcon);
		accButton.setBounds(290,63,AppConfig.accIdleIcon.getIconWidth(),AppConfig.accIdleIcon.getIconHeight());
		contentPanel.add(accButton);
		accButton.setOpaque(false);
		accButton.setBorder(null);
		accButton.setContentAreaFilled(false);
		accButton.addActionListener(this);
		accButton.addMouseListener(this);
		accButton.addFocusListener(this);


		// A decorative picture below the tour and acc buttons; no listener is attached to it.
		spaceIconLabel= new JLabel(AppConfig.homeBackgroundIcon);
		spaceIconLabel.setBounds(290,133,AppConfig.homeBackgroundIcon.getIconWidth(),AppConfig.homeBackgroundIcon.getIconHeight());
		contentPanel.add(spaceIconLabel);
		
		// Example: on a screen 1024 px wide the content's preferred height is mainBounds.height -
		// 130, while on a screen 800 px wide or narrower it is mainBounds.height - 85, which is 45
		// px taller.
		Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		//Set scrollbar default sizing by brute force. If resolution above 800 it can fit all
		if (screenSize.width>800){
			// A shorter preferred height means the viewport needs less scrolling to show all of
			// it.
			contentPanel.setPreferredSize(new Dimension(WindowLayout.mainBounds.width - 5, WindowLayout.mainBounds.height - 130));
		}else{
			contentPanel.setPreferredSize(new Dimension(WindowLayout.mainBounds.width - 5, WindowLayout.mainBounds.height - 85));
		}

		// Only vertical scrolling is possible, because the content width is fixed to fit the pane.
		mainScrollPane= new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// The pane starts at y=79 (32 + 47), which overlaps the lower 11 px of the 58 px welcome
		// strip. Its height is mainBounds.height - 45 - 80; for example, a main height of 600
		// gives a visible area 475 px tall.
		mainScrollPane.setBounds(0,32+47,WindowLayout.mainBounds.width-9, WindowLayout.mainBounds.height-45-80);
		mainScrollPane.setPreferredSize(new Dimension(WindowLayout.mainBounds.width-5,WindowLayout.mainBounds.height));
		// Adding contentPanel to the viewport makes it the scrolled view, and its preferred size,
		// rather than its bounds, sets the scroll range.
		mainScrollPane.getViewport().add(contentPanel);
		contentPanel.setBorder(null);
		mainScrollPane.setBorder(null);
		// The listener receives this panel and is notified on every adjustment of the vertical
		// bar.
		mainScrollPane.getVerticalScrollBar().addAdjustmentListener(new ScrollRepaintListener(this));
		this.setBorder(null);
		// Runs only when the main window already exists; on a build that happens before
		// DPro.instance is set, the menus are not touched here.
		if (DPro.instance!=null)
			DProAccountSetup.getInstance(DPro.mainPanel).enableMainMenus();
		

		// Added after the welcome strip, so it has a higher child index and Swing paints it
		// underneath where the two overlap.
		this.add(mainScrollPane);
		
	}
	
	//for central access for all of DeductionPro UI
	public static final HomePanel getInstance(){
		// Builds a fresh panel on every call instead of reusing instance, so each caller gets a
		// new panel with its own buttons and listeners.
		instance = new HomePanel();
		return instance;
	}
	
	/**
	 * Tests the source against every button in turn, without stopping at the first match. Each
	 * branch assumes DPro.instance and its tabbedPane are set. Main tab 1 is used by the enter and
	 * manChar buttons, tab 2 by the qvc, pvs and tax buttons, and tab 3 by the etc and report
	 * buttons.
	 */
	public final void actionPerformed(ActionEvent e) {
		if (e.getSource()==etcButton){
			DPro.instance.tabbedPane.setSelectedIndex(3);
			// getInstance is called before the static ReviewAndFinish.tabs is read on the next
			// line; etcButton picks sub-tab 0 and reportButton picks sub-tab 2.
			ReviewAndFinish.getInstance(DPro.instance,DPro.instance.tabbedPane,DPro.mainPanel);
			ReviewAndFinish.tabs.setSelectedIndex(0);
			DPro.instance.tabbedPane.repaint();
			DPro.mainPanel.repaint();
			this.repaint();
		}
		
		if (e.getSource()==enterButton){
			DPro.instance.tabbedPane.setSelectedIndex(1);
			this.repaint();
		}
		//===============================================
		if (e.getSource()==accButton){
			// Takes the tabbed layout down: removes the tabbed pane and icon panel from the main
			// panel, clears the action panel, and hides the detail and totals panels. It puts the
			// toolbar back if one exists, then shows the setup page in edit mode.
			DPro.getInstance();
			DPro.mainPanel.remove(DPro.instance.tabbedPane); 
			DPro.instance.actionPanel.removeAll();
			
			if (DPro.instance.tabbedPane!=null)
				DPro.mainPanel.remove(DPro.instance.tabbedPane);
			DPro.mainPanel.remove(DPro.instance.tabIconPanel);
			DPro.instance.actionPanel.removeAll();
			DPro.detailPanel.setVisible(false);
			DPro.totalsPanel.setVisible(false);
			DPro.mainPanel.repaint();
			if (DPro.instance.toolbarPanel!=null)
				DPro.mainPanel.add(DPro.instance.toolbarPanel);
			this.repaint();
			
			// AccountStore.document is set to null, editMode is turned on, and document is then
			// reassigned from DPro.currentDocument, all before showSetupPage is called; keep this
			// order when changing the branch.
			AccountStore.getInstance();
			AccountStore.document = null;
			DProAccountSetup p=DProAccountSetup.getInstance(DPro.mainPanel);
			DProAccountSetup.editMode = true;
			AccountStore.getInstance();
			AccountStore.document =DPro.currentDocument.document;
			p.showSetupPage();
			DPro.mainPanel.repaint();
			((JFrame)DPro.instance).repaint();
		}
		//========================================================
		if (e.getSource()==manCharButton){
			// Selects main tab 1 and sub-tab 4 of the shared ProfileTabsPanel, then moves focus by
			// a static call on ManageCharitiesPanel.
			DPro.getInstance().tabbedPane.setSelectedIndex(1);
			ProfileTabsPanel.getInstance(DPro.instance,DPro.instance.tabbedPane,DPro.mainPanel);
			ProfileTabsPanel.sharedTabs.setSelectedIndex(4);
			this.repaint();
			ManageCharitiesPanel.focusCharityName();
		}
		// The qvc, pvs and tax branches all select main tab 2 and differ only in the
		// TabNavigationPanel sub-tab they pick: 0, 1 or 2 respectively.
		if (e.getSource()==qvcButton){
			DPro.instance.tabbedPane.setSelectedIndex(2);
			TabNavigationPanel.getInstance(DPro.instance,DPro.instance.tabbedPane,DPro.mainPanel);
			TabNavigationPanel.tabs.setSelectedIndex(0);			
			this.repaint();
		}
		
		if (e.getSource()==pvsButton){
			DPro.getInstance().tabbedPane.setSelectedIndex(2);
			TabNavigationPanel.getInstance(DPro.instance,DPro.instance.tabbedPane,DPro.mainPanel);
			TabNavigationPanel.tabs.setSelectedIndex(1);			
			this.repaint();
		}
		
		if (e.getSource()==taxButton){
			DPro.getInstance().tabbedPane.setSelectedIndex(2);
			TabNavigationPanel.getInstance(DPro.instance,DPro.instance.tabbedPane,DPro.mainPanel);
			TabNavigationPanel.tabs.setSelectedIndex(2);			
			this.repaint();
		}
		
		if (e.getSource()==helpButton){
			String url="file://"+DProUtility.writeHelpFile("home_intro.htm");
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")!=-1){
				url = url.replaceAll(" ", "%20");
			}
	        BrowserLauncher.openUrl(url);
		}
		if (e.getSource()==saveButton){			
			// Constructed with the main window and false; showing the dialog is left to the
			// InfoDialog2 code.
			new InfoDialog2(DPro.instance,false);			
		}
		if (e.getSource()==reportButton){
			DPro.instance.tabbedPane.setSelectedIndex(3);
			ReviewAndFinish.getInstance(DPro.instance,DPro.instance.tabbedPane,DPro.mainPanel);
			ReviewAndFinish.tabs.setSelectedIndex(2);
			DPro.instance.tabbedPane.repaint();
			DPro.mainPanel.repaint();
			this.repaint();			
		}		
		if (e.getSource()==tourButton){
			// The working directory, a Help folder and video.htm are joined with the platform file
			// separator, so on Windows this URL contains backslashes. The same space escaping as
			// for help applies on macOS.
			String url="file://"+DProUtility.getWorkingDirectory()+System.getProperty("file.separator")+"Help"+System.getProperty("file.separator")+"video.htm";
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")!=-1){
				url = url.replaceAll(" ", "%20");
			}
	        BrowserLauncher.openUrl(url);			
		}		
	}

	/**
	 * Left empty because clicks reach actionPerformed through the buttons' action listeners.
	 */
	public final void mouseClicked(MouseEvent e) {
		
	}
	


	/**
	 * Gives the hovered button its over icon and a hand cursor; mouseExited undoes each branch.
	 */
	public final void mouseEntered(MouseEvent e) {
		if (e.getSource()==saveButton){
			saveButton.setIcon(AppConfig.saveOverIcon);
			saveButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==helpButton){
			helpButton.setIcon(AppConfig.helpOverIcon);
			helpButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==enterButton){
			enterButton.setIcon(AppConfig.enterOverIcon);
			enterButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==manCharButton){
			manCharButton.setIcon(AppConfig.manCharOverIcon);
			manCharButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==qvcButton){
			qvcButton.setIcon(AppConfig.qvcOverIcon);
			qvcButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==pvsButton){
			pvsButton.setIcon(AppConfig.pvsOverIcon);
			pvsButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==taxButton){
			taxButton.setIcon(AppConfig.taxOverIcon);
			taxButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==etcButton){
			etcButton.setIcon(AppConfig.etcOverAltIcon);
			etcButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==reportButton){
			reportButton.setIcon(AppConfig.reportOverIcon);
			reportButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==tourButton){
			tourButton.setIcon(AppConfig.tourOverIcon);
			tourButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==accButton){
			accButton.setIcon(AppConfig.accOverIcon);
			accButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	/**
	 * Restores the idle icon and default cursor for the button the pointer left; etcButton goes
	 * back to its Alt idle image.
	 */
	public final void mouseExited(MouseEvent e) {
		if (e.getSource()==saveButton){
			saveButton.setIcon(AppConfig.saveIdleIcon);
			saveButton.setCursor(Cursor.getDefaultCursor());
		}
		if (e.getSource()==helpButton){
			helpButton.setIcon(AppConfig.helpIdleIcon);
			helpButton.setCursor(Cursor.getDefaultCursor());
		}
		if (e.getSource()==enterButton){
			enterButton.setIcon(AppConfig.enterIdleIcon);
			enterButton.setCursor(Cursor.getDefaultCursor());
		}
		if (e.getSource()==manCharButton){
			manCharButton.setIcon(AppConfig.manCharIdleIcon);
			manCharButton.setCursor(Cursor.getDefaultCursor());
		}
		if (e.getSource()==qvcButton){
			qvcButton.setIcon(AppConfig.qvcIdleIcon);
			qvcButton.setCursor(Cursor.getDefaultCursor());
		}
		if (e.getSource()==pvsButton){
			pvsButton.setIcon(AppConfig.pvsIdleIcon);
			pvsButton.setCursor(Cursor.getDefaultCursor());
		}
		if (e.getSource()==taxButton){
			taxButton.setIcon(AppConfig.taxIdleIcon);
			taxButton.setCursor(Cursor.getDefaultCursor());
		}
		if (e.getSource()==etcButton){
			etcButton.setIcon(AppConfig.etcIdleAltIcon);
			etcButton.setCursor(Cursor.getDefaultCursor());
		}
		if (e.getSource()==reportButton){
			reportButton.setIcon(AppConfig.reportIdleIcon);
			reportButton.setCursor(Cursor.getDefaultCursor());
		}
		if (e.getSource()==tourButton){
			tourButton.setIcon(AppConfig.tourIdleIcon);
			tourButton.setCursor(Cursor.getDefaultCursor());
		}
		if (e.getSource()==accButton){
			accButton.setIcon(AppConfig.accIdleIcon);
			accButton.setCursor(Cursor.getDefaultCursor());
		}
	}
	/**
	 * Only accButton is reset on release. The other buttons keep their down icon after a click
	 * until the pointer leaves or focus is lost.
	 */
	public final void mouseReleased(MouseEvent e) {
		if (e.getSource()==accButton){
			accButton.setIcon(AppConfig.accIdleIcon);
			accButton.setCursor(Cursor.getDefaultCursor());
		}		
	}
	
	/**
	 * Swaps in the down icon and leaves the cursor alone, since mouseEntered has already set the
	 * hand cursor.
	 */
	public final void mousePressed(MouseEvent e) {
		if (e.getSource()==saveButton){
			saveButton.setIcon(AppConfig.saveDownIcon);
		}
		if (e.getSource()==helpButton){
			helpButton.setIcon(AppConfig.helpDownIcon);
		}
		if (e.getSource()==enterButton){
			enterButton.setIcon(AppConfig.enterDownIcon);
		}
		if (e.getSource()==manCharButton){
			manCharButton.setIcon(AppConfig.manCharDownIcon);
		}
		if (e.getSource()==qvcButton){
			qvcButton.setIcon(AppConfig.qvcDownIcon);
		}
		if (e.getSource()==pvsButton){
			pvsButton.setIcon(AppConfig.pvsDownIcon);
		}
		if (e.getSource()==taxButton){
			taxButton.setIcon(AppConfig.taxDownIcon);
		}
		if (e.getSource()==etcButton){
			etcButton.setIcon(AppConfig.etcDownIcon);
		}
		if (e.getSource()==reportButton){
			reportButton.setIcon(AppConfig.reportsDownIcon);
		}
		if (e.getSource()==tourButton){
			tourButton.setIcon(AppConfig.tourDownIcon);
		}
		if (e.getSource()==accButton){
			accButton.setIcon(AppConfig.accDownIcon);
		}

	}
	
	/**
	 * Keyboard focus shows the same over icon as hovering, so moving focus by keyboard highlights
	 * each button; only tourButton also sets the hand cursor here.
	 */
	public final void focusGained(FocusEvent e) {
		if (e.getSource()==saveButton){
			saveButton.setIcon(AppConfig.saveOverIcon);
		}
		if (e.getSource()==helpButton){
			helpButton.setIcon(AppConfig.helpOverIcon);
		}
		if (e.getSource()==enterButton){
			enterButton.setIcon(AppConfig.enterOverIcon);
		}
		if (e.getSource()==manCharButton){
			manCharButton.setIcon(AppConfig.manCharOverIcon);
		}
		if (e.getSource()==qvcButton){
			qvcButton.setIcon(AppConfig.qvcOverIcon);
		}
		if (e.getSource()==pvsButton){
			pvsButton.setIcon(AppConfig.pvsOverIcon);
		}
		if (e.getSource()==taxButton){
			taxButton.setIcon(AppConfig.taxOverIcon);
		}
		if (e.getSource()==etcButton){
			etcButton.setIcon(AppConfig.etcOverAltIcon);
		}
		if (e.getSource()==reportButton){
			reportButton.setIcon(AppConfig.reportOverIcon);
		}
		if (e.getSource()==tourButton){
			tourButton.setIcon(AppConfig.tourOverIcon);
			tourButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource()==accButton){
			accButton.setIcon(AppConfig.accOverIcon);
		}
	}

	/**
	 * Restores the idle icons but leaves the cursor unchanged. If focus leaves while the pointer
	 * is still over a button, that button shows idle until the next mouseEntered.
	 */
	public final void focusLost(FocusEvent e) {
		if (e.getSource()==saveButton){
			saveButton.setIcon(AppConfig.saveIdleIcon);
		}
		if (e.getSource()==helpButton){
			helpButton.setIcon(AppConfig.helpIdleIcon);
		}
		if (e.getSource()==enterButton){
			enterButton.setIcon(AppConfig.enterIdleIcon);
		}
		if (e.getSource()==manCharButton){
			manCharButton.setIcon(AppConfig.manCharIdleIcon);
		}
		if (e.getSource()==qvcButton){
			qvcButton.setIcon(AppConfig.qvcIdleIcon);
		}
		if (e.getSource()==pvsButton){
			pvsButton.setIcon(AppConfig.pvsIdleIcon);
		}
		if (e.getSource()==taxButton){
			taxButton.setIcon(AppConfig.taxIdleIcon);
		}
		if (e.getSource()==etcButton){
			etcButton.setIcon(AppConfig.etcIdleAltIcon);
		}
		if (e.getSource()==reportButton){
			reportButton.setIcon(AppConfig.reportIdleIcon);
		}
		if (e.getSource()==tourButton){
			tourButton.setIcon(AppConfig.tourIdleIcon);
		}
		if (e.getSource()==accButton){
			accButton.setIcon(AppConfig.accIdleIcon);
		}
	}

}
