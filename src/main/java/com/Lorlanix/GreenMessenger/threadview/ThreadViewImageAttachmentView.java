/*
 * Shows up to five image attachments of a message as fixed-size, tappable thumbnails in a row.
 * setMessage pulls the message's image attachments. bindImages then adds UrlImage children as
 * needed, binds one child per attachment and hides the rest, so children are reused from one
 * message to the next. A lone attachment gets the single-image width and constraints, while two or
 * more use the multi-image ones. onMeasure and onLayout size and place only as many children as
 * there are attachments, and both read attachments, so setMessage must run before the first
 * measure. Tapping a thumbnail opens PhotoViewActivity with that attachment's data.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.attachments.AttachmentDataFactory;
import com.Lorlanix.GreenMessenger.attachments.ImageAttachmentData;
import com.Lorlanix.GreenMessenger.common.util.SizeUtil;
import com.Lorlanix.GreenMessenger.images.UrlImage;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.photos.sizing.CropRegionConstraintsBuilder;
import com.Lorlanix.GreenMessenger.photos.sizing.GraphicOpConstraints;
import com.Lorlanix.GreenMessenger.photos.sizing.GraphicOpConstraintsBuilder;
import com.Lorlanix.GreenMessenger.photos.sizing.GraphicSizerFactory;
import com.Lorlanix.GreenMessenger.photos.view.PhotoViewActivity;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.google.common.collect.ImmutableList;

public class ThreadViewImageAttachmentView extends ViewGroup {

	private Message message;
	private ImmutableList<ImageAttachmentData> attachments;
	
	/**
	 * Pixel sizes, converted from dp in init so they follow screen density.
	 */
	private int imageHeight;
	private int singleImageWidth;
	private int multiImageWidth;
	private int imageSpacing;
	
	private GraphicSizerFactory graphicSizerFactory;
	private GraphicOpConstraints singleImageConstraints;
	private GraphicOpConstraints multiImageConstraints;
	private AttachmentDataFactory attachmentDataFactory;
	/**
	 * Counts the UrlImage children added so far. It only grows, so a later message with fewer
	 * images hides the extra children instead of removing them.
	 */
	private int imageViewCount;
	
	public ThreadViewImageAttachmentView(Context context) {
		super(context);
		init(context, null);
	}
	
	public ThreadViewImageAttachmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ThreadViewImageAttachmentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	/**
	 * Every constructor runs this, so the injected factories, pixel sizes and both constraint sets
	 * exist before setMessage is called.
	 */
	private void init(Context context, AttributeSet attrs) {
		FbInjector injector = FbInjector.get(context);
		attachmentDataFactory = injector.getInstance(AttachmentDataFactory.class);
		graphicSizerFactory = injector.getInstance(GraphicSizerFactory.class);
		
		imageHeight = SizeUtil.dpToPx(context, 80);
		singleImageWidth = SizeUtil.dpToPx(context, 80);
		multiImageWidth = SizeUtil.dpToPx(context, 80);
		imageSpacing = SizeUtil.dpToPx(context, 5);
		singleImageConstraints = createSingleImageConstraints(context);
		multiImageConstraints = createMultiImageConstraints(context);
	}

	public void setMessage(Message message) {
		this.message = message;
		this.attachments = attachmentDataFactory.getImageAttachments(message);
		
		bindImages();
	}
	
	private void bindImages() {
		// Add image views until there is one per attachment, up to five.
		for (int i = imageViewCount; i < attachments.size() && i < 5; i++) {
			UrlImage image = new UrlImage(getContext());
			image.setShowProgressBar(false);
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			image.setBackgroundResource(R.drawable.image_frame);
			image.setClickable(true);
			// Adding at index i puts each new child after the imageViewCount children already
			// present, so child order matches attachment order.
			addView(image, i);
			imageViewCount++;
		}
		
		// Example: seven attachments on a fresh view add five children and bind all five with the
		// multi-image size. A later message with one attachment adds no children, binds child 0 as
		// a single image and hides children 1 to 4. With no attachments nothing is bound and every
		// child is hidden.
		int i = 0;
		// A single image is bound with the single-image size and constraints.
		if (attachments.size() == 1) {
			bindImageAt(0, true);
			i++;
		} else {
			for (; i < imageViewCount && i < attachments.size(); i++) {
				bindImageAt(i, false);
			}
		}
		for (; i < imageViewCount; i++) {
			UrlImage image = (UrlImage) getChildAt(i);
			image.setVisibility(View.GONE);
		}
	}

	/**
	 * When the flag is true the child gets the single-image width and constraints, otherwise the
	 * multi-image ones. The listener captures this attachment's data, so rebinding a reused child
	 * replaces both its image and its click target.
	 */
	private void bindImageAt(int index, boolean first) {
		int imageWidth = first ? singleImageWidth : multiImageWidth;
		GraphicOpConstraints constraints = first ? singleImageConstraints : multiImageConstraints;
		
		UrlImage imageView = (UrlImage) getChildAt(index);
		final ImageAttachmentData data = attachments.get(index);
		imageView.setLayoutParams(new LayoutParams(imageWidth, imageHeight));
		imageView.setImageParams(data.getImageUri(), graphicSizerFactory.createProcessor(constraints));
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openPhotoViewer(data);
			}
		});
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Width starts at Integer.MAX_VALUE, so resolveSize returns the parent's size under
	    // EXACTLY or AT_MOST and the row takes all the width it is offered. Height is the fixed
	    // image height unless the spec forces another value.
	    int height = imageHeight;
	    int width = Integer.MAX_VALUE;
	    height = Math.max(height, getSuggestedMinimumHeight());
	    width = Math.max(width, getSuggestedMinimumWidth());

	    // Children past the attachment count are hidden, so they are skipped here. Each measured
	    // child is given an exact image size.
	    int childCount = Math.min(getChildCount(), attachments.size());
	    if (childCount == 1) {
	    	measureChild(getChildAt(0), MeasureSpec.makeMeasureSpec(singleImageWidth, MeasureSpec.EXACTLY),
		    		MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.EXACTLY));
	    } else {
	    	for (int i = 0; i < childCount; i++) {
	    		measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(multiImageWidth, MeasureSpec.EXACTLY),
	    				MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.EXACTLY));
	    	}
	    }
	    
	    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }


	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
	    int childCount = Math.min(getChildCount(), attachments.size());
	    if (childCount == 1) {
	    	UrlImage singleImage = (UrlImage) getChildAt(0);
	    	int messageWidth = r - l;
	    	// If the view is narrower than singleImageWidth, the single image is clipped to the
	    	// view's width. It always fills the full height.
	    	singleImage.layout(0, 0, Math.min(singleImageWidth, messageWidth), b - t);
	    } else {
	    	int left = 0;
	    	int messageWidth = r - l;
	    	// Stops once the remaining width is less than one image, and later children are not
	    	// laid out. At 1 px per dp with a 200px width, images go at 0-80 and 85-165, 30px
	    	// remains, and the loop stops.
	    	for (int i = 0; i < childCount && messageWidth >= multiImageWidth; i++) {
	    		UrlImage image = (UrlImage) getChildAt(i);
	    		image.layout(left, 0, left + multiImageWidth, b - t);
	    		left += multiImageWidth + imageSpacing;
	    		messageWidth -= multiImageWidth + imageSpacing;
	    	}
	    }
    }

	private void openPhotoViewer(ImageAttachmentData data) {
		Context context = getContext();
		Intent intent = new Intent(context, PhotoViewActivity.class);
		intent.putExtra("imageData", data);
		context.startActivity(intent);
	}

    /**
     * Both builders produce the same values: a square crop region with 0.6 fractions, a zero
     * thumbnail size, and an 80dp crop that matches the 80dp image size.
     */
    private static GraphicOpConstraints createSingleImageConstraints(Context context) {
		return new GraphicOpConstraintsBuilder()
				.setRegionConstraints(new CropRegionConstraintsBuilder()
			    	.setAspectRatio(1f)
			    	.setHorizontalFraction(0.6f)
			    	.setVerticalFraction(0.6f)
			    	.build())
				.setThumbnailWidth(0)
				.setThumbnailHeight(0)
				.setCropWidth(SizeUtil.dpToPx(context, 80))
				.setCropHeight(SizeUtil.dpToPx(context, 80))
				.build();
	}
    
    private static GraphicOpConstraints createMultiImageConstraints(Context context) {
		return new GraphicOpConstraintsBuilder()
				.setRegionConstraints(new CropRegionConstraintsBuilder()
			    	.setAspectRatio(1f)
			    	.setHorizontalFraction(0.6f)
			    	.setVerticalFraction(0.6f)
			    	.build())
				.setThumbnailWidth(0)
				.setThumbnailHeight(0)
				.setCropWidth(SizeUtil.dpToPx(context, 80))
				.setCropHeight(SizeUtil.dpToPx(context, 80))
				.build();
	}
}
