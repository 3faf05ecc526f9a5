import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

/**
 * Used to define tab traversal for dialogs created with the ChoiceDialog constructor.
 */

class ArrayFocusTraversalPolicy extends FocusTraversalPolicy {
	/**
	 * An array of components that support focus traversal.
	 */
	private final Component[] components;
	
	/**
	 * List view of the components that support focus traversal.
	 */
	List componentList;
	
	/**
	* Maintains a reference to the dialog that this class is providing focus trarversal policy for.
	*/
	private final ChoiceDialog dialog;
	
	/**
	* Constructor takes an array of components supporting focus traversal.
	* @param components Array of components that support focus traversal.
	*/
	ArrayFocusTraversalPolicy(ChoiceDialog dialog, Component[] components) {
		this.dialog = dialog;
		this.components=components;
		// The list view shares the array's order, so indexOf positions match the array indexes
		// used by the traversal methods.
		componentList=Arrays.asList(this.components);
	}
	
	/**
	* Get the first component in the focus traversal cycle of this component.
	* @param container The container that the component is in(i.e. the dialog panel).
	* @return The first component in the focus traversal cycle.
	*/
	public final Component getFirstComponent(Container container) {
		// The array must hold at least one component, or this throws
		// ArrayIndexOutOfBoundsException.
		return components[0];
	}
	
	/**
	* Get the last component in the focus traversal cycle for this component.
	* @param container The container that the component is in(i.e. the dialog panel).
	* @return The last component in the focus traversal cycle.
	*/
	public final Component getLastComponent(Container container) {
		return components[components.length-1];
	}
	
	/**
	* Get the next component for forward focus traversal for this component.
	* @param container The container that the component is in(i.e. the dialog panel).
	* @param component The current component.
	* @return The next component in the focus traversal cycle.
	*/
	public final Component getComponentAfter(Container container, Component component) {
		// Wraps from the last entry to the first: with two components, index 1 gives (1+1)%2 = 0.
		// A component not in the list gives indexOf -1, so focus moves to the first entry.
		int indexForNextComponent = ((componentList.indexOf(component)) + 1 ) % components.length;
		return components[indexForNextComponent];
	}
	
	/**
	* Gets the previous component for backward focus traversal for this component.
	* @param container The container that the component is in(i.e. the dialog panel).
	* @param component The current component.
	* @return The previous component in the focus traversal cycle.
	*/
	public final Component getComponentBefore(Container container, Component component) {
		// Adding the length keeps the value non-negative before the remainder: with two
		// components, index 0 gives (0-1+2)%2 = 1, the last entry.
		int indexForPreviousComponent = ((componentList.indexOf(component) - 1 + components.length)%components.length);
		return components[indexForPreviousComponent];
	}
	
	/**
	 * Returns the default component to focus.  This is the same as getFirstComponent.
	 * @param container The container that the component is in(i.e. the dialog panel).
	 * @return The default component to gain focus.
	 */
	public final Component getDefaultComponent(Container container) {
		return components[0];
	}
}
