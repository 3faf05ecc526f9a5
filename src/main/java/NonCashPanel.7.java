import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class NonCashPanel extends JPanel implements ItemListener, ActionListener, FocusListener, KeyListener, MouseListener{

	
	   /**
	    * Log output from this class appears under DProUtility's logger name.
	    */
	   static Logger logger = Logger.getLogger(DProUtility.class.getName());

	   public static JScrollPane scrollPane;
	   private JLabel headerLabel;
	   private JPanel wearPanel;
	   private TreePath selectedPath;
	   protected Vector otherItems;
	   protected Vector stockItems;
	   protected Vector artItems;
	   protected LinkedHashMap categoryRows;
	    private JTextField[] likeNewFields;
	    private JTextField[] minorWearFields;
	    private JTextField[] averageWearFields;
	    private JTextField[] heavyWearFields;
	    private JTextField[] nameFields;
	    private JTextField[] descFields;
	    private JTextField[] amountFields;
	    private JComboBox[] monthCombos;
	    private JComboBox[] yearCombos;
	    
	    /**
	     * Shared across all instances. 999 means no category yet; 0 is wear items, 1 is stocks, 2
	     * is art and 3 is other.
	     */
	    public static int category = 999;
	    public static boolean enabled = true;
	
	/**
	 * Saves what the user entered for the current path, then switches the shared category to match
	 * the new path. Returns false, shows an error dialog and leaves the category unchanged when
	 * the previous category still holds items of a conflicting type. On an exception it logs and
	 * returns true without changing the category.
	 */
	public final boolean updateCategory(final TreePath path) {

        try {
             int debugC = 999;
             int oldDebugC = 999 ;
        	// Captured before the save steps below so the type check compares against the category
        	// that was active when this call began. The save steps never change
        	// NonCashPanel.category themselves.
        	oldDebugC = NonCashPanel.category;

            // Store the quantities entered for the currently selected wear category.
            if (NonCashPanel.category == 0&& this.selectedPath != null) {

            Vector list = this.getWearItems(this.selectedPath);

            java.util.Vector rowsVector = new java.util.Vector();
            Object[] nodes = this.selectedPath.getPath();
            
            String[] JCBStrings = {"", "", "", ""};

            // nodes[0] is the root and is skipped; at most three levels below it are kept,
            // matching the four slots of JCBStrings. With a path of three nodes, slots 1 and 2 are
            // filled and slot 3 stays "".
            int bCount = ((nodes.length > 4) ? 4 : (nodes.length));

            for (int i = 1; i < bCount; i ++) {
                JCBStrings[i] = (nodes[i].toString().trim());
            }

            if ((list != null) && (list.size() > 0)) {
                // Index i must line up with the field arrays built by buildWearPanel from the same
                // getWearItems list. Each item holds its name at 0 and the Like New, Minor,
                // Average and Heavy prices at 1 to 4. The other three field arrays are not
                // null-checked and are assumed to have been built together with likeNewFields.
                for (int i = 0; i < list.size(); i ++) {
                    final Vector item = (Vector)(list.get(i));
                    if ((item != null) && (this.likeNewFields != null) && (i < this.likeNewFields.length) &&
                        (item.size() > 0)) {

                        // Each non-empty wear field becomes one row laid out as: path levels at 0
                        // to 2, item name at 3, wear label at 4, quantity text at 5, and price
                        // times quantity at 6. For example, a price of "12.50" and a quantity of
                        // "2" give "25.0". A quantity that is not numeric throws, which aborts the
                        // whole save and leaves categoryRows unchanged.
                        if (!(likeNewFields[i].getText().equals(""))) {
                            
                        	java.util.Vector vector2 = new java.util.Vector();
                            
                            vector2.add(0,new String("" + JCBStrings[1]));
                            vector2.add(1,new String("" + JCBStrings[2]));
                            vector2.add(2,new String("" + JCBStrings[3]));
                            
                            vector2.add(3,((String)item.get(0)).trim());
                            vector2.add(4,"Like New");
                            vector2.add(5,new String("" + likeNewFields[i].getText()));
                            vector2.add(6,new String("" + Double.parseDouble(((String)item.get(1))) * Double.parseDouble((likeNewFields[i].getText().trim()))));
                            
                            
                            rowsVector.add(vector2);
                        }

                        if (!(minorWearFields[i].getText().equals(""))) {
                        	
                        	java.util.Vector vector2 = new java.util.Vector();
                        	vector2.add(0,JCBStrings[1]);
                        	vector2.add(1,JCBStrings[2]);
                        	vector2.add(2,JCBStrings[3]);
                        	vector2.add(3,((String)item.get(0)).trim());
                        	vector2.add(4,"Minor Wear");
                        	vector2.add(5,new String("" + minorWearFields[i].getText()));
                        	vector2.add(6,new String("" + Double.parseDouble(((String)item.get(2))) * Double.parseDouble((minorWearFields[i].getText().trim()))));
                        	
                        	rowsVector.add(vector2);
                            
                        }

                        if (!(this.averageWearFields[i].getText().equals(""))) {

                           java.util.Vector vector2 = new java.util.Vector();
                           
                           vector2.add(0,JCBStrings[1]);
                          	vector2.add(1,JCBStrings[2]);
                         	vector2.add(2,JCBStrings[3]);
                          	vector2.add(3,((String)item.get(0)).trim());
                          	vector2.add(4,"Average Wear");
                          	vector2.add(5,new String("" + averageWearFields[i].getText()));
                        	vector2.add(6,new String("" + Double.parseDouble(((String)item.get(3))) * Double.parseDouble((averageWearFields[i].getText().trim()))));
                      	
                      	rowsVector.add(vector2);
                        }

                        if (!(heavyWearFields[i].getText().equals(""))) {
                            
                        	final java.util.Vector vector2 = new java.util.Vector();
                        	
                            
                            vector2.add(0,JCBStrings[1]);
                            vector2.add(1,JCBStrings[2]);
                            vector2.add(2,JCBStrings[3]);
                            vector2.add(3,((String)item.get(0)).trim());
                            vector2.add(4,"Heavy Wear");
                            vector2.add(5,new String("" + heavyWearFields[i].getText()));
                            vector2.add(6,new String("" + Double.parseDouble(((String)item.get(4))) * Double.parseDouble((heavyWearFields[i].getText().trim()))));
                            
                            rowsVector.add(vector2);
                            
                      }
                    }
                }

            
            // The entry for this path is dropped before rows are re-added, so clearing every field
            // on a path removes its entry entirely instead of keeping stale rows. The key is the
            // trimmed TreePath string, the same form buildWearPanel compares against.
            if (this.categoryRows.containsKey(this.selectedPath.toString().trim())== true) {
        		this.categoryRows.remove(this.selectedPath.toString().trim());
        	}
            
            if (rowsVector.size() > 0) { 
        	
            	this.categoryRows.put(this.selectedPath.toString().trim(), rowsVector);
            	
            }
            }
            
            
            

            }

            // Replace the "other" items of the selected path with the rows currently entered.
            if (NonCashPanel.category == 3) {
                java.util.Vector newVector = new java.util.Vector();

                String accept = "";
                if (this.selectedPath != null) {
                    accept = this.selectedPath.toString();
                }

                // Every stored "other" row for the selected path is dropped first, then the
                // currently filled rows are re-added, so the fields on screen fully replace
                // earlier entries for that path. Rows for other paths are kept. otherItems must
                // not be null here.
                if (this.otherItems.size() > 0) {
                    for (int i = 0; i < this.otherItems.size(); i ++) {
                        java.util.Vector v = (java.util.Vector)(this.otherItems.get(i));
                        if (!(((TreePath)v.get(5)).toString().equals(accept))) {
                            newVector.add(v);
                        }
                    }
                    this.otherItems = newVector;
                }
                if ((this.descFields != null) && (this.amountFields != null) &&
                    (this.descFields.length > 0)) {
                    for (int i = 0; i < this.descFields.length; i ++) {
                        // Rows still showing the "[Enter Description]" placeholder or with a blank
                        // amount are not stored.
                        if ((this.amountFields[i] != null) && (this.descFields[i] != null) &&
                        		(!(((String)this.descFields[i].getText().trim()).equals("[Enter Description]"))) &&
                            (!((this.amountFields[i].getText().trim()).equals("")))) {

                            final java.util.Vector vector2 = new java.util.Vector();

                            // Row layout: description at 0, name at 1, month selection at 2,
                            // amount at 3, year selection at 4, and the TreePath at 5, which the
                            // filter above compares against.
                            vector2.add(this.descFields[i].getText());
                            vector2.add(this.nameFields[i].getText());
                            vector2.add(this.monthCombos[i].getSelectedItem());
                            final String replacement = "";
                            // Dollar signs and commas are stripped, so "$1,250.00" is stored as
                            // "1250.00".
                            vector2.add(this.amountFields[i].getText().replaceAll("\\$", replacement).replaceAll(",", ""));
                            vector2.add(this.yearCombos[i].getSelectedItem());
                            vector2.add(this.selectedPath);

                            this.otherItems.add(vector2);
                        }
                    }
                }
            }

            // The new category comes only from substrings of the incoming path's text, checked in
            // this order: stocks, then art, then any path containing "Other" except "Other -
            // Sports", then everything else as wear items. So "Other - Sports" paths fall through
            // to category 0. Each branch returns before the next is tried.
            if ((path != null) &&
                (path.toString().indexOf("Stocks, Bonds & Mutual Funds") != -1)) {
                // A donation may only hold items of one type.
                if (((oldDebugC == 3) && ((this.otherItems != null) && (this.otherItems.size() > 0))) ||
                    ((oldDebugC == 2) && ((this.artItems != null) && (this.artItems.size() > 0))) ||
                    ((oldDebugC == 0) && (this.categoryRows != null) && (this.categoryRows.size() > 0)))  {
                    new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>You cannot enter items of more than <br>one type for a single donation. <br>Please create a separate donation <br>for this type of item.</body></html>", 2);
                    return false;
                }

                NonCashPanel.category = 1;
                return true;
            }

            if ((path != null) &&
                (path.toString().indexOf("Art & Collectibles") !=-1)) {
                if (((oldDebugC == 3) && ((this.otherItems != null) && (this.otherItems.size() > 0))) ||
                    ((oldDebugC == 1) && ((this.stockItems != null) && (this.stockItems.size() > 0))) ||
                    ((oldDebugC == 0) && (this.categoryRows != null) && (this.categoryRows.size() > 0))) {
                     new TitledMessageDialog(DPro.instance,  true, "Error Message", "<html><body>You cannot enter items of more than <br>one type for a single donation. <br>Please create a separate donation <br>for this type of item.</body></html>", 2);                      
                     return false;
                    }
                NonCashPanel.category = 2;
                return true;
            }

            if ((path != null) &&
                (path.toString().indexOf("Other") != -1) && (path.toString().indexOf("Other - Sports") == -1)) {
                // Only art and stock items block this switch, so wear rows in categoryRows may
                // remain alongside "other" items.
                if (((oldDebugC == 2) && ((this.artItems != null) && (this.artItems.size() > 0))) ||
                    ((oldDebugC == 1) && ((this.stockItems != null) && (this.stockItems.size() > 0)))) {
                    new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>You cannot enter items of more than <br>one type for a single donation. <br>Please create a separate donation <br>for this type of item.</body></html>", 2);
                    return false;
                }
                NonCashPanel.category = 3;

                return true;
            }

            // The default (wear) branch likewise checks only art and stock items, so leaving
            // category 3 with stored other items is allowed.
            if (((oldDebugC == 2) && ((this.artItems != null) && (this.artItems.size() > 0))) ||
                ((oldDebugC == 1) && ((this.stockItems != null) && (this.stockItems.size() > 0)))) {
                new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>You cannot enter items of more than <br>one type for a single donation. <br>Please create a separate donation <br>for this type of item.</body></html>", 2);
                return false;
            }
            NonCashPanel.category = 0;        	
            		           
            return true;
            	
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("NonCashPanel :: addRightPanel()");
        }

        return true;
   	}

	/**
	 * Builds the wear-item grid for a path: one header row, then one row per non-empty item with
	 * four quantity fields and their prices. Returns null for a null path. With no items it
	 * returns an empty panel and leaves selectedPath and the field arrays as they were.
	 */
	public final JPanel buildWearPanel(final TreePath path) {
        if (path != null) {

            final Vector wearItems = this.getWearItems(path);

            final JPanel wpParent = new JPanel();
            wpParent.setLayout(new BorderLayout());

            if (wearItems.size() > 0) {

                // Height is 25 per item plus 20. For example, 4 items give 120.
                wpParent.setSize(630, (wearItems.size()*25) + 20);
                wpParent.setEnabled(true);
                wpParent.setBackground(AppConfig.backgroundBeige);
                
                // This becomes the key under which updateCategory later saves these fields, so it
                // must be set before any restore or save.
                selectedPath = path;
                
                wearPanel = new JPanel();
                wearPanel.setBackground(AppConfig.backgroundCream);
                wearPanel.setSize(630, (wearItems.size()*25) + 20);
                wearPanel.setPreferredSize(new Dimension(630, (wearItems.size() *25) + 20));
                wearPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
                wearPanel.setOpaque(true);
                wearPanel.setEnabled(true);
                
                JLabel likeNewLabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Like</b></font></td><td><font face='Arial, Arial, Helvetica' size='3'><b>New</b></font></td></tr><tr><td><font face='Arial, Arial, Helvetica' size='3'>Qty</td><td><font face='Arial, Arial, Helvetica' size='3'>Price</font></td></tr></table></body></html>" ,SwingConstants.CENTER);
                JLabel minorWearlabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Minor</b></font></td><td><font face='Arial, Arial, Helvetica' size='3'><b>Wear</b></font></td></tr><tr><td><font face='Arial, Arial, Helvetica' size='3'>Qty</td><td><font face='Arial, Arial, Helvetica' size='3'>Price</font></td></tr></table></body></html>" ,SwingConstants.CENTER);
                JLabel averagewearlabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Average</b></font></td><td><font face='Arial, Arial, Helvetica' size='3'><b>Wear</b></font></td></tr><tr><td><font face='Arial, Arial, Helvetica' size='3'>Qty</td><td><font face='Arial, Arial, Helvetica' size='3'>Price</font></td></tr></table></body></html>" ,SwingConstants.CENTER);
                JLabel heavywearlabel = new JLabel("<html><body><table><tr><td><font face='Arial, Arial, Helvetica' size='3'><b>Heavy</b></font></td><td><font face='Arial, Arial, Helvetica' size='3'><b>Wear</b></font></td></tr><tr><td><font face='Arial, Arial, Helvetica' size='3'>Qty</td><td><font face='Arial, Arial, Helvetica' size='3'>Price</font></td></tr></table></body></html>" ,SwingConstants.CENTER);
                
                
                likeNewLabel.setBackground(new Color(153,204,102));
                
                minorWearlabel.setBackground(new Color(153,204,102));
                averagewearlabel.setBackground(new Color(153,204,102));
                heavywearlabel.setBackground(new Color(153,204,102));
               
                likeNewLabel.setPreferredSize(new Dimension(120, 40));
                minorWearlabel.setPreferredSize(new Dimension(120, 40));
                averagewearlabel.setPreferredSize(new Dimension(120, 40));
                heavywearlabel.setPreferredSize(new Dimension(120, 40));
                likeNewLabel.setOpaque(true);
                minorWearlabel.setOpaque(true);
                averagewearlabel.setOpaque(true);
                heavywearlabel.setOpaque(true);
                
               

                final JLabel spacerLabel = new JLabel("            ");
                spacerLabel.setPreferredSize(new Dimension(140, 40));
                
                final JPanel likeNewPanel = new JPanel();
                likeNewPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 1));
                likeNewPanel.setPreferredSize(new Dimension(650,40));
                likeNewPanel.setBackground(AppConfig.backgroundBeige);
                likeNewPanel.setSize(650,40);
                
                likeNewPanel.add(spacerLabel);

                likeNewPanel.add(likeNewLabel);
                likeNewPanel.add(new JLabel("<html><body><font face='Arial, Arial, Helvetica'>&nbsp;</font></body></html>"));
                likeNewPanel.add(minorWearlabel);
                
                likeNewPanel.add(new JLabel("<html><body><font face='Arial, Arial, Helvetica'>&nbsp;</font></body></html>"));
                likeNewPanel.add(averagewearlabel);
                likeNewPanel.add(new JLabel("<html><body><font face='Arial, Arial, Helvetica'>&nbsp;</font></body></html>"));

                likeNewPanel.add(heavywearlabel);
                
                int j = 40;
                     
                // The arrays are sized to the full item list. Items with no data leave null slots
                // at their index, which is why updateCategory skips items whose size is 0.
                likeNewFields = new JTextField[wearItems.size()];
                minorWearFields   = new JTextField[wearItems.size()];
                averageWearFields  = new JTextField[wearItems.size()];
                heavyWearFields  = new JTextField[wearItems.size()];
                
                for (int i = 0; i < wearItems.size(); i ++) {

                final Vector item = (Vector)(wearItems.get(i));

                if (item.size() > 0) {

                final JLabel wearLabel = new JLabel((String)item.get(0), SwingConstants.LEFT);
                wearLabel.setToolTipText((String)item.get(0));
                final JLabel likeNewValueLabel = new JLabel(DProUtility.formatCurrency((String)item.get(1)), SwingConstants.LEFT);
                likeNewFields[i] = new RoundTripField(6,"","");
                final JLabel minorWearValueLabel = new JLabel(DProUtility.formatCurrency((String)item.get(2)), SwingConstants.LEFT);

                minorWearFields[i] = new RoundTripField(6,"","");

                final JLabel averageWearValueLabel = new JLabel(DProUtility.formatCurrency((String)item.get(3)), SwingConstants.LEFT);
                averageWearFields[i]=new RoundTripField(6,"","");

                final JLabel heavyWearValueLabel = new JLabel(DProUtility.formatCurrency((String)item.get(4)), SwingConstants.LEFT);
                heavyWearFields[i]=new RoundTripField(6,"","");

                likeNewFields[i].addFocusListener(this);
                minorWearFields[i].addFocusListener(this);
                averageWearFields[i].addFocusListener(this);
                heavyWearFields[i].addFocusListener(this);

                likeNewFields[i].addKeyListener(this);
                minorWearFields[i].addKeyListener(this);
                averageWearFields[i].addKeyListener(this);
                heavyWearFields[i].addKeyListener(this);
                
                likeNewFields[i].setHorizontalAlignment(SwingConstants.RIGHT);
                minorWearFields[i].setHorizontalAlignment(SwingConstants.RIGHT);
                averageWearFields[i].setHorizontalAlignment(SwingConstants.RIGHT);
                heavyWearFields[i].setHorizontalAlignment(SwingConstants.RIGHT);

                likeNewFields[i].setName("LNquantity");
                    likeNewFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
                minorWearFields[i].setName("MWquantity");
                         minorWearFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
                
                averageWearFields[i].setName("AWquantity");
                          averageWearFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));
                
                heavyWearFields[i].setName("HWquantity");
                          heavyWearFields[i].setInputVerifier(new DonationFieldVerifier("NonCashDonations", DPro.instance));

                wearLabel.setFont(new Font("Arial", Font.PLAIN, 11));
                wearLabel.setPreferredSize(new Dimension(140, 20));

                likeNewValueLabel.setPreferredSize(new Dimension(60,20));
                likeNewFields[i].setPreferredSize(new Dimension(50,20));
                minorWearValueLabel.setPreferredSize(new Dimension(60,20));

                minorWearFields[i].setPreferredSize(new Dimension(50,20));
                averageWearValueLabel.setPreferredSize(new Dimension(60,20));

                averageWearFields[i].setPreferredSize(new Dimension(50,20));
                heavyWearValueLabel.setPreferredSize(new Dimension(60,20));

               
                heavyWearFields[i].setPreferredSize(new Dimension(50,20));
                   
                wearLabel.setSize(new Dimension(140,20));
                likeNewValueLabel.setSize(new Dimension(60,20));
                likeNewFields[i].setSize(new Dimension(50,20));
                minorWearValueLabel.setSize(new Dimension(60,20));
                minorWearFields[i].setSize(new Dimension(50,20));
                averageWearValueLabel.setSize(new Dimension(60,20));
                averageWearFields[i].setSize(new Dimension(50,20));
                heavyWearValueLabel.setSize(new Dimension(60,20));
                heavyWearFields[i].setSize(new Dimension(50,20));
                
                // Restore the quantities saved earlier for this item under the selected path.
                if (categoryRows != null) {

                	Set keySet = categoryRows.keySet();

                	if (keySet != null) {

                		Iterator iter = keySet.iterator();

                		if (iter != null) {

                			// The entry count bounds the iterator's next() calls, so the map must
                			// not change during this loop.
                			for (int a = 0; a < categoryRows.size(); a ++) {

                				Object path1 = iter.next();

                				Vector vector = (Vector)this.categoryRows.get(path1);

                				String trimmedKey = ((String)path1).trim();

                				if (vector != null) {

                					for (int j1 = 0; j1 < vector.size(); j1 ++) {

                						Vector rowsVector = (Vector)vector.get(j1);

                						if (((String)rowsVector.get(3)).trim().equals(((String)item.get(0)).trim()) &&
                								(trimmedKey.equals(this.selectedPath.toString().trim()))) {
                							String quantityValue = (String)rowsVector.get(4);

                							
                							
                							if (quantityValue.equals("Like New")) {
                								this.likeNewFields[i].setText((String)rowsVector.get(5));
                							}
                							
                							if (quantityValue.equals("Minor Wear")) {
                								this.minorWearFields[i].setText((String)rowsVector.get(5));
                							}
                							
                							if (quantityValue.equals("Average Wear")) {
                								this.averageWearFields[i].setText((String)rowsVector.get(5));
                							}
                							
                							if (quantityValue.equals("Heavy Wear")) {
                								this.heavyWearFields[i].setText((String)rowsVector.get(5));
                							}
                														
                							
                						}


                					} //end for j1
                				} //end if vector != null

                			} //end for a

                		} //end if iter != null

                	} //end if key set != null

                } //end if categoryRows != null

                final JPanel quantityPanel = new JPanel();
                quantityPanel.setBackground(AppConfig.backgroundCream);
                quantityPanel.setSize(new Dimension(630,25));
                quantityPanel.setPreferredSize(new Dimension(630,25));
                quantityPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    
                quantityPanel.add(wearLabel);
                quantityPanel.add(likeNewFields[i]);
                quantityPanel.add(likeNewValueLabel);
                
                
                quantityPanel.add(minorWearFields[i]);
                quantityPanel.add(minorWearValueLabel);
                
                quantityPanel.add(averageWearFields[i]);
                quantityPanel.add(averageWearValueLabel);
                
                
                quantityPanel.add(heavyWearFields[i]);
                quantityPanel.add(heavyWearValueLabel);
                quantityPanel.add(new JLabel("  "));
                

                wearPanel.add(quantityPanel);
                wearPanel.setBackground(AppConfig.backgroundCream);
                
                j = j + 25;
                
                }
                
                }
                
                // add the wear panel header.
                wpParent.add(likeNewPanel, BorderLayout.NORTH);
                wpParent.add(wearPanel, BorderLayout.CENTER);
             
            } //wearItems.size() > 0.

            return wpParent;

        } //end path != null.
        
        return null;

    }
	
}
