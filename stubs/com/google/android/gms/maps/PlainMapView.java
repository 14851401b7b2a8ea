package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Part of the Google Maps stand-in (the Google Maps SDK is not served by any registry here and its
 * renderer can't run here): the view MapFragment and SupportMapFragment show. It paints a plain
 * background for the map type, a grid, and each marker as a dot with its title, around the camera
 * target at 256 * 2^zoom pixels (dp) per 360 degrees; a tap maps back to a LatLng the same way and
 * goes to the map's OnMapClickListener.
 */
class PlainMapView extends View {

    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float downX;
    private float downY;

    PlainMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    private double pixelsPerDegree() {
        return density * 256 * Math.pow(2, map.zoom) / 360;
    }

    LatLng toLatLng(float x, float y) {
        double ppd = pixelsPerDegree();
        // Latitude here is a linear offset from the camera target, at the same pixels per degree
        // as longitude. Google Maps projects with Web Mercator, where a degree of latitude spans
        // more pixels further from the equator. As a result, taps and markers far from the target
        // land at different latitudes than on the real map.
        double lat = map.target.latitude - (y - getHeight() / 2f) / ppd;
        double lng = map.target.longitude + (x - getWidth() / 2f) / ppd;
        lat = Math.max(-90, Math.min(90, lat));
        lng = ((lng + 180) % 360 + 360) % 360 - 180;
        return new LatLng(lat, lng);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        switch (map.mapType) {
            case GoogleMap.MAP_TYPE_SATELLITE:
                canvas.drawColor(Color.rgb(46, 74, 46));
                break;
            case GoogleMap.MAP_TYPE_TERRAIN:
                canvas.drawColor(Color.rgb(216, 227, 200));
                break;
            default:
                canvas.drawColor(Color.rgb(234, 230, 223));
                break;
        }
        paint.setColor(Color.argb(40, 0, 0, 0));
        float step = 64 * density;
        for (float x = (width / 2f) % step; x < width; x += step) {
            canvas.drawLine(x, 0, x, height, paint);
        }
        for (float y = (height / 2f) % step; y < height; y += step) {
            canvas.drawLine(0, y, width, y, paint);
        }

        double ppd = pixelsPerDegree();
        paint.setTextSize(12 * density);
        for (MarkerOptions marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float x = (float) (width / 2f + (marker.getPosition().longitude - map.target.longitude) * ppd);
            float y = (float) (height / 2f - (marker.getPosition().latitude - map.target.latitude) * ppd);
            paint.setColor(marker.getIcon().getColor());
            canvas.drawCircle(x, y, 6 * density, paint);
            if (marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), x + 8 * density, y - 8 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = 10 * density;
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    performClick();
                    if (map.mapClickListener != null) {
                        map.mapClickListener.onMapClick(toLatLng(event.getX(), event.getY()));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
