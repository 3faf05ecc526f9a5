import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

/**
 * The HTML kit of the print preview's panes: images (the logo row) load before a page is drawn,
 * so no page is drawn while its images are still pending.
 */
class SyncImageKit extends HTMLEditorKit implements ViewFactory {
	private final ViewFactory htmlFactory = super.getViewFactory();

	public final ViewFactory getViewFactory() {
		return this;
	}

	public final View create(Element element) {
		View view = htmlFactory.create(element);
		if (view instanceof ImageView) {
			((ImageView) view).setLoadsSynchronously(true);
		}
		return view;
	}
}
