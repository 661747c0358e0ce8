/*
 * Draws the view's drawable as a circle inside the padded content area, centre-cropping the bitmap
 * through a scaled BitmapShader, and can add a border ring just inside the circle's edge. The
 * border settings are read once in the constructor. onDraw works out the geometry again from the
 * current size and padding on each draw, and getBitmap first turns a drawable that is not a bitmap
 * into one.
 */
package de.galtania.testerapp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.galtania.testerapp.R;

/**
 * Shows its image cropped to a circle, with an optional border (border_width, border_color).
 */
public class CircleImageView extends ImageView {

	private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix mShaderMatrix = new Matrix();

	/**
	 * Border thickness in pixels; 0, the default, draws no ring and lets the image reach the
	 * circle's edge.
	 */
	private int mBorderWidth;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		// Black unless border_color is set.
		int borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
		a.recycle();

		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(mBorderWidth);
		mBorderPaint.setColor(borderColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// When padding leaves no room, nothing is drawn at all, not even the superclass content.
		if (width <= 0 || height <= 0)
			return;

		// The shorter side sets the circle; for example, a 200 x 120 content area gives radius 60
		// centred at 100, 60, shifted by the left and top padding.
		float radius = Math.min(width, height) / 2f;
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;

		Bitmap bitmap = getBitmap(getDrawable(), width, height);
		if (bitmap != null) {
			// Centre crop the bitmap onto the circle
			float diameter = 2 * radius;
			// Taking the larger ratio makes the image cover the whole circle. For example, a 400 x
			// 200 bitmap on a diameter of 120 scales by max(0.3, 0.6) = 0.6 to 240 x 120, and the
			// translation centres it on cx, cy so both sides overhang equally.
			float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
			mShaderMatrix.setScale(scale, scale);
			mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);

			// CLAMP repeats the edge pixels if the circle reaches past the scaled image.
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			shader.setLocalMatrix(mShaderMatrix);
			mBitmapPaint.setShader(shader);

			// The image circle ends where the border begins, so the ring does not paint over it.
			canvas.drawCircle(cx, cy, radius - mBorderWidth, mBitmapPaint);
		}

		// A stroke is centred on its path, so radius minus half the width keeps the whole ring
		// inside the outer radius; for example, radius 60 and width 4 stroke at 58, covering 56 to
		// 60.
		if (mBorderWidth > 0)
			canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
	}

	/**
	 * The drawable's bitmap, or the drawable drawn into a new bitmap when it has none.
	 */
	private Bitmap getBitmap(Drawable drawable, int width, int height) {
		if (drawable == null)
			return null;

		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();

		// Drawables with no intrinsic size, such as plain colours, are drawn at the content size.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The old bounds are copied and put back afterwards, because this is the ImageView's own
		// drawable and its bounds place it in the view.
		Rect bounds = new Rect(drawable.getBounds());
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		drawable.setBounds(bounds);
		return bitmap;
	}

}
