/*
 * Fixes the focus order for a PickerPanelOwner to the array given at construction, cycling so that
 * the component after the last is the first and the one before the first is the last. The array
 * must not be empty.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

class ComponentCyclePolicy extends FocusTraversalPolicy
{
	List componentList;
    private final Component components[];
    private final PickerPanelOwner owner;

    ComponentCyclePolicy(PickerPanelOwner panelOwner, Component orderedComponents[])
    {
        owner = panelOwner;
        components = orderedComponents;
        componentList = Arrays.asList(components);
    }

    public final Component getFirstComponent(Container container)
    {
        return components[0];
    }

    public final Component getLastComponent(Container container)
    {
        return components[components.length - 1];
    }

    public final Component getComponentAfter(Container container, Component component)
    {
        // A component that is not in the list gives -1 here, so the next component is then the
        // first one.
        int i = componentList.indexOf(component);
        return components[(i + 1) % components.length];
    }

    public final Component getComponentBefore(Container container, Component component)
    {
        int i = componentList.indexOf(component);
        return components[(i + -1 + components.length) % components.length];
    }

    public final Component getDefaultComponent(Container container)
    {
        return components[0];
    }
}
