/*
 * Captures a finger-drawn signature. Touch moves build a smoothed Path that is drawn live, and on
 * lift the stroke is painted into an off-screen bitmap created in onSizeChanged. onDraw paints
 * white, then the stored bitmap, then the stroke in progress. getBitmap renders the whole view
 * into a new bitmap, and getBytes PNG-encodes it on an AsyncTask while the caller waits.
 */
package com.dalmeto.hssapp.Utills;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

public final class SignatureView extends View
{
    private float lastX, lastY;
    /**
     * Both values are in pixels; a move of less than 4 on both axes adds nothing to the path.
     */
    private float touchTolerance = 4f, strokeWidth = 8f;
    private Bitmap bitmap;
    public Canvas canvas;
    private Path path = new Path();
    private Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    private Paint strokePaint = new Paint();

    public SignatureView(Context context) {
        super(context, null);

        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.argb(255, 0,0,0));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);
        if(height <= 0) {
            // A zero height falls back to the parent's height, because createBitmap rejects sizes
            // of zero or less.
            height = ((View)getParent()).getHeight();
        }
        // A new bitmap replaces the old one, so strokes already drawn are lost when the size
        // changes.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // White background
        canvas.drawColor(Color.WHITE);

        canvas.drawBitmap( bitmap, 0, 0, bitmapPaint);
        canvas.drawPath( path, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);

                if (dx >= touchTolerance || dy >= touchTolerance) {
                    // Curves toward the midpoint of the last and current points, with the last
                    // point as the control point. Example: last (0,0) and now (10,4) give control
                    // (0,0) and end (5,2).
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);

                    lastX = x;
                    lastY = y;
                }

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                if (!path.isEmpty()) {
                    // A tap with no movement leaves only a moveTo, which counts as empty, so the
                    // else branch draws a dot instead.
                    path.lineTo(lastX, lastY);

                    this.canvas.drawPath(path, strokePaint);
                }
                else {
                    this.canvas.drawPoint(lastX, lastY, strokePaint);
                }

                // The path is cleared after it is stored in the bitmap, so onDraw does not draw
                // the same stroke twice.
                path.reset();

                invalidate();
                break;
        }

        return true;
    }

    public byte[] getBytes() {
        Bitmap bytesBitmap = this.getBitmap();
        byte[] byteArray= new byte[0];

        try{
            // get() blocks the calling thread until encoding finishes; if it fails, the empty
            // array is returned.
            byteArray = new BitmapBytesTask(bytesBitmap).execute().get();
        } catch (ExecutionException | InterruptedException e){
            e.printStackTrace();
        }

        return byteArray;
    }

    public Bitmap getBitmap() {
        Bitmap  bitmap = Bitmap.createBitmap(getWidth() , getHeight() ,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The view is laid out again at its current bounds before it is drawn into the new canvas.
        layout(getLeft(), getTop(), getRight(), getBottom());
        draw(canvas);

        return bitmap;
    }

    public static final class BitmapBytesTask extends AsyncTask<Void, Void, byte[]> {
        Bitmap bitmap;
        BitmapBytesTask(Bitmap bitmap){
            this.bitmap = bitmap;
        }
        @Override
        protected byte[] doInBackground(Void... voids) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return stream.toByteArray();
        }
    }
}
