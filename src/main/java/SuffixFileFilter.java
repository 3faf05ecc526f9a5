/*
 * Accepts files whose lower-cased name ends with the suffix and that are both readable and
 * writable.
 */
import java.io.File;
import java.io.FileFilter;

class SuffixFileFilter implements FileFilter {
    private final String suffix;
    private final AccountStore store;

    SuffixFileFilter(AccountStore store, String suffix) {
        this.store = store;
        this.suffix = suffix;
    }

    public final boolean accept(File file) {
        // Only the name is lower-cased, so the suffix must be given in lower case: "A.TXT" matches
        // ".txt" but never ".TXT".
        return file.getName().toLowerCase().endsWith(this.suffix) && file.canRead() && file.canWrite();
    }
}
