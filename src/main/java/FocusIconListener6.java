import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;

/* Listener to highlight and indicate that the form section is active */
class FocusIconListener6 implements FocusListener {
    /* Handle to the parent form containing the buttons */
    private final Form8283Panel form;

    /* Constructor that keeps a handle to the parent form */
    FocusIconListener6(Form8283Panel form) {
        this.form = form;
    }

    /* Listener for when the component gains focus */
    public final void focusGained(FocusEvent event) {
        // The cast requires a JButton source, so register this only on buttons.
        final JButton btn = (JButton)event.getSource();

        /* Make the button icon show the highlighted area that has focus */
        btn.setIcon(AppConfig.backOverIcon);
    }

    /* Listener for when the component loses focus */
    public final void focusLost(FocusEvent event) {
        // Losing focus always resets the unfocused icon, wherever focus goes next.
        final JButton btn = (JButton)event.getSource();

        /* Make the button icon show the normal area that no longer has focus
         * */
        btn.setIcon(AppConfig.backIdleIcon);
    }
}
/* end class */
