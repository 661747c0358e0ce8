// Stand-in for the YouTube Android Player API (the player needs the YouTube app on the device):
// the view that hands over a player at once; the player only logs and remembers the video id it
// is told to load.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

	private static final String TAG = "YouTubePlayerView";

	private String mVideoId;

	public YouTubePlayerView(Context context) {
		super(context);
	}

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		listener.onInitializationSuccess(this, new Player(), false);
	}

	/**
	 * The id of the video the player was last told to load, or null.
	 */
	public String getVideoId() {
		return mVideoId;
	}

	private class Player implements YouTubePlayer {

		private OnFullscreenListener mFullscreenListener;
		private int mFlags;

		@Override
		public void setOnFullscreenListener(OnFullscreenListener listener) {
			mFullscreenListener = listener;
		}

		@Override
		public void addFullscreenControlFlag(int flag) {
			mFlags |= flag;
		}

		@Override
		public void setFullscreen(boolean fullscreen) {
			Log.i(TAG, "fullscreen " + fullscreen + ", flags " + mFlags);
			if (mFullscreenListener != null) {
				mFullscreenListener.onFullscreen(fullscreen);
			}
		}

		@Override
		public void loadVideo(String videoId) {
			mVideoId = videoId;
			Log.i(TAG, "loadVideo " + videoId);
		}

		@Override
		public void play() {
			Log.i(TAG, "play " + mVideoId);
		}
	}
}
