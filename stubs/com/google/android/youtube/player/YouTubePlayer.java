// Stand-in for the YouTube Android Player API (the player needs the YouTube app on the device):
// the player a Provider hands over, with the callbacks and flags the app uses.
package com.google.android.youtube.player;

public interface YouTubePlayer {

	int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;
	int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;
	int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;
	int FULLSCREEN_FLAG_ALLOW_ORIENTATION_CHANGE = 8;

	void setOnFullscreenListener(OnFullscreenListener listener);

	void addFullscreenControlFlag(int flag);

	void setFullscreen(boolean fullscreen);

	void loadVideo(String videoId);

	void play();

	interface Provider {

		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {

		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	interface OnFullscreenListener {

		void onFullscreen(boolean fullscreen);
	}
}
