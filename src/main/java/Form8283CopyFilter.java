/*
 * Filename filter that accepts only names starting with the form copy prefix; the directory
 * argument is ignored.
 */
import java.io.File;
import java.io.FilenameFilter;

class Form8283CopyFilter
    implements FilenameFilter
{
    private final Form8283Panel panel;

    Form8283CopyFilter(Form8283Panel form8283panel)
    {
        panel = form8283panel;
    }

    public final boolean accept(File dir, String name)
    {
        return name.startsWith("IRS Form 8283 - Copy");
    }
}
