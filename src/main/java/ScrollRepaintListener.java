/*
 * Repaints the home panel's content area on every scroll bar adjustment, and the main application
 * panel as well when one exists, so scrolled content is redrawn at once.
 */
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollRepaintListener implements AdjustmentListener {

        ScrollRepaintListener(HomePanel l) {
            this.currentPanel=l;
        }

        public final void adjustmentValueChanged(AdjustmentEvent l) {

            this.currentPanel.contentPanel.repaint();
            // The main panel may not exist yet, so it is repainted only when non-null.
            if(DPro.mainPanel!=null){
                DPro.mainPanel.repaint();
            }
        }
       private final HomePanel currentPanel;

    }
