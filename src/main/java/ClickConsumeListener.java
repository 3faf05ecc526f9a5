/*
 * Marks every mouse click on its component as consumed, so later handlers that check isConsumed
 * ignore it.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickConsumeListener extends MouseAdapter
{
    private final CategoryTreeCellEditor editor;

    ClickConsumeListener(CategoryTreeCellEditor categorytreecelleditor)
    {
        editor = categorytreecelleditor;
    }

    public final void mouseClicked(MouseEvent e)
    {
        e.consume();
    }
}
