/*
 * Loads the files of one cache index folder into the client's store for that index. loadIndexFiles
 * lists the folder and turns each file name into an id through parseFileId. It reads each file
 * with readFileBytes, writes the bytes into GameClient's indexStores entry, then reads the id back
 * and reports the result. The folder path and the message text come from the strings table filled
 * by the static block, and the global CacheFlags.mode decides whether the checks and writes run.
 */
package gameclient;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CacheLoader {

	public static final int INDEX_1 = 1;

	public static final int INDEX_2 = 2;

	public static final int INDEX_3 = 3;

	public static final int INDEX_4 = 4;

	public static final int INDEX_5 = 5;

	private static final String[] strings;

	static {
		// Fills the ten slots, one per loop pass. State -1 takes the default branch and fills slot
		// 0. Cases 0 to 8 then fill slots 1 to 9, and case 8 leaves the loop.
		String[] decoded = new String[10];
		int slot = 0;
		String encoded = "";
		int step = -1;

		while (true) {
			int current = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;

			for (int pos = 0; length > pos; pos++) {
				char ch = chars[pos];
				int key;
				switch (pos % 5) {
					case 0:
						key = 93;
						break;
					case 1:
						key = 68;
						break;
					case 2:
						key = 19;
						break;
					case 3:
						key = 51;
						break;
					default:
						key = 124;
						break;
				}

				chars[pos] = (char) (ch ^ key);
			}

			String value = new String(chars).intern();
			switch (current) {
				case 0:
					decoded[slot] = value;
					slot = 2;
					encoded = "";
					step = 1;
					continue;
				case 1:
					decoded[slot] = value;
					slot = 3;
					encoded = "";
					step = 2;
					continue;
				case 2:
					decoded[slot] = value;
					slot = 4;
					encoded = "";
					step = 3;
					continue;
				case 3:
					decoded[slot] = value;
					slot = 5;
					encoded = "";
					step = 4;
					continue;
				case 4:
					decoded[slot] = value;
					slot = 6;
					encoded = "";
					step = 5;
					continue;
				case 5:
					decoded[slot] = value;
					slot = 7;
					encoded = "";
					step = 6;
					continue;
				case 6:
					decoded[slot] = value;
					slot = 8;
					encoded = "";
					step = 7;
					continue;
				case 7:
					decoded[slot] = value;
					slot = 9;
					encoded = "";
					step = 8;
					continue;
				case 8:
					decoded[slot] = value;
					break;
				default:
					decoded[slot] = value;
					slot = 1;
					encoded = "";
					step = 0;
					continue;
			}
			break;
		}
		strings = decoded;

	}

	public static void loadIndexFiles(int indexId){
		// the mode is read once; any value but 0 skips the checks and stops after the first file
		int mode = CacheFlags.mode;
		// The folder is the cache root, then strings[7], then the decimal index id.
		File dir = new File(FileSystem.getCachePath()+strings[7]+indexId);
		if(!dir.exists() && mode==0){
			System.err.println(strings[4]+dir.getAbsolutePath());
			return;
		}
		// listFiles returns null when the path is not a readable directory, and only mode 0 tests
		// for that.
		File[] files = dir.listFiles();
		if (mode == 0) {
			if(files == null)
				return;
			System.out.println(strings[5]+indexId+"");
		}
		try{
			for(File f : files){
				// A result of -1 means the name lacked the suffix, so the file is skipped. A
				// non-numeric remainder makes parseInt throw, and the catch below then ends the
				// whole loop.
				int fileId = parseFileId(f.getName());
				if (fileId == -1)
					continue;
				byte[] data = readFileBytes(f.getAbsolutePath());
				if (mode != 0)
					return;
				// A null result means the read failed. Unreadable and empty files are both
				// reported and left out of the store.
				if(data == null || data.length == 0){
					System.out.println(strings[6]+fileId+"");
					continue;
				}else if(data.length > 0){
					GameClient.getInstance().indexStores[indexId].write(fileId, data.length, data);
				}
				// Reading the id back checks the write. strings[2] is printed for a missing entry
				// and strings[8] otherwise.
				if(GameClient.getInstance().indexStores[indexId].read(fileId) == null){
					System.out.println(strings[2]+fileId);
				} else {
					System.out.println(strings[8]+fileId);
				}
			}
		}catch(Exception ex){
			// Any exception, such as a bad name or an index id outside indexStores, drops the
			// remaining files. The closing message below still prints.
			ex.printStackTrace();
			System.out.println(strings[3]+indexId+"");
		}
		System.out.println(strings[9]+indexId+"");
	}

	/**
	 * Returns the whole file, or null after printing the stack trace when it cannot be read.
	 */
	private static byte[] readFileBytes(String path){
		Path p = Paths.get(path);
		byte[] data = null;
		try{
			data = Files.readAllBytes(p);
		}catch(IOException ex){
			ex.printStackTrace();
		}
		return data;
	}

	/**
	 * In mode 0, every occurrence of strings[1] is removed and the rest is parsed, e.g. "12" plus
	 * the suffix gives 12. A name without the suffix is reported and gives -1. Any other mode
	 * returns only 1 or 0, for suffix present or absent.
	 */
	private static int parseFileId(String name){
		boolean hasSuffix = name.endsWith(strings[1]);
		if (CacheFlags.mode != 0)
			return hasSuffix ? 1 : 0;
		if (hasSuffix)
			return Integer.parseInt(name.replace(strings[1], ""));
		else
			System.err.println(name+strings[0]);
		return -1;
	}

}
