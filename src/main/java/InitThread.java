class InitThread extends Thread {
        private final InfoDialog2 owner;

        InitThread(InfoDialog2 owner) {
                this.owner = owner;
        }

        /**
         * Saves the current document off the calling thread, then sets the shared static
         * InfoDialog2.finished so the dialog's timer closes it. A failed save is told first.
         */
        public final void run() {
                System.out.println("In Run......");
                if (!owner.mainFrame.currentDocument.save())
                        new TitledMessageDialog(owner.mainFrame, true, "Error Message", "<html><body><center>The account could not be saved.</center></body></html>", 1);
                InfoDialog2.finished = true;
        }
}
