/*
 * Shows a camera frame in a preview. Each capture tap samples five pixels from the middle row of
 * the frame on screen, lists them as coloured swatches and then loads a new frame. The done tap
 * returns the last captured set to the caller and closes the screen. initView must run before
 * initData, because showFrame draws into preview. The frame field links the steps: a capture
 * always reads the frame being shown and then replaces it.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.CameraFrameSource;
import unnamed.ColorCopyListener;

/**
 * Takes colours from the camera picture: 取色 samples five points across the current frame, left to
 * right; 保存 returns them as "colors" (String[5], #rrggbb). Callers use [0] as the bubble colour
 * and [4] as the font colour.
 */
public class ColorCaptureActivity extends AppBaseActivity {
    public static int captureCode = 843;

    public CameraFrameSource frameSource = new CameraFrameSource();
    /**
     * The frame currently shown; the next capture samples this one.
     */
    public Bitmap frame;
    /**
     * Null until the first capture; the done branch relies on that to refuse an empty result.
     */
    public String[] colors;
    public ImageView preview;
    public LinearLayout colorList;

    @Override
    public int getToolbarId() {
        return R.id.capture_toolbar;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_color_capture;
    }

    @Override
    public void initView() {
        preview = findViewById(R.id.capture_preview);
        colorList = findViewById(R.id.capture_colors);
        findViewById(R.id.capture_take).setOnClickListener(this);
        findViewById(R.id.capture_done).setOnClickListener(this);
    }

    @Override
    public void initData() {
        showFrame();
    }

    public void showFrame() {
        // A new frame replaces the old one, so each capture reads a different picture than the one
        // before.
        frame = frameSource.nextFrame(64, 32);
        preview.setImageBitmap(frame);
    }

    /**
     * Masks off the alpha byte and prints the rest as six lowercase hex digits, padded with zeros.
     * For example, pixel 0xff0a0b0c gives "#0a0b0c", a form that Color.parseColor in ColorItem
     * accepts.
     */
    public static String sample(Bitmap bitmap, int x, int y) {
        return String.format("#%06x", bitmap.getPixel(x, y) & 0xffffff);
    }

    @Override
    public void onBtnClick(View view) {
        if (view.getId() == R.id.capture_take) {
            int y = frame.getHeight() / 2;
            colors = new String[5];
            for (int i = 0; i < colors.length; i++) {
                // x is the centre of the i-th of five equal strips, (2i+1)/10 of the width.
                // Multiplying before dividing keeps the integer result close. For a frame 64
                // pixels wide this gives 6, 19, 32, 44 and 57.
                colors[i] = sample(frame, frame.getWidth() * (2 * i + 1) / 10, y);
            }
            // Old swatches are removed, so the list only ever shows the latest five.
            colorList.removeAllViews();
            for (String color : colors) {
                colorList.addView(new ColorItem(this, color).view);
            }
            showFrame();
        } else if (view.getId() == R.id.capture_done) {
            // Before any capture there is nothing to return, so a toast is shown and the screen
            // stays open.
            if (colors == null) {
                showToast("请先取色");
                return;
            }
            // The array goes out under the key "colors". A capture after this point but before the
            // done tap would replace it.
            setResult(RESULT_OK, new Intent().putExtra("colors", colors));
            finish();
        }
    }

    /**
     * One captured colour; a tap copies its code.
     */
    public static class ColorItem {
        /**
         * The activity this item was built for; its TextView also uses it as Context.
         */
        public final ColorCaptureActivity this$0;
        public final TextView view;

        public ColorItem(ColorCaptureActivity activity, String color) {
            this.this$0 = activity;
            view = new TextView(activity);
            view.setText(color);
            // Padding values are in pixels.
            view.setPadding(24, 16, 24, 16);
            view.setBackgroundColor(android.graphics.Color.parseColor(color));
            // The listener is given the item and its colour code.
            view.setOnClickListener(new ColorCopyListener(this, color));
        }
    }
}
