/*
 * Rebuilds the NonCashPanel layout from its static components and the panel's getters. detailPanel
 * becomes the only view in the scroll pane, with bottomPanel inside it, and detailsShown and
 * readOnly are cleared. Category 999 then gets a form with description, valuation method and value
 * fields. Every other category gets a bulk layout sized from contentPanel, with those fields
 * hidden. The method ends with setInitialized(false) and repaints up to the DPro window.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.border.LineBorder;

class ViewSwitchListener implements ActionListener
{
   private final NonCashPanel panel;
//**********************************************************************************************
ViewSwitchListener( NonCashPanel panel )
{
   this.panel = panel;
}
//**********************************************************************************************
public final void actionPerformed( ActionEvent event )
{
   // Clearing the viewport first leaves detailPanel as its only view.
   NonCashPanel.scrollPane.getViewport().removeAll();
   NonCashPanel.detailPanel.setLocation(0,0);
   NonCashPanel.scrollPane.getViewport().add(NonCashPanel.detailPanel);

   // AWT's add takes a component away from any parent it already has, so bottomPanel sits in
   // detailPanel only once, even after repeated clicks.
   NonCashPanel.detailPanel.add(NonCashPanel.bottomPanel);
   NonCashPanel.bottomPanel.setVisible(true);
   NonCashPanel.bottomPanel.setBackground(AppConfig.backgroundBeige);
   
   NonCashPanel.detailsShown = false;
   
   NonCashPanel.readOnly = false;
   
   // Category 999 places bottomPanel at y 135 and hides the review and add-items buttons, while
   // the other branch shows them.
   if (NonCashPanel.category == 999 ) {
      NonCashPanel.bottomPanel.setLocation(0,135);
      NonCashPanel.scrollPane.setViewportBorder(new LineBorder(new Color(102,102,102),1));
      NonCashPanel.bottomPanel.setBackground(AppConfig.backgroundBeige);

      NonCashPanel.getReviewButton(panel).setVisible(false);
      NonCashPanel.getPrintButton(panel).setVisible(true);
      NonCashPanel.getDeleteButton(panel).setVisible(true);
      NonCashPanel.getFinishButton(panel).setVisible(true);
      NonCashPanel.getAddItemsButton(panel).setVisible(false);
      NonCashPanel.getBackButton(panel).setVisible(false);
      NonCashPanel.getNewDonationButton(panel).setVisible(false);
      NonCashPanel.getDescriptionLabel(panel).setVisible(true);
      NonCashPanel.getValuationMethodLabel(panel).setVisible(true);
      NonCashPanel.getValueLabel(panel).setVisible(true);
      NonCashPanel.getDescriptionField(panel).setVisible(true);
      panel.amountField.setVisible(true);
      NonCashPanel.getValuationMethodBox(panel).setVisible(true);
      
   } else { 
     // When bottomScrollPane exists, it and the header label are taken out of detailPanel and
     // bulkPanel is put in their place.
     if (NonCashPanel.bottomScrollPane!=null) {
         NonCashPanel.detailPanel.remove(NonCashPanel.bottomScrollPane);
         NonCashPanel.detailPanel.remove(NonCashPanel.getHeaderLabel(panel));
         NonCashPanel.detailPanel.add(NonCashPanel.bulkPanel);
     }
    
     // For an 800 by 600 contentPanel, detailPanel is 760 by 510 at (27, 76), bulkPanel is 745 by
     // 370 at (0, 100), and childScrollPane fills bulkPanel at 745 by 370.
     NonCashPanel.detailPanel.setBounds(27, 76, NonCashPanel.contentPanel.getWidth()-40, NonCashPanel.contentPanel.getHeight()-90);
     NonCashPanel.bulkPanel.setBounds(0,100, NonCashPanel.detailPanel.getWidth()-15, NonCashPanel.contentPanel.getHeight()-230);
     NonCashPanel.childScrollPane.setBounds(0,0, NonCashPanel.bulkPanel.getWidth(), NonCashPanel.bulkPanel.getHeight());
     
     // bottomPanel goes 175 pixels above the WindowLayout.mainBounds height, for example y 525 for
     // a height of 700.
     NonCashPanel.bottomPanel.setLocation(10, WindowLayout.mainBounds.height-175);
     NonCashPanel.bottomPanel.setBackground(AppConfig.backgroundBeige);
     
     NonCashPanel.getReviewButton(panel).setVisible(true);
     NonCashPanel.getPrintButton(panel).setVisible(true);
     NonCashPanel.getDeleteButton(panel).setVisible(true);
     NonCashPanel.getFinishButton(panel).setVisible(true);
     NonCashPanel.getAddItemsButton(panel).setVisible(true);
     NonCashPanel.getBackButton(panel).setVisible(false);
     NonCashPanel.getNewDonationButton(panel).setVisible(false);
     NonCashPanel.getDescriptionLabel(panel).setVisible(false);
     NonCashPanel.getValuationMethodLabel(panel).setVisible(false);
     NonCashPanel.getValueLabel(panel).setVisible(false);
     NonCashPanel.getDescriptionField(panel).setVisible(false);
     panel.amountField.setVisible(false);
     NonCashPanel.getValuationMethodBox(panel).setVisible(false);
   }

   NonCashPanel.bottomPanel.repaint();
   NonCashPanel.setInitialized(false);
   NonCashPanel.scrollPane.repaint();
   NonCashPanel.contentPanel.repaint();
   // The panel's frame must be a DPro, or this cast throws ClassCastException.
   DPro window = (DPro)NonCashPanel.getFrame(panel);
   window.mainPanel.repaint();
}
//**********************************************************************************************
}
