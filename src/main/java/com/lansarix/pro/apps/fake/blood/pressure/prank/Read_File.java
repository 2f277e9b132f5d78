/*
 * Loads an asset as text: the kept Context opens the named asset, and LoadData copies it into
 * memory in 1 KB chunks and decodes the bytes as UTF-8.
 */
package com.lansarix.pro.apps.fake.blood.pressure.prank;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from the app's assets (MainActivity's How to Use popup).
 */
public class Read_File {

	private final Context context;

	public Read_File(Context context) {
		this.context = context;
	}

	// Returns the whole text of the named asset, or an empty string when it cannot be read.
	public String LoadData(String name) {
		try (InputStream in = context.getAssets().open(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			// read gives -1 only at the end of the stream, and each pass writes just the n bytes
			// it read.
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}
