class InitThread extends Thread {
        private final InfoDialog2 owner;

        InitThread(InfoDialog2 owner) {
                this.owner = owner;
        }

        /**
         * Saves the current document off the calling thread, then sets the shared static
         * InfoDialog2.finished so the dialog's timer closes it. A failed save is only printed by
         * UDM.save, so the dialog closes either way.
         */
        public final void run() {
                System.out.println("In Run......");
                owner.mainFrame.currentDocument.save();
                InfoDialog2.finished = true;
        }
}
