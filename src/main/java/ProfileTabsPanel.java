/*
 * Builds a five-tab profile area in which a row of image labels serves as the visible tab bar
 * above one shared JTabbedPane. Clicking a label picks a tab index. If the tab being left fails
 * its own validation, a confirm dialog decides whether to switch; the switch goes through
 * setSelectedIndex, which fires stateChanged. stateChanged clears the shared detail and feedback
 * panels, installs the chosen tab's singleton panel, marks one label active and the rest idle, and
 * records the index in selectedTab. State is held in static fields (instance, sharedTabs,
 * nonCashTab, selectedTab), so getInstance must run before anything else here uses them.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Serves as its own ChangeListener on sharedTabs and as the MouseListener of all five labels, so
 * both the click path and any programmatic switch end in stateChanged.
 */
public class ProfileTabsPanel extends JPanel implements ChangeListener, MouseListener {
    /**
     * Frame, tabs and panel from construction, handed on to each tab panel's singleton getter and
     * to dialogs.
     */
    private JFrame frame;
    private JTabbedPane tabs;
    private JPanel panel;
    
    /**
     * The five labels drawn as tabs, in tab order 0 to 4; they stay null until buildTabBar runs
     * from the constructor.
     */
    private JLabel noncashLabel; 
    private JLabel cashDonLabel; 
    private JLabel expMileLabel; 
    private JLabel medLabel;
    private JLabel mangLabel;

    /**
     * Created on the first selection change and then reused, so the remove-then-add in
     * stateChanged can find and drop the earlier registration.
     */
    private GlobalFocusListener focusListener;

    /**
     * Static so other classes can reach the tabbed pane. Only the constructor assigns it, and
     * getInstance lets the constructor run once.
     */
    public static JTabbedPane sharedTabs;
    public static NonCashPanel nonCashTab;

    /**
     * Index of the tab last handled by stateChanged. The value -99 means no change has been
     * handled yet; isCurrentTabValid treats that as valid because no case matches.
     */
    public static int selectedTab = -99;

    public static ProfileTabsPanel instance = null;

    /**
     * The first call builds the panel. Later calls ignore their frame, tabs and panel arguments
     * and instead reset the existing instance to the first tab through refreshTabs.
     */
    public static final ProfileTabsPanel getInstance(JFrame frame, JTabbedPane reloadTabs, JPanel reloadPanel) {
        if (instance == null) {
            instance = new ProfileTabsPanel(frame, reloadTabs, reloadPanel);
        } else {
            instance.refreshTabs();
        }
        return instance;        
    }

    private ProfileTabsPanel(JFrame frame, JTabbedPane reloadTabs, JPanel reloadPanel) {
        this.frame = frame;
        this.tabs = reloadTabs;
        this.panel = reloadPanel;

        // The change listener is attached before any tab is added. When the first addTab makes the
        // pane select index 0, that selection therefore reaches stateChanged.
        sharedTabs = new ImageTabbedPane(new ImageIcon(""), new ImageIcon(""));
        sharedTabs.addChangeListener(this);
        sharedTabs.setBorder(null);

        // With a null layout, tabBar and sharedTabs are placed only by their own setBounds calls.
        this.setBackground(new Color(192, 192, 196));
        this.setBorder(null);
        this.setLayout(null);

        // The bar is built before the tabs are added, so the labels exist when the first addTab
        // triggers stateChanged.
        JPanel tabBar = buildTabBar();
        this.add(tabBar);

        nonCashTab = NonCashPanel.getInstance(frame, reloadTabs, reloadPanel);

        // Only the first tab gets its real panel here. The other four hold empty placeholder
        // panels until stateChanged swaps in the real panel when each is selected.
        sharedTabs.addTab("", new ImageIcon(""), nonCashTab);   // non-cash
        sharedTabs.addTab("", new ImageIcon(""), new JPanel()); // cash/donations
        sharedTabs.addTab("", new ImageIcon(""), new JPanel()); // expenses/mileage
        sharedTabs.addTab("", new ImageIcon(""), new JPanel()); // medical/other
        sharedTabs.addTab("", new ImageIcon(""), new JPanel()); // manage charities

        // The pane starts at y 4, inside the bar, which starts at y 1 and is the icon height plus
        // 5 tall. With a 30-pixel icon the bar spans y 1 to 36. tabBar was added first, so it
        // paints above the pane where they overlap.
        sharedTabs.setBounds(0, 4, WindowLayout.mainBounds.width, 
                                WindowLayout.mainBounds.height);
        // Index 0 is already selected after the first addTab, so this fires no further change
        // event.
        sharedTabs.setSelectedIndex(0);
        sharedTabs.setBorder(null);

        this.add(sharedTabs);
    }

    /**
     * Runs on every selection change, whether from a label click, refreshTabs or construction. It
     * works on the shared main window through DPro.instance, so that window must exist first.
     */
    public final void stateChanged(ChangeEvent changeEvent) {
        JTabbedPane sourceTabbedPane = (JTabbedPane)changeEvent.getSource();
        int index = sourceTabbedPane.getSelectedIndex();

        // Focus moves to the pane before the panel swap; the focus calls in cases 1 to 4 then move
        // it into the new panel.
        sharedTabs.requestFocus();

        // The feedback panel is emptied and then given back only feedbackLabel, so anything else
        // placed there by a tab is dropped on every switch.
        DPro.instance.detailPanel.removeAll();
        DPro.instance.feedbackPanel.removeAll();
        DPro.instance.feedbackPanel.add(DPro.instance.feedbackLabel);

        switch(index) {
            case 0: // non-cash
                // The null check covers a call made before buildTabBar creates the labels; cases 1
                // to 4 use the labels without such a check.
                if (noncashLabel != null) {
                    noncashLabel.setIcon(AppConfig.noncashAIcon);
                    cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                    expMileLabel.setIcon(AppConfig.expMileIIcon);
                    medLabel.setIcon(AppConfig.medIIcon);
                    mangLabel.setIcon(AppConfig.mangIIcon);
                }

                sharedTabs.setComponentAt(index, NonCashPanel
                                                    .getInstance(frame, tabs, panel));

                break;
            case 1: // cash/donations
                // Each case replaces the component at its index with the panel's singleton, so the
                // placeholder added in the constructor is replaced on first selection and the same
                // panel is set again on later visits.
                sharedTabs.setComponentAt(index, DonationPanel
                                                    .getInstance(frame, tabs, panel));
                DonationPanel.focusLastRow();
                noncashLabel.setIcon(AppConfig.noncashIIcon);
                cashDonLabel.setIcon(AppConfig.cashDonAIcon);
                expMileLabel.setIcon(AppConfig.expMileIIcon);
                medLabel.setIcon(AppConfig.medIIcon);
                mangLabel.setIcon(AppConfig.mangIIcon);
                break;
            case 2: // expenses/mileage
                sharedTabs.setComponentAt(index, ExpensesAndMileagePanel
                                                    .getInstance(frame, tabs, panel));
                ExpensesAndMileagePanel.focusLastRow();
                noncashLabel.setIcon(AppConfig.noncashIIcon);
                cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                expMileLabel.setIcon(AppConfig.expMileAIcon);
                medLabel.setIcon(AppConfig.medIIcon);
                mangLabel.setIcon(AppConfig.mangIIcon);
                break;
            case 3: // medical/other
                sharedTabs.setComponentAt(index, MedicalAndOtherPanel
                                                    .getInstance(frame));
                MedicalAndOtherPanel.focusLastEntryCategory();
                noncashLabel.setIcon(AppConfig.noncashIIcon);
                cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                expMileLabel.setIcon(AppConfig.expMileIIcon);
                medLabel.setIcon(AppConfig.medAIcon);
                mangLabel.setIcon(AppConfig.mangIIcon);
                break;
            case 4: // manage charities
                sharedTabs.setComponentAt(index, ManageCharitiesPanel.getPanel(frame));
                ManageCharitiesPanel.focusCharityName();
                noncashLabel.setIcon(AppConfig.noncashIIcon);
                cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                expMileLabel.setIcon(AppConfig.expMileIIcon);
                medLabel.setIcon(AppConfig.medIIcon);
                mangLabel.setIcon(AppConfig.mangAIcon);
                break;
        }
        // The listener is created once and the same object is reused for every tab panel.
        if (focusListener == null) {
            focusListener = new GlobalFocusListener(this);
        }
        // Removing before adding keeps a panel that is selected again from getting a second copy;
        // removing a listener that is not registered does nothing.
        sharedTabs.getSelectedComponent().removeFocusListener(focusListener);
        sharedTabs.getSelectedComponent().addFocusListener(
            focusListener
        );
       
        DPro.instance.mainPanel.repaint();
        // selectedTab is set last, so every step above still sees the previous index there.
        selectedTab = index;
    }

    /**
     * Selects the first tab, then reinstalls the panel for the selected index and resets the label
     * icons. If index 0 was already selected, setSelectedIndex fires no change, so this path is
     * what redraws in that case.
     */
    public final void refreshTabs() {
        sharedTabs.setSelectedIndex(0);

        // Index 0 was set just above, so with tabs present the switch takes case 0.
        switch (sharedTabs.getSelectedIndex()) {
            case 0: // non-cash
                sharedTabs.setComponentAt(0, NonCashPanel
                                                .getInstance(frame, tabs, panel));

                noncashLabel.setIcon(AppConfig.noncashAIcon);
                cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                expMileLabel.setIcon(AppConfig.expMileIIcon);
                medLabel.setIcon(AppConfig.medIIcon);
                mangLabel.setIcon(AppConfig.mangIIcon);
                break;
            case 1: // cash/donations
                sharedTabs.setComponentAt(1, DonationPanel
                                                .getInstance(frame, tabs, panel));
                noncashLabel.setIcon(AppConfig.noncashIIcon);
                cashDonLabel.setIcon(AppConfig.cashDonAIcon);  
                expMileLabel.setIcon(AppConfig.expMileIIcon);
                medLabel.setIcon(AppConfig.medIIcon);
                mangLabel.setIcon(AppConfig.mangIIcon);
                break;
            case 2: // expenses/mileage
                sharedTabs.setComponentAt(2, ExpensesAndMileagePanel
                                                .getInstance(frame, tabs, panel));
                noncashLabel.setIcon(AppConfig.noncashIIcon);
                cashDonLabel.setIcon(AppConfig.cashDonIIcon); 
                expMileLabel.setIcon(AppConfig.expMileAIcon); 
                medLabel.setIcon(AppConfig.medIIcon);
                mangLabel.setIcon(AppConfig.mangIIcon);
                break;
            case 3: // medical/other
                sharedTabs.setComponentAt(3, MedicalAndOtherPanel.getInstance(frame));
                noncashLabel.setIcon(AppConfig.noncashIIcon);
                cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                expMileLabel.setIcon(AppConfig.expMileIIcon);
                medLabel.setIcon(AppConfig.medAIcon);
                mangLabel.setIcon(AppConfig.mangIIcon);
                break;
            case 4: // manage charities
                sharedTabs.setComponentAt(4, ManageCharitiesPanel.getPanel(frame));
                noncashLabel.setIcon(AppConfig.noncashIIcon);
                cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                expMileLabel.setIcon(AppConfig.expMileIIcon);
                medLabel.setIcon(AppConfig.medIIcon);
                mangLabel.setIcon(AppConfig.mangAIcon);
                break;
        }
        ((DPro) frame).mainPanel.repaint();
    }

    /**
     * Checks the tab recorded in selectedTab, not the one about to be shown, each with that tab's
     * own check. Any index outside 0 to 4, such as -99 before the first change, counts as valid.
     */
    public final boolean isCurrentTabValid() {
        switch (selectedTab) {
            case 0:
                if (!NonCashPanel.validateFocus()) {
                    return false;
                }
                break;
            case 1:
                if (!DonationPanel.isInputValid()) {
                    return false;
                }
                break;
            case 2:
                if (!ExpensesAndMileagePanel.isCurrentRowValid()) {
                    return false;
                }
                break;
            case 3:
                // The cast depends on stateChanged having installed the MedicalAndOtherPanel at
                // index 3 when that tab was selected; selectedTab holds 3 only after that has
                // happened.
                MedicalAndOtherPanel tab = (MedicalAndOtherPanel)sharedTabs
                                                .getComponentAt(selectedTab);
                if (!tab.validateAll()) {
                    return false;
                }
                break;
            case 4:
                ManageCharitiesPanel charityTab = (ManageCharitiesPanel)sharedTabs
                                                .getComponentAt(selectedTab);
                // For the charities tab, the boolean returned by refreshCharities is taken as the
                // validity result.
                if (!charityTab.refreshCharities()) {
                    return false;
                }
                break;
        }
        return true;
    }
        
    /**
     * Creates the five labels with tab 0 showing its active image and the others idle, registers
     * this panel as their mouse listener, and lines them up left to right. It assigns the label
     * fields that every other method reads.
     */
    public final JPanel buildTabBar() {
        JPanel tabBar = new JPanel();

        // The bar is as tall as the active non-cash icon plus 5 pixels; for a 30-pixel icon that
        // gives 35.
        tabBar.setBounds(0, 1, WindowLayout.mainBounds.width, 
                            AppConfig.noncashAIcon.getIconHeight() + 5);
        tabBar.setBackground(new Color(190, 190, 195));

        JPanel tabPanel = new JPanel();
        // A left-aligned FlowLayout with zero gaps places the label images edge to edge.
        tabPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        
        noncashLabel = new JLabel(AppConfig.noncashAIcon);
        cashDonLabel =  new JLabel(AppConfig.cashDonIIcon); 
        expMileLabel = new JLabel(AppConfig.expMileIIcon); 
        medLabel = new JLabel(AppConfig.medIIcon);
        mangLabel = new JLabel(AppConfig.mangIIcon);

        // The labels share the panel's grey and have no border, so only their images mark the
        // tabs.
        noncashLabel.setBackground(new Color(192, 192, 196));
        cashDonLabel.setBackground(new Color(192, 192, 196));
        expMileLabel.setBackground(new Color(192, 192, 196));
        medLabel.setBackground(new Color(192, 192, 196));
        mangLabel.setBackground(new Color(192, 192, 196));

        noncashLabel.setBorder(null);
        cashDonLabel.setBorder(null);
        expMileLabel.setBorder(null);
        medLabel.setBorder(null);
        mangLabel.setBorder(null);

        noncashLabel.addMouseListener(this);
        cashDonLabel.addMouseListener(this);
        expMileLabel.addMouseListener(this);
        medLabel.addMouseListener(this);
        mangLabel.addMouseListener(this);

        tabPanel.add(noncashLabel);
        tabPanel.add(cashDonLabel);
        tabPanel.add(expMileLabel);
        tabPanel.add(medLabel);
        tabPanel.add(mangLabel);
        tabBar.add(tabPanel);

        return tabBar;
    }
        
    /**
     * Turns a label click into a tab change. The clicked label's icons are set first. If the index
     * differs from selectedTab and the current tab fails validation, the user is asked whether to
     * discard; any answer but YES leaves the tab as it was.
     */
    public final void mouseClicked(MouseEvent mouseEvent) {
        // The index stays 0 if the event came from none of the five labels.
        int tabIndex = 0;

        if (mouseEvent.getComponent() == noncashLabel) {
            noncashLabel.setIcon(AppConfig.noncashAIcon);
            cashDonLabel.setIcon(AppConfig.cashDonIIcon);
            expMileLabel.setIcon(AppConfig.expMileIIcon);
            medLabel.setIcon(AppConfig.medIIcon);
            mangLabel.setIcon(AppConfig.mangIIcon);
            tabIndex = 0;
        } 
        if (mouseEvent.getComponent() == cashDonLabel) {
            noncashLabel.setIcon(AppConfig.noncashIIcon);
            cashDonLabel.setIcon(AppConfig.cashDonAIcon);    
            expMileLabel.setIcon(AppConfig.expMileIIcon);
            medLabel.setIcon(AppConfig.medIIcon);
            mangLabel.setIcon(AppConfig.mangIIcon);
            tabIndex = 1;
        }
        if (mouseEvent.getComponent() == expMileLabel) {
            noncashLabel.setIcon(AppConfig.noncashIIcon);
            cashDonLabel.setIcon(AppConfig.cashDonIIcon);    
            expMileLabel.setIcon(AppConfig.expMileAIcon);
            medLabel.setIcon(AppConfig.medIIcon);
            mangLabel.setIcon(AppConfig.mangIIcon);
            tabIndex = 2;
        }
        if (mouseEvent.getComponent() == medLabel) {
            noncashLabel.setIcon(AppConfig.noncashIIcon);
            cashDonLabel.setIcon(AppConfig.cashDonIIcon);    
            expMileLabel.setIcon(AppConfig.expMileIIcon);
            medLabel.setIcon(AppConfig.medAIcon);
            mangLabel.setIcon(AppConfig.mangIIcon);
            tabIndex = 3;
        }
        if (mouseEvent.getComponent() == mangLabel) {
            noncashLabel.setIcon(AppConfig.noncashIIcon);
            cashDonLabel.setIcon(AppConfig.cashDonIIcon);    
            expMileLabel.setIcon(AppConfig.expMileIIcon);
            medLabel.setIcon(AppConfig.medIIcon);
            mangLabel.setIcon(AppConfig.mangAIcon);
            tabIndex = 4;
        }
        // Clicking the tab already shown skips validation and reaches the final else, where
        // setSelectedIndex with the current index fires no change.
        if (tabIndex != selectedTab) {
            if (!isCurrentTabValid()) {
                ConfirmDialog2 dialog = new ConfirmDialog2(frame, true, 
                                                "Confirmation",
                    "<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>", 2);

                // The answer is compared ignoring case, so YES in any case confirms; any other
                // answer keeps the current tab.
                if (dialog.getAnswer().equalsIgnoreCase("YES")) {
                    // On the charities or medical tab, the verifier on the remembered field is
                    // removed and the reference cleared, so that field's InputVerifier cannot hold
                    // focus during the switch.
                    if (sharedTabs.getComponentAt(selectedTab) 
                                     instanceof ManageCharitiesPanel) {

                        ManageCharitiesPanel currentTab =  
                                     (ManageCharitiesPanel)sharedTabs
                                     .getComponentAt(selectedTab);

                        if (ManageCharitiesPanel.lastEditedField != null) {
                            ManageCharitiesPanel.lastEditedField
                                                .setInputVerifier(null);
                            ManageCharitiesPanel.lastEditedField = null;
                        }
                    }
                    if (sharedTabs.getComponentAt(selectedTab) 
                                     instanceof MedicalAndOtherPanel) {

                        MedicalAndOtherPanel currentTab =  
                                     (MedicalAndOtherPanel)sharedTabs
                                     .getComponentAt(selectedTab);

                        if (MedicalAndOtherPanel.lastFocusedField != null) {
                            MedicalAndOtherPanel.lastFocusedField
                                                .setInputVerifier(null);
                            MedicalAndOtherPanel.lastFocusedField = null;
                        }
                    }

                    // setSelectedIndex runs stateChanged before returning, so selectedTab already
                    // holds the new index when the switch below runs.
                    sharedTabs.setSelectedIndex(tabIndex);
                }
                // Sets the icons for whatever selectedTab now holds. After YES that is the new
                // tab, matching what stateChanged drew. After any other answer it is the old tab,
                // which undoes the icons set for the click above.
                switch (selectedTab) {
                    case 0:
                        noncashLabel.setIcon(AppConfig.noncashAIcon);
                        cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                        expMileLabel.setIcon(AppConfig.expMileIIcon);
                        medLabel.setIcon(AppConfig.medIIcon);
                        mangLabel.setIcon(AppConfig.mangIIcon);
                        break;
                    case 1:
                        noncashLabel.setIcon(AppConfig.noncashIIcon);
                        cashDonLabel.setIcon(AppConfig.cashDonAIcon);  
                        expMileLabel.setIcon(AppConfig.expMileIIcon);
                        medLabel.setIcon(AppConfig.medIIcon);
                        mangLabel.setIcon(AppConfig.mangIIcon);
                        break;
                    case 2:
                        noncashLabel.setIcon(AppConfig.noncashIIcon);
                        cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                        expMileLabel.setIcon(AppConfig.expMileAIcon);
                        medLabel.setIcon(AppConfig.medIIcon);
                        mangLabel.setIcon(AppConfig.mangIIcon);
                        break;
                    case 3:
                        noncashLabel.setIcon(AppConfig.noncashIIcon);
                        cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                        expMileLabel.setIcon(AppConfig.expMileIIcon);
                        medLabel.setIcon(AppConfig.medAIcon);
                        mangLabel.setIcon(AppConfig.mangIIcon);
                        break;
                    case 4:
                        noncashLabel.setIcon(AppConfig.noncashIIcon);
                        cashDonLabel.setIcon(AppConfig.cashDonIIcon);
                        expMileLabel.setIcon(AppConfig.expMileIIcon);
                        medLabel.setIcon(AppConfig.medIIcon);
                        mangLabel.setIcon(AppConfig.mangAIcon);
                        break;
                }
                DPro.instance.mainPanel.repaint(); 
            } else {
                // The tab being left is valid, so the switch happens without asking.
                sharedTabs.setSelectedIndex(tabIndex);
            }
        } else {
            sharedTabs.setSelectedIndex(tabIndex);
        }
    }
    
    /**
     * Hover shows a hand cursor and the over image, but the selected tab keeps its active image.
     */
    public final void mouseEntered(MouseEvent mouseEvent) {
        if (mouseEvent.getComponent() == noncashLabel) {

            noncashLabel.setCursor(Cursor
                .getPredefinedCursor(Cursor.HAND_CURSOR));

           
            // The selection is read from the pane rather than from selectedTab; the two agree once
            // stateChanged has run.
            if (sharedTabs.getSelectedIndex() != 0) {
                noncashLabel.setIcon(AppConfig.noncashOIcon);                
            } else { 
                noncashLabel.setIcon(AppConfig.noncashAIcon);            
            }
        }  
        if (mouseEvent.getComponent() == cashDonLabel) {
            cashDonLabel.setCursor(Cursor
                .getPredefinedCursor(Cursor.HAND_CURSOR));

            if (sharedTabs.getSelectedIndex() != 1) {               
                cashDonLabel.setIcon(AppConfig.cashDonOIcon);
            } else {
                cashDonLabel.setIcon(AppConfig.cashDonAIcon);
            }
        } 
        if (mouseEvent.getComponent() == expMileLabel) {
            expMileLabel.setCursor(Cursor
                .getPredefinedCursor(Cursor.HAND_CURSOR));

            if (sharedTabs.getSelectedIndex() != 2) {               
                expMileLabel.setIcon(AppConfig.expMileOIcon); 
            } else {
                expMileLabel.setIcon(AppConfig.expMileAIcon);                
            }
        }  
        if (mouseEvent.getComponent() == medLabel){
            medLabel.setCursor(Cursor
                .getPredefinedCursor(Cursor.HAND_CURSOR));

            if (sharedTabs.getSelectedIndex() != 3) {                    
                medLabel.setIcon(AppConfig.medOIcon);
            } else {
                medLabel.setIcon(AppConfig.medAIcon);
            }   
        }
        if (mouseEvent.getComponent() == mangLabel) {
            mangLabel.setCursor(Cursor
                .getPredefinedCursor(Cursor.HAND_CURSOR));

            if (sharedTabs.getSelectedIndex() != 4) {
                mangLabel.setIcon(AppConfig.mangOIcon);
            } else {
                mangLabel.setIcon(AppConfig.mangAIcon);
            }
        }
    }
   
    /**
     * Restores the default cursor and the idle image, but the selected tab's label stays active.
     */
    public final void mouseExited(MouseEvent mouseEvent) {
        if (mouseEvent.getComponent() == noncashLabel) {
            noncashLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            if (sharedTabs.getSelectedIndex() != 0) {
                noncashLabel.setIcon(AppConfig.noncashIIcon);              
            } else {
                noncashLabel.setIcon(AppConfig.noncashAIcon);            
            }
        } 
        if (mouseEvent.getComponent() == cashDonLabel) {
            cashDonLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            if (sharedTabs.getSelectedIndex() != 1) {
                cashDonLabel.setIcon(AppConfig.cashDonIIcon);               
            } else {
                cashDonLabel.setIcon(AppConfig.cashDonAIcon);
            }   
        } 
        if (mouseEvent.getComponent() == expMileLabel) {
            expMileLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (sharedTabs.getSelectedIndex() != 2) {
                expMileLabel.setIcon(AppConfig.expMileIIcon);
            } else {              
                expMileLabel.setIcon(AppConfig.expMileAIcon); 
            }
        } 
        if (mouseEvent.getComponent() == medLabel) {
            medLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (sharedTabs.getSelectedIndex() != 3) {
                medLabel.setIcon(AppConfig.medIIcon);
            } else {  
                medLabel.setIcon(AppConfig.medAIcon);
            }
        } 
        if (mouseEvent.getComponent() == mangLabel) {
            mangLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (sharedTabs.getSelectedIndex() != 4)
                mangLabel.setIcon(AppConfig.mangIIcon);
            else
                mangLabel.setIcon(AppConfig.mangAIcon);
        }
    }
    /**
     * Redraws all five icons from the pane's current selection. Swing sends released before
     * clicked, so this reflects the selection before mouseClicked runs. It also covers a press
     * that ends off the label, where no click follows.
     */
    public final void mouseReleased(MouseEvent mouseEvent) {
        if (sharedTabs.getSelectedIndex() == 0) {
            noncashLabel.setIcon(AppConfig.noncashAIcon);
            cashDonLabel.setIcon(AppConfig.cashDonIIcon);
            expMileLabel.setIcon(AppConfig.expMileIIcon);
            medLabel.setIcon(AppConfig.medIIcon);
            mangLabel.setIcon(AppConfig.mangIIcon);
        }
        if (sharedTabs.getSelectedIndex() == 1) {
            noncashLabel.setIcon(AppConfig.noncashIIcon);
            cashDonLabel.setIcon(AppConfig.cashDonAIcon);
            expMileLabel.setIcon(AppConfig.expMileIIcon);
            medLabel.setIcon(AppConfig.medIIcon);
            mangLabel.setIcon(AppConfig.mangIIcon);
        }
        if (sharedTabs.getSelectedIndex() == 2) {
            noncashLabel.setIcon(AppConfig.noncashIIcon);
            cashDonLabel.setIcon(AppConfig.cashDonIIcon);
            expMileLabel.setIcon(AppConfig.expMileAIcon);
            medLabel.setIcon(AppConfig.medIIcon);
            mangLabel.setIcon(AppConfig.mangIIcon);
        }
        if (sharedTabs.getSelectedIndex() == 3) {
            noncashLabel.setIcon(AppConfig.noncashIIcon);
            cashDonLabel.setIcon(AppConfig.cashDonIIcon);
            expMileLabel.setIcon(AppConfig.expMileIIcon);
            medLabel.setIcon(AppConfig.medAIcon);
            mangLabel.setIcon(AppConfig.mangIIcon);
        }
        if (sharedTabs.getSelectedIndex() == 4) {
            noncashLabel.setIcon(AppConfig.noncashIIcon);
            cashDonLabel.setIcon(AppConfig.cashDonIIcon);
            expMileLabel.setIcon(AppConfig.expMileIIcon);
            medLabel.setIcon(AppConfig.medIIcon);
            mangLabel.setIcon(AppConfig.mangAIcon);
        }
    }

    /**
     * A press changes nothing; icon changes wait for release, click or hover.
     */
    public final void mousePressed(MouseEvent mouseEvent) {}
}
