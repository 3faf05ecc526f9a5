import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 
 * Mouse listener to capture the collapse of the category tree
 * 
 */
class TreeCollapseMouseListener extends MouseAdapter { 
  private final CategoryTreeCellEditor settings;

  /** 
   * Constructor for the mouse listener
   */
  TreeCollapseMouseListener(CategoryTreeCellEditor parent) { 
    settings = parent;
  }

  /** 
   * On click, make the category tree non-editable and collapse the
   * selected path
   */
  public final void mouseClicked(MouseEvent e) { 
    // Editing is switched off before the collapse, so the tree leaves edit mode on this click.
    settings.settings.instance.categoryTree.setEditable(false);
    settings.settings.instance.categoryTree.collapsePath(settings.settings.instance.categoryTree.getSelectionPath());
  }
}
