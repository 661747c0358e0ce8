// Stand-in for the image-chooser library (not served by any registry): the video a chooser has
// stored as a file, with a still frame of it when one could be made.
package com.kbeanie.imagechooser.api;

public class ChosenVideo {

	private final String mVideoPath;
	private final String mThumbnailPath;

	ChosenVideo(String videoPath, String thumbnailPath) {
		mVideoPath = videoPath;
		mThumbnailPath = thumbnailPath;
	}

	public String getVideoFilePath() {
		return mVideoPath;
	}

	/**
	 * The JPEG of a frame of the video, or null when none could be made.
	 */
	public String getThumbnailPath() {
		return mThumbnailPath;
	}
}
