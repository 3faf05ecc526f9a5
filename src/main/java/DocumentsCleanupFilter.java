/*
 * Accepts only file names that begin with "IRS Form 8283 - Copy", whatever the directory, for use
 * when listing a directory.
 */
import java.io.File;
import java.io.FilenameFilter;

class DocumentsCleanupFilter implements FilenameFilter{
	private final Form8283Panel form8283Panel;
	
	DocumentsCleanupFilter(Form8283Panel form8283Panel){
		this.form8283Panel = form8283Panel;
	}

	public final boolean accept(File directory, String name) {
		if (name.startsWith("IRS Form 8283 - Copy")) {
			return true;
		}
		return false;
	}
	
}
