class InitThread extends Thread {
        private final InfoDialog2 owner;

        InitThread(InfoDialog2 owner) {
                this.owner = owner;
        }

        /**
         * Loads the document's data off the calling thread and stores it in the shared static
         * InfoDialog2.loadedData.
         */
        public final void run() {
                System.out.println("In Run......");
                InfoDialog2.finished = owner.mainFrame.currentDocument.save();
        }
}
