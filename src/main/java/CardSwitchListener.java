/*
 * Keeps a paged preview in step with a page combo box: whenever the selection changes it shows the
 * card whose name equals the selected item, then enables the first, previous, next and last
 * buttons according to where that item sits in the list.
 */
import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

class CardSwitchListener implements ItemListener {
    private final JComboBox combo;
    private final CardLayout cardLayout;
    private final JPanel cardPanel;
    private final javax.swing.JButton firstButton;
    private final javax.swing.JButton previousButton;
    private final javax.swing.JButton nextButton;
    private final javax.swing.JButton lastButton;
    private final PrintPreview owner;

    CardSwitchListener(PrintPreview owner,JComboBox pageIn, CardLayout card, JPanel panel, javax.swing.JButton first, javax.swing.JButton previous, javax.swing.JButton next, javax.swing.JButton last) {
        super();
        this.owner=owner;
        this.combo = pageIn;
        this.cardLayout = card;
        this.cardPanel = panel;
        this.firstButton = first;
        this.previousButton = previous;
        this.nextButton = next;
        this.lastButton = last;
    }

    public final void itemStateChanged(ItemEvent evt) {
        // The combo items must be strings that match the card names given to cardPanel;
        // CardLayout.show ignores a name it does not know.
        String pageSelected = ((String) combo.getSelectedItem());
        cardLayout.show(cardPanel, pageSelected);

        // With zero or one page there is nowhere to move, so all four buttons are turned off.
        if (combo.getItemCount() <= 1) {
            firstButton.setEnabled(false);
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            lastButton.setEnabled(false);
        } else {

            // For five pages, index 0 disables first and previous, index 4 (itemCount - 1)
            // disables next and last, and indexes 1 to 3 enable all four.
            if (combo.getSelectedIndex() == 0) {

                firstButton.setEnabled(false);
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);
                lastButton.setEnabled(true);
            } else if (combo.getSelectedIndex() == combo.getItemCount() - 1) {

                firstButton.setEnabled(true);
                previousButton.setEnabled(true);
                nextButton.setEnabled(false);
                lastButton.setEnabled(false);
            } else {

                firstButton.setEnabled(true);
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                lastButton.setEnabled(true);
            }
        }

    }

}
