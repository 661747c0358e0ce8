/*
 * Feeds a ViewPager of tablet gallery pages, where each page shows one, two or three report media
 * items taken from an ImageItemHolder. instantiateItem picks a one-, two- or three-slot layout
 * depending on which holder slots are filled. It wires click handlers that pass the tapped item to
 * the optional listener, then hands each slot to checkView. checkView treats an item with a video
 * URL as a video and anything else as an image. Images load through the shared ImageLoader, while
 * videos use the adapter-wide videoStatus to show either a thumbnail with a play button or a
 * status message. Because getItemPosition returns POSITION_NONE, changing the items or videoStatus
 * and then calling notifyDataSetChanged rebuilds every page.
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

public class ImageSlideTabletAdapter extends PagerAdapter{

    /**
     * Backing list of pages, stored by reference from the constructor without copying; addItem
     * appends to it, and a null list makes getCount report 0 pages.
     */
    private ArrayList<ImageItemHolder> items;
    private Context context;
    private final LayoutInflater mInflater;
    /**
     * One status for every video item on every page, not one per item; it starts as processed and
     * checkView compares it case-insensitively.
     */
    private String videoStatus;
    /**
     * Optional; the click handlers read this field at tap time, so setting it after pages exist
     * still takes effect for those pages.
     */
    private ImageSlideAdapter.ImageSlideListener listener;

    public void setListener(ImageSlideAdapter.ImageSlideListener listener) {
        this.listener = listener;
    }

    public ImageSlideTabletAdapter(Context context, ArrayList<ImageItemHolder> items) {
        this.items = items;
        this.context = context;
        // Defaults to the status that shows video thumbnails, so videos appear playable until
        // setVideoStatus says otherwise.
        this.videoStatus = "processed";
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Does nothing when the list is null; the pager shows the new page only after
     * notifyDataSetChanged.
     */
    public void addItem(ImageItemHolder item) {
        if (items != null )
            items.add(item);
    }
    
    /**
     * Throws IndexOutOfBoundsException for a bad position and NullPointerException for a null
     * list, unlike getCount, which tolerates null.
     */
    public ImageItemHolder getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0 ;
    }

    /**
     * Affects only pages built afterwards; call notifyDataSetChanged so that POSITION_NONE forces
     * existing pages to be rebuilt with the new status.
     */
    public void setVideoStatus(String status) { videoStatus = status; }

    public String getVideoStatus() { return videoStatus; }

    @Override
    public int getItemPosition(Object object) { // in order to reload items after notifyDataSetChanged() make it always return POSITION_NONE when using PagerAdapter.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    /**
     * Sets up one slot's views after the caller has hidden the image and shown the progress bar.
     * It either starts an asynchronous load whose callbacks swap the spinner for the image, or,
     * for a non-processed video, shows a status text at once. Each call touches only the views
     * passed in, so slots on one page do not affect each other. A status other than the five
     * checked leaves the slot as the caller set it, with the spinner still visible.
     */
    private void checkView(final UserReportImage item, final TextView playBtn, final ImageView mImageView, final ProgressBar progressBar, final TextView msg){
        if (item.getVideoURL() != null ) /* check for video, else it's image */ { 
            // Processed video: shows a thumbnail whose address is built from the id extracted from
            // the video URL, keeping the play button hidden until loading ends.
            if(videoStatus.equalsIgnoreCase("processed")){
                String id = Utils.getVideoId(item.getVideoURL());
                playBtn.setText(R.string.icon_play);
                playBtn.setVisibility(View.GONE);
                
                // The success, failure and cancel callbacks all end in the same state: image and
                // play button visible, spinner and message hidden. The video therefore stays
                // playable even without a thumbnail.
                ImageLoader.getInstance().displayImage("http://i1.ytimg.com/vi/"+id+"/sddefault.jpg", mImageView, 
                        Utils.displayImageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);
                    }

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
                        progressBar.setVisibility(View.GONE);
                        playBtn.setVisibility(View.VISIBLE);
                        msg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);
                        mImageView.setVisibility(View.VISIBLE);
                        playBtn.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        msg.setVisibility(View.GONE);
                    }
                });

            } 
            else if(videoStatus.equalsIgnoreCase("uploaded")){
                // This state and the three below hide the image, spinner and play button and show
                // only a status message; no image load starts.
                msg.setText(R.string.video_hochgeladen);
                mImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);
            }
            else if(videoStatus.equalsIgnoreCase("deleted")){
                msg.setText("Video gelöscht.");
                mImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);
            }
            else if(videoStatus.equalsIgnoreCase("failed")){
                msg.setText("Upload fehlgeschlagen.");
                mImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);
            }
            else if(videoStatus.equalsIgnoreCase("rejected")){
                msg.setText("Video abgewiesen.");
                mImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);
            }
        } 
        else { /* it's image */
            // Plain image: no play button or message is shown, and the image appears and the
            // spinner hides whether loading succeeds or fails.
            playBtn.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
            // Only completion and failure change visibility here; on cancellation the slot keeps
            // showing the spinner.
            ImageLoader.getInstance().displayImage(item.getUrl(), mImageView, 
                    Utils.displayImageOptions, new SimpleImageLoadingListener() {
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
            });
        }
    }
    
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The slot pattern picks the layout: first only gives one slot, first and second give two,
        // and all three give three. Any other combination, such as a null first slot or first and
        // third without second, gets a blank View so the pager still has a page at this position.
        final ImageItemHolder holder = items.get(position);
        View view = null;
        if (holder.getFirstItem() != null && holder.getSecondItem() == null && holder.getThirdItem() == null) {
            final UserReportImage item = holder.getFirstItem();
            // Inflated with attachToRoot false so the layout params come from the container; the
            // view is added explicitly once setup is done.
            view = mInflater.inflate(R.layout.tablet_gallery_slide1, container, false);

            final ImageView mImageView = (ImageView) view.findViewById(R.id.slide_image);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            final TextView playBtn = (TextView) view.findViewById(R.id.slide_play_video);
            final TextView msg = (TextView) view.findViewById(R.id.upload_msg);
            msg.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", context));
            playBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", context));
            // Initial loading state of spinner shown and image and message hidden; checkView's
            // callbacks or status branch replace it.
            msg.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            mImageView.setClickable(true);
            mImageView.setFocusable(true);

            // The image and the play button report the same item, so the listener gets no hint of
            // which view was tapped.
            mImageView.setOnClickListener(new View.OnClickListener() { // click on image
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item);
                }
            });

            playBtn.setOnClickListener(new View.OnClickListener() { // click on play btn
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item);
                }
            });

            checkView(item, playBtn, mImageView, progressBar, msg);
            container.addView(view);
        }
        else if(holder.getFirstItem() != null && holder.getSecondItem() != null && holder.getThirdItem() == null){
            final UserReportImage item1 = holder.getFirstItem();
            final UserReportImage item2 = holder.getSecondItem();
            view = mInflater.inflate(R.layout.tablet_gallery_slide2, container, false);

            final ImageView mImageView1 = (ImageView) view.findViewById(R.id.slide_image1);
            final ProgressBar progressBar1 = (ProgressBar) view.findViewById(R.id.progressBar1);
            final TextView playBtn1 = (TextView) view.findViewById(R.id.slide_play_video1);
            playBtn1.setVisibility(View.GONE);
            mImageView1.setVisibility(View.GONE);
            progressBar1.setVisibility(View.VISIBLE);
            final TextView msg1 = (TextView) view.findViewById(R.id.upload_msg1);
            playBtn1.setTypeface(FontHelper.get("fonts/icomoon.ttf", context));
            msg1.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", context));
            mImageView1.setClickable(true);
            mImageView1.setFocusable(true);
            mImageView1.setOnClickListener(new View.OnClickListener() { // click on first item
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item1);
                }
            });

            final TextView msg2 = (TextView) view.findViewById(R.id.upload_msg2);
            msg2.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", context));
            final ImageView mImageView2 = (ImageView) view.findViewById(R.id.slide_image2);
            final ProgressBar progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);
            final TextView playBtn2 = (TextView) view.findViewById(R.id.slide_play_video2);
            playBtn2.setVisibility(View.GONE);
            playBtn2.setTypeface(FontHelper.get("fonts/icomoon.ttf", context));
            mImageView2.setVisibility(View.GONE);
            progressBar2.setVisibility(View.VISIBLE);

            mImageView2.setClickable(true);
            mImageView2.setFocusable(true);
            mImageView2.setOnClickListener(new View.OnClickListener() { // click on second item
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item2);
                }
            });
            
            // Each checkView call uses only its own slot's views, so the call order only changes
            // which load is started first.
            checkView(item2, playBtn2, mImageView2, progressBar2, msg2);//second image
            checkView(item1, playBtn1, mImageView1, progressBar1, msg1);//first image
            container.addView(view);
        }
        else if(holder.getFirstItem() != null && holder.getSecondItem() != null && holder.getThirdItem() != null){
            // Same per-slot setup as the two-slot case, repeated for a third slot; here each
            // message view is also hidden up front.
            final UserReportImage item1 = holder.getFirstItem();
            final UserReportImage item2 = holder.getSecondItem();
            final UserReportImage item3 = holder.getThirdItem();
            view = mInflater.inflate(R.layout.tablet_gallery_slide3, container, false);

            final ImageView mImageView1 = (ImageView) view.findViewById(R.id.slide_image1);
            final ProgressBar progressBar1 = (ProgressBar) view.findViewById(R.id.progressBar1);
            final TextView playBtn1 = (TextView) view.findViewById(R.id.slide_play_video1);
            mImageView1.setVisibility(View.GONE);
            progressBar1.setVisibility(View.VISIBLE);
            playBtn1.setTypeface(FontHelper.get("fonts/icomoon.ttf", context));
            playBtn1.setVisibility(View.GONE);
            final TextView msg1 = (TextView) view.findViewById(R.id.upload_msg1);
            msg1.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", context));
            msg1.setVisibility(View.GONE);
            
            mImageView1.setClickable(true);
            mImageView1.setFocusable(true);
            mImageView1.setOnClickListener(new View.OnClickListener() { // click on first item
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item1);
                }
            });

            final ImageView mImageView2 = (ImageView) view.findViewById(R.id.slide_image2);
            final ProgressBar progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);
            final TextView playBtn2 = (TextView) view.findViewById(R.id.slide_play_video2);
            playBtn2.setTypeface(FontHelper.get("fonts/icomoon.ttf", context));
            playBtn2.setVisibility(View.GONE);
            mImageView2.setVisibility(View.GONE);
            progressBar2.setVisibility(View.VISIBLE);
            final TextView msg2 = (TextView) view.findViewById(R.id.upload_msg2);
            msg2.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", context));
            msg2.setVisibility(View.GONE);
            
            mImageView2.setClickable(true);
            mImageView2.setFocusable(true);
            mImageView2.setOnClickListener(new View.OnClickListener() { // click on second item
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item2);
                }
            });

            final ImageView mImageView3 = (ImageView) view.findViewById(R.id.slide_image3);
            final ProgressBar progressBar3 = (ProgressBar) view.findViewById(R.id.progressBar3);
            final TextView playBtn3 = (TextView) view.findViewById(R.id.slide_play_video3);
            playBtn3.setTypeface(FontHelper.get("fonts/icomoon.ttf", context));
            playBtn3.setVisibility(View.GONE);
            mImageView3.setVisibility(View.GONE);
            progressBar3.setVisibility(View.VISIBLE);
            final TextView msg3 = (TextView) view.findViewById(R.id.upload_msg3);
            msg3.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", context));
            msg3.setVisibility(View.GONE);
            
            mImageView3.setClickable(true);
            mImageView3.setFocusable(true);
            mImageView3.setOnClickListener(new View.OnClickListener() { // click on third item
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item3);
                }
            });
            checkView(item2, playBtn2, mImageView2, progressBar2, msg2);//second image
            checkView(item3, playBtn3, mImageView3, progressBar3, msg3);//third image
            checkView(item1, playBtn1, mImageView1, progressBar1, msg1); //first image
            
            container.addView(view);
        }
        else{
            // A fallback page with no content keeps instantiateItem and destroyItem paired for
            // every position.
            view = new View(context);
            container.addView(view);
        }


        // The returned view is also the key object that isViewFromObject checks and destroyItem
        // removes.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because the key object from instantiateItem is the page view itself, including the
        // blank fallback.
        container.removeView((View) object);
    }

    /**
     * One gallery page holding up to three items. instantiateItem builds content only when the
     * slots are filled from the first onward without gaps; for example, first and third set with
     * second null yields a blank page.
     */
    public static class ImageItemHolder {

        UserReportImage firstItem;
        UserReportImage secondItem;
        UserReportImage thirdItem;
        
        public UserReportImage getFirstItem() {
            return firstItem;
        }

        public void setFirstItem(UserReportImage firstItem) {
            this.firstItem = firstItem;
        }

        public UserReportImage getSecondItem() {
            return secondItem;
        }

        public void setSecondItem(UserReportImage secondItem) {
            this.secondItem = secondItem;
        }

        public UserReportImage getThirdItem() {
            return thirdItem;
        }

        public void setThirdItem(UserReportImage thirdItem) {
            this.thirdItem = thirdItem;
        }
    }
}
