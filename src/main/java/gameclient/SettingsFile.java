/*
 * Stores the client's window mode and size as a small key/value text file inside a per-user
 * settings directory, and reads them back into static fields. saveSettings resolves the target and
 * hands it to writeSettingsFile, which takes the current values from GameClient. loadSettings
 * resolves the same path and hands it to readSettingsFile, which fills windowMode and windowSize.
 * The suppressIo flag changes the branch taken in every method, and GameClient.settingsDisabled
 * can stop either direction before the file is touched.
 */
package gameclient;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class SettingsFile {
   public static int windowMode;
   public static Dimension windowSize;
   private static final String settingsFileName;
   private static final String directoryName;
   private static final File settingsDirectory;
   public static boolean suppressIo;
   private static final String[] strings = new String[]{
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

   static {
      directoryName = decode("");
      settingsFileName = decode("");
      // This block runs after the strings array initializer because static initializers run in
      // textual order, so strings[1], [9] and [10] are already decoded here; the path joins one
      // system property's value, a second property's value also used between directory and file
      // name, and an embedded directory name.
      settingsDirectory = new File(System.getProperty(strings[10]) + System.getProperty(strings[1]) + strings[9]);
   }

   // XOR-decodes an embedded string with a five-byte repeating key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 110;
               break;
            case 1:
               key = 100;
               break;
            case 2:
               key = 74;
               break;
            case 3:
               key = 39;
               break;
            default:
               key = 103;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public static void saveSettings() throws IOException {
      boolean flag = suppressIo;

      File file = settingsDirectory;
      if (!flag) {
         if (!file.exists()) {
            settingsDirectory.mkdirs();
         }

         // With suppressIo false, the directory is created if missing and the file sits inside it;
         // with suppressIo true, the directory path itself goes to the writer.
         file = new File(settingsDirectory.getAbsolutePath() + System.getProperty(strings[1]) + settingsFileName);
      }

      writeSettingsFile(file);
      if (flag) {
         Settings.toggled = !Settings.toggled;
      }

   }

   public static void loadSettings() throws IOException {
      boolean flag = settingsDirectory.exists();
      if (!suppressIo) {
         if (!flag) {
            return;
         }

         // With suppressIo false, reading happens only if the directory exists and settings are
         // not disabled; with it true, flag keeps the existence result, so reading happens only
         // when the directory is absent.
         flag = GameClient.getInstance().settingsDisabled;
      }

      if (!flag) {
         readSettingsFile(new File(settingsDirectory.getAbsolutePath() + System.getProperty(strings[1]) + settingsFileName));
      }
   }

   private static void writeSettingsFile(File file) throws IOException {
      boolean flag = suppressIo;

      boolean ready = GameClient.getInstance().settingsDisabled;
      if (!flag) {
         if (ready) {
            return;
         }

         ready = file.exists();
      }

      // This is reached when suppressIo is set or the file is missing; creation is tried only when
      // suppressIo is false, and a false result is printed to stderr and ends the write.
      if (flag || !ready) {
         if (!flag) {
            ready = file.createNewFile();
         }

         if (!ready) {
            System.err.println(strings[0] + file.getAbsolutePath());
            return;
         }
      }

      // FileWriter replaces any earlier content; each of the three lines is a key prefix followed
      // by mode, width or height.
      BufferedWriter writer = new BufferedWriter(new FileWriter(file));
      writer.write(strings[7] + GameClient.getInstance().windowMode);
      writer.newLine();
      writer.write(strings[6] + GameClient.getInstance().getWindowWidth());
      writer.newLine();
      writer.write(strings[8] + GameClient.getInstance().getWindowHeight());
      writer.close();
   }

   private static void readSettingsFile(File file) throws IOException {
      boolean flag = suppressIo;

      if (!file.exists()) {
         return;
      }

      BufferedReader reader = new BufferedReader(new FileReader(file));
      int width = 0;
      int height = 0;
      String line;
      while ((line = reader.readLine()) != null) {
         String[] parts = line.split(strings[2]);
         // Lines that split into fewer than two parts are skipped, so blank lines or lines without
         // the separator are ignored.
         if (!flag && parts.length < 2) {
            continue;
         }

         String key = parts[0];
         String value = parts[1];
         if (flag) {
            break;
         }

         if (key.equals(strings[4])) {
            // Integer.valueOf throws NumberFormatException on a non-numeric value, and it
            // propagates out of this method.
            windowMode = Integer.valueOf(value);
            // Out-of-range window modes fall back to mode 1
            if (windowMode < 0 || windowMode > 2) {
               windowMode = 1;
            }
         } else if (key.equals(strings[5])) {
            width = Integer.valueOf(value);
         } else if (key.equals(strings[3])) {
            height = Integer.valueOf(value);
         }
      }

      // The stored size is only applied when both dimensions are positive
      if (width > 0 && height > 0) {
         windowSize = new Dimension(width, height);
      }

      reader.close();
   }

   private static void createEmptyFile(File file) throws IOException {
      boolean flag = suppressIo;

      boolean ready = GameClient.getInstance().settingsDisabled;
      if (!flag) {
         if (ready) {
            return;
         }

         ready = file.exists();
      }

      if (flag || !ready) {
         if (!flag) {
            ready = file.createNewFile();
         }

         if (!ready) {
            System.err.println(strings[0] + file.getAbsolutePath());
            return;
         }
      }

      // A FileOutputStream opened without append truncates the file, so closing it at once leaves
      // the file at zero bytes.
      DataOutputStream stream = new DataOutputStream(new FileOutputStream(file));
      stream.close();
   }
}
