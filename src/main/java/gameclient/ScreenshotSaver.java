/*
 * Captures the game window's screen area to an image file in a configurable save directory, opens
 * that directory in the desktop file browser, and lets the user pick a new directory through a
 * chooser. The static initializer builds the lookup strings and the default saveDirectory once, by
 * passing literals through decode. Each of the three public methods reads the shared saveDirectory
 * and captureDepth statics. While captureDepth is zero, saveScreenshot allows at most one capture
 * per second and creates the directory when it is missing.
 */
package gameclient;

import java.awt.AWTException;
import java.awt.Desktop;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public final class ScreenshotSaver {
  /**
   * Read and written only by saveScreenshot, for its one-second throttle.
   */
  private static long lastCaptureTime = 0L;
  public static String saveDirectory;
  public static int captureDepth;
  private static final String[] lookupStrings;

  static {
    lookupStrings = new String[] {
      decode(""),
      decode(""),
      decode(""),
      decode(""),
      decode(""),
      decode(""),
      decode(""),
      decode(""),
      decode(""),
      decode(""),
      decode(""),
      decode("")
    };
    // Resolved against FileSystem.getBasePath() once at class load; chooseSaveDirectory can
    // replace it later.
    saveDirectory = FileSystem.getBasePath() + decode("");
  }

  // XOR-decodes an obfuscated string literal with a repeating five-value key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for(int index = 0; index < chars.length; index++) {
      int key;
      // The key cycles with the index, e.g. index 7 gives 7 % 5 = 2 and so key 57.
      switch(index % 5) {
      case 0:
        key = 122;
        break;
      case 1:
        key = 60;
        break;
      case 2:
        key = 57;
        break;
      case 3:
        key = 23;
        break;
      default:
        key = 24;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    // Interning lets equal results share one String instance.
    return new String(chars).intern();
  }

  public static void saveScreenshot(String baseName) throws IOException, AWTException {
    int flag = captureDepth;
    // With captureDepth zero, a call 600 ms after the stored time (600 < 1000) returns without
    // capturing; otherwise the current timestamp is stored as the new reference.
    long time = (System.currentTimeMillis() - lastCaptureTime);
    if(flag == 0) {
      if(time < 1000L) {
        return;
      }

      time = System.currentTimeMillis();
    }
    lastCaptureTime = time;

    File directory = new File(saveDirectory);
    boolean exists = directory.exists();
    if(flag == 0 && !exists) {
      directory.mkdirs();
    }

    Window window = GameClient.getInstance().getWindow();
    Point location = window.getLocationOnScreen();
    int x = (int)location.getX();
    int y = (int)location.getY();
    // The capture rectangle starts at the window's on-screen corner and is two pixels narrower and
    // shorter than the window.
    int width = window.getWidth() - 2;
    int height = window.getHeight() - 2;
    // The Robot is bound to the screen device that shows the window, so the capture is taken from
    // that monitor.
    BufferedImage image = (new Robot(window.getGraphicsConfiguration().getDevice())).createScreenCapture(new Rectangle(x, y, width, height));
    Date date = new Date();
    String fileName = baseName + System.getProperty(lookupStrings[0]) + new SimpleDateFormat(lookupStrings[2]).format(date);
    File file = new File(fileName);
    int suffix = 2;

    // When the name is taken, it tries fileName followed by 2, then 3, and so on; with
    // captureDepth non-zero it stops after the first collision and writes nothing.
    while(true) {
      if(new File(file.getAbsolutePath() + lookupStrings[1]).exists()) {
        file = new File(fileName + "" + suffix + "");
        ++suffix;
        if(flag != 0) {
          break;
        }
        continue;
      }

      File imageFile = new File(file.getAbsolutePath() + lookupStrings[1]);
      imageFile.createNewFile();
      GameClient.getInstance().showStatus(lookupStrings[4] + saveDirectory + lookupStrings[5]);
      ImageIO.write(image, lookupStrings[3], imageFile);
      break;
    }

    // Once captureDepth is non-zero, later calls skip both the throttle and the directory
    // creation.
    if(Flags.enabled) {
      ++flag;
      captureDepth = flag;
    }

  }

  public static void openSaveDirectory() {
    int flag = captureDepth;
    File directory = new File(saveDirectory);
    if(flag == 0) {
      if(!directory.exists()) {
        directory.mkdirs();
      }

      try {
        Desktop.getDesktop().open(directory);
      } catch (IOException e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(GameClient.getInstance(), lookupStrings[7], saveDirectory + lookupStrings[6], JOptionPane.ERROR_MESSAGE);
      }
    }

    // With captureDepth non-zero, nothing is opened and Flags.enabled is toggled instead.
    if(flag == 0) {
      return;
    }

    Flags.enabled = !Flags.enabled;
  }

  public static void chooseSaveDirectory() {
    int flag = captureDepth;
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int result = chooser.showOpenDialog(GameClient.getInstance());
    if(result == JFileChooser.APPROVE_OPTION) {
      File selected = chooser.getSelectedFile();
      // A selection is accepted if it is an existing directory, or whenever captureDepth is
      // non-zero.
      if(flag != 0 || selected.isDirectory()) {
        saveDirectory = selected.getAbsolutePath();
        JOptionPane.showMessageDialog(GameClient.getInstance(), lookupStrings[8] + saveDirectory, lookupStrings[11], JOptionPane.PLAIN_MESSAGE);

        try {
          DirectoryRefresher.refresh();
          return;
        } catch (IOException e) {
          e.printStackTrace();
          // A refresh failure exits quietly when captureDepth is zero; otherwise it falls through
          // to the error dialog.
          if(flag == 0) {
            return;
          }
        }
      }

      JOptionPane.showMessageDialog(GameClient.getInstance(), lookupStrings[9], lookupStrings[10], JOptionPane.ERROR_MESSAGE);
    }
  }
}
