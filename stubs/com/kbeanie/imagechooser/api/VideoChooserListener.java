// Stand-in for the image-chooser library (not served by any registry): the callback of a
// VideoChooserManager.
package com.kbeanie.imagechooser.api;

public interface VideoChooserListener {

	void onVideoChosen(ChosenVideo video);

	void onError(String reason);
}
