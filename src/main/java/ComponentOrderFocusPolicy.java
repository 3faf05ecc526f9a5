import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

/**
 * Focus order of the buttons on a ConfirmDialog2 or a SummaryDetailsDialog. Tab wraps at both
 * ends; the array must be non-empty.
 */
class ComponentOrderFocusPolicy extends FocusTraversalPolicy {
    private final Component[] components;
    private final javax.swing.JDialog dialog;
    List componentList;

    ComponentOrderFocusPolicy(javax.swing.JDialog dialog, Component[] components) {
        super();
        this.dialog = dialog;
        this.components = components;
        componentList = Arrays.asList(components);
    }

    public final Component getFirstComponent(Container container) {
        return components[0];
    }

    public final Component getLastComponent(Container container) {
        return components[components.length - 1];
    }

    public final Component getComponentAfter(Container container, Component component) {
        int index = componentList.indexOf(component);
        return components[(index + 1) % components.length];
    }

    public final Component getComponentBefore(Container container, Component component) {
        int index = componentList.indexOf(component);
        return components[(index - 1 + components.length) % components.length];
    }

    public final Component getDefaultComponent(Container container) {
        return components[0];
    }
}
