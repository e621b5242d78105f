/*
 * Uses the same extension check as VideoFileFilter, all lowercase or all uppercase only, and also
 * rejects names starting with IMG_: IMG_0001.mp4 is skipped while VID_0001.mp4 passes.
 * MediaUtils.createFilter returns this filter on API 17 and below.
 */
package com.landaza.common;

import java.io.File;
import java.io.FilenameFilter;

class VideoFileFilterNoImg implements FilenameFilter {
	public boolean accept(File dir, String name) {
		return (name.endsWith(".3g2") || name.endsWith(".3G2")
				|| name.endsWith(".3gp") || name.endsWith(".3GP")
				|| name.endsWith(".3gp2") || name.endsWith(".3GP2")
				|| name.endsWith(".3gpp") || name.endsWith(".3GPP")
				|| name.endsWith(".avi") || name.endsWith(".AVI")
				|| name.endsWith(".flv") || name.endsWith(".FLV")
				|| name.endsWith(".mkv") || name.endsWith(".MKV")
				|| name.endsWith(".mov") || name.endsWith(".MOV")
				|| name.endsWith(".mp4") || name.endsWith(".MP4")
				|| name.endsWith(".mpeg") || name.endsWith(".MPEG")
				|| name.endsWith(".mpg") || name.endsWith(".MPG")
				|| name.endsWith(".m4v") || name.endsWith(".M4V"))
				&& (!name.startsWith("IMG_"));
	}
}
