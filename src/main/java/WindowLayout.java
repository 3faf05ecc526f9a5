/*
 * Computes shared static rectangles for the main window's areas from the frame's current size.
 * Other code reads the public fields, which stay null until computeBounds first runs.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class WindowLayout {
   public static Dimension frameSize;
   public static Rectangle mainBounds;
   public static Rectangle listBounds;
   public static Rectangle bodyBounds;
   public static Rectangle statusBounds;
   public static Rectangle contentBounds;

   public WindowLayout(Dimension size, JFrame frame) {
      frameSize = size;
      // computeBounds overwrites frameSize with frame.getSize(), so the size argument is replaced
      // at once.
      computeBounds(frame);
   }

   public static final void computeBounds(JFrame frame) {
      frameSize = frame.getSize();
      Toolkit.getDefaultToolkit().getScreenSize();
      // Both branches set the same rectangles, so the results depend only on frame height and the
      // OS code. A height of 700 gives main and list height 545, body 590 and content 535. The
      // status strip is at y 590 and 62 high for code 0, or at y 588 and 64 high otherwise, and
      // both end at 652.
      if (frameSize.getWidth() > 900.0D) {
         mainBounds = new Rectangle(0, 0, 800, frameSize.height - 155);
         listBounds = new Rectangle(0, 0, 800, frameSize.height - 155);
         bodyBounds = new Rectangle(0, 0, 800, frameSize.height - 110);
         if (DProUtility.getOsVersionCode() == 0) {
            statusBounds = new Rectangle(2, frameSize.height - 110, 800, 62);
         } else {
            statusBounds = new Rectangle(2, frameSize.height - 112, 800, 64);
         }

         contentBounds = new Rectangle(25, 65, 800, frameSize.height - 165);
      } else {
         mainBounds = new Rectangle(0, 0, 800, frameSize.height - 155);
         listBounds = new Rectangle(0, 0, 800, frameSize.height - 155);
         bodyBounds = new Rectangle(0, 0, 800, frameSize.height - 110);
         if (DProUtility.getOsVersionCode() == 0) {
            statusBounds = new Rectangle(2, frameSize.height - 110, 800, 62);
         } else {
            statusBounds = new Rectangle(2, frameSize.height - 112, 800, 64);
         }

         contentBounds = new Rectangle(25, 65, 800, frameSize.height - 165);
      }

   }
}
