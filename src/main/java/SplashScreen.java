import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** 
 * Splash screen window that shows an image and closes when clicked
 * 
 */
public class SplashScreen extends Window implements Runnable, MouseListener { 
  int defaultWidth = 100;
  int defaultHeight = 100;
  Image image = null;
  Toolkit toolkit = Toolkit.getDefaultToolkit();

  /** 
   * Constructor for the splash screen window
   */
  SplashScreen(String imageURL) { 
    // A Window needs an owner frame; a new, never-shown Frame is given because the splash has no
    // parent window.
    super(new Frame());
    setVisible(false);
    this.addMouseListener(this);
    
    addImage(imageURL);
  }
  
  /** 
   * Load the image and size the splash screen to it
   */
  private void addImage(String imageURL) {   
    // The tracker blocks until the image is loaded, so the width and height read below are the
    // real ones, not -1 for "not yet known".
    MediaTracker tracker = new MediaTracker(this);
    if (image == null) { 
      image = toolkit.getImage(imageURL);
    }
    if(image != null) { 
      tracker.addImage(image, 0);
      try { 
        tracker.waitForID(0);
      }
      catch(InterruptedException exception) { 
        // Do nothing
      }
      // The window takes the image's own pixel size.
      setSize(image.getWidth(this), image.getHeight(this));
    }
  }

  /** 
   * Position and show the splash screen
   */
  public final void run() { 
    drawImage();
  }

  /** 
   * Center the window onscreen and show it
   */
  public final void drawImage() { 
    Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = getSize();
    // Clamping to the screen keeps the centering offsets from going negative.
    if(size.width > screenDimension.width) { 
      size.width = screenDimension.width;
    }
    if(size.height > screenDimension.height) { 
      size.height = screenDimension.height;
    }
    // Example: a 1024x768 screen and a 400x300 image give a location of (312, 234).
    setLocation((screenDimension.width - size.width) / 2, 
                (screenDimension.height - size.height) / 2);
    if(image != null) { 
      setVisible(true);
    }
    setVisible(true);
  }

  /** 
   * Paint the image
   */
  public final void paint(Graphics graphics) { 
    int width = getSize().width;
    int height = getSize().height;
    int imageWidth = 0;
    int imageHeight = 0;
    if(image != null) {
      // The image is drawn at the origin, with the background behind any transparent pixels.
      graphics.drawImage(image, 0, 0, getBackground(), this);
    }
  }

  /** 
   * Close the splash screen when it is clicked
   */
  public final void mouseClicked(MouseEvent mouseEvent) { 
    // Any click closes the splash and releases its native resources.
    dispose();
  }

  /** 
   * Not used
   */
  public final void mousePressed(MouseEvent mouseEvent) { 
    // Do nothing
  }

  /** 
   * Not used
   */
  public final void mouseReleased(MouseEvent mouseEvent) { 
    // Do nothing
  }

  /** 
   * Not used
   */
  public final void mouseEntered(MouseEvent mouseEvent) { 
    // Do nothing
  }

  /** 
   * Not used
   */
  public final void mouseExited(MouseEvent mouseEvent) { 
    // Do nothing
  }

}
