/*
 * On closing the print preview window, clears PrintPreview.isOpen so ReportPrintListener can open
 * a new preview. It also clears PrintDialog.shown, disposes the preview frame and requests garbage
 * collection.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter
{
    private final PrintPreview library;
//**********************************************************************************************
WindowCloseHandler( PrintPreview library )
{
   this.library = library;
}
//**********************************************************************************************
public final void windowClosing(WindowEvent event)
{
    PrintPreview.isOpen = false;
    PrintDialog.shown = false;
    library.frame.dispose();
    System.gc();
}
//**********************************************************************************************
}
