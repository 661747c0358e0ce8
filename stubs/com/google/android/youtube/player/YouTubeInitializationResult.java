// Stand-in for the YouTube Android Player API (the player needs the YouTube app on the device):
// why a player could not be initialized.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
	SUCCESS,
	SERVICE_MISSING
}
