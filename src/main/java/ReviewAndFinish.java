/*
 * Builds a single shared panel whose row of icon labels stands in for the tab strip of the static
 * tabs pane beneath it. A click on a label selects the matching index. The selection change then
 * installs that page, clears the main window's detail and feedback panels, sets each label to its
 * active or inactive icon and repaints. Hover swaps an unselected label to its hover icon, and
 * leaving or clicking calls mouseReleased to resync the three icons with the selection. The static
 * tabs exists only after the first getInstance, so refresh and every listener depend on that call
 * having run.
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

/**
 * The Review & Finish tab: a row of icon labels acting as the tab bar for the static tabs pane,
 * whose tabs are 0 Export, 1 IRS Form 8283 and 2 Reports.
 */
public class ReviewAndFinish
extends JPanel
implements ChangeListener, MouseListener
{
	private JFrame frame;
	private JPanel contentPanel;
	private JTabbedPane tabPane;
	private ImageIcon reviewIcon;
	private JLabel reviewLabel;
	private JLabel exportLabel;
	private JLabel irsFormLabel;
	private JLabel reportsLabel;
	/**
	 * Static, so the listeners and refresh share one pane; it stays null until the constructor
	 * runs.
	 */
	public static JTabbedPane tabs;
	public static ReviewAndFinish instance;
	
	/**
	 * Only the first call's frame, tab pane and content panel are kept. Later calls ignore their
	 * arguments and just refresh.
	 */
	public static final ReviewAndFinish getInstance(JFrame frame, JTabbedPane tabPane, JPanel contentPanel)
	{
		if (instance==null)
		{
			instance= new ReviewAndFinish(frame, tabPane, contentPanel);
		}
		else
		{
			instance.refresh();
		}
		return instance;
	}
	
	// Goes back to the Export tab, rebuilt from the current document.
	public final void refresh()
	{
		// A selection already at 0 fires no change event, so the next line installs the Export
		// page itself; when the index does change, stateChanged installs it too.
		tabs.setSelectedIndex(0);
		tabs.setComponentAt(0, ExportToTaxCut.getInstance(frame, tabPane, contentPanel));
		((DPro)frame).mainPanel.repaint();
	}
	
	private ReviewAndFinish(JFrame frame, JTabbedPane tabPane, JPanel contentPanel)
	{
		// The fields are set first because the first addTab selects index 0 and fires
		// stateChanged, which reads them.
		this.frame= frame;
		this.tabPane= tabPane;
		this.contentPanel= contentPanel;
		
		 // Read before createTabBar, which gives it to the fourth label.
		 this.reviewIcon= AppConfig.reviewSpaceIcon;
		 
		 tabs = new ImageTabbedPane(new ImageIcon( "" ), new ImageIcon( "" ));
		 tabs.addChangeListener(this);
	     tabs.setBackground( Color.WHITE );
	     tabs.setBorder(null);
	     
		 this.setBackground(Color.WHITE);
		 this.setBorder(null);
		 // With no layout manager each child is placed only by its own setBounds.
		 this.setLayout(null);
		 
		 // Added before tabs, so in Swing's z-order the bar paints over the top of tabs, whose
		 // bounds start at y 4.
		 add(createTabBar());
		 
		 tabs.addTab("export", new ImageIcon(""), ExportToTaxCut.getInstance(frame, tabPane, contentPanel));
		 tabs.addTab("irsForm", new ImageIcon(""), new JPanel());
		 tabs.addTab("reports", new ImageIcon(""), new JPanel());
		       
		 tabs.setBounds(0, 4, WindowLayout.mainBounds.width, WindowLayout.mainBounds.height);
		 tabs.setSelectedIndex(0);
		 tabs.setBorder(null);
	     this.add(tabs);
	}
	
	public final void stateChanged(ChangeEvent e)
	{
		JTabbedPane pane= (JTabbedPane)e.getSource();
		int tabIndex= pane.getSelectedIndex();

		// Every switch empties the detail panel and leaves the feedback panel holding only its
		// label.
		DPro.instance.detailPanel.removeAll();
		DPro.instance.feedbackPanel.removeAll();
		DPro.instance.feedbackPanel.add(DPro.instance.feedbackLabel);
	
		switch (tabIndex)
		{
		case 0:
			tabs.setComponentAt(0, ExportToTaxCut.getInstance(frame, tabPane, contentPanel));
			// Only this case checks the labels; cases 1 and 2 rely on createTabBar having run.
			if (exportLabel!=null)
			{
				exportLabel.setIcon(AppConfig.exportAIcon);
				irsFormLabel.setIcon(AppConfig.irsFormIIcon);
				reportsLabel.setIcon(AppConfig.reportsIIcon);
			}
			break;
		case 1:
			// The Form 8283 page is built anew on every selection.
			tabs.setComponentAt(1, new Form8283Panel(frame, tabPane, contentPanel, "ReviewAndFinish"));
			exportLabel.setIcon(AppConfig.exportIIcon);
			irsFormLabel.setIcon(AppConfig.irsFormAIcon);
			reportsLabel.setIcon(AppConfig.reportsIIcon);
			break;
		case 2:
			// Reports comes from its getInstance, as Export does, unlike the Form 8283 page.
			tabs.setComponentAt(2, Reports.getInstance(frame, tabPane, contentPanel));
			exportLabel.setIcon(AppConfig.exportIIcon);
			irsFormLabel.setIcon(AppConfig.irsFormIIcon);
			reportsLabel.setIcon(AppConfig.reportsAIcon);
			break;
		}
		((DPro)frame).mainPanel.repaint();
	}
	
	// Builds the row of icon labels that act as the tab buttons.
	public final JPanel createTabBar()
	{
		JPanel borderPanel= new JPanel();
		// Height follows the icon: a 30-pixel icon gives a 35-pixel bar.
		borderPanel.setBounds(0, 1, WindowLayout.mainBounds.width, AppConfig.noncashAIcon.getIconHeight()+5);
		borderPanel.setBackground(new Color(190, 190, 195));
		
		JPanel iconPanel= new JPanel();
		// Left alignment with zero gaps keeps the icons touching.
		iconPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		// Export starts with its active icon to match the initial index 0.
		exportLabel= new JLabel(AppConfig.exportAIcon);
		irsFormLabel= new JLabel(AppConfig.irsFormIIcon);
		reportsLabel= new JLabel(AppConfig.reportsIIcon);
		// The review label gets no mouse listener, so it never changes tabs.
		reviewLabel= new JLabel(reviewIcon);
				
		exportLabel.setBackground(new Color(192, 192, 196));
		irsFormLabel.setBackground(new Color(192, 192, 196));
		reportsLabel.setBackground(new Color(192, 192, 196));
		reviewLabel.setBackground(new Color(192, 192, 196));

		exportLabel.setBorder(null);
		irsFormLabel.setBorder(null);
		reportsLabel.setBorder(null);
		reviewLabel.setBorder(null);
	
		exportLabel.addMouseListener(this);
		irsFormLabel.addMouseListener(this);
		reportsLabel.addMouseListener(this);
		
		iconPanel.add(exportLabel);
		iconPanel.add(irsFormLabel);
		iconPanel.add(reportsLabel);
		iconPanel.add(reviewLabel);

		borderPanel.add(iconPanel);
		
		return borderPanel;
	}
	
	/**
	 * Selecting a new index runs stateChanged. mouseReleased then puts the active or inactive icon
	 * back over the hover icon set on entry, also when the clicked tab was already selected.
	 */
	public final void mouseClicked(MouseEvent event)
	{
		if (event.getComponent()== exportLabel)
		{
			tabs.setSelectedIndex(0);
		}
		if (event.getComponent()== irsFormLabel)
		{
			tabs.setSelectedIndex(1);
		}
		if (event.getComponent()== reportsLabel)
		{
			tabs.setSelectedIndex(2);
		}
		mouseReleased(event);
	}

	/**
	 * The hover icon shows only on unselected labels; the selected label keeps its active icon.
	 */
	public final void mouseEntered(MouseEvent event)
	{
		if (event.getComponent()==exportLabel)
		{
			exportLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (tabs.getSelectedIndex()!=0) exportLabel.setIcon(AppConfig.exportOIcon);
		}
		if (event.getComponent()==irsFormLabel)
		{
			irsFormLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (tabs.getSelectedIndex()!=1) irsFormLabel.setIcon(AppConfig.irsFormOIcon);
		}
		if (event.getComponent()==reportsLabel)
		{
			reportsLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (tabs.getSelectedIndex()!=2) reportsLabel.setIcon(AppConfig.reportsOIcon);
		}
	}

	/**
	 * The cast holds because only the three JLabels register this listener; mouseReleased drops
	 * any hover icon.
	 */
	public final void mouseExited(MouseEvent event)
	{
		((JLabel)event.getComponent()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		mouseReleased(event);
	}

	public final void mousePressed(MouseEvent event)
	{
	}

	/**
	 * Resyncs all three icons with the selected tab.
	 */
	public final void mouseReleased(MouseEvent event)
	{
		// E.g. selected 2: Export and Form 8283 go inactive, Reports active.
		int selected= tabs.getSelectedIndex();
		exportLabel.setIcon(selected==0 ? AppConfig.exportAIcon : AppConfig.exportIIcon);
		irsFormLabel.setIcon(selected==1 ? AppConfig.irsFormAIcon : AppConfig.irsFormIIcon);
		reportsLabel.setIcon(selected==2 ? AppConfig.reportsAIcon : AppConfig.reportsIIcon);
	}
}
