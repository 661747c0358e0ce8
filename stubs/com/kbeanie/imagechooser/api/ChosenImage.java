// Stand-in for the image-chooser library (not served by any registry): the picture a chooser
// has stored as a file.
package com.kbeanie.imagechooser.api;

public class ChosenImage {

	private final String mFilePath;

	ChosenImage(String filePath) {
		mFilePath = filePath;
	}

	public String getFilePathOriginal() {
		return mFilePath;
	}
}
