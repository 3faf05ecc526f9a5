/*
 * Swaps the NonCashPanel scroll pane's view to the owner's result panel, hides the bottom panel
 * and clears the busy state, then repaints the main window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewportToggleAction
implements ActionListener
{
	private final NonCashPanel owner;
	
	ViewportToggleAction(NonCashPanel owner)
	{
		this.owner= owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
			// With no result panel, nothing on the owner changes and only the main window repaint
			// below runs.
			if (NonCashPanel.getResultPanel(owner)!=null)
			{
				owner.detailsShown= true;
				owner.readOnly= false;
				// Emptying the viewport first leaves the result panel as its only view.
				owner.scrollPane.getViewport().removeAll();
				owner.scrollPane.getViewport().add(NonCashPanel.getResultPanel(owner));
				owner.scrollPane.setViewportBorder(null);
				owner.bottomPanel.setVisible(false);
				NonCashPanel.setBusy(owner, false);
				owner.bottomPanel.setBackground(AppConfig.backgroundCream);
				owner.scrollPane.repaint();
			}
		((DPro)NonCashPanel.getFrame(owner)).mainPanel.repaint();
	}
}
