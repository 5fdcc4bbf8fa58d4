/*
 * Builds a row of tappable color swatches: colors come from the constructor or from the shared
 * default palette, and attachTo inflates one bordered, rounded block per color into a
 * LinearLayout. Each swatch carries its color string as its view tag and shares one click
 * listener, so the listener can tell from the clicked view which color was picked.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.QuickColorItem;

import java.util.ArrayList;
import java.util.List;

public class QuickColorPicker {
    public List<QuickColorItem> colorItems = new ArrayList<>();

    public View.OnClickListener clickListener;

    /**
     * Each color is inserted at the front, so the order is reversed: QuickColorPicker("#111111",
     * "#222222") lists #222222 first.
     */
    public QuickColorPicker(String... colors) {
        for (String color : colors) {
            colorItems.add(0, new QuickColorItem(color));
        }
    }

    /**
     * clickListener must be assigned before this call, because it is read here once per swatch and
     * later changes do not reach views already added; the view must contain a LinearLayout with
     * targetId.
     */
    public QuickColorPicker attachTo(View view, int targetId) {
        LinearLayout target = view.findViewById(targetId);
        for (QuickColorItem item : colorItems) {
            FrameLayout borderLayout = (FrameLayout) View.inflate(
                    view.getContext(),
                    R.layout.quick_color_item,
                    null
            );
            TextView colorBlock = (TextView) borderLayout.getChildAt(0);
            GradientDrawable bg = new GradientDrawable();
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // ends the loop with the earlier swatches already added.
            bg.setColor(Color.parseColor(item.getColor()));
            int size = WidgetUtils.dpToPx(view.getContext(), 40);
            bg.setSize(size, size);
            bg.setCornerRadius(WidgetUtils.dpToPx(view.getContext(), 16));
            // The stroke width is 1 raw pixel, not converted from dp like the size and corner
            // radius.
            bg.setStroke(1, Color.GRAY);
            colorBlock.setBackground(bg);
            borderLayout.setTag(item.getColor());
            borderLayout.setOnClickListener(clickListener);
            if (!TextUtils.isEmpty(item.getNick())) {
                colorBlock.setText(item.getNick());
            }
            target.addView(borderLayout);
        }
        return this;
    }

    public QuickColorPicker loadDefaultColors() {
        // The palette is static and filled only while empty, so it is built once and reused by
        // every picker; its entries are appended after any colors from the constructor.
        if (ColorPalette.colors.size() == 0) {
            ColorPalette.colors.add("#00ffffff");
            ColorPalette.colors.add("#ffffff");
            ColorPalette.colors.add("#616161");
            ColorPalette.colors.add("#000000");
            ColorPalette.colors.addAll(ColorPalette.shades("red"));
            ColorPalette.colors.addAll(ColorPalette.shades("orange"));
            ColorPalette.colors.addAll(ColorPalette.shades("teal"));
            ColorPalette.colors.addAll(ColorPalette.shades("blue"));
            ColorPalette.colors.addAll(ColorPalette.shades("purple"));
            ColorPalette.colors.addAll(ColorPalette.shades("brown"));
            ColorPalette.colors.addAll(ColorPalette.shades("blue_grey"));
            ColorPalette.colors.addAll(ColorPalette.shades("grey"));
        }
        for (String color : ColorPalette.colors) {
            // The zero-alpha white gets a nick, which attachTo shows as the block's text.
            if ("#00ffffff".equals(color)) {
                colorItems.add(new QuickColorItem(color, "透明"));
            } else {
                colorItems.add(new QuickColorItem(color));
            }
        }
        return this;
    }

}
