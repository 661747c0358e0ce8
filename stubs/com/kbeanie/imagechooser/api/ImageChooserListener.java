// Stand-in for the image-chooser library (not served by any registry): the callback of an
// ImageChooserManager.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {

	void onImageChosen(ChosenImage image);

	void onError(String reason);
}
