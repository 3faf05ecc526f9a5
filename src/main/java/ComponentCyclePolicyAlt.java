/*
 * Gives an InfoDialog a fixed focus order that wraps around: the array passed in is the sequence,
 * and its first element is both the first and the default component. The array must hold at least
 * one component.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

class ComponentCyclePolicyAlt extends FocusTraversalPolicy
{
	List componentList;
    private final Component components[];
    private final InfoDialog owner;

    ComponentCyclePolicyAlt(InfoDialog infoDialog, Component orderedComponents[])
    {
        owner = infoDialog;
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
        int i = componentList.indexOf(component);
        return components[(i + 1) % components.length];
    }

    public final Component getComponentBefore(Container container, Component component)
    {
        int i = componentList.indexOf(component);
        // Adding the array length keeps the sum non-negative before the modulo, so stepping back
        // from index 0 returns the last component.
        return components[(i + -1 + components.length) % components.length];
    }

    public final Component getDefaultComponent(Container container)
    {
        return components[0];
    }
}
