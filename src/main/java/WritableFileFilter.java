/*
 * FilenameFilter that accepts an entry only when the listed directory is readable and writable.
 * The entry must also have a dot in its name and either end in the configured extension or be a
 * directory.
 */
import java.io.File;
import java.io.FilenameFilter;

public class WritableFileFilter implements FilenameFilter
{
    /**
     * This must be lowercase and include the leading dot, such as ".xml", because it is compared
     * with the lowercased suffix. If it is null, only directories can pass.
     */
    public String extension = null;
    
    public final boolean accept(File dir, String name)
    {
        boolean result = false;
        
        String lowerFileName = name.toLowerCase();
        
        //create ext from file name
        int dotPos = lowerFileName.lastIndexOf(".");
        // The suffix runs from the last dot, so "Report.XML" gives ".xml". A name with no dot
        // gives an empty suffix and is rejected, even if it is a directory.
        String ext = dotPos >= 0 ? lowerFileName.substring(dotPos) : "";
        
        
        if(!ext.equals(""))
        {
            File temp = new File(dir, name);
            
            if(ext.equals(extension) || temp.isDirectory())
                result = true;
            
        }
        // The read and write check is on the parent directory, not on the entry itself.
        if(result && dir.canRead() && dir.canWrite())
            result = true;
        else
            result = false;
        
        return result;
    }
    
}
