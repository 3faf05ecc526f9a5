/**
 * When the watched item becomes selected, disables the field from getAcquireDateField and the
 * label from getAltCalendarLabel; a deselection does nothing, so this listener never enables them
 * again.
 */
class CheckboxEnableListener implements java.awt.event.ItemListener {

        private final NonCashPanel panel;

        CheckboxEnableListener(NonCashPanel panel) {
                this.panel = panel;
        }

        public final void itemStateChanged(java.awt.event.ItemEvent itemEvent) {
                if (itemEvent.getStateChange() == java.awt.event.ItemEvent.DESELECTED) {

                } else {
                        NonCashPanel.getAcquireDateField(panel).setEnabled(false);
                        NonCashPanel.getAltCalendarLabel(panel).setEnabled(false);
                }
        }
}
