/*
 * Saves signature bitmaps as JPEG files under a shared root folder and clears out old ones. Each
 * save first calls createSignFileDir, which builds a subfolder named by DateUtil.getDateTime3 for
 * the current time and opens its permissions with a chmod shell command. deleteOldFilesBefore
 * lists the root and removes, through deleteAll, every entry whose name sorts before the same kind
 * of string built for a cutoff date.
 */
package com.selderix.platformSDK.print.paint;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.selderix.platformSDK.print.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class SignFiles {

	/**
	 * Root under external storage; every save goes into a dated subfolder of it.
	 */
	public static String signPhotoPath = Environment.getExternalStorageDirectory() +"/com.ubx.pos.mada/printImg/";

	public static String createSignFileDir() {
		// The folder name comes from the same formatter deleteOldFilesBefore compares against, so
		// the two must stay in step.
		String signFileDir = DateUtil.getDateTime3(new Date());
		signFileDir = signPhotoPath + signFileDir;
		File fileDir = new File(signFileDir);
		if (fileDir.exists())
		{
			fileDir.delete();
		}
		fileDir.mkdirs();
		// chmod failures are only printed; the path is returned either way.
		String cmd = "chmod 777 " + fileDir.getAbsolutePath();
		try {
			Runtime.getRuntime().exec(cmd).waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signFileDir;
	}



	/**
	 * 根据Bitmap签名数据返回
	 */
	public static String createSignFile(Bitmap bitmap) {
		String signFile = null;
		String signFileDir = createSignFileDir();
		// The name is the current millisecond count plus ".jpeg", so two saves in the same
		// millisecond would target the same file.
		signFile = signFileDir +"/" + System.currentTimeMillis() + ".jpeg";
		ByteArrayOutputStream baos = null;
		byte[] buffer = null;

		try {
			baos = new ByteArrayOutputStream();
			// The whole JPEG at quality 100 is held in memory before any file is opened.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			buffer = baos.toByteArray();
			if (buffer != null) {
				FileOutputStream outputStream = new FileOutputStream(
						new File(signFile));
				try {
					outputStream.write(buffer);
				} finally {
					outputStream.close();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			// On any IOException the method returns null instead of a path.
			signFile = null;
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// null when writing failed
		return signFile;

	}

	/**
	 * 根据Bitmap签名数据返回
	 */
	public static String createSignFile(String fileName,Bitmap bitmap) {
		String signFile = null;
		String signFileDir = createSignFileDir();

		if (TextUtils.isEmpty(fileName)){
			signFile = signFileDir +"/" + System.currentTimeMillis() + ".jpeg";
		}else {
			// A non-empty fileName is used unchanged, with no extension added.
			signFile = signFileDir +"/" + fileName;
		}

		ByteArrayOutputStream baos = null;
		byte[] buffer = null;

		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			buffer = baos.toByteArray();
			if (buffer != null) {
				FileOutputStream outputStream = new FileOutputStream(
						new File(signFile));
				try {
					outputStream.write(buffer);
				} finally {
					outputStream.close();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			signFile = null;
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return signFile;

	}


	/**
	 * 删除指定日期以下的文件
	 *
	 * @param day day offset passed to DateUtil.getDate for the cutoff date
	 */
	public static void deleteOldFilesBefore(int day) {
		Date compareDate = DateUtil.getDate(day);
		File file = new File(signPhotoPath);

		if (!file.exists())
		{
			file.mkdirs();
		}
		String cmd = "chmod 777 " + file.getAbsolutePath();
		try {
			Runtime.getRuntime().exec(cmd).waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 取得路径下的文件
		File[] signFiles = file.listFiles();
		if (signFiles == null)
			return;
		// 处理目录下的所有文件
		for (File files : signFiles) {
			// Plain string ordering, so removal is right only if the names sort in date order.
			if (files.getName().compareTo(DateUtil.getDateTime3(compareDate)) < 0) {
				deleteAll(files);
			}
		}
	}

	/**
	 * 删除文件及目录
	 *
	 * @param file file or directory to delete recursively
	 */
	public static void deleteAll(File file) {
		try {
			// Children are removed first because a directory can only be deleted once it is empty;
			// a null listing throws and is caught below.
			if (file.isFile()) {
				file.delete();
			} else {
				File files[] = file.listFiles();
				for (File f : files) {
					deleteAll(f);
				}
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
