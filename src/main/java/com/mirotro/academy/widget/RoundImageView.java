/*
 * Draws its drawable inside one of three shapes chosen by shapeType: 0 a circle with a progress
 * arc, 1 a rounded rectangle, 2 an oval, each with an optional border stroke. On every draw the
 * drawable becomes a bitmap wrapped in a BitmapShader. The shader's matrix scales and centres the
 * image to cover the shape. fillPaint paints the shape with that shader and strokePaint outlines
 * it. onMeasure sets the size and radius for shape 0 and onSizeChanged sets bounds for shapes 1
 * and 2, so layout must run before drawing.
 */
package com.mirotro.academy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.mirotro.academy.R;

/**
 * 定义一款自己的圆角imageview
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /** 默认形状类型 */
    private static int defaultShape = 1;

    private Paint fillPaint;//实心环
    private Paint strokePaint;//描边环
    /**
     * Radius for shape 0: half the circle size minus half the border, so the stroke, which is
     * centred on the outline, stays inside the view.
     */
    private float radius;
    private float cornerRadius;
    private float borderWidth;
    private float topLeftRadius;
    private float bottomLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private int borderColor;
    private int shapeType;
    private Matrix shaderMatrix;
    private BitmapShader shader;
    private RectF bounds;
    private Path path;
    private int circleSize;
    private int arcColorRes = R.color.gray;
    /**
     * Arc length in degrees, drawn clockwise from the top; at 0 no arc shows.
     */
    private int sweepAngle = 0;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取属性
        TypedArray array = context.obtainStyledAttributes( attrs, R.styleable.RoundImageView,
                defStyleAttr,0);
        // Each attribute index must match its position in R.styleable.RoundImageView; the shape
        // defaults to 1, the rounded rectangle.
        shapeType = array.getInt(7,defaultShape);
        borderColor = array.getColor(0,
                Color.WHITE);
        //默认边框为0
        borderWidth = array.getDimension(1, 0);
        //默认弧度为10dp
        cornerRadius = array.getDimension(2, dpToPx(10));
        //左上区域圆弧
        topLeftRadius = array.getDimension(4,
                0);
        //左下区域圆弧
        bottomLeftRadius = array.getDimension(3, 0);
        //右上区域圆弧
        topRightRadius = array.getDimension(6,
                0);
        //右下区域圆弧
        bottomRightRadius = array.getDimension(5,
                0);
        //释放内存
        array.recycle();
        //初始化画笔
        initPaints();
    }

    private void initPaints() {
        path = new Path();
        shaderMatrix = new Matrix();
        //实心的画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        //画空心环的caozuo,用来画边缘
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the circle shape replaces the measurement, forcing a square of the smaller spec
        // size. Example: specs 200 and 150 with a 4 px border give circleSize 150 and radius 75 -
        // 2 = 73, and since circleSize / 2 is integer division, 151 also gives 75.
        if (shapeType == 0) {
            //圆形读取宽度与高度的最小值, 圆形：宽、高是最小值
            circleSize = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(heightMeasureSpec));
            //计算出需要的半径,减去边框宽度
            radius = circleSize / 2 - (borderWidth / 2f);
            //重新告诉View测量的宽度与高度
            setMeasuredDimension(circleSize, circleSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by half the border keeps the centred stroke inside the view; a 100 by 60 view
        // with a 4 px border gets bounds from 2,2 to 98,58.
        if (shapeType == 1 || shapeType == 2) {
            //描边的区域
            bounds = new RectF(borderWidth / 2f, borderWidth / 2f, w - (borderWidth / 2f),
                    h - (borderWidth / 2f));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //环
        strokePaint.setColor(borderColor);
        strokePaint.setStrokeWidth(borderWidth);
        //没有drawable
        if (null == getDrawable())
            return;
        //生成shader
        updateShader();
        //形状
        if (shapeType == 1) {
            // The path is rebuilt from bounds on every draw, filled with the image shader, then
            // stroked with the border.
            buildRoundPath();
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        } else if (shapeType == 0) {
            //进度
            float x = radius + borderWidth / 2f;
            float y = radius + borderWidth / 2f;
            // The centre lies the radius plus half the border in from the top-left, so the circle
            // and its stroke exactly fill the circleSize square.
            canvas.drawCircle(x, y, radius, fillPaint);
            canvas.drawCircle(x, y, radius, strokePaint);
            // The stroke colour switches to the arc colour only after the border is drawn; the
            // start of onDraw resets it to borderColor for the next frame.
            strokePaint.setColor(getResources().getColor(arcColorRes));
            // The arc's oval matches the circle's bounding box; it starts at -90 degrees, the top,
            // and sweeps clockwise without joining the centre.
            canvas.drawArc(new RectF(borderWidth/2,borderWidth/2, radius * 2+ borderWidth/2,
                            radius * 2 + borderWidth/2), -90, sweepAngle, false,
                    strokePaint);
        } else {
            // Shapes other than 0 and 1 draw an oval inside bounds, which onSizeChanged builds
            // only for shapes 1 and 2.
            canvas.drawOval(bounds,fillPaint);
            canvas.drawOval(bounds,strokePaint);
        }
    }

    /**
     * 结合实际需要增加一些角的切割
     */
    private void buildRoundPath() {
        path.reset();
        // The per-corner radii are used when any of them is non-zero, and a corner left at 0 then
        // stays square; otherwise cornerRadius rounds all four corners.
        if (topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0) {
            //顺时针画圆弧
            path.addRoundRect(bounds, new float[]{
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
            }, Path.Direction.CW);
        } else {
            //顺时针画圆弧
            path.addRoundRect(bounds, new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            }, Path.Direction.CW);
        }
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        float scale = 1f;
        float dstWidth;
        float dstHeight;
        if (null == drawable)
            return;
        //根据drawable获取相应的bitmap对象
        Bitmap src = toBitmap(drawable);
        if (null == src)
            return;
        shaderMatrix.reset();
        //设置填充图片为shader, 多余的部分会被剪裁
        shader = new BitmapShader(src, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        if (shapeType == 0) {
            // For a circle, the image is scaled so its shorter side equals circleSize and shifted
            // by half the overflow. Example: a 400 by 200 image and circleSize 100 give scale 0.5,
            // a 200 by 100 result, dx 50 and dy 0.
            int targetsize = Math.min(src.getWidth(), src.getHeight());
            scale = circleSize * 1f / targetsize;
            //移动图片
            dstWidth = src.getWidth() * scale;
            dstHeight = src.getHeight() * scale;
            float dx = (dstWidth - circleSize) / 2f;
            float dy = (dstHeight - circleSize) / 2f;
            shaderMatrix.setTranslate(-dx, -dy);
        } else if ((shapeType == 1 || shapeType == 2)
                && (src.getWidth() != getWidth() || src.getHeight() != getHeight())) {
            //按大的一方缩放
            float widthScale = getWidth() * 1f / src.getWidth();
            float heightScale = getHeight() * 1f / src.getHeight();
            // The larger scale makes the image cover both dimensions and crops the one that
            // overflows. Example: a 300 by 200 view and a 150 by 150 image give scales 2 and 1.33,
            // so scale 2, a 300 by 300 image, dx 0 and dy 50.
            scale = Math.max(widthScale, heightScale);
            dstWidth = src.getWidth() * scale;
            dstHeight = src.getHeight() * scale;
            float dx = (dstWidth - getWidth()) / 2f;
            float dy = (dstHeight - getHeight()) / 2f;
            shaderMatrix.setTranslate(-dx, -dy);
        }
        // preScale applies the scale before the translation, so the translate offsets are in view
        // pixels; when neither branch matched, scale stays 1 and the matrix stays identity.
        shaderMatrix.preScale(scale, scale);
        shader.setLocalMatrix(shaderMatrix);
        shader.setLocalMatrix(shaderMatrix);
        fillPaint.setShader(shader);
    }

    /**
     * 根据不同的Drawable生成相应的Bitmap
     */
    private Bitmap toBitmap(final Drawable drawable) {
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }

            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            // Drawables other than bitmaps are rendered at their intrinsic size, with ARGB_4444
            // when not opaque to keep alpha and RGB_565 otherwise; if this throws, for example
            // when there is no intrinsic size, null is returned and updateShader leaves
            // fillPaint's shader unchanged.
            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 转换dp值
     * @return 转换后的像素值
     */
    private int dpToPx(int dp) {
        // Converts using the display density, truncating to int; 10 dp at density 1.5 gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().
                getDisplayMetrics());
    }
}
