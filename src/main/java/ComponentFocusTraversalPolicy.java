/*
 * Focus traversal policy that walks a fixed component array in order and wraps at both ends. The
 * first and default components are element 0, and the last is the final element. The array must
 * not be empty, and the list is a view over that same array for index lookups.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

class ComponentFocusTraversalPolicy extends FocusTraversalPolicy {
    List componentList;
    private final Component[] components;
    private final MessageDialog owner;
    ComponentFocusTraversalPolicy(MessageDialog owner, Component[] components) {
        this.owner = owner;
        this.components = components;
        this.componentList = Arrays.asList(components);
    }
    public final Component getFirstComponent(Container container) {
        return this.components[0];
    }
    public final Component getLastComponent(Container container) {
        return this.components[this.components.length - 1];
    }
    public final Component getComponentAfter(Container container, Component component) {
        int index = this.componentList.indexOf(component);
        ++index;
        // With three components, the one after index 2 is 3 % 3 = 0, the first. A component not in
        // the array gives -1 + 1 = 0, also the first.
        return this.components[index % this.components.length];
    }
    public final Component getComponentBefore(Container container, Component component) {
        int index = this.componentList.indexOf(component);
        --index;
        // Adding the length keeps the index non-negative before the modulo. With three components,
        // the one before index 0 is (-1 + 3) % 3 = 2, the last.
        return this.components[(index + this.components.length) % this.components.length];
    }
    public final Component getDefaultComponent(Container container) {
        return this.components[0];
    }
}
