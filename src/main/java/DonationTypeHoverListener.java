/*
 * Publishes the hover state of the donation type control through the static NonCashPanel.action.
 * Entering sets it to "donationType", and leaving resets it to an empty string.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DonationTypeHoverListener extends MouseAdapter
{
   private final NonCashPanel panel;
//**********************************************************************************************
DonationTypeHoverListener( NonCashPanel panel )
{
   this.panel = panel;
}

public final void mouseEntered( MouseEvent event )
{
    NonCashPanel.action = "donationType";
}

public final void mouseExited( MouseEvent event )
{
    NonCashPanel.action = "";
}
//**********************************************************************************************
}
