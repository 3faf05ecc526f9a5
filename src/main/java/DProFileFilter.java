/*
 * File-chooser filter that shows directories and files whose lowercased names end with extension,
 * provided they are readable and writable.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DProFileFilter extends FileFilter
{
    /**
     * Suffix to match; it is null until a caller sets it, and endsWith throws on null, so set it
     * before the chooser calls accept.
     */
    public String extension;

    public DProFileFilter()
    {
        extension = null;
    }

    public final boolean accept(File file)
    {
        boolean flag = false;
        // Only the name is lowercased, so a lowercase suffix such as ".abc" matches "A.ABC", while
        // an uppercase one matches nothing.
        if(file.getName().toLowerCase().endsWith(extension) || file.isDirectory())
            flag = true;
        if(flag && file.canRead() && file.canWrite())
            return true;
        else
            return false;
    }

    public final String getDescription()
    {
        return (new StringBuilder()).append("DPro files (*").append(extension).append(")").toString();
    }
}
