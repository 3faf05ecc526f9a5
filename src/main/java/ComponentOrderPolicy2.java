/*
 * Moves keyboard focus through a fixed component array in array order, wrapping at both ends and
 * ignoring the container argument. The list is a view over the same array, so an index found in
 * the list addresses the same array slot.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

class ComponentOrderPolicy2 extends FocusTraversalPolicy {
   List componentList;
   private final Component[] components;
   private final ValueCheck check;

   ComponentOrderPolicy2(ValueCheck check, Component[] components) {
      this.check = check;
      this.components = components;
      this.componentList = Arrays.asList(this.components);
   }

   public final Component getFirstComponent(Container container) {
      return this.components[0];
   }

   public final Component getLastComponent(Container container) {
      return this.components[this.components.length - 1];
   }

   public final Component getComponentAfter(Container container, Component component) {
      int index = this.componentList.indexOf(component);
      // With three components, index 2 wraps to (2+1)%3 = 0; an unlisted component gives index -1,
      // so the first component comes back.
      return this.components[(index + 1) % this.components.length];
   }

   public final Component getComponentBefore(Container container, Component component) {
      int index = this.componentList.indexOf(component);
      // Adding the length keeps the operand non-negative: index 0 of three gives (0-1+3)%3 = 2,
      // the last component.
      return this.components[(index - 1 + this.components.length) % this.components.length];
   }

   public final Component getDefaultComponent(Container container) {
      return this.components[0];
   }
}
