// Stand-in for the YouTube Android Player API (the player needs the YouTube app on the device):
// the activity base class a screen with a YouTubePlayerView extends.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
