// Stands in for the phone's video files: writes sample videos (a minimal MP4 header, ftyp + moov/mvhd
// carrying the duration, no picture) and reads the duration back from a file's mvhd header, as the
// media scanner and the decoder would.
package com.landaza.stubs;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class Mp4 {

	/** Writes a sample video of the given length to file (folders made as needed) and returns it. */
	public static File write(File file, int durationMs) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(24);
			out.writeBytes("ftypisom");
			out.writeInt(0x200);
			out.writeBytes("isommp41");
			out.writeInt(8 + 108);
			out.writeBytes("moov");
			out.writeInt(108);
			out.writeBytes("mvhd");
			out.writeInt(0); // version 0, no flags
			out.writeInt(0); // created
			out.writeInt(0); // modified
			out.writeInt(1000); // time scale: ms
			out.writeInt(durationMs);
			out.writeInt(0x10000); // rate 1.0
			out.writeShort(0x100); // volume 1.0
			out.write(new byte[10]);
			int[] matrix = { 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000 };
			for (int m : matrix) {
				out.writeInt(m);
			}
			out.write(new byte[24]);
			out.writeInt(1); // next track id
		}
		return file;
	}

	/** The duration in ms that the file's moov/mvhd header gives; 0 when it has none. */
	public static long durationMs(File file) {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			return find(in, 0, in.length());
		} catch (IOException e) {
			return 0;
		}
	}

	private static long find(RandomAccessFile in, long start, long end) throws IOException {
		long at = start;
		while (at + 8 <= end) {
			in.seek(at);
			long size = in.readInt() & 0xffffffffL;
			String type = readType(in);
			int header = 8;
			if (size == 1) {
				size = in.readLong();
				header = 16;
			} else if (size == 0) {
				size = end - at;
			}
			if (size < header || at + size > end) {
				return 0;
			}
			if (type.equals("moov")) {
				return find(in, at + header, at + size);
			}
			if (type.equals("mvhd")) {
				boolean wide = in.readInt() >>> 24 == 1;
				in.skipBytes(wide ? 16 : 8);
				long scale = in.readInt() & 0xffffffffL;
				long duration = wide ? in.readLong() : in.readInt() & 0xffffffffL;
				return scale == 0 ? 0 : duration * 1000 / scale;
			}
			at += size;
		}
		return 0;
	}

	private static String readType(RandomAccessFile in) throws IOException {
		byte[] type = new byte[4];
		in.readFully(type);
		return new String(type, "ISO-8859-1");
	}
}
