/*
 * Describes a video upload and makes it Parcelable so it can be passed between Android components.
 * Besides its own path, extension and video title, it carries seven string fields inherited from
 * AbstractFileUpload. writeToParcel and the private Parcel constructor work as a pair, and CREATOR
 * lets the platform rebuild instances through that constructor.
 */
package de.galtania.testerapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFileUpload extends AbstractFileUpload implements Parcelable{
	
	
	private String filePath;
	private String extension;
	private String videoTitle;
	
	
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getVideoTitle() {
		return videoTitle;
	}
	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}
	/**
	 * Zero, because the parcel holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes ten strings in a fixed order that the Parcel constructor reads back one for one;
	 * adding, removing or reordering a field here without doing the same there shifts every later
	 * value into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.campaignId);
		dest.writeString(this.filePath);
		dest.writeString(this.extension);
		dest.writeString(this.videoTitle);
		dest.writeString(this.appSecret);
		dest.writeString(this.accessToken);
		dest.writeString(this.status);
		dest.writeString(this.title);
		dest.writeString(this.text);
		dest.writeString(this.reportId);
	}
	
	public static final Parcelable.Creator<VideoFileUpload> CREATOR = new Parcelable.Creator<VideoFileUpload>() {
        @Override
        public VideoFileUpload createFromParcel(Parcel source) {
            return new VideoFileUpload(source);
        }

        @Override
        public VideoFileUpload[] newArray(int size) {
            return new VideoFileUpload[size];
        }
    };
	
	public VideoFileUpload() {
	}
	
	private VideoFileUpload(Parcel in){
		this.campaignId = in.readString();
		this.filePath = in.readString();
		this.extension = in.readString();
		this.videoTitle = in.readString();
		this.appSecret = in.readString();
		this.accessToken = in.readString();
		this.status = in.readString();
		this.title = in.readString();
		this.text = in.readString();
		this.reportId = in.readString();
	}
}
