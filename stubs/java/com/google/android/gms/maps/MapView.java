// Stand-in for Google Maps' MapView (Google Play services is absent here): a plain placeholder that draws
// its map's markers around the camera target and turns taps into marker, map and my-location button clicks.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public final com.google.android.gms.c.a_2 a = new com.google.android.gms.c.a_2();
    private final c_2 map = new c_2(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(224, 232, 216));
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    // getMapAsync: the map is handed over on the main thread once the caller's current work is done
    public void a(e callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(map));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.DKGRAY);
        canvas.drawText("Map placeholder", 16, 32, paint);
        if (map.a.myLocationEnabled) {
            float size = c_2.BUTTON_DP * getResources().getDisplayMetrics().density;
            paint.setColor(Color.WHITE);
            canvas.drawRect(getWidth() - size, 0, getWidth(), size, paint);
        }
        paint.setColor(Color.RED);
        for (com.google.android.gms.maps.model.c_2 marker : map.markers) {
            float[] point = map.toScreen(marker.getPosition());
            canvas.drawCircle(point[0], point[1], c_2.MARKER_RADIUS_DP * getResources().getDisplayMetrics().density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps only; no panning or zooming, unlike the real map.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.tap(event.getX(), event.getY());
        }
        return true;
    }
}
