/*
 * Pages through a report's images and videos in a ViewPager, inflating one page per
 * UserReportImage with an image view, a progress spinner, a play button and a message text. Plain
 * images load from their URL. Video items either load a thumbnail derived from the video URL or
 * show a status message, chosen by one videoStatus string shared by all pages. Taps on the image
 * or play button go to the optional ImageSlideListener. Because getItemPosition always answers
 * POSITION_NONE, changes made through addItem or setVideoStatus show once notifyDataSetChanged
 * rebuilds the pages.
 */
package de.galtania.testerapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.galtania.testerapp.R;
import de.galtania.testerapp.model.UserReportImage;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Utils;

import java.util.ArrayList;

public class ImageSlideAdapter extends PagerAdapter {
    /**
     * Prefix of each page's tag, for example "page_2" for position 2, so a caller can find a
     * page's view with findViewWithTag.
     */
    public static final String PAGE = "page_";
    private ArrayList<UserReportImage> items;
    private Context context;
    /**
     * One status for the whole adapter, compared case-insensitively against processed, uploaded,
     * deleted, failed and rejected; it starts as "processed".
     */
    private String videoStatus;
    private final LayoutInflater mInflater;
    private ImageSlideListener listener;

    public void setListener(ImageSlideListener listener) {
        this.listener = listener;
    }

    public ImageSlideAdapter(Context context, ArrayList<UserReportImage> items) {
        this.items = items;
        this.context = context;
        videoStatus = "processed";

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addItem(UserReportImage item) {
        // With a null list the item is dropped silently; the pager only shows an added item after
        // notifyDataSetChanged.
        if (items != null) {
            items.add(item);
        }
    }

    public UserReportImage getItem(int position) {
        // No null or range check here, unlike getCount, so a null list or bad position throws.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        final UserReportImage item = items.get(position);

        final View view = mInflater.inflate(R.layout.image_slide_item, container, false);
        final ImageView mImageView = (ImageView) view.findViewById(R.id.slide_image);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        final TextView playBtn = (TextView) view.findViewById(R.id.slide_play_video);
        final TextView msg = (TextView) view.findViewById(R.id.upload_msg);
        msg.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", context));
        playBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", context));

        // Each page starts with only the spinner visible; the branches below decide what replaces
        // it.
        msg.setVisibility(View.GONE);
        mImageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        mImageView.setClickable(true);
        mImageView.setFocusable(true);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(item);
                }
            }
        });

        // The image and the play button report the same item through onImageClick, so the listener
        // decides whether to play a video or enlarge an image.
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(item);
                }
            }
        });

        // A non-null video URL marks the item as a video; its image url is not used in this
        // branch.
        if (item.getVideoURL() != null) { // it is video
            // If videoStatus matches none of the five names, no branch runs and the page keeps its
            // initial spinner with the image hidden.
            if (videoStatus.equalsIgnoreCase("processed")) {
                // The thumbnail URL is built from the id that Utils.getVideoId extracts; both
                // success and failure reveal the image view and play button, so the video stays
                // tappable even without a thumbnail.
                String id = Utils.getVideoId(item.getVideoURL());
                playBtn.setText(R.string.icon_play);
                ImageLoader.getInstance().displayImage("http://i1.ytimg.com/vi/" + id + "/sddefault.jpg",
                        mImageView,
                        Utils.displayImageOptions,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                mImageView.setVisibility(View.VISIBLE);
                                playBtn.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                msg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                super.onLoadingFailed(imageUri, view, failReason);
                                mImageView.setVisibility(View.VISIBLE);
                                playBtn.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                msg.setVisibility(View.GONE);
                            }
                        });
            } else if (videoStatus.equalsIgnoreCase("uploaded")) {
                // Status-only pages hide the image, spinner and play button and show just the
                // message, so nothing on them can be tapped.
                msg.setText(R.string.video_hochgeladen);
                mImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);

            } else if (videoStatus.equalsIgnoreCase("deleted")) {
                msg.setText("Video gel\u00f6scht.");
                mImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);

            } else if (videoStatus.equalsIgnoreCase("failed")) {
                msg.setText("Upload fehlgeschlagen.");
                mImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);

            } else if (videoStatus.equalsIgnoreCase("rejected")) {
                msg.setText("Video abgewiesen.");
                mImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);

            }
        } else {

            playBtn.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);

            // Plain images keep the play button and message hidden; on failure the image view is
            // still revealed and the spinner removed, so a page never stays loading.
            ImageLoader.getInstance().displayImage(
                    item.getUrl(),
                    mImageView,
                    Utils.displayImageOptions,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            mImageView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            mImageView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
            );
        }

        view.setTag(PAGE + position);
        // The view itself is the page key: instantiateItem returns it, isViewFromObject compares
        // by identity and destroyItem removes that same view.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all current
        // pages, which is how a changed videoStatus reaches pages already on screen.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Plain holder for a path, text, width and id; the pages in this adapter are built from
     * UserReportImage instead.
     */
    public static class ImageItem {
        private String path;
        private String text;
        private int width;
        private int id;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


    }

    public interface ImageSlideListener {
        /**
         * Receives the page's item for taps on either the image or the play button.
         */
        public void onImageClick(UserReportImage imageItem);
    }
}
