/*
 * Turns image data into raw bytes, either by decoding a Base64 string or by reading a whole file
 * from a path.
 */
package com.selderix.platformSDK.print.paint;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PictureTool {

	public static byte[] base64ToBytes(String base64) {
		return Base64.decode(base64, Base64.DEFAULT);
	}

	/**
	 * The file's bytes, or null when it can't be read.
	 */
	public static byte[] getImageBytesByPath(String path) {
		File file = new File(path);
		// The buffer is sized from the file's length up front, and readFully either fills all of
		// it or throws.
		byte[] bytes = new byte[(int) file.length()];
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			in.readFully(bytes);
			return bytes;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
