class InitThread extends Thread {
        private final InfoDialog2 owner;

        InitThread(InfoDialog2 owner) {
                this.owner = owner;
        }

        /**
         * Saves the current document off the calling thread, then sets the shared static
         * InfoDialog2.finished so the dialog's timer closes it. A failed save is only printed by
         * UDM.save, and one that throws (no account open) is let through, so the dialog closes either way.
         */
        public final void run() {
                System.out.println("In Run......");
                try {
                        owner.mainFrame.currentDocument.save();
                } finally {
                        InfoDialog2.finished = true;
                }
        }
}
