/*
 * Draws the ImageView's content through a rounded-rectangle clip. The radius comes from
 * riv_corner_radius, read once in the constructor, and onDraw rebuilds the reused path from the
 * current size on each draw.
 */
package de.galtania.testerapp.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.galtania.testerapp.R;

/**
 * An ImageView with rounded corners (riv_corner_radius), clipped in onDraw.
 */
public class RoundedImageView extends ImageView {

	/**
	 * Reused on every draw so that onDraw allocates nothing.
	 */
	private final Path mClipPath = new Path();
	private final RectF mRect = new RectF();

	private float mCornerRadius;

	public RoundedImageView(Context context) {
		this(context, null);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
		mCornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A zero radius, the default when the attribute is absent, or a view not yet laid out
		// draws without clipping.
		if (mCornerRadius <= 0 || getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}

		mRect.set(0, 0, getWidth(), getHeight());
		mClipPath.reset();
		mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);

		// Saving and restoring keeps the clip to this view's own drawing, so later draws on the
		// same canvas are not clipped.
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}

}
