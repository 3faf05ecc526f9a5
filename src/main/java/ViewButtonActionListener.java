/*
 * When a view button is pressed and the cost basis passes validation, switches a non-cash panel to
 * a summary view. It clears the scroll pane, builds the summary named by the button and shows the
 * bottom panel. It then sets the static flags that mark details hidden and read-only, and
 * repaints; if validation fails nothing changes.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

class ViewButtonActionListener
  implements ActionListener
{
  private final NonCashPanel panel;

  ViewButtonActionListener(NonCashPanel panel)
  {
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent actionEvent)
  {
    if (NonCashPanel.invokeValidateCostBasis(this.panel, true))
    {
      if (NonCashPanel.getSummaryPanel(this.panel) != null) {
        NonCashPanel.setSummaryPanel(this.panel, (JPanel)null);
      }
      NonCashPanel.scrollPane.getViewport().removeAll();

      // The pressed button's component name selects the summary, so each view button must have its
      // name set.
      NonCashPanel.invokeShowSummary(this.panel, ((JButton)actionEvent.getSource()).getName());

      NonCashPanel.bottomPanel.setVisible(true);

      // These flags are static on NonCashPanel, so they apply to every panel instance at once.
      NonCashPanel.detailsShown = false;
      NonCashPanel.readOnly = true;

      NonCashPanel.bottomPanel.setBackground(AppConfig.backgroundCream);

      NonCashPanel.scrollPane.repaint();

      DPro window = (DPro)NonCashPanel.getFrame(this.panel);

      DPro.mainPanel.repaint();
    }
  }
}
