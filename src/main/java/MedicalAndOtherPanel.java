/*
 * Builds and runs the Swing screen for medical and other deductions: a header with a title, save
 * and help buttons and four sort arrows, and a scrolling list with one row per entry Vector in the
 * static entries list. populateEntries lays the rows out from the top at the shared yOffset. Plain
 * entries and collapsed recurring entries take 30 pixels each, and an expanded recurring entry
 * takes 135. The panel registers itself as listener on its buttons, fields, combo boxes, calendar
 * icons and headings, and its handlers write each edit into DPro.currentDocument.document through
 * MedicalAndOther before reloading the list and rebuilding the rows. A new row carries the name
 * "Not defined" until a New, Finish, Save, Print or sort action validates it and commits it with
 * addEntryNode; rows and their inner panels are found later by that name.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Nearly all of the layout and model state is held in static fields, so a second instance would
 * share entries, rows, arrows and the scroll pane with the first. getInstance therefore keeps one
 * instance and rebuilds its contents instead of creating another panel.
 */
public class MedicalAndOtherPanel extends JPanel implements ActionListener, MouseListener, FocusListener,
      KeyListener, ItemListener
{

   /**
    * Set only by the first getInstance call. Later calls reuse it, and the static
    * focusLastEntryCategory reaches the panel's instance methods through it.
    */
   public static MedicalAndOtherPanel      instance;
   /**
    * Owner window of every dialog here and target of refreshSummary. getInstance overwrites it on
    * each call, casting the given frame to DPro, so passing any other JFrame there throws
    * ClassCastException.
    */
   public static DPro                      deductionWindow;
   /**
    * Top edge of the next row inside entriesPanel. createEntryRow and createRecurringRow read it
    * for their bounds, so callers add 30 or 135 only after the row has been built. populateEntries
    * resets it to 0 before laying rows out again.
    */
   public static int                       yOffset          = 0;
   /**
    * Preferred height given to entriesPanel, which is the height the scroll pane can scroll
    * through. populateEntries starts it at the main panel height minus 335, and ensureRowSpace and
    * ensureRecurringSpace raise it when too little room is left below yOffset.
    */
   public static int                       contentHeight;
   private static JPanel                   headerPanel;
   private static JPanel                   entriesPanel;
   /**
    * Replaced by every rebuildScrollPane call. Callers that rebuild it remove the old one from
    * this panel first (getInstance does this before reloadEntries), so only one scroll pane is
    * shown.
    */
   public static JScrollPane               scrollPane;
   /**
    * Raw Vector of entry Vectors, the model behind the rows. Each entry holds the category at 0,
    * the description at 1, the amount text at 2, and at 3 either a date string or a Vector of
    * start date, end date and frequency. Position 4 holds "Entry" or "RecurringEntry", position 5
    * the name ("Not defined" until committed) and position 6 "Expand" or "Collapse". Row panels
    * use position 5 as their component name.
    */
   public static Vector                    entries;
   /**
    * One date dialog shared by every calendar icon. showPicker takes a starting Date or null and
    * returns the picked date as text, which mouseClicked writes into the field.
    */
   private DatePickerDialog2               datePicker       = new DatePickerDialog2( (JFrame) null,
         "Select Date", 1);
   /**
    * Last date parsed from a field's text in mouseClicked; it is used only as the picker's
    * starting date.
    */
   public Date                             parsedDate;
   /**
    * Parses the text returned by DProUtility.validateTaxYearDate before the picker opens. With a
    * yy pattern, SimpleDateFormat reads a year of more than two digits literally and maps only
    * exactly two digits into its default century.
    */
   public DateFormat                       dateFormat       = new SimpleDateFormat(
         "MM/dd/yy");
   public JOptionPane                      optionPane;
   /**
    * Sort buttons for category, date, description and amount, in that order. The icon holds the
    * sort state: disabled means unsorted, over means hovered while unsorted, up means an ascending
    * sort was applied and down a descending one. sortByColumn, the hover handlers and keyPressed
    * all branch on the icon currently set.
    */
   public static JButton[]                 categoryArrows   = new JButton[4];
   /**
    * Text field the user last typed into. keyReleased sets it; gaining focus does not.
    * validateLastField checks it and isLastFocusedLabel pairs it with a calendar icon. Commits and
    * saves set it to null, so validateLastField passes until the next keystroke.
    */
   public static JTextField                lastFocusedField = null;
   public static boolean                   enabled          = true;
   /**
    * Category choices read once per panel from DPro.systemDb.fourthDoc. Every category combo box
    * is built with this as its item list.
    */
   public Vector                           categoryOptions;
   /**
    * Labels of the most recently built recurring row, written by createRecurringRow and read
    * through the static getters at the end of the class. buildHeader declares local variables
    * named descriptionLabel and amountLabel, so the header labels never reach these fields.
    */
   private JLabel startDateLabel;
   private JLabel endDateLabel;
   private JLabel frequencyLabel;
   private JLabel descriptionLabel;
   private JLabel amountLabel;


   /**
    * Order matters here. categoryOptions must be loaded before any row is built, and buildHeader
    * must fill categoryArrows before reloadEntries calls resetArrows; otherwise resetArrows would
    * hit null array slots.
    */
   public MedicalAndOtherPanel()
   {
      categoryOptions = MedicalAndOther.loadOptions(
            DPro.systemDb.fourthDoc);
      optionPane = new JOptionPane();
      // Absolute layout: every child of this panel and of the rows is placed with setBounds, so
      // the sizes below are pixel positions.
      setLayout(null);
      setBackground( AppConfig.backgroundCream);
      buildHeader();
      reloadEntries();
   }


   public static final JPanel getInstance(JFrame window)
   {
      // First call: the panel builds its header and rows in the constructor, using the
      // deductionWindow set just before it.
      if (instance == null)
      {
         deductionWindow = (DPro) window;
         instance = new MedicalAndOtherPanel();
         return instance;
      }
      else
      {
         deductionWindow = (DPro) window;
         // Later calls detach the old entries panel and scroll pane. reloadEntries then builds
         // fresh ones from the current document, so the returned panel shows the document as it is
         // at the time of the call.
         instance.remove(entriesPanel);
         instance.remove(scrollPane);
         instance.repaint();
         instance.reloadEntries();
         return instance;
      }
   }


   /**
    * Builds the fixed header: title, save and help buttons, and a line of column headings, each
    * paired with a sort arrow placed 12 pixels to its left. The headings send mouse events to this
    * panel, so hovering swaps in the AppConfig highlight text and a click opens help. The Delete
    * heading gets no listener and stays plain.
    */
   private void buildHeader()
   {
      // HEADER PANEL
      headerPanel = new JPanel();
      headerPanel.setLayout(null);
      headerPanel.setBackground( AppConfig.backgroundCream);
      // The header covers y 11 to 105, and the scroll pane is placed from y 105, later 110, just
      // below it.
      headerPanel.setBounds(0, 11, 800, 94);
      // MAIN LABEL
      JLabel headerLabel = new JLabel(
            "<html><body>Medical & Other Deductions</body></html>");
      headerLabel.setBounds(26, 11, 290, 26);
      headerLabel.setName("MedicalAndOther");
      headerLabel.setFont( AppConfig.titleFont);
      // SAVE BUTTON
      JButton saveButton = new JButton( AppConfig.saveIdleIcon);
      saveButton.setName("Save");
      saveButton.setBounds(555, 15, AppConfig.saveIdleIcon.getIconWidth(),
            AppConfig.saveIdleIcon.getIconHeight());
      saveButton.setOpaque(false);
      saveButton.setBorder(null);
      saveButton.setContentAreaFilled(false);
      saveButton.addMouseListener(this);
      saveButton.addActionListener(this);
      saveButton.addFocusListener(this);
      // HELP BUTTON
      JButton helpButton = new JButton( AppConfig.helpIdleIcon);
      helpButton.setName("Help");
      helpButton.setBounds(626, 15, AppConfig.helpIdleIcon.getIconWidth(),
            AppConfig.helpIdleIcon.getIconHeight());
      helpButton.setOpaque(false);
      helpButton.setBorder(null);
      helpButton.setContentAreaFilled(false);
      helpButton.addMouseListener(this);
      helpButton.addActionListener(this);
      helpButton.addFocusListener(this);
      // COLUMN HEADING PANEL
      JPanel columnHeaderPanel = new JPanel();
      columnHeaderPanel.setLayout(null);
      columnHeaderPanel.setBackground( AppConfig.backgroundCream);
      columnHeaderPanel.setBounds(27, 60, 761, 27);
      JLabel categoryLabel = new JLabel(
            "<html><body>Category</body></html>");
      categoryLabel.setBounds(75, 0, 67, 25);
      categoryLabel.setName("Category");
      categoryLabel.setFont(new Font("Arial", 1, 12));
      categoryLabel.addMouseListener(this);
      // Each arrow starts with the disabled icon, meaning no sort on that column. It also gets a
      // key listener, so the Up and Down keys can sort while the arrow has focus.
      categoryArrows[0] = new JButton( AppConfig.arrowDisabledIcon);
      categoryArrows[0].setBounds(categoryLabel.getX() - 12, 10,
            AppConfig.arrowDisabledIcon.getIconWidth(),
            AppConfig.arrowDisabledIcon.getIconHeight());
      // The arrow's name, not its array index, chooses the sort column in handleArrow.
      categoryArrows[0].setName("CategoryArrow");
      categoryArrows[0].setOpaque(false);
      categoryArrows[0].setBorder(BorderFactory.createEmptyBorder());
      categoryArrows[0].setBackground( AppConfig.backgroundCream);
      categoryArrows[0].setContentAreaFilled(false);
      categoryArrows[0].addMouseListener(this);
      categoryArrows[0].addActionListener(this);
      categoryArrows[0].addFocusListener(this);
      categoryArrows[0].addKeyListener(this);
      JLabel dateLabel = new JLabel("<html><body>Date</body></html>");
      dateLabel.setBounds(295, 0, 40, 25);
      dateLabel.setFont(new Font("Arial", 1, 12));
      dateLabel.setName("Date");
      dateLabel.addMouseListener(this);
      categoryArrows[1] = new JButton( AppConfig.arrowDisabledIcon);
      categoryArrows[1].setBounds(dateLabel.getX() - 12, 10,
            AppConfig.arrowDisabledIcon.getIconWidth(),
            AppConfig.arrowDisabledIcon.getIconHeight());
      categoryArrows[1].setName("DateArrow");
      categoryArrows[1].setOpaque(false);
      categoryArrows[1].setBorder(BorderFactory.createEmptyBorder());
      categoryArrows[1].setBackground( AppConfig.backgroundCream);
      categoryArrows[1].setContentAreaFilled(false);
      categoryArrows[1].addMouseListener(this);
      categoryArrows[1].addActionListener(this);
      categoryArrows[1].addFocusListener(this);
      categoryArrows[1].addKeyListener(this);
      JLabel descriptionLabel = new JLabel(
            "<html><body>Description</body></html>");
      descriptionLabel.setBounds(435, 0, 78, 25);
      descriptionLabel.setFont(new Font("Arial", 1, 12));
      descriptionLabel.setName("Description");
      descriptionLabel.addMouseListener(this);
      categoryArrows[2] = new JButton( AppConfig.arrowDisabledIcon);
      categoryArrows[2].setBounds(descriptionLabel.getX() - 12, 10,
            AppConfig.arrowDisabledIcon.getIconWidth(),
            AppConfig.arrowDisabledIcon.getIconHeight());
      categoryArrows[2].setName("DescriptionArrow");
      categoryArrows[2].setOpaque(false);
      categoryArrows[2].setBorder(BorderFactory.createEmptyBorder());
      categoryArrows[2].setBackground( AppConfig.backgroundCream);
      categoryArrows[2].setContentAreaFilled(false);
      categoryArrows[2].addMouseListener(this);
      categoryArrows[2].addActionListener(this);
      categoryArrows[2].addFocusListener(this);
      categoryArrows[2].addKeyListener(this);
      JLabel amountLabel = new JLabel(
            "<html><body>Amount</body></html>");
      amountLabel.setBounds(590, 0, 55, 25);
      amountLabel.setFont(new Font("Arial", 1, 12));
      amountLabel.setName("Amount");
      amountLabel.addMouseListener(this);
      categoryArrows[3] = new JButton( AppConfig.arrowDisabledIcon);
      categoryArrows[3].setBounds(amountLabel.getX() - 12, 10,
            AppConfig.arrowDisabledIcon.getIconWidth(),
            AppConfig.arrowDisabledIcon.getIconHeight());
      categoryArrows[3].setName("AmountArrow");
      categoryArrows[3].setOpaque(false);
      categoryArrows[3].setBorder(BorderFactory.createEmptyBorder());
      categoryArrows[3].setBackground( AppConfig.backgroundCream);
      categoryArrows[3].setContentAreaFilled(false);
      categoryArrows[3].addMouseListener(this);
      categoryArrows[3].addActionListener(this);
      categoryArrows[3].addFocusListener(this);
      categoryArrows[3].addKeyListener(this);
      JLabel deleteLabel = new JLabel(
            "<html><body>Delete</body></html>");
      deleteLabel.setFont(new Font("Arial", 1, 12));
      deleteLabel.setBounds(680, 0, 60, 25);
      columnHeaderPanel.add(categoryLabel);
      columnHeaderPanel.add(categoryArrows[0]);
      columnHeaderPanel.add(dateLabel);
      columnHeaderPanel.add(categoryArrows[1]);
      columnHeaderPanel.add(descriptionLabel);
      columnHeaderPanel.add(categoryArrows[2]);
      columnHeaderPanel.add(amountLabel);
      columnHeaderPanel.add(categoryArrows[3]);
      columnHeaderPanel.add(deleteLabel);
      headerPanel.add(helpButton);
      headerPanel.add(saveButton);
      headerPanel.add(headerLabel);
      headerPanel.add(columnHeaderPanel);
      add(headerPanel);
   }


   /**
    * Lays out one row per entry from the top, in list order. A plain entry, and a recurring entry
    * whose flag is not "Expand", both get the 30-pixel createEntryRow layout; the recurring one
    * shows a Recurring button and its computed total. An expanded recurring entry gets the
    * 135-pixel createRecurringRow. Rows are added without clearing entriesPanel, so callers call
    * removeAll first when rows already exist.
    */
   public final void populateEntries()
   {
      yOffset = 0;
      // Room available before the panel must grow. For example, a main panel 635 high gives 300,
      // enough for ten plain rows before ensureRowSpace starts adding height.
      contentHeight = DPro.instance.mainPanel.getHeight()
            - 335;
      for (int i = 0; i < entries.size(); i++)
      {
         Vector entry = (Vector) entries.get(i);
         if (entry.get(4).equals("Entry"))
         {
            // Space is ensured before the row is built and yOffset is advanced afterwards, because
            // the row takes its top edge from the current yOffset.
            ensureRowSpace();
            entriesPanel.add(createEntryRow(entry));
            yOffset += 30;
         }
         else if (entry.get(6).equals("Expand"))
         {
            ensureRecurringSpace();
            entriesPanel.add(createRecurringRow(entry));
            yOffset += 135;
         }
         else
         {
            ensureRowSpace();
            entriesPanel.add(createEntryRow(entry));
            yOffset += 30;
         }
      }
   }


   /**
    * Grows contentHeight just enough for one more 30-pixel row below yOffset, then reapplies the
    * preferred size so the scroll pane can reach the row. Example: contentHeight 300 and yOffset
    * 290 leave 10, so 20 is added and the height becomes 320, exactly yOffset plus 30.
    */
   private void ensureRowSpace()
   {
      if (contentHeight - yOffset < 30)
      {
         int addHeight = 30 - (contentHeight - yOffset);
         contentHeight += addHeight;
      }
      entriesPanel.setPreferredSize(new Dimension(746, contentHeight));
   }


   /**
    * Same step for a 135-pixel expanded row, but it tests for 150 pixels of room. When less than
    * 150 is left, contentHeight becomes exactly yOffset plus 135. With 300 and 240, 60 is left, 75
    * is added and the height becomes 375. With 140 left, addHeight is -5 and the height drops by
    * 5.
    */
   private void ensureRecurringSpace()
   {
      if (contentHeight - yOffset < 150)
      {
         int addHeight = 135 - (contentHeight - yOffset);
         contentHeight += addHeight;
      }
      entriesPanel.setPreferredSize(new Dimension(746, contentHeight));
   }


   /**
    * Builds a blank entry in the layout that entries uses: default category, empty description and
    * amount, the placeholder date text that validation checks for, the given type, and the name
    * "Not defined" that marks it as uncommitted. A recurring entry gets "Expand" so its detail
    * fields show at once, and its position 3 is a Vector of start date, end date and Weekly.
    */
   private Vector createEntry(String entryType)
   {
      Vector entry = new Vector(7);
      entry.add(0, "Medical/Dental");
      entry.add(1, "");
      entry.add(2, "");
      if (entryType.equals("RecurringEntry"))
      {
         Vector dates = new Vector(3);
         dates.add(0, "mm/dd/yyyy");
         dates.add(1, "mm/dd/yyyy");
         dates.add(2, "Weekly");
         entry.add(3, dates);
      }
      else
      {
         entry.add(3, "mm/dd/yyyy");
      }
      entry.add(4, entryType);
      entry.add(5, "Not defined");
      if (entryType.equals("RecurringEntry"))
      {
         entry.add(6, "Expand");
      }
      else
      {
         entry.add(6, "Collapse");
      }
      return entry;
   }


   /**
    * Returns the first entry still named "Not defined", or null when every entry has been
    * committed. Callers that pass the result to addEntryNode first check hasUndefinedEntry, which
    * looks at row names rather than this list.
    */
   private Vector findUndefinedEntry()
   {
      for (int i = 0; i < entries.size(); i++)
      {
         Vector currentEntry = (Vector) entries.get(i);
         if (currentEntry.get(5).equals("Not defined"))
         {
            return currentEntry;
         }
      }
      return null;
   }


   /**
    * Maps a frequency name to its position in the frequency combo box, whose items are listed in
    * the same order; for example, "Monthly" gives 2. An unknown or null name falls back to 0,
    * which is Weekly.
    */
   public static final int frequencyIndex(String selectedFrequency)
   {
      Object[] frequencyOptions = { "Weekly", "Daily", "Monthly",
            "Bi-Monthly" };
      for (int i = 0; i < 4; i++)
      {
         if (frequencyOptions[i].equals(selectedFrequency))
         {
            return i;
         }
      }
      return 0;
   }


   /**
    * Replaces the contents of DPro.detailPanel with the new deduction, new recurring deduction and
    * print buttons. These buttons report to this panel, so their clicks reach actionPerformed by
    * name, and their hover cursor is set on deductionWindow rather than on this panel.
    */
   private void rebuildActionButtons()
   {
      // CLEAR AND REBUILD THE BUTTON PANEL
      DPro.detailPanel.removeAll();
      DPro.detailPanel.repaint();
      // NEW DEDUCTION BUTTON
      JButton newDeductionButton = new JButton( AppConfig.newDedIdleIcon);
      newDeductionButton.setName("NewDeduction");
      newDeductionButton.setBounds(35, 27, AppConfig.newDedIdleIcon.getIconWidth(),
            AppConfig.newDedIdleIcon.getIconHeight());
      newDeductionButton.addActionListener(this);
      newDeductionButton.addMouseListener(this);
      newDeductionButton.setOpaque(false);
      newDeductionButton.setBorder(null);
      newDeductionButton.setContentAreaFilled(false);
      newDeductionButton.addFocusListener(this);
      // NEW RECURRING DEDUCTION BUTTON
      JButton newRecurDeductionButton = new JButton(
            AppConfig.recurDedIdleIcon);
      newRecurDeductionButton.setName("NewRecurDeduction");
      newRecurDeductionButton.setBounds(194, 27,
            AppConfig.recurDedIdleIcon.getIconWidth(),
            AppConfig.recurDedIdleIcon.getIconHeight());
      newRecurDeductionButton.addActionListener(this);
      newRecurDeductionButton.addMouseListener(this);
      newRecurDeductionButton.setOpaque(false);
      newRecurDeductionButton.setBorder(null);
      newRecurDeductionButton.setContentAreaFilled(false);
      newRecurDeductionButton.addFocusListener(this);
      // PRINT BUTTON
      JButton printButton = new JButton( AppConfig.printPreviewIdleIcon);
      printButton.setName("Print");
      printButton.setBounds(361, 27, AppConfig.printPreviewIdleIcon.getIconWidth(),
            AppConfig.printPreviewIdleIcon.getIconHeight());
      printButton.setOpaque(false);
      printButton.setBorder(null);
      printButton.setContentAreaFilled(false);
      printButton.addMouseListener(this);
      printButton.addActionListener(this);
      printButton.addFocusListener(this);
      DPro.detailPanel.add(newDeductionButton);
      DPro.detailPanel.add(newRecurDeductionButton);
      DPro.detailPanel.add(printButton);
      DPro.mainPanel.repaint();
   }


   /**
    * Rebuilds the whole list from the document. A fresh entries panel is sized to the visible
    * height, the arrows are reset to unsorted, the detail buttons are rebuilt, and the entries are
    * reloaded and laid out. A new scroll pane then goes around the panel.
    */
   public final void reloadEntries()
   {
      // CLEAR AND REBUILD THE ENTRIES PANEL AND UPDATE THE
      // SCROLL PANE. ALSO REBUILD THE
      // CONTROLS (BUTTONS).
      entriesPanel = new JPanel();
      entriesPanel.setLayout(null);
      entriesPanel.setBackground( AppConfig.backgroundCream);
      // This starting preferred height equals the starting contentHeight in populateEntries: the
      // main panel height minus 335.
      entriesPanel.setPreferredSize(new Dimension(746,
            DPro.instance.mainPanel.getHeight() - 335));
      resetArrows();
      rebuildActionButtons();
      entries = MedicalAndOther.loadEntries(
            DPro.currentDocument.document);
      populateEntries();
      // When the document has no entries, a blank plain entry is added to the list, and a row
      // built from a second, identical blank entry is shown, so there is always one row to type
      // in. Both carry the name "Not defined", which is how the row and the list entry are matched
      // later.
      if (entries.size() <= 0)
      {
         ensureRowSpace();
         entries.add(createEntry("Entry"));
         entriesPanel.add(createEntryRow(createEntry("Entry")));
         yOffset += 30;
      }
      rebuildScrollPane();
      updateScrollPosition();
      DPro.mainPanel.repaint();
   }


   /**
    * Wraps the current entriesPanel in a new scroll pane with no horizontal bar, sized to the main
    * panel height minus 333, and adds it to this panel. It does not remove an earlier scroll pane;
    * callers that rebuild remove the old one first.
    */
   public final void rebuildScrollPane()
   {
      scrollPane = new JScrollPane();
      scrollPane.getViewport().add(entriesPanel);
      // The above code adds the viewable panel to the scroll pane
      scrollPane.getVerticalScrollBar().setValue(
            scrollPane.getVerticalScrollBar().getMaximum());
      scrollPane
            .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      scrollPane.setBounds(26, 105, 748,
            DPro.instance.mainPanel.getHeight() - 333);
      scrollPane.setViewportBorder(new LineBorder(AppConfig.greyTextColor));
      scrollPane.setBorder(null);
      scrollPane.setAutoscrolls(true);
      JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
      scrollBar.setValue(scrollBar.getMaximum());
      add(scrollPane);
   }


   /**
    * Repositions the scroll pane below the headings. When the visible height (main panel height
    * minus 333) is greater than the current vertical scroll value, it uses x 26 and width 748;
    * otherwise it uses x 27 and width 764. Both cases use y 110, five pixels below where
    * rebuildScrollPane first placed it.
    */
   public final void updateScrollPosition()
   {
      if (DPro.instance.mainPanel.getHeight() - 333 > scrollPane.getVerticalScrollBar().getValue())
      {
         scrollPane.setBounds(26, 110, 748,
               DPro.instance.mainPanel.getHeight() - 333);
      }
      else
      {
         scrollPane.setBounds(27, 110, 764,
               DPro.instance.mainPanel.getHeight() - 333);
      }
   }


   /**
    * Refreshes the total label of the named row from the first recurring entry with that name that
    * has an amount. Placeholder dates show $0.00, and an empty date leaves the label as it is.
    * Otherwise the label shows a dollar sign followed by MedicalAndOther.calculateDeduction of the
    * dates and amount. getTotalLabel returns null for a collapsed row, which has no total label,
    * so then nothing is set.
    */
   public final void updateTotal(String category)
   {
      JLabel totalLabel = getTotalLabel(category);
      for (int e = 0; e < entries.size(); e++)
      {
         Vector entry = (Vector) entries.get(e);
         if (entry.get(5).equals(category)
               && ((String) entry.get(2)).length() != 0
               && entry.get(4).equals("RecurringEntry"))
         {
            Vector dates = (Vector) entry.get(3);
            if (dates.get(0).equals("mm/dd/yyyy")
                  || dates.get(1).equals("mm/dd/yyyy"))
            {
               if (totalLabel != null)
               {
                  totalLabel.setText("$0.00");
               }
               return;
            }
            String st = (String) dates.get(0);
            String en = (String) dates.get(1);
            if (st.length() == 0 || en.length() == 0) return;
            if (totalLabel != null)
            {
               totalLabel.setText("$"
                     + MedicalAndOther.calculateDeduction(dates,
                           (String) entry.get(2)).toString());
            }
            return;
         }
      }
   }


   /**
    * Checks only the first uncommitted entry, in this order: date or start date, end date,
    * description, amount. It stops at the first failure, shows an error dialog when
    * showAlertMessage is true, moves focus to the failing field with focusField and returns false.
    * A date counts as missing when it is empty or still the placeholder. Returns true when the
    * entry passes or when every entry is committed.
    */
   public final boolean validateEntries(boolean showAlertMessage)
   {
      for (int e = 0; e < entries.size(); e++)
      {
         Vector entry = (Vector) entries.get(e);
         if (entry.get(5).equals("Not defined"))
         {
            if (entry.get(4).equals("RecurringEntry"))
            {
               Vector recurringDates = (Vector) entry.get(3);
               if (recurringDates.get(0).equals("mm/dd/yyyy")
                     || ((String) recurringDates.get(0)).length() == 0 )
               {
                  if (showAlertMessage)
                  {
                     new TitledMessageDialog(
                           deductionWindow,
                           true,
                           "Error Message",
                           "<html><body>Please enter the date in mm/dd/yyyy format,"+
                           "<br>or click the calendar icon to select a date.</body></html>",
                           1);
                  }
                  focusField("StartDate", "Not defined");
                  return false;
               }
               if (recurringDates.get(1).equals("mm/dd/yyyy")
                     || ((String) recurringDates.get(1)).length() == 0 )
               {
                  if (showAlertMessage)
                  {
                     new TitledMessageDialog(
                           deductionWindow,
                           true,
                           "Error Message",
                           "<html><body>Please enter the date in mm/dd/yyyy format,"+
                           "<br>or click the calendar icon to select a date.</body></html>",
                           1);
                  }
                  focusField("EndDate", "Not defined");
                  return false;
               }
            }
            else
            {
               // A plain entry's position 3 is a single date string. The field in its row is named
               // "Calender", which is the name passed to focusField below.
               if (entry.get(3).equals("mm/dd/yyyy")
                     || ((String)entry.get(3)).length() == 0 )
               {
                  if (showAlertMessage)
                  {
                     new TitledMessageDialog(
                           deductionWindow,
                           true,
                           "Error Message",
                           "<html><body>Please enter the date in mm/dd/yyyy format,"+
                           "<br>or click the calendar icon to select a date.</body></html>",
                           1);
                  }
                  focusField("Calender", "Not defined");
                  return false;
               }
            }
            if (((String) entry.get(1)).length() == 0)
            {
               if (showAlertMessage)
               {
                  new TitledMessageDialog(
                        deductionWindow,
                        true,
                        "Error Message",
                        "Description can not be left blank.",
                        1);
               }
               focusField("Description", "Not defined");
               return false;
            }
            if (((String) entry.get(2)).length() == 0)
            {
               if (showAlertMessage)
               {
                  new TitledMessageDialog(
                        deductionWindow,
                        true,
                        "Error Message",
                        "Please enter Amount Donated.",
                        1);

               }
               focusField("Amount", "Not defined");
               return false;
            }
            return true;
         }
      }
      return true;
   }


   /**
    * Runs the same checks as validateEntries on the first uncommitted entry, but silently: no
    * dialog and no focus change. handleArrow uses it to decide whether the new row can be
    * committed before sorting.
    */
   public final boolean allEntriesComplete()
   {
      for (int e = 0; e < entries.size(); e++)
      {
         Vector entry = (Vector) entries.get(e);
         if (entry.get(5).equals("Not defined"))
         {
            if ( (entry.get(4)).equals("RecurringEntry"))
            {
               Vector recurringDates = (Vector) entry.get(3);
               if (recurringDates.get(0).equals("mm/dd/yyyy")
                     || ((String) recurringDates.get(0)).length() == 0)
               {
                  return false;
               }
               if (recurringDates.get(1).equals("mm/dd/yyyy")
                     || ((String) recurringDates.get(1)).length() == 0)
               {
                  return false;
               }
            }
            else
            {
               if (entry.get(3).equals("mm/dd/yyyy")
                     || ((String) entry.get(3)).length() == 0)
               {
                  return false;
               }
            }
            if (((String) entry.get(1)).length() == 0) return false;
            if (((String) entry.get(2)).length() == 0) return false;
            return true;
         }
      }
      return true;
   }


   /**
    * Brings the screen back in line with the document after a change. The summary and total table
    * are refreshed, the rows are cleared, and the list is reloaded from the document and laid out
    * again. The existing entriesPanel and scroll pane are kept, so the rows reappear in the same
    * view.
    */
   public final void refreshFromDocument()
   {
      deductionWindow.refreshSummary();
      DPro.instance.totalTable = DProTotalTable
            .getInstance(DPro.instance);
      entriesPanel.removeAll();
      entries = MedicalAndOther.loadEntries(
            DPro.currentDocument.document);
      populateEntries();
   }


   /**
    * Looks at the row panels, not the entries list, for one named "Not defined". Rows take their
    * names from position 5, so this agrees with findUndefinedEntry while the rows were built from
    * the current list.
    */
   public final boolean hasUndefinedEntry()
   {
      Component[] components = entriesPanel.getComponents();
      for (int j = 0; j < components.length; j++)
      {
         if (components[j].getName().equals("Not defined"))
         {
            return true;
         }
      }
      return false;
   }


   /**
    * Returns false, with an optional dialog, when any entry is expanded. The exception is when the
    * first expanded entry is the uncommitted one and isNewEntryEmpty finds it untouched, because
    * an empty new recurring row may simply be replaced. Only the first expanded entry is examined,
    * since the loop returns there.
    */
   public final boolean validateNoOpenRecurring(boolean showAlertMessage)
   {
      for (int e = 0; e < entries.size(); e++)
      {
         Vector entry = (Vector) entries.get(e);
         if (entry.get(6).equals("Expand"))
         {
            if (entry.get(5).equals("Not defined")
                  && isNewEntryEmpty()) return true;
            if (showAlertMessage)
            {
               new TitledMessageDialog(
                     deductionWindow,
                     true,
                     "Error Message",
                     "<html><body>Please complete the previous recurring "+
                     "<br>entry details.</body></html>",
                     1);
            }
            return false;
         }
      }
      return true;
   }


   /**
    * A recurring entry is complete when it has an amount and both its start and end dates are
    * neither empty nor the placeholder. createRecurringRow computes a total only in that case and
    * shows $0.00 otherwise.
    */
   public final boolean isRecurringComplete(Vector entry)
   {
      if (((String) entry.get(2)).length() == 0) return false;
      Vector recurringDates = (Vector) entry.get(3);
      if (recurringDates.get(0).equals("mm/dd/yyyy")
            || recurringDates.get(1).equals("mm/dd/yyyy"))
      {
         return false;
      }
      String startText = (String) recurringDates.get(0);
      String endText = (String) recurringDates.get(1);
      if (startText.length() == 0 || endText.length() == 0) return false;
      return true;
   }


   /**
    * Appends a blank plain entry and its row at the bottom. ensureRowSpace runs first so the
    * preferred size already covers the row, and yOffset is advanced last because createEntryRow
    * reads it for the row's top. When a scroll pane exists it is removed and rebuilt around the
    * grown panel. Focus then goes to the new row's category box, found by the name "Not defined".
    */
   public final void addEntry()
   {
      ensureRowSpace();
      entries.add(createEntry("Entry"));
      if (scrollPane != null)
      {
         remove(scrollPane);
         entriesPanel.add(createEntryRow(createEntry("Entry")));
         rebuildScrollPane();
      }
      else
      {
         entriesPanel.add(createEntryRow(createEntry("Entry")));
      }
      focusField("Category", "Not defined");
      updateScrollPosition();
      DPro.mainPanel.repaint();
      yOffset += 30;
   }


   /**
    * Same steps as addEntry for an expanded recurring entry, which takes 135 pixels. The list
    * entry and the displayed row come from two separate createEntry calls; they are matched by
    * their shared name "Not defined", which the handlers pass to MedicalAndOther with each edit.
    */
   public final void addRecurringEntry()
   {
      ensureRecurringSpace();
      entries.add(createEntry("RecurringEntry"));
      if (scrollPane != null)
      {
         remove(scrollPane);
         entriesPanel.add(createRecurringRow(createEntry("RecurringEntry")));
         rebuildScrollPane();
      }
      else
      {
         entriesPanel.add(createRecurringRow(createEntry("RecurringEntry")));
      }
      focusField("Category", "Not defined");
      updateScrollPosition();
      DPro.mainPanel.repaint();
      yOffset += 135;
   }


   /**
    * True only when there is an uncommitted entry and nothing that validation checks has been
    * filled in: amount and description are empty and every date is still the placeholder. Category
    * and frequency are not looked at, so a new row with only its category changed still counts as
    * empty. Returns false when every entry is committed.
    */
   public final boolean isNewEntryEmpty()
   {
      Vector entry = findUndefinedEntry();
      if (entry == null) return false;
      if (((String) entry.get(2)).length() > 0) return false;
      if (((String) entry.get(1)).length() > 0) return false;
      if (entry.get(4).equals("Entry"))
      {
         if (!entry.get(3).equals("mm/dd/yyyy")) return false;
      }
      else
      {
         Vector recurringDates = (Vector) entry.get(3);
         if (!recurringDates.get(0).equals("mm/dd/yyyy")) return false;
         if (!recurringDates.get(1).equals("mm/dd/yyyy")) return false;
      }
      return true;
   }


   // Finds the total label inside the recurring row with the given name
   public final JLabel getTotalLabel(String rowName)
   {
      // Searches rows with the given name, then their child panels, for the label named
      // "TotalAmount". Only an expanded recurring row has child panels, so other rows give null.
      // The top section is added before the bottom one, so the total label is found before the
      // search reaches the bottom section's labels, which have no name set.
      Component[] rows = entriesPanel.getComponents();
      for (int r = 0; r < rows.length; r++)
      {
         if (rows[r].getName().equals(rowName) && rows[r] instanceof JPanel)
         {
            Component[] sections = ( (JPanel) rows[r]).getComponents();
            for (int s = 0; s < sections.length; s++)
            {
               if (sections[s] instanceof JPanel)
               {
                  Component[] sectionComponents = ( (JPanel) sections[s])
                        .getComponents();
                  for (int c = 0; c < sectionComponents.length; c++)
                  {
                     if (sectionComponents[c] instanceof JLabel
                           && sectionComponents[c].getName().equals("TotalAmount"))
                     {
                        return (JLabel) sectionComponents[c];
                     }
                  }
               }
            }
         }
      }
      return null;
   }


   /**
    * Static entry point that moves focus to the category box of the last entry in the list,
    * through the shared instance. It does nothing when the list is empty.
    */
   public static final void focusLastEntryCategory()
   {
      if (entries.size() > 0)
      {
         Vector lastEntry = (Vector) entries.get(entries.size() - 1);
         instance.focusField("Category", lastEntry.get(5).toString());
      }
   }


   /**
    * Builds a 27-pixel row at the current yOffset, leaving a 3-pixel gap under the 30-pixel step.
    * A plain entry gets an editable date field, a calendar icon and an amount field. Any other
    * entry, that is a collapsed recurring one, gets a Recurring button that expands it and a
    * read-only total. Every row also gets a category box, a description field and a delete button,
    * and is named after position 5.
    */
   public final JPanel createEntryRow(Vector entry)
   {
      JPanel entryRow = new JPanel();
      entryRow.setLayout(null);
      entryRow.setBounds(0, yOffset, 746, 27);
      entryRow.setBackground( AppConfig.backgroundBeige);
      entryRow.setName((String) entry.get(5));
      // CATEGORY
      final JComboBox categoryCombo = new JComboBox(
            categoryOptions);
      // The selection is set before the item listener is added, so building the row does not fire
      // itemStateChanged and write the category back to the document.
      categoryCombo.setSelectedIndex(MedicalAndOther.indexOfChoice(
            categoryOptions, entry.get(0).toString()));
      categoryCombo.setEditable(false);
      categoryCombo.setBounds(5, 3, 223, 20);
      categoryCombo.addItemListener(this);
      categoryCombo.setName("Category");
      categoryCombo.setFont(new Font("Arial", 0, 12));
      categoryCombo.addFocusListener(this);
      if (entry.get(4).equals("Entry"))
      {
         // DATE
         final JTextField dateField = new JTextField(
               (String) entry.get(3));
         dateField.setFont(new Font("Arial", 0, 12));
         dateField.setBounds(260, 3, 88, 20);
         // The date field and its calendar icon both carry the name "Calender". mouseClicked uses
         // the icon's name to find this field in the same row.
         dateField.setName("Calender");
         // Each editable field gets its own DonationFieldVerifier built with the entries list
         // current at that time. Swing asks the verifier before letting focus leave the field.
         dateField.setInputVerifier(new DonationFieldVerifier(
               entries, "MedicalAndOther",
               deductionWindow, this));
         dateField.addKeyListener(this);
         dateField.addFocusListener(this);
         // Caret at position 0 so the start of a long value is what shows in the narrow field.
         dateField.setCaretPosition(0);
         // CALENDAR ICON
         JLabel dateIcon = new JLabel( AppConfig.calendarIcon);
         dateIcon.setBounds(353, 4,
               AppConfig.calendarIcon.getIconWidth(),
               AppConfig.calendarIcon.getIconHeight());
         dateIcon.setName("Calender");
         dateIcon.addMouseListener(this);
         // AMOUNT
         final JTextField amountField = new RoundTripField (
               13,
               DProUtility
                     .formatCurrency(
                           entry.get(2).toString()),
               "This field allows only 25 characters.");
         amountField.setFont(new Font("Arial", 0, 12));
         amountField.setBounds(565, 3, 90, 20);
         amountField.setName("Amount");
         amountField.setInputVerifier(new DonationFieldVerifier(
               entries, "MedicalAndOther",
               deductionWindow, this));
         amountField.addKeyListener(this);
         amountField
               .setHorizontalAlignment(JTextField.RIGHT);
         amountField.addFocusListener(this);
         entryRow.add(dateField);
         entryRow.add(dateIcon);
         entryRow.add(amountField);
      }
      else
      {
         // RECURRING BUTTON
         JButton recurButton = new JButton( AppConfig.recurIdleIcon);
         recurButton.setBounds(260, 3,
               AppConfig.recurIdleIcon.getIconWidth(),
               AppConfig.recurIdleIcon.getIconHeight());
         recurButton.setName("Recurring");
         recurButton.setOpaque(false);
         recurButton.setBorder(null);
         recurButton.setContentAreaFilled(false);
         recurButton.addActionListener(this);
         recurButton.addMouseListener(this);
         recurButton.addFocusListener(this);
         // For a collapsed recurring entry, position 3 is the Vector of start date, end date and
         // frequency.
         Vector recurringDates = (Vector) entry.get(3);
         // AMOUNT
         final JTextField amountField = new RoundTripField (
               13,
               DProUtility
                     .formatCurrency(
                           MedicalAndOther
                                 .calculateDeduction(recurringDates,
                                       (String) entry
                                             .get(2))
                                 .toString()), "hi this");
         amountField.setFont(new Font("Arial", 0, 12));
         amountField.setBounds(565, 3, 90, 20);
         amountField.setName("Amount");
         // Read-only because the shown value is derived from the dates, frequency and amount,
         // which are edited only in the expanded layout.
         amountField.setEditable(false);
         amountField.setBackground(Color.white);
         amountField
               .setHorizontalAlignment(JTextField.RIGHT);
         amountField.addFocusListener(this);
         entryRow.add(amountField);
         entryRow.add(recurButton);
      }
      // DESCRIPTION
      final JTextField descriptionField = new RoundTripField (
            25, (String) entry.get(1), "hi this");
      descriptionField.setFont(new Font("Arial", 0, 12));
      descriptionField.setBounds(400, 3, 130, 20);
      descriptionField.setName("Description");
      descriptionField.setInputVerifier(new DonationFieldVerifier(
            entries, "MedicalAndOther", deductionWindow, this));
      descriptionField.addKeyListener(this);
      descriptionField.addFocusListener(this);
      descriptionField.setCaretPosition(0);
      // DELETE BUTTON
      JButton deleteButton = new JButton( AppConfig.closeIdleIcon);
      deleteButton.setBounds(693, 6,
            AppConfig.closeIdleIcon.getIconWidth(),
            AppConfig.closeIdleIcon.getIconHeight());
      deleteButton.setName("Delete");
      deleteButton.setOpaque(false);
      deleteButton.setBorder(null);
      deleteButton.setContentAreaFilled(false);
      deleteButton.addActionListener(this);
      deleteButton.addMouseListener(this);
      deleteButton.addFocusListener(this);
      entryRow.add(categoryCombo);
      entryRow.add(descriptionField);
      entryRow.add(deleteButton);
      return entryRow;
   }


   /**
    * Builds the 132-pixel expanded layout. The top section holds the category box, heading, total
    * and delete button. The bottom section, starting 260 pixels in, holds start date, end date,
    * frequency, description, amount and a Finish button. The row and both sections share the
    * entry's name, so a control's parent name identifies its entry whichever section it sits in.
    */
   public final JPanel createRecurringRow(Vector entry)
   {
      Vector recurringDates = (Vector) entry.get(3);
      JPanel entryRow = new JPanel();
      entryRow.setLayout(null);
      entryRow.setBounds(0, yOffset, 746, 132);
      entryRow.setBackground( AppConfig.backgroundBeige);
      entryRow.setName((String) entry.get(5));
      JPanel topSection = new JPanel();
      topSection.setLayout(null);
      topSection.setBounds(0, 0, 746, 28);
      topSection.setName((String) entry.get(5));
      JPanel bottomSection = new JPanel();
      bottomSection.setLayout(null);
      bottomSection.setBounds(260, 30, 410, 120);
      bottomSection.setName((String) entry.get(5));
      topSection.setBackground( AppConfig.backgroundBeige);
      bottomSection.setBackground( AppConfig.backgroundBeige);
      // CATEGORY
      final JComboBox categoryCombo = new JComboBox(
            categoryOptions);
      categoryCombo.setSelectedIndex(MedicalAndOther.indexOfChoice(
            categoryOptions, entry.get(0).toString()));
      categoryCombo.setEditable(false);
      categoryCombo.setBounds(5, 5, 223, 20);
      categoryCombo.addItemListener(this);
      categoryCombo.setName("Category");
      categoryCombo.setFont(new Font("Arial", 0, 12));
      categoryCombo.addFocusListener(this);
      JLabel detailsLabel = new JLabel(
            "<html><body>Recurring  Deduction  Details</body></html>");
      detailsLabel.setBounds(320, 3, 250, 24);
      detailsLabel.setFont(new Font("Arial", 1, 12));
      detailsLabel.setName("heading");
      // TOP RIGHT
      final JLabel totalLabel;
      // A computed total is shown only when isRecurringComplete passes; otherwise
      // calculateDeduction is not called and the label reads $0.00. updateTotal later rewrites
      // this label, found by its name "TotalAmount".
      if (isRecurringComplete(entry))
      {
         totalLabel = new JLabel( DProUtility
               .formatCurrency(MedicalAndOther.calculateDeduction(
                     recurringDates,
                     (String) entry.get(2))
                     .toString()));
      }
      else
      {
         totalLabel = new JLabel("$0.00");
      }
      totalLabel.setName("TotalAmount");
      totalLabel.setFont(new Font("Arial", 0, 12));
      totalLabel.setBounds(575, 3, 150, 24);
      // DELETE BUTTON
      JButton deleteButton = new JButton( AppConfig.closeIdleIcon);
      deleteButton.setBounds(693, 8,
            AppConfig.closeIdleIcon.getIconWidth(),
            AppConfig.closeIdleIcon.getIconHeight());
      deleteButton.setName("Delete");
      deleteButton.setOpaque(false);
      deleteButton.setBorder(null);
      deleteButton.setContentAreaFilled(false);
      deleteButton.addActionListener(this);
      deleteButton.addMouseListener(this);
      deleteButton.addFocusListener(this);
      topSection.add(categoryCombo);
      topSection.add(detailsLabel);
      topSection.add(totalLabel);
      topSection.add(deleteButton);
      // BOTTOM SECTION
      startDateLabel = new JLabel(
            "<html><body>&nbsp;&nbsp;&nbsp;Start Date&nbsp;&nbsp;&nbsp;</body></html>");
      startDateLabel.setFont(new Font("Arial", 1, 12));
      startDateLabel.setBounds(3, 0, 80, 20);
      startDateLabel.addMouseListener(new StartDateHintMouseListener(this));
      endDateLabel = new JLabel(
            "<html><body>&nbsp;&nbsp;&nbsp;End Date&nbsp;&nbsp;&nbsp;</body></html>");
      endDateLabel.setFont(new Font("Arial", 1, 12));
      endDateLabel.setBounds(180, 0, 80, 20);
      endDateLabel.addMouseListener(new EndDateHelpListener(this));
      frequencyLabel = new JLabel(
            "<html><body>&nbsp;&nbsp;&nbsp;Frequency&nbsp;&nbsp;&nbsp;</body></html>");
      frequencyLabel.setFont(new Font("Arial", 1, 12));
      frequencyLabel.setBounds(300, 0, 80, 20);
      frequencyLabel.addMouseListener(new FrequencyHelpListener(this));

      // START DATE
      final JTextField startDate_Field = new JTextField(
            (String) recurringDates.get(0));
      startDate_Field.setBounds(3, 20, 80, 20);
      startDate_Field.setFont(new Font("Arial", 0, 12));
      startDate_Field.setName("StartDate");
      startDate_Field.setInputVerifier(new DonationFieldVerifier(
            entries, "MedicalAndOther",
            deductionWindow, this));
      startDate_Field.addKeyListener(this);
      startDate_Field.addFocusListener(this);
      startDate_Field.setCaretPosition(0);
      // ICON
      JLabel startDateIcon = new JLabel( AppConfig.calendarIcon);
      startDateIcon.setBounds(88, 21,
            AppConfig.calendarIcon.getIconWidth(),
            AppConfig.calendarIcon.getIconHeight());
      startDateIcon.addMouseListener(this);
      startDateIcon.setName("StartDate");
      // END DATE
      final JTextField endDate_Field = new JTextField(
            (String) recurringDates.get(1));
      endDate_Field.setBounds(180, 20, 80, 20);
      endDate_Field.setFont(new Font("Arial", 0, 12));
      endDate_Field.setName("EndDate");
      endDate_Field.setInputVerifier(new DonationFieldVerifier(
            entries, "MedicalAndOther",
            deductionWindow, this));
      endDate_Field.addKeyListener(this);
      endDate_Field.addFocusListener(this);
      endDate_Field.setCaretPosition(0);
      // CALENDAR ICON
      JLabel endDateIcon = new JLabel( AppConfig.calendarIcon);
      endDateIcon.setBounds(265, 21, AppConfig.calendarIcon
            .getIconWidth(), AppConfig.calendarIcon.getIconHeight());
      endDateIcon.addMouseListener(this);
      endDateIcon.setName("EndDate");
      // FREQUENCY COMBO BOX
      JComboBox frequencyCombo = new JComboBox(
            new Object[] { "Weekly", "Daily", "Monthly",
                  "Bi-Monthly" });
      // frequencyIndex maps the stored frequency to this combo's item order. The item listener is
      // added after the selection, so the initial choice is not written back.
      frequencyCombo.setSelectedIndex(frequencyIndex((String) recurringDates
            .get(2)));
      frequencyCombo.setEditable(false);
      frequencyCombo.setBounds(300, 20, 80, 20);
      frequencyCombo.addItemListener(this);
      frequencyCombo.setName("Frequency");
      frequencyCombo.setFont(new Font("Arial", 0, 12));
      // DESCRIPTION
      descriptionLabel = new JLabel(
            "<html><body>Description</body></html>");
      descriptionLabel.setFont(new Font("Arial", 1, 12));
      descriptionLabel.setBounds(3, 48, 100, 20);
      descriptionLabel.addMouseListener(new DescriptionHelpListener2(this));
      // AMOUNT
      amountLabel = new JLabel(
            "<html><body>Amount</body></html>");
      amountLabel.setFont(new Font("Arial", 1, 12));
      amountLabel.setBounds(180, 48, 80, 20);
      amountLabel.addMouseListener(new AmountHelpListener(this));
      // DESCRIPTION
      final JTextField descriptionField = new RoundTripField (
            25, (String) entry.get(1),
            "this is");
      descriptionField.setBounds(3, 70, 130, 20);
      descriptionField.setFont(new Font("Arial", 0, 12));
      descriptionField.setName("Description");
      descriptionField.setInputVerifier(new DonationFieldVerifier(
            entries, "MedicalAndOther", deductionWindow, this));
      descriptionField.addKeyListener(this);
      descriptionField.addFocusListener(this);
      descriptionField.setCaretPosition(0);
      // AMOUNT
      final JTextField amountField = new RoundTripField (
            13,
            DProUtility
                  .formatCurrency(entry.get(2).toString()), "this is");
      amountField.setFont(new Font("Arial", 0, 12));
      amountField.setBounds(180, 70, 90, 20);
      amountField.setName("Amount");
      amountField.setInputVerifier(new DonationFieldVerifier(
            entries, "MedicalAndOther", deductionWindow, this));
      amountField.addKeyListener(this);
      amountField.setHorizontalAlignment(JTextField.RIGHT);
      amountField.addFocusListener(this);
      // FINISH BUTTON
      JButton finishButton = new JButton( AppConfig.finIdleIcon);
      finishButton.setBounds(302, 70,
            AppConfig.finIdleIcon.getIconWidth(),
            AppConfig.finIdleIcon.getIconHeight());
      finishButton.setName("Finish");
      finishButton.setOpaque(false);
      finishButton.setBorder(null);
      finishButton.setContentAreaFilled(false);
      finishButton.addActionListener(this);
      finishButton.addMouseListener(this);
      finishButton.addFocusListener(this);
      bottomSection.add(endDateLabel);
      bottomSection.add(frequencyLabel);
      bottomSection.add(startDateLabel);
      bottomSection.add(descriptionLabel);
      bottomSection.add(amountLabel);
      bottomSection.add(startDate_Field);
      bottomSection.add(startDateIcon);
      bottomSection.add(endDate_Field);
      bottomSection.add(endDateIcon);
      bottomSection.add(frequencyCombo);
      bottomSection.add(descriptionField);
      bottomSection.add(amountField);
      bottomSection.add(finishButton);
      entryRow.add(topSection);
      entryRow.add(bottomSection);
      return entryRow;
   }


   /**
    * True when the object is a label whose parent has the same name as the parent of
    * lastFocusedField and whose own name equals that field's name, i.e. the calendar icon beside
    * the field last typed into. Example: after typing in a StartDate field, a click on the
    * StartDate icon in the same section gives true.
    */
   public final boolean isLastFocusedLabel(Object possibleLabel)
   {
      if (possibleLabel instanceof JLabel)
      {
         JLabel labelToCheck = (JLabel) possibleLabel;
         Container parent = labelToCheck.getParent();
         if (lastFocusedField != null)
         {
            Container grandParent = lastFocusedField.getParent();
            if (parent.getName() != null
                  && parent.getName().equals(grandParent.getName())
                  && labelToCheck.getName().equals(
                        lastFocusedField.getName()))
            {
               return true;
            }
         }
      }
      return false;
   }


   /**
    * Handles clicks on calendar icons and column headings. Unless the click is on the icon beside
    * the field last typed into, that field is validated first, with a dialog, and the click is
    * dropped if it fails. A calendar click finds the row named like the icon's parent and the date
    * field named like the icon, then opens the picker and stores the picked text in the field and
    * the document.
    */
   public final void mouseClicked(MouseEvent e)
   {
      Object source = e.getSource();
      if ( !isLastFocusedLabel(source))
      {
         if ( !validateLastField(true))
         {
            return;
         }
      }
      if (source instanceof JLabel)
      {
         JLabel clickedLabel = (JLabel) source;
         if (source instanceof JLabel)
         {
            if ( ( (JLabel) source).getName().equals("Calender")
                  || ( (JLabel) source).getName().equals("StartDate")
                  || ( (JLabel) source).getName().equals("EndDate"))
            {
               // For a plain row the icon's parent is the row itself; for an expanded recurring
               // row it is the bottom section, which carries the same name. The same row lookup
               // therefore works for both.
               String itemName = ( (JLabel) source).getParent()
                     .getName();
               Component[] entryRows = entriesPanel.getComponents();
               for (int j = 0; j < entryRows.length; j++)
               {
                  if (entryRows[j] instanceof JPanel)
                  {
                     JPanel currentRow = (JPanel) entryRows[j];
                     if (currentRow.getName().equals(itemName))
                     {
                        Component[] components = currentRow
                              .getComponents();
                        for (int i = 0; i < components.length; i++)
                        {
                           if (components[i] instanceof JTextField)
                           {
                              final JTextField dateField = (JTextField) components[i];
                              if (dateField.getName().equals(
                                    "Calender"))
                              {
                                 // Text that is the placeholder, or that validateTaxYearDate
                                 // rejects with an empty result or "Invalid Date Range", is
                                 // treated as no date, so the picker opens without a starting
                                 // date.
                                 String dateEntry = dateField
                                       .getText().trim();
                                 if (dateEntry
                                       .equals("mm/dd/yyyy")
                                       || DProUtility.validateTaxYearDate(dateEntry)
                                             .length() == 0 || DProUtility.validateTaxYearDate(dateEntry).equals("Invalid Date Range"))
                                 {
                                    dateEntry = "";
                                 }
                                 if (dateEntry.length() <= 0)
                                 {
                                    // A cancelled picker result, null or empty, leaves the field
                                    // unchanged and puts focus back in it. A picked date is
                                    // written to the field and to the document at position 3, with
                                    // the recurring flag false.
                                    String newDate = datePicker
                                          .showPicker(
                                                (Date) null, false);
                                    boolean hasDate = (newDate != null)
                                          && (newDate
                                                .length() != 0);
                                    if (hasDate)
                                    {
                                       dateField.setText(newDate);
                                       MedicalAndOther.updateEntryField(
                                             DPro.currentDocument.document,
                                             entries,
                                             3,
                                             newDate,
                                             itemName, false);
                                       return;
                                    }
                                    dateField.requestFocus();
                                    return;
                                 }
                                 try
                                 {
                                    // Valid text is normalised by validateTaxYearDate and parsed
                                    // with dateFormat to give the picker its starting date. A
                                    // parse failure is printed, and the click then changes
                                    // nothing.
                                    String bestDateForFormat = DProUtility
                                          .validateTaxYearDate(dateEntry);
                                    parsedDate = dateFormat
                                          .parse(bestDateForFormat);
                                    String newDate = datePicker
                                          .showPicker(
                                                parsedDate,
                                                false);
                                    dateField.setText(newDate);
                                    MedicalAndOther
                                          .updateEntryField(
                                                DPro.currentDocument.document,
                                                entries,
                                                3,
                                                newDate,
                                                itemName,
                                                false);
                                    return;
                                 }
                                 catch (Exception dateParseError)
                                 {
                                    dateParseError.printStackTrace();
                                 }
                              }
                           }
                           // An expanded recurring row keeps its date fields one level down, in
                           // the bottom section. The field whose name matches the clicked icon's
                           // name is the one edited.
                           if (components[i] instanceof JPanel)
                           {
                              JPanel subPanel = (JPanel) components[i];
                              Component[] subPanelComponents = subPanel
                                    .getComponents();
                              for (int k = 0; k < subPanelComponents.length; k++)
                              {
                                 if (subPanelComponents[k] instanceof JTextField)
                                 {
                                    final JTextField datefieldk = (JTextField) subPanelComponents[k];
                                    if (datefieldk.getName()
                                          .equals("StartDate")
                                          || datefieldk.getName()
                                                .equals("EndDate"))
                                    {
                                       if (clickedLabel
                                             .getName()
                                             .equals(
                                                   datefieldk
                                                         .getName()))
                                       {
                                          String dateEntry = datefieldk
                                                .getText()
                                                .trim();
                                          if (dateEntry
                                                .equals("mm/dd/yyyy")
                                                || DProUtility
                                                      .validateTaxYearDate(
                                                            dateEntry)
                                                      .length() == 0 || DProUtility.validateTaxYearDate(dateEntry).equals("Invalid Date Range"))
                                          {
                                             dateEntry = "";
                                          }
                                          if (dateEntry
                                                .length() > 0)
                                          {
                                             try
                                             {
                                                String bestDateForFormat = DProUtility
                                                      .validateTaxYearDate(
                                                            dateEntry);
                                                parsedDate = dateFormat
                                                      .parse(bestDateForFormat);
                                                String newDate = datePicker
                                                      .showPicker(
                                                            parsedDate,
                                                            false);
                                                datefieldk
                                                      .setText(newDate);
                                                // A start date goes to position 0 and an end date to
                                                // position 1 of the recurring dates, with the
                                                // recurring flag true. updateTotal then recomputes
                                                // the row's total label.
                                                if (datefieldk
                                                      .getName()
                                                      .equals(
                                                            "StartDate"))
                                                {
                                                   MedicalAndOther
                                                         .updateEntryField(
                                                               DPro.currentDocument.document,
                                                               entries,
                                                               0,
                                                               newDate,
                                                               itemName,
                                                               true);
                                                   updateTotal(itemName);
                                                   return;
                                                }
                                                MedicalAndOther
                                                      .updateEntryField(
                                                            DPro.currentDocument.document,
                                                            entries,
                                                            1,
                                                            newDate,
                                                            itemName,
                                                            true);
                                                updateTotal(itemName);
                                                return;
                                             }
                                             catch (Exception dateParseError)
                                             {
                                                dateParseError
                                                      .printStackTrace();
                                             }
                                          }
                                          else
                                          {
                                             String newDate = datePicker
                                                   .showPicker(
                                                         (Date) null,
                                                         false);
                                             boolean hasDate = (newDate != null)
                                                   && (newDate
                                                         .length() != 0);
                                             if (hasDate)
                                             {
                                                datefieldk
                                                      .setText(newDate);
                                                if (datefieldk
                                                      .getName()
                                                      .equals(
                                                            "StartDate"))
                                                {
                                                   MedicalAndOther
                                                         .updateEntryField(
                                                               DPro.currentDocument.document,
                                                               entries,
                                                               0,
                                                               newDate,
                                                               itemName,
                                                               true);
                                                   updateTotal(itemName);
                                                   return;
                                                }
                                                MedicalAndOther
                                                      .updateEntryField(
                                                            DPro.currentDocument.document,
                                                            entries,
                                                            1,
                                                            newDate,
                                                            itemName,
                                                            true);
                                                updateTotal(itemName);
                                                return;
                                             }
                                             datefieldk
                                                   .requestFocus();
                                             return;
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // The heading texts compared here are the hover versions that mouseEntered sets, so help
      // opens only for a heading the pointer is over.
      if (e.getSource() instanceof JLabel)
      {
         JLabel selectedLabel = (JLabel) e.getSource();
         if (selectedLabel.getText().equals( AppConfig.categoryHeaderHtml))
         {
            new HelpDialog(
                  DPro.instance,
                  true,
                  "<html><body>Category</body></html>".replaceAll("<br>",
                        " "), HelpTexts.expenseCategoryHelp);
         }
         if (selectedLabel.getText().equals( AppConfig.dateColumnHeaderHtml))
         {
            new HelpDialog(
                  DPro.instance,
                  true,
                  "<html><body>Date</body></html>".replaceAll("<br>", " "),
                  "<html><body>Enter the date that you actually paid the expense in mm/dd/yyyy "+
                  "<br>format, or click the calendar icon to select a date.</body></html>");
         }
         if (selectedLabel.getText().equals( AppConfig.descriptionColumnHeaderHtml))
         {
            new HelpDialog(
                  DPro.instance,
                  true,
                  "<html><body>Description</body></html>".replaceAll(
                        "<br>", " "),
                  "<html><body>Enter a description of the expense that you incurred. "+
                  "<br><br>The description cannot exceed 40 characters."+
                  "<br><br><b>Tip:</b> Be sure to enter enough detail to remind you of why you "+
                  "<br>incurred the expense in case the IRS questions your deduction.</body></html>");
         }
         if (selectedLabel.getText().equals( AppConfig.amountHeaderHtml))
         {
            new HelpDialog(
                  DPro.instance,
                  true,
                  "<html><body>Amount</body></html>".replaceAll("<br>", " "),
                  "<html><body>Enter the dollar amount of the expense.&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</body></html>");
         }
      }
   }


   /**
    * Toggles a column sort. An unsorted, hovered or descending arrow turns up and sorts ascending
    * ('A'); an up arrow turns down and sorts descending ('D'). The sorted list replaces entries,
    * the summary is refreshed, the rows are rebuilt and every other arrow goes back to unsorted.
    * Example: two clicks on Date give ascending then descending, and a later click on Amount
    * resets the Date arrow.
    */
   public final void sortByColumn(JButton arrowButton, int columnIndex)
   {
      if ( arrowButton.getIcon().equals( AppConfig.arrowDownIcon)
            || arrowButton.getIcon().equals( AppConfig.arrowDisabledIcon)
            || arrowButton.getIcon().equals( AppConfig.arrowOverIcon))
      {
         arrowButton.setIcon( AppConfig.arrowUpIcon);
         entries = MedicalAndOther.sortEntries(
               entries, columnIndex, 'A');
         deductionWindow.refreshSummary();
         entriesPanel.removeAll();
         populateEntries();
         DPro.mainPanel.repaint();
         resetArrowsExcept(arrowButton);
      }
      else if (arrowButton.getIcon().equals( AppConfig.arrowUpIcon))
      {
         arrowButton.setIcon( AppConfig.arrowDownIcon);
         entries = MedicalAndOther.sortEntries(
               entries, columnIndex, 'D');
         deductionWindow.refreshSummary();
         entriesPanel.removeAll();
         populateEntries();
         DPro.mainPanel.repaint();
         resetArrowsExcept(arrowButton);
      }
   }


   public final void resetArrowsExcept(JButton currentButton)
   {
      for (int i = 0; i < categoryArrows.length; i++)
      {
         if ( !categoryArrows[i].equals(currentButton))
         {
            categoryArrows[i].setIcon( AppConfig.arrowDisabledIcon);
         }
      }
   }


   public final void resetArrows()
   {
      for (int i = 0; i < categoryArrows.length; i++)
      {
         categoryArrows[i].setIcon( AppConfig.arrowDisabledIcon);
      }
   }


   /**
    * Before sorting, a filled-in uncommitted row is committed and the list is reloaded from the
    * document, so the sort includes it; an incomplete one stays in the list uncommitted. The
    * arrow's name picks the column passed to sortByColumn, 1 for category through 4 for amount,
    * and the view then scrolls back to the top.
    */
   public final void handleArrow(JButton arrowButton)
   {
      if (hasUndefinedEntry() && allEntriesComplete())
      {
         System.out.println("adding sorting");
         MedicalAndOther.addEntryNode(
               DPro.currentDocument.document,
               findUndefinedEntry());
         deductionWindow.refreshSummary();
         DPro.instance.totalTable = DProTotalTable
               .getInstance(DPro.instance);
         entries = MedicalAndOther
               .loadEntries(
                     DPro.currentDocument.document);
      }
      if (arrowButton.getName().equals("CategoryArrow"))
      {
         sortByColumn(arrowButton, 1);
         JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
         scrollBar.setValue(scrollBar.getMinimum());
      }
      else if (arrowButton.getName().equals("DateArrow"))
      {
         sortByColumn(arrowButton, 2);
         JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
         scrollBar.setValue(scrollBar.getMinimum());
      }
      else if (arrowButton.getName().equals("DescriptionArrow"))
      {
         sortByColumn(arrowButton, 3);
         JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
         scrollBar.setValue(scrollBar.getMinimum());
      }
      else if (arrowButton.getName().equals("AmountArrow"))
      {
         sortByColumn(arrowButton, 4);
         JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
         scrollBar.setValue(scrollBar.getMinimum());
      }
   }


   /**
    * Hover feedback. A calendar icon swaps to its highlighted image and a heading swaps to its
    * AppConfig hover text, both with a hand cursor; mouseExited swaps them back by comparing
    * against the same values. Every button then goes through hoverButtonIcon.
    */
   public final void mouseEntered(MouseEvent e)
   {
      if (e.getSource() instanceof JLabel)
      {
         JLabel labelThatWasEnteredByMouse = (JLabel) e.getSource();
         if (labelThatWasEnteredByMouse.getIcon() != null
               && labelThatWasEnteredByMouse.getIcon().equals(
                     AppConfig.calendarIcon))
         {
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
            labelThatWasEnteredByMouse.setIcon( AppConfig.calendarIcon1);
         }
         else if (labelThatWasEnteredByMouse.getText() != null)
         {
            if (labelThatWasEnteredByMouse.getText().equals(
                  "<html><body>Category</body></html>"))
            {
               this.setCursor(new Cursor(Cursor.HAND_CURSOR));
               labelThatWasEnteredByMouse.setText( AppConfig.categoryHeaderHtml);
            }
            else if (labelThatWasEnteredByMouse.getText().equals(
                  "<html><body>Date</body></html>"))
            {
               this.setCursor(new Cursor(Cursor.HAND_CURSOR));
               labelThatWasEnteredByMouse.setText( AppConfig.dateColumnHeaderHtml);
            }
            else if (labelThatWasEnteredByMouse.getText().equals(
                  "<html><body>Description</body></html>"))
            {
               this.setCursor(new Cursor(Cursor.HAND_CURSOR));
               labelThatWasEnteredByMouse.setText( AppConfig.descriptionColumnHeaderHtml);
            }
            else if (labelThatWasEnteredByMouse.getText().equals(
                  "<html><body>Amount</body></html>"))
            {
               this.setCursor(new Cursor(Cursor.HAND_CURSOR));
               labelThatWasEnteredByMouse
                     .setText( AppConfig.amountHeaderHtml);
            }
         }
      }
      if (e.getSource() instanceof JButton)
      {
         JButton mousedArrow = (JButton) e.getSource();
         // A sort arrow in any state gets the hand cursor; only the disabled image changes, in
         // hoverButtonIcon.
         if (mousedArrow.getIcon().equals( AppConfig.arrowDisabledIcon)
               || mousedArrow.getIcon().equals( AppConfig.arrowDownIcon)
               || mousedArrow.getIcon().equals( AppConfig.arrowUpIcon)
               || mousedArrow.getIcon().equals( AppConfig.arrowOverIcon))
         {
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
         }
      }
      if (e.getSource() instanceof JButton)
      {
         hoverButtonIcon((JButton) e.getSource());
      }
   }


   /**
    * Undoes mouseEntered. The cursor returns to default for any label, highlighted calendar images
    * and heading texts are restored, and buttons go through restoreButtonIcon.
    */
   public final void mouseExited(MouseEvent e)
   {
      if (e.getSource() instanceof JLabel)
      {
         JLabel labelThatWasExitedByMouse = (JLabel) e.getSource();
         this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         if (labelThatWasExitedByMouse.getIcon() != null
               && labelThatWasExitedByMouse.getIcon().equals(
                     AppConfig.calendarIcon1))
         {
            labelThatWasExitedByMouse.setIcon( AppConfig.calendarIcon);
         }
         else if (labelThatWasExitedByMouse.getText() != null)
         {
            if (labelThatWasExitedByMouse.getText().equals(
                  AppConfig.categoryHeaderHtml))
            {
               labelThatWasExitedByMouse
                     .setText("<html><body>Category</body></html>");
            }
            else if (labelThatWasExitedByMouse.getText().equals(
                  AppConfig.dateColumnHeaderHtml))
            {
               labelThatWasExitedByMouse
                     .setText("<html><body>Date</body></html>");
            }
            else if (labelThatWasExitedByMouse.getText().equals(
                  AppConfig.descriptionColumnHeaderHtml))
            {
               labelThatWasExitedByMouse
                     .setText("<html><body>Description</body></html>");
            }
            else if (labelThatWasExitedByMouse.getText().equals(
                  AppConfig.amountHeaderHtml))
            {
               labelThatWasExitedByMouse
                     .setText("<html><body>Amount</body></html>");
            }
         }
      }
      if (e.getSource() instanceof JButton)
      {
         restoreButtonIcon((JButton) e.getSource());
      }
   }


   /**
    * Swaps a hover image back to its idle image by matching the button's current icon, so one
    * method serves every button. Buttons in DPro.detailPanel reset the cursor on deductionWindow
    * and the rest on this panel. An up or down sort arrow matches no branch and keeps its icon, so
    * the sort direction stays visible.
    */
   public final void restoreButtonIcon(JButton requestedButton)
   {
      if (requestedButton.getIcon().equals( AppConfig.newDedOverIcon))
      {
         deductionWindow
               .setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         requestedButton.setIcon( AppConfig.newDedIdleIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.recurDedOverIcon))
      {
         deductionWindow
               .setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         requestedButton.setIcon( AppConfig.recurDedIdleIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.recurOverIcon))
      {
         this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         requestedButton.setIcon( AppConfig.recurIdleIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.saveOverIcon))
      {
         this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         requestedButton.setIcon( AppConfig.saveIdleIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.helpOverIcon))
      {
         this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         requestedButton.setIcon( AppConfig.helpIdleIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.closeOverIcon))
      {
         this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         requestedButton.setIcon( AppConfig.closeIdleIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.printPreviewOverIcon))
      {
         deductionWindow
               .setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         requestedButton.setIcon( AppConfig.printPreviewIdleIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.finOverIcon))
      {
         this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         requestedButton.setIcon( AppConfig.finIdleIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.arrowOverIcon))
      {
         this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         requestedButton.setIcon( AppConfig.arrowDisabledIcon);
      }
   }


   /**
    * Mirror of restoreButtonIcon: an idle image is replaced by its hover image and the hand cursor
    * is set. It also runs on focus gain, so keyboard focus highlights a button the same way the
    * pointer does. A sorted arrow, up or down, is left unchanged.
    */
   public final void hoverButtonIcon(JButton requestedButton)
   {
      if (requestedButton.getIcon().equals( AppConfig.newDedIdleIcon))
      {
         deductionWindow
               .setCursor(new Cursor(Cursor.HAND_CURSOR));
         requestedButton.setIcon( AppConfig.newDedOverIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.recurDedIdleIcon))
      {
         deductionWindow
               .setCursor(new Cursor(Cursor.HAND_CURSOR));
         requestedButton.setIcon( AppConfig.recurDedOverIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.recurIdleIcon))
      {
         this.setCursor(new Cursor(Cursor.HAND_CURSOR));
         requestedButton.setIcon( AppConfig.recurOverIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.saveIdleIcon))
      {
         this.setCursor(new Cursor(Cursor.HAND_CURSOR));
         requestedButton.setIcon( AppConfig.saveOverIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.helpIdleIcon))
      {
         this.setCursor(new Cursor(Cursor.HAND_CURSOR));
         requestedButton.setIcon( AppConfig.helpOverIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.closeIdleIcon))
      {
         this.setCursor(new Cursor(Cursor.HAND_CURSOR));
         requestedButton.setIcon( AppConfig.closeOverIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.printPreviewIdleIcon))
      {
         deductionWindow
               .setCursor(new Cursor(Cursor.HAND_CURSOR));
         requestedButton.setIcon( AppConfig.printPreviewOverIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.finIdleIcon))
      {
         this.setCursor(new Cursor(Cursor.HAND_CURSOR));
         requestedButton.setIcon( AppConfig.finOverIcon);
      }
      else if (requestedButton.getIcon().equals( AppConfig.arrowDisabledIcon))
      {
         this.setCursor(new Cursor(Cursor.HAND_CURSOR));
         requestedButton.setIcon( AppConfig.arrowOverIcon);
      }
   }


   public final void mouseReleased(MouseEvent e)
   {
   }


   public final void mousePressed(MouseEvent e)
   {
   }


   public final void keyPressed(KeyEvent e)
   {
      // On a focused sort button, Down sorts descending and acts only when the arrow shows up; Up
      // sorts ascending from any other state. Because sortByColumn flips by icon, Down on an
      // already descending arrow does nothing rather than flipping it back.
      if (e.getKeyCode() == KeyEvent.VK_DOWN
            && e.getSource() instanceof JButton)
      {
         JButton button = (JButton) e.getSource();
         if (button.getIcon().equals( AppConfig.arrowUpIcon))
         {
            handleArrow(button);
         }
      }
      else if (e.getKeyCode() == KeyEvent.VK_UP
            && e.getSource() instanceof JButton)
      {
         JButton button = (JButton) e.getSource();
         if (button.getIcon().equals( AppConfig.arrowDownIcon)
               || button.getIcon().equals( AppConfig.arrowDisabledIcon)
               || button.getIcon().equals( AppConfig.arrowOverIcon))
         {
            handleArrow(button);
         }
      }
   }


   public final void keyReleased(KeyEvent e)
   {
      // Only key releases update lastFocusedField, so a field that merely gained focus is not
      // treated as edited by validateLastField.
      Object object = e.getSource();
      if (object instanceof JTextField)
      {
         lastFocusedField = (JTextField) object;
      }
   }


   public final void keyTyped(KeyEvent e)
   {
   }


   public final void focusGained(FocusEvent e)
   {
      // Selecting all text on focus lets typing replace the value; a button gaining focus gets its
      // hover image.
      Object source = e.getSource();
      if (source instanceof JTextField)
      {
         ( (JTextField) source).selectAll();
      }
      else if (e.getSource() instanceof JButton)
      {
         hoverButtonIcon((JButton) e.getSource());
      }
   }


   /**
    * Keeps the focused row in view while focus moves. When focus leaves a button for a category
    * box, the view moves down 30 pixels (one row) or to the maximum; when it goes to an amount
    * field, the view moves up 30 or to the minimum. If focus is lost to the root pane, the text
    * field or combo box requests it back.
    */
   public final void focusLost(FocusEvent e)
   {
      if (e.getSource() instanceof JButton)
      {
         JButton button = (JButton) e.getSource();
         restoreButtonIcon(button);
      }
      if (e.getSource() instanceof JButton)
      {
         if (e.getOppositeComponent() instanceof JComboBox
               && "Category".equals(e.getOppositeComponent().getName()))
         {
            // Example: scroll value 90 and maximum 400 move the view to 120. A value within 30 of
            // the maximum jumps straight to the maximum.
            if (scrollPane.getVerticalScrollBar().getValue() + 30 <= scrollPane.getVerticalScrollBar()
                  .getMaximum())
            {
               scrollPane.getViewport().setViewPosition(new Point(0,
                     scrollPane.getVerticalScrollBar().getValue() + 30));
               scrollPane.validate();
               DPro.mainPanel.repaint();
            }
            else if (scrollPane.getVerticalScrollBar().getValue() <= scrollPane
                  .getVerticalScrollBar().getMaximum())
            {
               scrollPane.getViewport().setViewPosition(new Point(
                     0,
                     scrollPane.getVerticalScrollBar()
                           .getMaximum()));
               scrollPane.validate();
               DPro.mainPanel.repaint();
            }
         }
         if (e.getOppositeComponent() instanceof JTextField
               && e.getOppositeComponent().getName()
                     .equals("Amount"))
         {
            if (scrollPane.getVerticalScrollBar().getValue() - 30 >= 0)
            {
               scrollPane.getViewport().setViewPosition(new Point(0,
                     scrollPane.getVerticalScrollBar().getValue() - 30));
               scrollPane.validate();
               DPro.mainPanel.repaint();
            }
            else if (scrollPane.getVerticalScrollBar().getValue() >= scrollPane
                  .getVerticalScrollBar().getMinimum())
            {
               scrollPane.getViewport().setViewPosition(new Point(
                     0,
                     scrollPane.getVerticalScrollBar()
                           .getMinimum()));
               scrollPane.validate();
               DPro.mainPanel.repaint();
            }
         }
      }
      if (e.getOppositeComponent() instanceof JRootPane)
      {
         if (e.getSource() instanceof JTextField)
         {
            ( (JTextField) e.getSource()).requestFocus();
         }
         else if (e.getSource() instanceof JComboBox)
         {
            ( (JComboBox) e.getSource()).requestFocus();
         }
      }
   }


   public final boolean validateLastField(boolean showAlertMessage)
   {
      // Delegates the check of the last typed field to MedicalAndOther.validateField, which also
      // receives this panel and the alert flag. With no such field the check passes.
      if (lastFocusedField != null)
      {
         return MedicalAndOther.validateField(lastFocusedField,
               entries, deductionWindow, showAlertMessage, this);
      }
      else return true;
   }


   /**
    * Checks the start and end dates of the first recurring entry with the given name through
    * CashDonations.checkDateRange. Result 2 reports an end date before the start date, and 3
    * reports dates from different tax years; both focus the end date field and return false. Any
    * other result, or no matching recurring entry, passes.
    */
   public final boolean validateDates(String itemName, boolean showAlertMessage)
   {
      for (int e = 0; e < entries.size(); e++)
      {
         Vector entry = (Vector) entries.get(e);
         if (entry.get(5).equals(itemName)
               && entry.get(4).equals("RecurringEntry"))
         {
            Vector recurringDates = (Vector) entry.get(3);
            int validDateValue = CashDonations.checkDateRange(
                  (String) recurringDates.get(0),
                  (String) recurringDates.get(1));
            if (validDateValue == 2)
            {
               if (showAlertMessage)
               {
                  new TitledMessageDialog(
                        deductionWindow,
                        true,
                        "Error Message",
                        "<html><body>The End Date you entered is earlier than the"+
                        "<br>Start Date. Please enter an End Date that is "+
                        "<br>later than the Start Date.</body></html>",
                        2);
               }
               focusField("EndDate", itemName);
               return false;
            }
            if (validDateValue == 3)
            {
               if (showAlertMessage)
               {
                  new TitledMessageDialog(
                        deductionWindow,
                        true,
                        "Error Message",
                        "<html><body>You must select a Start Date"+
                        "<br>and End Date from the same tax year.</body></html>",
                        2);
               }
               focusField("EndDate", itemName);
               return false;
            }
            return true;
         }
      }
      return true;
   }


   /**
    * Gives focus to the first text field or combo box with the given name inside the row named
    * parentName. It looks at the row's direct children and then one level into child panels, which
    * reaches the sections of an expanded recurring row. A text field also gets its text selected.
    * Nothing happens when no row or field matches.
    */
   public final void focusField(String fieldName, String parentName)
   {
      Component[] panels = entriesPanel.getComponents();
      for (int p = 0; p < panels.length; p++)
      {
         if (panels[p].getName().equals(parentName))
         {
            Component[] subComponents = ( (JPanel) panels[p])
                  .getComponents();
            for (int i = 0; i < subComponents.length; i++)
            {
               if (subComponents[i] instanceof JTextField
                     && subComponents[i].getName().equals(fieldName))
               {
                  final JTextField textField = (JTextField) subComponents[i];
                  textField.requestFocus();
                  textField.selectAll();
                  return;
               }
               if (subComponents[i] instanceof JComboBox
                     && subComponents[i].getName().equals(fieldName))
               {
                  final JComboBox comboBox = (JComboBox) subComponents[i];
                  comboBox.requestFocus();
                  return;
               }
               if (subComponents[i] instanceof JPanel)
               {
                  Component[] combopanelComponents = ( (JPanel) subComponents[i])
                        .getComponents();
                  for (int j = 0; j < combopanelComponents.length; j++)
                  {
                     if (combopanelComponents[j] instanceof JTextField
                           && combopanelComponents[j].getName()
                                 .equals(fieldName))
                     {
                        final JTextField textField = (JTextField) combopanelComponents[j];
                        textField.requestFocus();
                        textField.selectAll();
                        return;
                     }
                     if (combopanelComponents[j] instanceof JComboBox
                           && combopanelComponents[j].getName()
                                 .equals(fieldName))
                     {
                        final JComboBox comboBox = (JComboBox) combopanelComponents[j];
                        comboBox.requestFocus();
                        return;
                     }
                  }
               }
            }
         }
      }
   }


   /**
    * Silent check and commit of everything pending, with no dialogs. The last typed field is
    * validated on both branches. When an open recurring entry blocks, every expanded committed
    * entry has its dates checked, its dates and computed total written back, and is passed to
    * moveEntryToYear. Finally a non-empty uncommitted row is validated, committed and reloaded,
    * while an empty one is left as it is.
    */
   public final boolean validateAll()
   {
      if (validateNoOpenRecurring(false))
      {
         if ( !validateLastField(false))
         {
            return false;
         }
      }
      else
      {
         if ( !validateLastField(false))
         {
            return false;
         }
         for (int i = 0; i < entries.size(); i++)
         {
            Vector entry = (Vector) entries.get(i);
            if (entry.get(6).equals("Expand")
                  && !entry.get(5).equals("Not defined"))
            {
               // A date error stops the whole check; entries already written back in earlier
               // iterations stay written.
               if ( !validateDates(entry.get(5).toString(), false))
               {
                  return false;
               }
               Vector recurringDates = (Vector) entry.get(3);
               String totalAmount = MedicalAndOther
                     .calculateDeduction(recurringDates,
                           entry.get(2).toString()).toString();
               // The start date goes in at position 0 and the end date at 1, each written with the
               // same computed total.
               MedicalAndOther.setEntryAttribute(
                     DPro.currentDocument.document,
                     0,
                     recurringDates.get(0).toString(), entry
                           .get(5).toString(), true,
                     totalAmount);
               MedicalAndOther.setEntryAttribute(
                     DPro.currentDocument.document,
                     1,
                     recurringDates.get(1).toString(), entry
                           .get(5).toString(), true,
                     totalAmount);
               MedicalAndOther.moveEntryToYear(
                     DPro.currentDocument.document, entry
                     .get(5).toString());
            }
         }
      }
      if (hasUndefinedEntry())
      {
         if (isNewEntryEmpty())
         {
            return true;
         }
         else
         {
            if ( !validateEntries(false)) return false;
            try
            {
               if ( !validateDates("Not defined", false))
               {
                  return false;
               }
            }
            catch (Exception validateDatesError)
            {
            }
            MedicalAndOther.addEntryNode(
                  DPro.currentDocument.document,
                  findUndefinedEntry());
            refreshFromDocument();
         }
      }
      return true;
   }


   /**
    * Dispatches by button name. Every source this listener is registered on is a JButton, so the
    * cast holds. Sort arrows are recognised by their icon first and match none of the names below.
    */
   public final void actionPerformed(ActionEvent e)
   {
      JButton button = (JButton) e.getSource();
      if (button.getIcon() != null
            && (button.getIcon().equals( AppConfig.arrowDisabledIcon)
                  || button.getIcon().equals( AppConfig.arrowDownIcon)
                  || button.getIcon().equals( AppConfig.arrowUpIcon) || button
                  .getIcon().equals( AppConfig.arrowOverIcon)))
      {
         handleArrow(button);
      }
      // New plain deduction, refused while a recurring entry is open and is not an empty new one.
      // An empty uncommitted recurring row is dropped by reloading from the document before the
      // new row is added; any other uncommitted row must pass validateEntries and is committed
      // first. An empty plain row therefore takes the validating branch, where its placeholder
      // date fails.
      if (button.getName().equals("NewDeduction"))
      {
         if ( !validateNoOpenRecurring(true))
         {
            return;
         }
         if (hasUndefinedEntry())
         {
            Vector lastEntry = findUndefinedEntry();
            if (isNewEntryEmpty()
                  && ! ( (lastEntry.get(4))
                        .equals("Entry")))
            {
               refreshFromDocument();
               addEntry();
            }
            else
            {
               if ( !validateEntries(true)) return;
               // ACTUALLY ADD THE NEW ENTRY TO THE DATABASE
               MedicalAndOther.addEntryNode(
                     DPro.currentDocument.document,
                     findUndefinedEntry());
               refreshFromDocument();
               addEntry();
               lastFocusedField = null;
            }
         }
         else
         {
            refreshFromDocument();
            addEntry();
         }
      }
      else if (button.getName().equals("NewRecurDeduction"))
      {
         // New recurring deduction, mirroring the plain case: here only an empty uncommitted plain
         // row is dropped without validation, and any other uncommitted row is validated and
         // committed first.
         if ( !validateNoOpenRecurring(true))
         {
            return;
         }
         if (hasUndefinedEntry())
         {
            Vector lastEntry = findUndefinedEntry();
            if (isNewEntryEmpty()
                  && ! (lastEntry.get(4)
                        .equals("RecurringEntry")))
            {
               refreshFromDocument();
               addRecurringEntry();
            }
            else
            {
               if ( !validateEntries(true)) return;
               // ACTUALLY ADD THE NEW ENTRY TO THE DATABASE
               MedicalAndOther.addEntryNode(
                     DPro.currentDocument.document,
                     findUndefinedEntry());
               refreshFromDocument();
               addRecurringEntry();
               lastFocusedField = null;
            }
         }
         else
         {
            refreshFromDocument();
            addRecurringEntry();
         }
      }
      else if (button.getName().equals("Finish"))
      {
         // Finish on an expanded recurring row. The button's parent is the bottom section, named
         // after the entry. An uncommitted entry is validated, has its date range checked, is
         // committed, and the view is rebuilt around the reloaded list. A committed entry has its
         // dates checked, its dates and total written, and is moved with moveEntryToYear before
         // the reload.
         Vector totalDetails = null;
         String currentItem = button.getParent().getName();
         if (currentItem.equals("Not defined"))
         {
            Component[] components = entriesPanel.getComponents();
            for (int j = 0; j < components.length; j++)
            {
               if (components[j].getName().equals("Not defined"))
               {
                  if ( !validateEntries(true)) return;
                  if ( !validateDates(currentItem, true))
                  {
                     return;
                  }
                  MedicalAndOther.addEntryNode(
                        DPro.currentDocument.document,
                        findUndefinedEntry());
                  refreshFromDocument();
                  if (scrollPane != null)
                  {
                     remove(scrollPane);
                     rebuildScrollPane();
                  }
                  focusField("Category", "Not defined");
                  updateScrollPosition();
                  DPro.mainPanel.repaint();
                  lastFocusedField = null;
                  return;
               }
            }
         }
         else
         {
            if ( !validateDates(currentItem, true)) return;
            for (int i = 0; i < entries.size(); i++)
            {
               Vector entry = (Vector) entries.get(i);
               if (entry.get(5).equals(currentItem))
               {
                  Vector recurringDates = (Vector) entry
                        .get(3);
                  String totalAmount = MedicalAndOther
                        .calculateDeduction(recurringDates,
                              entry.get(2).toString())
                        .toString();
                  MedicalAndOther
                        .setEntryAttribute(
                              DPro.currentDocument.document,
                              0,
                              recurringDates.get(0)
                                    .toString(), currentItem,
                              true, totalAmount);
                  MedicalAndOther
                        .setEntryAttribute(
                              DPro.currentDocument.document,
                              1,
                              recurringDates.get(1)
                                    .toString(), currentItem,
                              true, totalAmount);
               }
               // An uncommitted entry is kept aside and appended to the reloaded list, which keeps
               // the open new row in it.
               if (entry.get(5).equals("Not defined"))
               {
                  totalDetails = entry;
               }
            }
            MedicalAndOther.moveEntryToYear(
                  DPro.currentDocument.document, currentItem);
            entries = MedicalAndOther
                  .loadEntries(
                        DPro.currentDocument.document);
            if (totalDetails != null)
            {
               entries.add(totalDetails);
            }
            deductionWindow.refreshSummary();
            DPro.instance.totalTable = DProTotalTable
                  .getInstance(DPro.instance);
            entriesPanel.removeAll();
            populateEntries();
            if (scrollPane != null)
            {
               remove(scrollPane);
               rebuildScrollPane();
            }
            focusField("Category", currentItem);
            updateScrollPosition();
            DPro.mainPanel.repaint();
            lastFocusedField = null;
            return;
         }
      }
      else if (button.getName().equals("Recurring"))
      {
         // Expands a collapsed recurring row. Only one entry may be expanded at a time, so any
         // entry already marked "Expand" blocks this with a dialog. Otherwise the matching entry's
         // flag is set and all rows are rebuilt, with that row now taking 135 pixels.
         boolean openEntryFound = false;
         for (int i = 0; i < entries.size(); i++)
         {
            Vector entry = (Vector) entries.get(i);
            if (entry.get(6).equals("Expand"))
            {
               openEntryFound = true;
               break;
            }
         }
         if (openEntryFound)
         {
            new TitledMessageDialog(deductionWindow, true, "Error Message", "<html><body>Please complete the previous recurring "+
                  "<br>entry details.</body></html>",
                  1);
            return;
         }
         for (int i = 0; i < entries.size(); i++)
         {
            Vector entry = (Vector) entries.get(i);
            Container parent = button.getParent();
            if (entry.get(5).equals(parent.getName()))
            {
               entry.set(6, "Expand");
               break;
            }
         }
         entriesPanel.removeAll();
         populateEntries();
         if (scrollPane != null)
         {
            remove(scrollPane);
            rebuildScrollPane();
         }
         updateScrollPosition();
         DPro.mainPanel.repaint();
      }
      else if (button.getName().equals("Delete"))
      {
         // Deletes the entry named like the button's parent: the row itself for a 30-pixel row, or
         // the top section for an expanded recurring one. After confirmation the node is removed
         // from the document, the summary and totals are refreshed, the entry is dropped from the
         // list and the rows are rebuilt. An emptied list gets a fresh blank row through addEntry.
         for (int i = 0; i < entries.size(); i++)
         {
            Vector entry = (Vector) entries.get(i);
            if (entry.get(5).equals(button.getParent().getName()))
            {
               ConfirmDialog2 dialog2 = new ConfirmDialog2(deductionWindow, true,
                     AppConfig.deleteConfirmationTitle,
                     "<html><body>Are you sure you want to delete the selected record?</body></html>",
                     1);
               // Any answer other than NO, compared without regard to case, goes ahead with the
               // delete.
               if (dialog2.getAnswer().equalsIgnoreCase(
                     "NO")) return;
               MedicalAndOther
                     .removeEntryNode(
                           DPro.currentDocument.document,
                           (String) entry.get(5));
               deductionWindow.refreshSummary();
               DPro.instance.totalTable = DProTotalTable
                     .getInstance(DPro.instance);
               // The entry is removed by index after the document change; the handler returns
               // right after, so the shifted indices are not used again.
               entries.remove(i);
               entriesPanel.removeAll();
               populateEntries();
               if (entries.size() <= 0)
               {
                  addEntry();
               }
               updateScrollPosition();
               DPro.mainPanel.repaint();
               return;
            }
         }
      }
      else if (button.getName().equals("Save"))
      {
         // Save commits a non-empty, valid uncommitted row and reloads the list, then shows
         // InfoDialog2, refreshes the totals and summary and rebuilds the rows. An empty new row
         // is left in place, and a failed validation stops before the dialog.
         if ( !validateNoOpenRecurring(true))
         {
            return;
         }
         if (hasUndefinedEntry())
         {
            if (isNewEntryEmpty())
            {
               // DO NOTHING
            }
            else
            {
               if ( !validateEntries(true)) return;
               // ACTUALLY ADD THE NEW ENTRY TO THE DATABASE
               MedicalAndOther.addEntryNode(
                     DPro.currentDocument.document,
                     findUndefinedEntry());
               entries = MedicalAndOther
                     .loadEntries(
                           DPro.currentDocument.document);
            }
         }
         new InfoDialog2(deductionWindow,
               false);
         DPro.instance.totalTable = DProTotalTable
               .getInstance(DPro.instance);
         deductionWindow.refreshSummary();
         entriesPanel.removeAll();
         populateEntries();
         lastFocusedField = null;
      }
      else if (button.getName().equals("Print"))
      {
         // Print commits a filled uncommitted row without dialogs and stops silently if it is
         // invalid. The name of the expanded entry, if any, is noted before the reload and its
         // "Expand" flag is set again afterwards, so the open recurring row stays open. The report
         // is then built from the current list and the rows are rebuilt.
         String currentRecurringItem = null;
         if (hasUndefinedEntry())
         {
            if (isNewEntryEmpty())
            {
               // ELEMENT IS EMPTY, SO DO NOTHING
            }
            else
            {
               if ( !validateEntries(false)) return;
               // ACTUALLY ADD THE NEW ENTRY TO THE DATABASE
               MedicalAndOther.addEntryNode(
                     DPro.currentDocument.document,
                     findUndefinedEntry());
               for (int i = 0; i < entries.size(); i++)
               {
                  Vector currentEntry = (Vector) entries.get(i);
                  if (currentEntry.get(6).equals("Expand"))
                  {
                     currentRecurringItem = currentEntry.get(5)
                           .toString();
                     break;
                  }
               }
               entries = MedicalAndOther
                     .loadEntries(
                           DPro.currentDocument.document);
               if (currentRecurringItem != null)
               {
                  for (int i = 0; i < entries.size(); i++)
                  {
                     Vector currentEntry = (Vector) entries.get(i);
                     if (currentEntry.get(5).equals(
                           currentRecurringItem))
                     {
                        currentEntry.set(6, "Expand");
                        break;
                     }
                  }
               }
            }
         }
         DeductionReportBuilder.showMedicalAndOtherDeductions(entries,
               deductionWindow);
         deductionWindow.refreshSummary();
         entriesPanel.removeAll();
         populateEntries();
         lastFocusedField = null;
         DPro.mainPanel.repaint();
      }
      else if (button.getName().equals("Help"))
      {
         // writeHelpFile gives the path of the written help page, which becomes a file URL. When
         // os.name contains "mac", spaces are encoded as %20 before BrowserLauncher opens the URL.
         String helpURL = "file://"
               + DProUtility.writeHelpFile("recording_medical_and_other.htm");
         String osName = System.getProperty("os.name");
         osName = osName.toLowerCase();
         if (osName.lastIndexOf("mac") != -1)
         {
            helpURL = helpURL.replaceAll(" ", "%20");
         }
         BrowserLauncher.openUrl(helpURL);
      }
   }


   /**
    * Writes combo box choices to the document. Only SELECTED events count, so the DESELECTED event
    * that also fires on a change is ignored. The parent's name identifies the entry. A category
    * goes to position 0 with the recurring flag false; a frequency goes to position 2 of the
    * recurring dates with the flag true, followed by updateTotal so the shown total follows the
    * new frequency.
    */
   public final void itemStateChanged(ItemEvent event)
   {
      if (event.getStateChange() == ItemEvent.SELECTED)
      {
         JComboBox source = (JComboBox) event.getSource();
         String selectedItem = (String) source.getItemAt(source
               .getSelectedIndex());
         String parentName = source.getParent().getName();
         if (source.getName().equals("Category"))
         {
            MedicalAndOther.updateEntryField(
                  DPro.currentDocument.document,
                  entries,
                  0,
                  selectedItem, parentName, false);
         }
         if (source.getName().equals("Frequency"))
         {
            MedicalAndOther.updateEntryField(
                  DPro.currentDocument.document,
                  entries,
                  2,
                  selectedItem, parentName, true);
            updateTotal(parentName);
         }
      }
   }


   /**
    * Static accessors for the labels createRecurringRow last stored. They return null before any
    * recurring row has been built.
    */
   static final JLabel getStartDateLabel(MedicalAndOtherPanel panel)
   {
      return panel.startDateLabel;
   }


   static final JLabel getEndDateLabel(MedicalAndOtherPanel panel)
   {
      return panel.endDateLabel;
   }


   static final JLabel getFrequencyLabel(MedicalAndOtherPanel panel)
   {
      return panel.frequencyLabel;
   }


   static final JLabel getDescriptionLabel(MedicalAndOtherPanel panel)
   {
      return panel.descriptionLabel;
   }


   static final JLabel getAmountLabel(MedicalAndOtherPanel panel)
   {
      return panel.amountLabel;
   }


}
