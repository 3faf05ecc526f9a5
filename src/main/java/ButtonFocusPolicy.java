/*
 * Defines a fixed, cyclic keyboard focus order for a dialog: the array passed in sets the order,
 * its first entry is both the first and the default component, and stepping past either end wraps
 * around. Positions are looked up in a list view of that same array.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

class ButtonFocusPolicy extends FocusTraversalPolicy {
  private final Component[] components;
  List               componentList;
  private final javax.swing.JDialog owner;

  /**
   * @param focusOrder an array containing the components in the order you want them to have focus.
   */
  ButtonFocusPolicy(javax.swing.JDialog dialog, Component[] focusOrder) {
    super();
    this.owner     = dialog;
    this.components = focusOrder;
    componentList   = Arrays.asList(components);
  }

  /**
   * Assumes a non-empty array; with an empty one, index 0 throws.
   */
  public final Component getFirstComponent(Container container) {
    return components[0];
  }

  public final Component getLastComponent(Container container) {
    return components[components.length - 1];
  }

  public final Component getComponentAfter(Container container, Component component) {
    int position = componentList.indexOf(component);
    // indexOf gives -1 for a component not in the array, so that case yields the first entry. With
    // two entries, the one after index 1 is (1+1)%2=0.
    return components[(position + 1) % components.length];
  }

  public final Component getComponentBefore(Container container, Component component) {
    int position = componentList.indexOf(component);
    // Adding the length keeps the operand non-negative before the modulo: with two entries, the
    // one before index 0 is (0-1+2)%2=1.
    return components[(position - 1 + components.length) % components.length];
  }

  public final Component getDefaultComponent(Container container) {
    return components[0];
  }
}
