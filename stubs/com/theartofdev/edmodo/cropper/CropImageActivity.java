/*
 * Unlike the library's crop screen, this one has no movable crop window and no rotate or flip
 * actions. With no source it asks only ACTION_GET_CONTENT for an image, where the library offers a
 * chooser that can include the camera.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Android Image Cropper library's crop screen (not served by any registry here):
 * shows the image passed by CropImage (or picks one with ACTION_GET_CONTENT), and on "Crop" copies
 * it whole to a file in the cache dir and returns that file's Uri; "Cancel" returns
 * RESULT_CANCELED, a failed copy CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the exception.
 */
public class CropImageActivity extends Activity {

    private static final int PICK_REQUEST = 1;

    private Uri source;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = (Uri) (savedInstanceState != null
                ? savedInstanceState.getParcelable(CropImage.EXTRA_SOURCE)
                : getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE));

        imageView = new GuidelinesImageView(this,
                getIntent().getBooleanExtra(CropImage.EXTRA_GUIDELINES, false));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(crop, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        if (source != null) {
            imageView.setImageURI(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_REQUEST);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CropImage.EXTRA_SOURCE, source);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            source = data.getData();
            imageView.setImageURI(source);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void deliver() {
        Intent result = new Intent();
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            // The name ends in .jpg, but the copy keeps the source's bytes and format as they are,
            // whereas the library encodes the cropped bitmap, as JPEG unless told otherwise.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            copy(source, file);
            result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            result.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private void copy(Uri from, File to) throws IOException {
        InputStream in = getContentResolver().openInputStream(from);
        if (in == null) {
            throw new IOException("Cannot open " + from);
        }
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /** An ImageView that draws rule-of-thirds lines over itself when asked. */
    private static class GuidelinesImageView extends ImageView {
        private final boolean guidelines;
        private final Paint paint = new Paint();

        GuidelinesImageView(Context context, boolean guidelines) {
            super(context);
            this.guidelines = guidelines;
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!guidelines) {
                return;
            }
            // These thirds divide the whole view, black bars included, where the library draws its
            // guidelines inside the crop window.
            float w = getWidth();
            float h = getHeight();
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(w * i / 3, 0, w * i / 3, h, paint);
                canvas.drawLine(0, h * i / 3, w, h * i / 3, paint);
            }
        }
    }
}
