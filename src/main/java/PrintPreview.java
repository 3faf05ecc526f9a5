import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The print preview window. show() lays the report out on pages with PagePrinter and builds a
 * window of page images with page navigation, zoom and Print. isOpen is set by setVisible and
 * cleared when the window closes, so only one preview is open at a time.
 */
class PrintPreview implements ActionListener {
	static boolean isOpen = false;

	/** The preview window; WindowCloseHandler and PrintActionListener close it. */
	JDialog frame;
	/** The paginated body, and the panes PagePrinter fills with each page's header and footer. */
	JEditorPane mainPane;
	JEditorPane headerPane;
	JEditorPane footerPane;
	/** Page 1's header is headerSource + bodySource, later pages repeat bodySource alone. */
	JEditorPane headerSource = new JEditorPane();
	JEditorPane bodySource;

	private final PageFormat pageFormat = new PageFormat();
	private int pageCount = 0;
	private JComboBox pageCombo;
	private JButton lastButton;

	PrintPreview() {
	}

	/** Sets a title printed above the header on the first page only. */
	final void addTitle(JEditorPane title) {
		headerSource = title;
	}

	/**
	 * Builds the preview of header (repeated on every page), body and footer (printed after the
	 * body) without showing it, and returns true once it is ready.
	 */
	final boolean show(JFrame owner, JEditorPane header, JEditorPane body, JEditorPane footer) {
		layoutPanes(header, body, footer);
		Vector images = renderPages();
		int width = (int) pageFormat.getWidth();
		int height = (int) pageFormat.getHeight();

		frame = new JDialog(owner, "Print Preview", false);
		frame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowCloseHandler(this));

		// one card per page, named by its entry in the page combo
		CardLayout cardLayout = new CardLayout();
		JPanel cardPanel = new JPanel(cardLayout);
		pageCombo = new JComboBox();
		Vector pagePanels = new Vector();
		for (int i = 0; i < images.size(); i++) {
			ScalableImagePanel page = new ScalableImagePanel(width, height, (Image) images.get(i));
			page.setBackground(Color.white);
			cardPanel.add(page, String.valueOf(i + 1));
			pageCombo.addItem(String.valueOf(i + 1));
			pagePanels.add(page);
		}
		// the card panel keeps its preferred size (the page's) inside this holder, so a zoom
		// that revalidates it resizes the page
		JPanel holder = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		holder.setBackground(Color.gray);
		holder.add(cardPanel);
		JScrollPane scrollPane = new JScrollPane(holder);

		JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton firstButton = addButton(toolBar, AppConfig.firstGifIcon, "First Page", new ButtonBorderMouseListener(this));
		JButton previousButton = addButton(toolBar, AppConfig.previousGifIcon, "Previous Page", new BorderHoverListener2(this));
		toolBar.add(pageCombo);
		JButton nextButton = addButton(toolBar, AppConfig.nextGifIcon, "Next Page", new ForwardHoverListener(this));
		lastButton = addButton(toolBar, AppConfig.lastGifIcon, "Last Page", new ButtonBorderListener2(this));
		String[] zooms = {"50%", "75%", "100%", "125%", "150%", "200%"};
		JComboBox zoomCombo = new JComboBox(zooms);
		zoomCombo.setSelectedItem("100%");
		toolBar.add(zoomCombo);
		JButton printButton = addButton(toolBar, AppConfig.printerIcon, "Print", new BevelHoverListener(this));
		JButton closeButton = addButton(toolBar, AppConfig.closeIdleIcon, "Close", new BorderHoverListener(this));

		CardSwitchListener pageSwitcher = new CardSwitchListener(this, pageCombo, cardLayout, cardPanel,
				firstButton, previousButton, nextButton, lastButton);
		pageCombo.addItemListener(pageSwitcher);
		pageSwitcher.itemStateChanged(null);
		firstButton.addActionListener(new ComboResetListener(this, pageCombo));
		previousButton.addActionListener(new PreviousItemListener(this, pageCombo));
		nextButton.addActionListener(new NextItemListener(this, pageCombo));
		lastButton.addActionListener(this);
		zoomCombo.addItemListener(new ZoomComboListener(this, zoomCombo, pagePanels, cardPanel, scrollPane));
		printButton.addActionListener(new PrintActionListener(this));
		closeButton.addActionListener(this);

		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(toolBar, BorderLayout.NORTH);
		frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
		frame.setSize(width + 60, 700);
		frame.setLocationRelativeTo(owner);
		return true;
	}

	/** Shows or hides the window and keeps isOpen in step. */
	final void setVisible(boolean visible) {
		isOpen = visible;
		frame.setVisible(visible);
	}

	/** Prints the pages through the printer dialog, with the page format of the preview. */
	final void print() throws PrinterException {
		PrinterJob job = PrinterJob.getPrinterJob();
		PagePrinter printer = new PagePrinter(this);
		printer.pageCount = pageCount;
		job.setPrintable(printer, pageFormat);
		if (job.printDialog()) {
			job.print();
		}
	}

	/** Last goes to the last page; Close closes the window as its close box does. */
	public final void actionPerformed(ActionEvent event) {
		if (event.getSource() == lastButton) {
			pageCombo.setSelectedIndex(pageCombo.getItemCount() - 1);
		} else {
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		}
	}

	/**
	 * Puts body and footer into mainPane, laid out at the width PagePrinter prints (the imageable
	 * width divided by its scale 0.63), and header in bodySource.
	 */
	final void layoutPanes(JEditorPane header, JEditorPane body, JEditorPane footer) {
		bodySource = header;
		mainPane = htmlPane(stripTags(body.getText()) + stripTags(footer.getText()));
		int width = (int) (pageFormat.getImageableWidth() / 0.63);
		mainPane.setSize(width, Short.MAX_VALUE);
		mainPane.setSize(width, mainPane.getPreferredSize().height);
		headerPane = htmlPane("");
		footerPane = htmlPane("");
		// PagePrinter paints only what ends 15 units above the page's bottom edge, where the
		// footer sits when the body fills the page, so the footer keeps that much margin below.
		footerPane.setMargin(new Insets(3, 3, 18, 3));
	}

	/**
	 * Draws every page with PagePrinter: once to count the pages, then again with the count set so
	 * the footers read "Page n of N". Returns the page images.
	 */
	final Vector renderPages() {
		int width = (int) pageFormat.getWidth();
		int height = (int) pageFormat.getHeight();
		// PagePrinter scales and moves the graphics it gets, so each page gets fresh graphics.
		BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		PagePrinter counter = new PagePrinter(this);
		pageCount = 0;
		while (true) {
			Graphics2D g = scratch.createGraphics();
			int result = counter.print(g, pageFormat, pageCount);
			g.dispose();
			if (result != Printable.PAGE_EXISTS) {
				break;
			}
			pageCount++;
		}
		Vector images = new Vector();
		PagePrinter printer = new PagePrinter(this);
		printer.pageCount = pageCount;
		for (int i = 0; i < pageCount; i++) {
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, width, height);
			// at the 0.63 scale whole-pixel glyph widths would push right-aligned text past the page's edge
			g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			printer.print(g, pageFormat, i);
			g.dispose();
			images.add(image);
		}
		return images;
	}

	private JButton addButton(JPanel toolBar, Icon icon, String tip, MouseListener hover) {
		JButton button = new JButton(icon);
		button.setToolTipText(tip);
		button.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		button.setContentAreaFilled(false);
		button.addMouseListener(hover);
		toolBar.add(button);
		return button;
	}

	/** An HTML pane whose images are loaded before it is drawn. */
	private static JEditorPane htmlPane(String text) {
		JEditorPane pane = new JEditorPane();
		pane.setEditorKit(new SyncImageKit());
		pane.setText(text);
		return pane;
	}

	/** Drops the html, head and body tags, as PagePrinter does, so texts can be joined. */
	private static String stripTags(String html) {
		return html.replaceAll("</?(html|head|body)>", "");
	}
}
