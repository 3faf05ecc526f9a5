/*
 * Makes focus cycle through a fixed array of components in array order, wrapping from last to
 * first and from first to last, whatever container is passed in. The first element serves as both
 * the first and the default component.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

/**  * Defines traversal order for a panel's gui components.  */
class ComponentOrderPolicy3 extends FocusTraversalPolicy {

        private final HelpDialog dialog;

        /**
         * The array must hold at least one component: an empty one makes the index and modulo
         * operations below throw.
         */
        private final Component[] components;


        List asList;

        ComponentOrderPolicy3(HelpDialog dialog, Component[] components) {
                this.dialog = dialog;
                this.components = components;
                asList = Arrays.asList(this.components);
        }

        public final Component getFirstComponent(Container container) {
                return components[0];
        }

        public final Component getLastComponent(Container container) {
                return components[components.length - 1];
        }

        public final Component getComponentAfter(Container container, Component component) {
                // A component not in the array gives indexOf -1, so focus goes to index 0; from
                // the last of 4 components, (3 + 1) % 4 = 0 wraps to the first.
                int idx = (asList.indexOf(component) + 1) % components.length;
                return components[idx];
        }

        public final Component getComponentBefore(Container container, Component component) {
                int idx = asList.indexOf(component);
                // Adding the length before the modulus keeps the index non-negative: from index 0
                // of 4, (0 - 1 + 4) % 4 = 3 picks the last component.
                idx = (idx - 1 + components.length) % components.length;
                return components[idx];
        }

        public final Component getDefaultComponent(Container container) {
                return components[0];
        }
}
