/*
 * Single-column JTable singleton that shows two right-aligned rows: the formatted grand total of
 * all contributions, and the estimated tax savings with parentheses removed. buildTotalRows sums
 * cash, non-cash, other-plus-medical and expense amounts across two fixed year strings from the
 * current document. It stores the sums in public static fields and returns the row vectors.
 * getInstance builds the table on its first call and calls refreshTotals after that. refreshTotals
 * rebuilds the rows, shows $0.00 rows when none come back, and repaints the table and the main
 * panels.
 */
import java.awt.Component;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class DProTotalTable extends JTable
{

    public static DProTotalTable instance = null;
    
    /**
     * These static totals hold the values from the latest buildTotalRows call and are visible to
     * the whole program. A failed build leaves whatever sums had been assigned before the
     * exception.
     */
    public static double cashTotal = 0.00;
    
    public static double noncashTotal = 0.00;
    
    public static double otherAndMedicalTotal = 0.00;
    
    public static double expenseTotal = 0.00;
    
    public static double grandTotal = 0.00;
    
    private static Vector colNameVector;
    
    static Logger logger = Logger.getLogger((DProTotalTable.tableClass == null ? (DProTotalTable.tableClass = loadClass("DProTotalTable")) : DProTotalTable.tableClass).getName());

    static Class tableClass;
    
    static Class stringClass;

    public static final Vector buildTotalRows(Document doc)
    {
        Vector data = new Vector();
        
        try
        {
            
            // Each sum reads DPro.instance.currentDocument's document and ignores the doc
            // argument. Only the tax-savings estimate below uses doc.
            cashTotal = TaxCalculator.sumCashContributions(DPro.instance.currentDocument.document, "2006")
                    + TaxCalculator.sumCashContributions(DPro.instance.currentDocument.document, "2007");

            noncashTotal = TaxCalculator.sumNonCashContributions(DPro.instance.currentDocument.document, "2006")
                    + TaxCalculator.sumNonCashContributions(DPro.instance.currentDocument.document, "2007");

            otherAndMedicalTotal = TaxCalculator.sumOtherNonMedical(DPro.instance.currentDocument.document, "2006")
                    + TaxCalculator.sumOtherNonMedical(DPro.instance.currentDocument.document, "2007");

            expenseTotal = TaxCalculator.sumExpenseContributions(DPro.instance.currentDocument.document, "2006")
                    + TaxCalculator.sumExpenseContributions(DPro.instance.currentDocument.document, "2007");

            double medicalTotal = TaxCalculator.sumMedicalDental(DPro.instance.currentDocument.document, "2006");

            medicalTotal += TaxCalculator.sumMedicalDental(DPro.instance.currentDocument.document, "2007");

            // After this line the shared field holds other plus medical. For example, other 20 and
            // medical 30 give 50. With cash 100, non-cash 50 and expenses 10, the grand total is
            // 210.0.
            otherAndMedicalTotal += medicalTotal;
            
            grandTotal = cashTotal + noncashTotal + otherAndMedicalTotal + expenseTotal;
                    
            // The double's text form, such as "210.0", goes through formatCurrency for display.
            String grandTotalStr = new Double(grandTotal).toString();
            
            grandTotalStr = DProUtility.formatCurrency(grandTotalStr);
            
            String deductionsTotalStr = TaxCalculator.estimateTaxSavings(doc, DPro.instance.currentDocument.getTbi(), DPro.instance.currentDocument.getFilingStatus(),
                    DPro.instance.currentDocument.getStandardDeduction(), DPro.instance.currentDocument.getExemption());
            
            // Both parentheses are escaped because replaceAll takes a regex. "(123.00)" becomes
            // "123.00".
            deductionsTotalStr = deductionsTotalStr.replaceAll("\\(", "");
            deductionsTotalStr = deductionsTotalStr.replaceAll("\\)", "");
            
            Vector rowData1 = new Vector();
            Vector rowData2 = new Vector();
            
            
            rowData1.add(grandTotalStr);
            
            rowData2.add(""+deductionsTotalStr);
                        
            
            data.add(rowData1);
            data.add(rowData2);
            
        }
        catch(Exception e)
        {
            // On any exception the returned vector may be empty. refreshTotals covers that with
            // $0.00 rows, but the first build in getInstance does not.
            logger.info("Exception in DProTotalTable.getTable()");
        }
        
        return data;
    }
    public final void refreshTotals()
    {
        // Works on the shared instance's model rather than this table's, and passes the fifth
        // system document as doc.
        Vector data = buildTotalRows(DPro.instance.systemDb.fifthDoc);
        
        if(data == null)
            data = new Vector();
        
        if(data.size() > 0)
        {
        }
        else
        {
            data.add(new Vector(Collections.singletonList("$0.00")));
            data.add(new Vector(Collections.singletonList("$0.00")));
        }
        
        if(data.size() > 0)
        {
            ((DefaultTableModel)instance.getModel()).setDataVector(data, colNameVector);

            ((DefaultTableModel)instance.getModel()).fireTableDataChanged();
            
            instance.repaint();
            DPro.instance.detailPanel.repaint();
            DPro.instance.mainPanel.repaint();
        }
            
    }
    
    /**
     * The frame argument is not used. The first call creates and fills the table, and every later
     * call refreshes the existing one.
     */
    public static final DProTotalTable getInstance(JFrame frame)
    {
        if(instance == null)
        {
            instance = new DProTotalTable();
            ((JLabel)instance.getDefaultRenderer(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass))
                    .setHorizontalAlignment(SwingConstants.RIGHT);
            colNameVector = new Vector();
            colNameVector.add("");
            
            ((DefaultTableModel)instance.getModel()).setDataVector(buildTotalRows(DPro.instance.systemDb.fifthDoc), colNameVector);

                ((DefaultTableModel)instance.getModel()).fireTableDataChanged();
            
        }
        else
        {
            instance.refreshTotals();
        }
        
        return instance;
    }

    public final Component prepareRenderer(TableCellRenderer renderer,
                 int rowIndex, int vColIndex)
    {
    // The cell text doubles as its tooltip, so a value too wide for the column can still be read.
    // This relies on every cell holding a String and every renderer being a JLabel.
    Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);

            if (c instanceof JComponent)
            {
                    JComponent jc = (JComponent)c;

                    jc.setToolTipText((String)getValueAt(rowIndex, vColIndex));

                    ((JLabel)jc).setHorizontalAlignment(SwingConstants.RIGHT);
            }

    return c;
    }
    
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the static initialisers that call it
     * need no checked-exception handling.
     */
    private static final Class loadClass(String className)
  {
     try{
      return Class.forName(className);
     }
     catch (ClassNotFoundException e){
       throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
     }
  }
}
