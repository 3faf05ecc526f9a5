//Input validation for the charity name field
class CharityNameValidator implements InputValidator {
        private final NonCashPanel nonCashPanel;

        CharityNameValidator(NonCashPanel nonCashPanel) {
            this.nonCashPanel = nonCashPanel;
        }

        /**
         * The event value is cast to String, so a value of another type throws ClassCastException.
         */
        public final boolean validate(ValueChangeEvent e) {
            String input = (String) e.getValue();
            // A name of 38 characters or more fails, so 37 is the longest accepted; a 40-character
            // name shows the error dialog and returns false.
            if (input.length() >= 38) {
                new TitledMessageDialog(DPro.instance, true, "Error Message", "<html><body>The charity name you entered is more than 37 characters.</body></html>", 1);
                return false;
            }
            return true;
        }
    }
