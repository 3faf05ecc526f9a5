/*
 * Printable that splits an editor pane's HTML view into pages scaled to 63 percent, with an
 * optional header pane above and a page-number footer pane below each page. print keeps its place
 * in the document between calls in pageOffset and pageHeight, and moves it forward the first time
 * each page index is seen. paintArea walks the view tree, paints the leaf views that fit, and
 * moves the page break up to the top of the first leaf that does not fit. When no leaf remains
 * below the part already printed, print resets this state and reports that there are no more
 * pages.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JEditorPane;
import javax.swing.text.View;

class PagePrinter implements Printable {
		PagePrinter(PrintPreview p) {
				printPreview = p;
				lastPage = -1;
				editor = printPreview.mainPane;
				pageHeight = 0;
				pageOffset = 0;
				firstPage = true;
				lastBreak = 0;
				pageCount = 0;
		}
		
public final int print(Graphics g, PageFormat format, int pageIndex) {
    Graphics2D g2 = (Graphics2D)g;
    editor.validate();
    View rootView = editor.getUI().getRootView(editor);

    // Every clip value below is divided by the scale, which turns page points into unscaled editor
    // pixels: an imageable width of 468 points becomes 742.
    double scale = 0.63;

    g2.scale(scale, scale);

    int headerHeight = 0;
    View headerView = null;
		if (printPreview.headerPane != null) {
				printPreview.headerPane.setSize(printPreview.mainPane.getSize());
				// The first page shows the header and body sources merged, with the html, head and
				// body tags stripped so that the two fragments form one document; later pages show
				// only the body source.
				if (pageIndex == 0) {
						String html = printPreview.headerSource.getText() + printPreview.bodySource.getText();
						html = html.replaceAll("<html>","");
						html = html.replaceAll("</html>","");
						html = html.replaceAll("<head>","");
						html = html.replaceAll("</head>","");
						html = html.replaceAll("<body>","");
						html = html.replaceAll("</body>","");
						printPreview.headerPane.setText(html);
						printPreview.headerPane.validate();
				} else {
						printPreview.headerPane.setText(printPreview.bodySource.getText());
				}
				printPreview.headerPane.validate();
				headerView = printPreview.headerPane.getUI().getRootView(printPreview.headerPane);
				headerHeight = (int)printPreview.headerPane.getPreferredSize().getHeight();
		}
    int footerHeight = 0;
    View footerView = null;
		if (printPreview.footerPane != null) {
				printPreview.footerPane.setSize(printPreview.mainPane.getSize());
				String html = 
				"<table cellpadding='2' width='670'>"
				+"<tr><td>&nbsp;</td></tr>"
				+"<tr><td width='670' align='right'><b><font style='font-family:arial; font-size: 10px;'>Page " + (++pageIndex) 
				+" of "+pageCount+"</font></b></td></tr>"
				+"</table>";
				printPreview.footerPane.setText(html);
				printPreview.footerPane.validate();
				footerView = printPreview.footerPane.getUI().getRootView(printPreview.footerPane);
				footerHeight = (int)printPreview.footerPane.getPreferredSize().getHeight();
		} 
    // The body area is the imageable region below the header and above the footer.
    Rectangle clip = new Rectangle(
        (int)(format.getImageableX()/scale),
        (int)(format.getImageableY()/scale) + headerHeight,
        (int)(format.getImageableWidth()/scale),
        (int)(format.getImageableHeight()/scale - footerHeight-headerHeight));

		Rectangle headerClip = new Rectangle(
        (int)(format.getImageableX()/scale),
        (int) (format.getImageableY()/scale),
        (int)(format.getImageableWidth()/scale),
        (int)(format.getImageableHeight()/scale));
        
    g2.setClip(clip);

		// A printer may ask for the same page several times; only the first request for an index
		// moves pageOffset on by the previous page's final height and resets pageHeight to the
		// full clip height, so repeated requests print the same content.
		if (pageIndex > lastPage) {
				lastPage = pageIndex;
				pageOffset += pageHeight;
				pageHeight = g2.getClipBounds().getHeight();
		}

		double xOffset = g2.getClipBounds().getX();
		double yOffset = g2.getClipBounds().getY();
		
		// After this translation the clip starts at 0,0, the frame that paintArea and pageHeight
		// work in.
		g2.translate(g2.getClipBounds().getX(), g2.getClipBounds().getY());

    // Placing the editor's root view at minus pageOffset brings this page's part of the document
    // under the clip.
    Rectangle allocation = new Rectangle(
        0, (int) -pageOffset, 
        (int)editor.getMinimumSize().getWidth(),
        (int)editor.getPreferredSize().getHeight());

    if (paintArea(g2, allocation, rootView)) {
				// setClip works in the current user space, so the translation is undone while the
				// full-area clip is set and then applied again; this lets the header and footer
				// draw outside the body clip.
				g2.translate(-xOffset, -yOffset);
				g2.setClip(headerClip);
				g2.translate(xOffset, yOffset);

				if (headerHeight > 0) {
						Rectangle headerAllocation = new Rectangle(0, -headerHeight, allocation.width, headerHeight);
						paintArea(g2, headerAllocation, headerView);
				}
				if (footerHeight > 0) {
						// pageHeight may have been moved up by paintArea, so the footer sits
						// directly below the last leaf that fit.
						Rectangle footerAllocation = new Rectangle(0, (int)pageHeight, allocation.width, footerHeight);
						paintArea(g2, footerAllocation, footerView);
				}
				return PAGE_EXISTS;
    }

		// The state is reset so that a later print job starts from the top of the document.
		pageOffset = 0;
		pageHeight = 0;
		lastPage = -1;
		lastBreak = 0;
    return NO_SUCH_PAGE;
}

/**
 * Returns true if any leaf view ends at or below the clip top, which means content remains for
 * this page or a later one. A leaf taller than the clip is painted if it intersects the clip. Any
 * other leaf is painted only when it starts inside the clip and ends at least 15 pixels above its
 * bottom, and a leaf that crosses that margin lowers pageHeight to its own top.
 */
protected final boolean paintArea(Graphics2D g, Shape a, View v) {
    boolean retValue = false;
    Shape parentalloc = a;
    Rectangle clip = g.getClipBounds();
    int n = v.getViewCount();
    if (n > 0) {
        for (int i=0;i<n; i++) {
            a = v.getChildAllocation(i, parentalloc);
            if (a != null) {
                if (paintArea(g, a, v.getView(i))) {
                    retValue = true;
                }
            }
        }
    } else {
        if( parentalloc.getBounds().getMaxY() < clip.getY() ) {
            return false;
        }
        retValue = true;
        if ((parentalloc.getBounds().getHeight() > (double)clip.getHeight())
            && parentalloc.intersects(clip)) {
            v.paint(g, parentalloc);
        } else {
            // A leaf that starts above the clip top is not drawn on this page.
            if( parentalloc.getBounds().getY() >= clip.getY() ) {
                if (parentalloc.getBounds().getMaxY() <= clip.getMaxY()-15) {
                    v.paint(g, parentalloc);
                } else {
                    // With a 900-pixel clip, a leaf from 880 to 900 goes past the 885 limit, so
                    // pageHeight becomes 880 and the next page starts with that leaf at its top.
                    if (parentalloc.getBounds().getY() < pageHeight) {
                        pageHeight = parentalloc.getBounds().getY();
                    }
                }
            }
        }
    }
    return retValue;
}

		/**
		 * Highest page index that print has seen so far.
		 */
		int lastPage;
		JEditorPane editor;
		/**
		 * Editor y coordinate where the current page begins.
		 */
		double pageOffset;
		/**
		 * Body height of the current page; it starts as the clip height and paintArea may shrink
		 * it.
		 */
		double pageHeight;
		boolean firstPage;
		int lastBreak;
		/**
		 * Total shown in the footer's "Page n of m" text.
		 */
		int pageCount;
		private final PrintPreview printPreview;
}
