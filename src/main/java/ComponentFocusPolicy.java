/*
 * Supplies a fixed, wrapping focus order for a TitledMessageDialog, taken from the array given at
 * construction: forward traversal moves to the next array element and backward traversal to the
 * previous, with both ends joined.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * <strong>
 * This class orders the jpane components in a specific focus sequence on a
 * TitledMessageDialog.
 * </strong>
 * </p>
 */
class ComponentFocusPolicy extends FocusTraversalPolicy {
    private final Component[] components;
    private final TitledMessageDialog dialog;
    List componentList;

    ComponentFocusPolicy(TitledMessageDialog Dialog, Component[] Components) {
        super();
        this.dialog=Dialog;
        this.components = Components;
        componentList = Arrays.asList(Components);
    }

    public final Component getFirstComponent(Container container) {
        return components[0];
    }

    public final Component getLastComponent(Container container) {
        return components[components.length - 1];
    }

    public final Component getComponentAfter(Container container,
                                       Component component) {
        // indexOf returns -1 for a component missing from the array, so the result is then the
        // first element; with three components, index 2 wraps to 0.
        int index = componentList.indexOf(component);
        return components[ (index + 1) % components.length];
    }

    public final Component getComponentBefore(Container container,
                                       Component component) {
        int index = componentList.indexOf(component);
        // Adding the length keeps the sum non-negative before the modulus: with three components,
        // index 0 gives (0 - 1 + 3) % 3 = 2, the last one.
        return components[ (index - 1 + components.length) % components.length];
    }

    public final Component getDefaultComponent(Container container) {
        return components[0];
    }
}
