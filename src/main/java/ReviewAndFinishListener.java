/*
 * On any action, clears the Form 8283 panel of all children and rebuilds it in its
 * "ReviewAndFinish" state, then repaints the charity panel.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReviewAndFinishListener implements ActionListener {

  private final Form8283Panel form8283Panel;

  ReviewAndFinishListener(Form8283Panel form8283Panel) {
    this.form8283Panel = form8283Panel;
  }

  public final void actionPerformed(ActionEvent event) {
    form8283Panel.removeAll();
    form8283Panel.build("ReviewAndFinish");
    Form8283Panel.getCharityPanel(form8283Panel).repaint();
  }
}
