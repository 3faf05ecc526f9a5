/*
 * Accepts only file names beginning with "f8283", whatever the directory.
 */
import java.io.File;
import java.io.FilenameFilter;

class Form8283FileFilter implements FilenameFilter {
    private final Form8283Panel panel;

    Form8283FileFilter(Form8283Panel Panel) {
        super();
        this.panel=Panel;
    }

    public final boolean accept(File dir, String name) {
	    return name.startsWith("f8283");
    }
}
