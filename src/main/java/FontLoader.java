import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;

public class FontLoader {

	public static Font loadedFont;

	/**
	 * Returns null on any failure after printing the stack trace. loadedFont is static and is
	 * overwritten by every call.
	 */
	public static final Font loadFont(String filePath, int fontStyle, float pointSize) {
		
		try {
			File file = new File(filePath);
			try (FileInputStream inputStream = new FileInputStream(file)) {
			// create and initialize input stream object
			
			loadedFont = Font.createFont(Font.TRUETYPE_FONT, inputStream);
			// create and initialize font object
			}
			
			loadedFont = loadedFont.deriveFont(fontStyle, pointSize);
			// customize font, set the style and point size

		} catch(final Exception e) {
			e.printStackTrace();
			return null;			
		}

		return loadedFont;
	}
}
