import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model that selects an item only when every added validator accepts it. The name
 * passed in only labels the model at the call site.
 */
class ValidatingComboBoxModel extends DefaultComboBoxModel {
	private final Vector validators = new Vector();

	ValidatingComboBoxModel(Vector items, String name) {
		super(items);
	}

	ValidatingComboBoxModel(Object[] items, String name) {
		super(items);
	}

	final void addValidator(InputValidator validator) {
		validators.add(validator);
	}

	/**
	 * A rejected item leaves the selection as it was.
	 */
	public final void setSelectedItem(Object item) {
		for (int i = 0; i < validators.size(); i++) {
			if (!((InputValidator) validators.get(i)).validate(new ValueChangeEvent(this, item))) {
				return;
			}
		}
		super.setSelectedItem(item);
	}
}
