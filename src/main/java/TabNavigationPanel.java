/*
 * Builds a tab area whose tab strip is a row of icon labels above an ImageTabbedPane with three
 * pages: a ValueCheck, a print sheet and tax tips. Clicking a label selects a tab, and the
 * selection change runs stateChanged. stateChanged clears DPro's detail and feedback panels,
 * builds a fresh page for the chosen tab, and gives the chosen label its ...A icon and the rest
 * their ...I icons. The panel and its tabbed pane are held in static fields, so every method works
 * on one shared pane.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabNavigationPanel
extends JPanel
implements ChangeListener, MouseListener
{
	private JFrame frame;
	private JPanel contentPanel;
	private JTabbedPane tabPane;
	private ImageIcon toolsIcon;
	private JLabel toolsLabel;
	private JLabel quickValueLabel;
	private JLabel printValueLabel;
	private JLabel taxTipsLabel;
	/**
	 * Static and shared; set only by the constructor, so it is null until the first getInstance.
	 */
	public static JTabbedPane tabs;
	public static TabNavigationPanel instance;
	
	/**
	 * Only the first call builds the panel; later calls ignore their arguments, keep the first
	 * frame and panels, and just reset the shown page through refresh.
	 */
	public static final TabNavigationPanel getInstance(JFrame frame, JTabbedPane tabPane, JPanel contentPanel)
	{
		if (instance==null)
		{
			instance= new TabNavigationPanel(frame, tabPane, contentPanel);
		}
		else
		{
			instance.refresh();
		}
		return instance;
	}
	
	public final void refresh()
	{
		// If tab 0 was not already selected this fires stateChanged, which rebuilds tab 0 too;
		// with three tabs present the index read back is 0, so case 0 then runs.
		tabs.setSelectedIndex(0);
		switch (tabs.getSelectedIndex())
		{
		case 0:
			tabs.setComponentAt(0, new ValueCheck("Value Check", DPro.instance.systemDb.secondDoc, contentPanel));
			break;
		case 1:
			tabs.setComponentAt(1, PrintSheetPanel.create(frame, tabPane, contentPanel));
			break;
		case 2:
			tabs.setComponentAt(2, TaxTipsPanel.create(frame, tabPane, contentPanel));
			break;
		}
		((DPro)frame).mainPanel.repaint();
	}
	
	private TabNavigationPanel(JFrame frame, JTabbedPane tabPane, JPanel contentPanel)
	{
		this.frame= frame;
		this.tabPane= tabPane;
		this.contentPanel= contentPanel;
		
		 this.toolsIcon= AppConfig.toolsSpaceIcon;
		 
		 tabs = new ImageTabbedPane(new ImageIcon( "" ), new ImageIcon( "" ));
		 // Registered before any tab exists, so the first addTab, which moves the selection from
		 // none to tab 0, already runs stateChanged and replaces the ValueCheck built below.
		 tabs.addChangeListener(this);
	     tabs.setBackground( Color.WHITE );
	     tabs.setBorder(null);
	     
		 this.setBackground(Color.WHITE);
		 this.setBorder(null);
		 // With no layout manager, the tab bar and tabbed pane show only through the bounds set on
		 // them.
		 this.setLayout(null);
		 
		 // Must come before the addTab calls, because stateChanged uses the labels made here and
		 // only case 0 checks them for null.
		 add(createTabBar());
		 
		 ValueCheck valueCheck= new ValueCheck("Value Check", DPro.instance.systemDb.secondDoc, contentPanel);
		 
		 tabs.addTab("quickValue", new ImageIcon(""), valueCheck);

		 // Empty placeholders; stateChanged puts in the real print sheet or tax tips page when
		 // that tab is selected.
		 tabs.addTab("printValue", new ImageIcon(""), new JPanel());
		 tabs.addTab("Taxtips", new ImageIcon(""), new JPanel());
		       
		 tabs.setBounds(0, 4, WindowLayout.mainBounds.width, WindowLayout.mainBounds.height);
		 tabs.setSelectedIndex(0);
		 tabs.setBorder(null);
	     this.add(tabs);
	}
	
	public final void stateChanged(ChangeEvent e)
	{
		JTabbedPane pane= (JTabbedPane)e.getSource();
		int tabIndex= pane.getSelectedIndex();

		// Each tab change empties both panels and puts the feedback label back, so a page never
		// shows the previous page's details.
		DPro.instance.detailPanel.removeAll();
		DPro.instance.feedbackPanel.removeAll();
		DPro.instance.feedbackPanel.add(DPro.instance.feedbackLabel);
	
		switch (tabIndex)
		{
		case 0:
			tabs.setComponentAt(0, new ValueCheck("Value Check", DPro.instance.systemDb.secondDoc, contentPanel));
			if (quickValueLabel!=null)
			{
				quickValueLabel.setIcon(AppConfig.quikValAIcon);
				printValueLabel.setIcon(AppConfig.printValIIcon);
				taxTipsLabel.setIcon(AppConfig.taxTipsIIcon);
			}
			break;
		case 1:
			// Leaving tab 0 swaps it for an empty JPanel, while tabs 1 and 2 keep their last page
			// until selected again; for example, selecting tab 1 and then tab 2 leaves a blank tab
			// 0, a PrintSheetPanel in tab 1 and a new TaxTipsPanel in tab 2.
			tabs.setComponentAt(0, new JPanel());
			tabs.setComponentAt(1, PrintSheetPanel.create(frame, tabPane, contentPanel));
			quickValueLabel.setIcon(AppConfig.quikValIIcon);
			printValueLabel.setIcon(AppConfig.printValAIcon);
			taxTipsLabel.setIcon(AppConfig.taxTipsIIcon);
			break;
		case 2:
			tabs.setComponentAt(0, new JPanel());
			tabs.setComponentAt(2, TaxTipsPanel.create(frame, tabPane, contentPanel));
			quickValueLabel.setIcon(AppConfig.quikValIIcon);
			printValueLabel.setIcon(AppConfig.printValIIcon);
			taxTipsLabel.setIcon(AppConfig.taxTipsAIcon);
			break;
		}
		((DPro)frame).mainPanel.repaint();
	}
	
	// Builds the row of icon labels that act as the tab buttons.
	public final JPanel createTabBar()
	{
		JPanel borderPanel= new JPanel();
		// Height is the noncashAIcon height plus 5 pixels, giving the grey strip behind the
		// labels.
		borderPanel.setBounds(0, 1, WindowLayout.mainBounds.width, AppConfig.noncashAIcon.getIconHeight()+5);
		borderPanel.setBackground(new Color(190, 190, 195));
		
		JPanel iconPanel= new JPanel();
		iconPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		quickValueLabel= new JLabel(AppConfig.quikValAIcon);
		printValueLabel= new JLabel(AppConfig.printValIIcon);
		taxTipsLabel= new JLabel(AppConfig.taxTipsIIcon);
		// Gets no mouse listener, so it is drawn but reacts to neither clicks nor hover.
		toolsLabel= new JLabel(toolsIcon);
				
		quickValueLabel.setBackground(new Color(192, 192, 196));
		printValueLabel.setBackground(new Color(192, 192, 196));
		taxTipsLabel.setBackground(new Color(192, 192, 196));
		toolsLabel.setBackground(new Color(192, 192, 196));

		quickValueLabel.setBorder(null);
		printValueLabel.setBorder(null);
		taxTipsLabel.setBorder(null);
		toolsLabel.setBorder(null);
	
		quickValueLabel.addMouseListener(this);
		printValueLabel.addMouseListener(this);
		taxTipsLabel.addMouseListener(this);
		
		iconPanel.add(quickValueLabel);
		iconPanel.add(printValueLabel);
		iconPanel.add(taxTipsLabel);
		iconPanel.add(toolsLabel);

		borderPanel.add(iconPanel);
		
		return borderPanel;
	}
	
	/**
	 * Sets the icons at once and then selects the tab; a real change of index fires stateChanged,
	 * which builds the page. Clicking the label of the tab already shown fires no change, so its
	 * page is not rebuilt.
	 */
	public final void mouseClicked(MouseEvent event)
	{
		if (event.getComponent()== quickValueLabel)
		{
			quickValueLabel.setIcon(AppConfig.quikValAIcon);
			printValueLabel.setIcon(AppConfig.printValIIcon);
			taxTipsLabel.setIcon(AppConfig.taxTipsIIcon);
			tabs.setSelectedIndex(0);
		}
		if (event.getComponent()== printValueLabel)
		{
			quickValueLabel.setIcon(AppConfig.quikValIIcon);
			printValueLabel.setIcon(AppConfig.printValAIcon);
			taxTipsLabel.setIcon(AppConfig.taxTipsIIcon);
			tabs.setSelectedIndex(1);
		}
		if (event.getComponent()== taxTipsLabel)
		{
			quickValueLabel.setIcon(AppConfig.quikValIIcon);
			printValueLabel.setIcon(AppConfig.printValIIcon);
			taxTipsLabel.setIcon(AppConfig.taxTipsAIcon);
			tabs.setSelectedIndex(2);
		}
	}

	/**
	 * A label shows its ...O icon on hover only when its tab is not selected; the selected label
	 * keeps its ...A icon.
	 */
	public final void mouseEntered(MouseEvent event)
	{
		if (event.getComponent()==quickValueLabel)
		{
			quickValueLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (tabs.getSelectedIndex()!=0) quickValueLabel.setIcon(AppConfig.quikValOIcon);
			else quickValueLabel.setIcon(AppConfig.quikValAIcon);
		}
		
		if (event.getComponent()==printValueLabel)
		{
			printValueLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (tabs.getSelectedIndex()!=1) printValueLabel.setIcon(AppConfig.printValOIcon);
			else printValueLabel.setIcon(AppConfig.printValAIcon);
		}

		if (event.getComponent()==taxTipsLabel)
		{
			taxTipsLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (tabs.getSelectedIndex()!=2) taxTipsLabel.setIcon(AppConfig.taxTipsOIcon);
			else taxTipsLabel.setIcon(AppConfig.taxTipsAIcon);
		}
	}

	/**
	 * Reverses mouseEntered: unselected labels go back to ...I, and the selected one stays ...A.
	 */
	public final void mouseExited(MouseEvent event)
	{
		if (event.getComponent()==quickValueLabel)
		{
			quickValueLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if (tabs.getSelectedIndex()!=0) quickValueLabel.setIcon(AppConfig.quikValIIcon);
			else quickValueLabel.setIcon(AppConfig.quikValAIcon);
		}
		
		if (event.getComponent()==printValueLabel)
		{
			printValueLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if (tabs.getSelectedIndex()!=1) printValueLabel.setIcon(AppConfig.printValIIcon);
			else printValueLabel.setIcon(AppConfig.printValAIcon);
		}

		if (event.getComponent()==taxTipsLabel)
		{
			taxTipsLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if (tabs.getSelectedIndex()!=2) taxTipsLabel.setIcon(AppConfig.taxTipsIIcon);
			else taxTipsLabel.setIcon(AppConfig.taxTipsAIcon);
		}
	}

	public final void mousePressed(MouseEvent event)
	{
	}

	/**
	 * AWT delivers release before click, so this sets the icons for the selection in force before
	 * mouseClicked handles the click.
	 */
	public final void mouseReleased(MouseEvent event)
	{
		if (tabs.getSelectedIndex()==0)
		{
			quickValueLabel.setIcon(AppConfig.quikValAIcon);
			printValueLabel.setIcon(AppConfig.printValIIcon);
			taxTipsLabel.setIcon(AppConfig.taxTipsIIcon);
		}
		if (tabs.getSelectedIndex()==1)
		{
			quickValueLabel.setIcon(AppConfig.quikValIIcon);
			printValueLabel.setIcon(AppConfig.printValAIcon);
			taxTipsLabel.setIcon(AppConfig.taxTipsIIcon);
		}
		if (tabs.getSelectedIndex()==2)
		{
			quickValueLabel.setIcon(AppConfig.quikValIIcon);
			printValueLabel.setIcon(AppConfig.printValIIcon);
			taxTipsLabel.setIcon(AppConfig.taxTipsAIcon);
		}
	}
}
