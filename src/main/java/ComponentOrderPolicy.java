/*
 * Fixes keyboard focus order to the order of a supplied component array. Moving forward from the
 * last element wraps to the first, and moving back from the first wraps to the last.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

class ComponentOrderPolicy extends FocusTraversalPolicy
{
    private final UpdateCheckDialog dialog;
    private final Component components[];
    List componentList;

    ComponentOrderPolicy(UpdateCheckDialog owner, Component component[])
    {
      super();
      dialog = owner;
      components = component;
      // Arrays.asList gives a list view backed by the same array. It is used only for indexOf
      // lookups.
      componentList = Arrays.asList(components);
    }

    public final Component getFirstComponent(Container container)
    {
      // The array must be non-empty, or this and the other lookups throw
      // ArrayIndexOutOfBoundsException.
      return components[0];
    }

    public final Component getLastComponent(Container container)
    {
      return components[components.length - 1];
    }

    public final Component getComponentAfter(Container container, Component component)
    {
      // indexOf returns -1 for a component not in the array, and (-1 + 1) % length yields 0, so
      // forward traversal from an unknown component lands on the first one.
      int j = componentList.indexOf(component);
      return components[(j + 1) % components.length];
    }

    public final Component getComponentBefore(Container container, Component component)
    {
      int j = componentList.indexOf(component);
      // Adding length before the modulo keeps the index non-negative. With 4 components, going
      // back from index 0 gives (0 - 1 + 4) % 4 = 3, the last one.
      return components[(j - 1 + components.length) % components.length];
    }

    public final Component getDefaultComponent(Container container)
    {
      return components[0];
    }
}
