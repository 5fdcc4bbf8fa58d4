/*
 * Builds a widget's RemoteViews and offers helpers that set text, colors, images, padding and list
 * adapters, with some looks limited by the vip flag. The constructor reads the widget's size
 * options from AppWidgetManager and the first login record from LitePal. The helpers later read
 * these fields, so the constructor must finish before any helper runs. Color helpers normalize a
 * hex string, send the color through setHsvColor and send its alpha through setIntProperty,
 * capping that alpha with WidgetUtils.limitAlpha unless vip. Image helpers load bitmaps
 * synchronously through ImageLoader or ImageCache, and fall back to a resource or a hidden view
 * when a file is missing or loading fails.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.appcompat.content.res.AppCompatResources;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetTypeActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.service.widget.CoreService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;
import java.util.concurrent.ExecutionException;

import org.litepal.LitePal;

public abstract class AppWidgetRemoteViews extends RemoteViews {

    static {
        StringDecoder.decode(-15072815951203L);
        StringDecoder.decode(-15107175689571L);
    }

    /**
     * setHsvColor uses this array as its three-slot HSV buffer. Color.colorToHSV overwrites every
     * entry, so the parsed starting values last only until the first color is set. The array is
     * static, so every instance shares it.
     */
    public static final float[] scaleFactors = new float[]{
        Float.parseFloat(StringDecoder.decode(-14591779614051L)),
        Float.parseFloat(StringDecoder.decode(-14608959483235L)),
        Float.parseFloat(StringDecoder.decode(-14630434319715L))
    };

    public Context context;
    /**
     * Holds the size options of this widget, read once in the constructor.
     * FrameWorkWidget.getWidgetSize turns them into the box used by setPaddingForScreen and
     * setRoundedImage.
     */
    public Bundle widgetOptions;
    public AppWidget widget;
    /**
     * True only while a login record exists whose expiry, parsed as a long, is at or after
     * StringHelper.now(). When false, the indicator position, the alphas and the corner radius are
     * forced to fixed values.
     */
    public boolean vip;


    public AppWidgetRemoteViews(Context context, AppWidget widget, int layoutRes) {
        super(context.getPackageName(), layoutRes);
        this.context = context;
        this.widget = widget;
        this.widgetOptions = AppWidgetManager.getInstance(context).getAppWidgetOptions(widget.getAppWidgetId());

        LoginInfo loginInfo = LitePal.findFirst(LoginInfo.class);
        // With no login record the user is not vip. A non-numeric expiry string makes
        // Long.parseLong throw NumberFormatException out of the constructor.
        vip = loginInfo != null && (Long.parseLong(loginInfo.getVipExpiryDate()) >= StringHelper.now());
    }


    /**
     * Registers the three activity names with ActivityLauncher first, then starts CoreService with
     * a fixed action, then opens the designer for this widget. Any exception along the way is only
     * printed, so the caller gets no failure signal.
     */
    public void openDesigner(Context context, AppWidget widget) {
        try {
            ActivityLauncher.registerActivity(WidgetTypeActivity.class.getName());
            ActivityLauncher.registerActivity(MainActivity.class.getName());
            ActivityLauncher.registerActivity(WidgetDesignActivity.class.getName());
            context.startService(new Intent(context, CoreService.class).setAction(StringDecoder.decode(-15364873727331L)));
            // FLAG_ACTIVITY_NEW_TASK is needed because the given context need not be an Activity.
            // Starting an activity from a non-Activity context without this flag throws.
            Intent intent = new Intent().setClassName(context, WidgetDesignActivity.class.getName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(StringDecoder.decode(-14901017259363L), widget);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels once and uses that same value for all four sides.
     */
    public void setUniformPadding(int viewId, int dp) {
        int px = WidgetUtils.dpToPx(context, dp);
        setViewPadding(viewId, px, px, px, px);
    }

    public void setHtmlText(int viewId, String text, int align) {
        // Empty or null text is replaced by a fixed string, so the replacements below never run on
        // null.
        text = TextUtils.isEmpty(text) ? StringDecoder.decode(-13973304323427L) : text;
        // replaceAll treats its first argument as a regular expression. These three rewrites run
        // on the raw text before it is parsed as HTML.
        String formattedHtml = text.replaceAll(StringDecoder.decode(-13977599290723L), StringDecoder.decode(-13986189225315L))
                .replaceAll(StringDecoder.decode(-14007664061795L), StringDecoder.decode(-14016253996387L))
                .replaceAll(StringDecoder.decode(-13496562953571L), StringDecoder.decode(-13548102561123L));

        // Align 1 and 2 wrap the HTML in a format template. Any other value, including 0, leaves
        // it unwrapped.
        if (align == 1) {
            formattedHtml = String.format(StringDecoder.decode(-13578167332195L), formattedHtml);
        } else if (align == 2) {
            formattedHtml = String.format(StringDecoder.decode(-13621117005155L), formattedHtml);
        }

        Spanned htmlText;
        // On API 24 and up, FROM_HTML_MODE_LEGACY gives the same parsing as the one-argument
        // fromHtml used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlText = Html.fromHtml(formattedHtml, Html.FROM_HTML_MODE_LEGACY);
        } else {
            htmlText = Html.fromHtml(formattedHtml);
        }
        super.setTextViewText(viewId, htmlText);
    }

    public void setTextOrFallback(int viewId, String text, String fallback) {
        if (TextUtils.isEmpty(text)) {
            setTextViewText(viewId, fallback);
        } else {
            setTextViewText(viewId, text);
        }
    }

    /**
     * An invalid color sends colorIfFalse to setTextColorHex. That method applies its own fixed
     * default when colorIfFalse is invalid too.
     */
    public void setTextColorOrFallback(int viewId, String color, String colorIfFalse) {
        if (WidgetUtils.isValidColor(color)) {
            setTextColorHex(viewId, color);
        } else {
            setTextColorHex(viewId, colorIfFalse);
        }
    }

    /**
     * Invalid strings never reach Color.parseColor, which throws on them; a fixed default color is
     * parsed instead.
     */
    public void setTextColorHex(int viewId, String colorHex) {
        if (WidgetUtils.isValidColor(colorHex)) {
            setTextColor(viewId, Color.parseColor(colorHex));
        } else {
            setTextColor(viewId, Color.parseColor(StringDecoder.decode(-13664066678115L)));
        }
    }
    /**
     * Pads the longer side so the content area becomes square, based on the widget's reported
     * size. For 300×200 the diff is 100, so align 0 pads 50 left and 50 right, align 1 puts all
     * 100 on the right, and align 2 puts it on the left. A square size, or an align outside 0–2,
     * sets no padding and leaves earlier padding as it was.
     */
    public void setPaddingForScreen(int viewId, int align) {
        Point widgetSize = FrameWorkWidget.getWidgetSize(widgetOptions);
        int width = widgetSize.x;
        int height = widgetSize.y;

        if (width > height) { // Landscape
            int diff = width - height;
            if (align == 0) { // Center
                setViewPadding(viewId, diff / 2, 0, diff / 2, 0);
            } else if (align == 1) {
                setViewPadding(viewId, 0, 0, diff, 0);
            } else if (align == 2) {
                setViewPadding(viewId, diff, 0, 0, 0);
            }

        } else if (width < height) { // Portrait
            // In portrait the extra height is padded instead. Align 1 pads the bottom, so the
            // content sits at the top; align 2 pads the top.
            int diff = height - width;
            if (align == 0) { // Center
                setViewPadding(viewId, 0, diff / 2, 0, diff / 2);
            } else if (align == 1) { // Top
                setViewPadding(viewId, 0, 0, 0, diff);
            } else if (align == 2) { // Bottom
                setViewPadding(viewId, 0, diff, 0, 0);
            }
        }
    }
    /**
     * Hides all six indicator views so that only one ends up visible, then shows the chosen one
     * and colors it the same way setColorAndAlpha does.
     */
    public void setStatusIndicator(String color, int position) {
        // 隐藏所有指示器
        setViewVisibility(R.id.indicator_top_start, View.GONE);
        setViewVisibility(R.id.indicator_top_end, View.GONE);
        setViewVisibility(R.id.indicator_center, View.GONE);
        setViewVisibility(R.id.indicator_bottom_start, View.GONE);
        setViewVisibility(R.id.indicator_bottom_end, View.GONE);
        setViewVisibility(R.id.indicator_bottom_center, View.GONE);

        // Non-vip users always get position 4, the top-end indicator. Positions other than 1, 8,
        // 12, 16 and 20 also land on top-end through the default case.
        int positionToShow = vip ? position : 4;
        int indicatorId;
        switch (positionToShow) {
            case 1:
                indicatorId = R.id.indicator_top_start;
                break;
            case 4:
            default:
                indicatorId = R.id.indicator_top_end;
                break;

            case 8:
                indicatorId = R.id.indicator_center;
                break;
            case 12:
                indicatorId = R.id.indicator_bottom_start;
                break;
            case 16:
                indicatorId = R.id.indicator_bottom_end;
                break;
            case 20:
                indicatorId = R.id.indicator_bottom_center;
                break;
        }

        setViewVisibility(indicatorId, View.VISIBLE);
        String normalizedColor = WidgetUtils.normalizeColor(color);
        int alpha = WidgetUtils.parseAlpha(normalizedColor);

        // The alpha is parsed from the normalized string and, for non-vip users, passed through
        // limitAlpha. It is applied separately from the color because setHsvColor drops it.
        int finalAlpha = vip ? alpha : WidgetUtils.limitAlpha(alpha);

        int colorAlpha = Color.parseColor(normalizedColor);
        setHsvColor(indicatorId, colorAlpha);
        setIntProperty(indicatorId, finalAlpha);
    }

    /**
     * Tints the drawable and rasterizes it at its intrinsic size into an ARGB_8888 bitmap, since
     * RemoteViews has no setter that takes a Drawable. An invalid tint string falls back to a
     * fixed color.
     */
    public void setTintedIcon(Context context, int imageViewId, int drawableId, String tintColor) {
        if (!WidgetUtils.isValidColor(tintColor)) { // fallback
            tintColor = StringDecoder.decode(-15158715297123L);
        }
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        drawable.setTint(Color.parseColor(tintColor));
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas before drawing. A drawable's default bounds are empty, so
        // without this line the bitmap would stay transparent.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        setImageViewBitmap(imageViewId, bitmap);
    }
    /**
     * Returns a when it is non-null and non-empty, otherwise b, which may itself be empty or null.
     */
    public String firstNonEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }

    /**
     * A null bitmap falls back to rasterizing the resource through setImageFromResource.
     */
    public void setBitmapOrResource(Context context, int imageViewId, Bitmap bitmap, int fallbackResId) {
        if (bitmap != null) {
            super.setImageViewBitmap(imageViewId, bitmap);
        } else {
            setImageFromResource(context, imageViewId, fallbackResId);
        }
    }

    /**
     * ImageCache.getBitmap checks memory and then treats the key as a file path. If both miss, the
     * view is left unchanged and any earlier image stays visible.
     */
    public void setBitmapFromCache(int imageViewId, String cacheKey) {
        Bitmap bitmap = ImageCache.getBitmap(cacheKey);
        if (bitmap != null) {
            super.setImageViewBitmap(imageViewId, bitmap);
        }
    }

    /**
     * Calls a view method by its fixed name through setInt. The target view must have that method,
     * taking one int.
     */
    public void setIntProperty(int imageViewId, int propertyValue) {
        setInt(imageViewId, StringDecoder.decode(-15304744185187L), propertyValue);
    }

    /**
     * Same as setIntProperty, but with a different fixed method name.
     */
    public void setIntProperty2(int imageViewId, int propertyValue) {
        setInt(imageViewId, StringDecoder.decode(-15193075035491L), propertyValue);
    }

    /**
     * Follows the same color-and-alpha path as setBackgroundFromColor and setAccentColor, but for
     * any view id. normalizeColor runs first so that parseAlpha and parseColor read the same
     * string.
     */
    public void setColorAndAlpha(int viewId, String colorHex) {
        colorHex = WidgetUtils.normalizeColor(colorHex);
        int alpha = WidgetUtils.parseAlpha(colorHex);
        int finalAlpha = vip ? alpha : WidgetUtils.limitAlpha(alpha);
        int color = Color.parseColor(colorHex);
        setHsvColor(viewId, color);
        setIntProperty(viewId, finalAlpha);
    }

    /**
     * Unlike setTextColorOrFallback, the fallback is not checked. An invalid fallbackColorHex
     * makes Color.parseColor throw IllegalArgumentException.
     */
    public void setColorOrFallback(int viewId, String colorHex, String fallbackColorHex) {
        if (WidgetUtils.isValidColor(colorHex)) {
            setInt(viewId, StringDecoder.decode(-13698426416483L), Color.parseColor(colorHex));
        } else {
            setInt(viewId, StringDecoder.decode(-13230274981219L), Color.parseColor(fallbackColorHex));
        }
    }

    /**
     * An empty path or a missing file shows R.mipmap.icon. Otherwise the file is loaded at
     * 250×250, and get() blocks the calling thread until the load finishes. Exceptions other than
     * ExecutionException and InterruptedException are not caught here.
     */
    public void setImageFromFile(Context context, int viewId, String path) {
        try {
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                setImageViewResource(viewId, R.mipmap.icon);
                return;
            }
            ImageRequest bitmapRequestBuilder = ImageLoader.with(context).asBitmap();
            ImageRequest imageRequest = bitmapRequestBuilder.load(path).build();
            ImageRequest resize = imageRequest.size(250, 250);
            Bitmap gifBitmap = resize.submit().get();
            // 设置 Bitmap
            setImageViewBitmap(viewId, gifBitmap);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // A failed or interrupted load shows the same icon as a missing file.
            setImageViewResource(viewId, R.mipmap.icon);
        }
    }

    /**
     * BitmapFactory.decodeResource returns null for resources it cannot decode, such as vector
     * drawables. Those are drawn instead onto an ARGB_8888 bitmap at their intrinsic size.
     */
    public void setImageFromResource(Context context, int viewId, int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        if (bitmap == null) {
            Drawable drawable2 = AppCompatResources.getDrawable(context, drawable);
            if (drawable2 != null) { // Move vector to bitmap
                bitmap = Bitmap.createBitmap(
                        drawable2.getIntrinsicWidth(),
                        drawable2.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888
                );
                Canvas canvas = new Canvas(bitmap);
                drawable2.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable2.draw(canvas);
            }
        }
        super.setImageViewBitmap(viewId, bitmap);
    }

    /**
     * Converts the color to HSV in the shared scaleFactors buffer and straight back, then applies
     * the result through a named int setter. HSVToColor returns a fully opaque color, so the
     * input's alpha is lost here, and callers set alpha separately with setIntProperty.
     */
    public void setHsvColor(int viewId, int color) {
        Color.colorToHSV(color, scaleFactors);
        int result = Color.HSVToColor(scaleFactors); // Convert back to color
        setInt(viewId, StringDecoder.decode(-15240319675747L), result);
    }

    /**
     * Parses the HTML once and sets the same Spanned on two named CharSequence properties of the
     * view.
     */
    public void setHtmlSpanned(int viewId, String html) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        setCharSequence(viewId, StringDecoder.decode(-14243887263075L), spanned);
        setCharSequence(viewId, StringDecoder.decode(-13762850925923L), spanned);
    }

    /**
     * Colors the fixed R.id.background view, capping the alpha for non-vip users as
     * setColorAndAlpha does.
     */
    public void setBackgroundFromColor(String backgroundColor) {
        backgroundColor = WidgetUtils.normalizeColor(backgroundColor);
        int alpha = WidgetUtils.parseAlpha(backgroundColor);
        int finalAlpha = vip ? alpha : WidgetUtils.limitAlpha(alpha);
        setHsvColor(R.id.background, Color.parseColor(backgroundColor));
        setIntProperty(R.id.background, finalAlpha);

    }

    /**
     * Does the same for R.id.accent_background. The color is parsed before the alpha, but both
     * read the normalized string.
     */
    public void setAccentColor(String accentColor) {
        accentColor = WidgetUtils.normalizeColor(accentColor);
        int color = Color.parseColor(accentColor);
        int alpha = WidgetUtils.parseAlpha(accentColor);
        int finalAlpha = vip ? alpha : WidgetUtils.limitAlpha(alpha);
        setHsvColor(R.id.accent_background, color);
        setIntProperty(R.id.accent_background, finalAlpha);
    }

    /**
     * Non-vip users always get a 4 dp corner radius. The image is loaded at the widget's reported
     * size with a rounded-corner transform, blocking until it is done. The view is shown only on
     * success; it is hidden when the path is empty, the file is missing or the load fails.
     */
    public void setRoundedImage(String path, int radius) {
        int newRadius = vip ? radius : 4;
        Point widgetSize = FrameWorkWidget.getWidgetSize(widgetOptions);
        ImageRequest bitmapRequestBuilder1 = ImageLoader.with(context).asBitmap();
        ImageRequest imageRequest = bitmapRequestBuilder1.transform(new ImageTransform(), new RoundCornerTransform(WidgetUtils.dpToPx(context, (float) newRadius))).size(widgetSize.x, widgetSize.y);

        try {
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                ImageRequest bitmapRequestBuilder2 = ImageLoader.with(context).asBitmap();
                ImageRequest imageRequest2 = bitmapRequestBuilder2.transform(new ImageTransform(), new RoundCornerTransform(WidgetUtils.dpToPx(context, (float) newRadius)));
                ImageRequest resize = imageRequest2.size(widgetSize.x, widgetSize.y);
                ImageRequest load = resize.load(path);
                Bitmap gifBitmap = load.submit().get();
                // 设置 Bitmap
                setImageViewBitmap(R.id.rounded_imageview, gifBitmap);
                setViewVisibility(R.id.rounded_imageview, View.VISIBLE);
            } else {
                setViewVisibility(R.id.rounded_imageview, View.GONE);
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            setViewVisibility(R.id.rounded_imageview, View.GONE);
        }
    }

    @Override
    public void setInt(int viewId, String methodName, int value) {
        super.setInt(viewId, methodName, value);
    }

    /**
     * Resets the scroll position to 0, then tags the intent with the widget id both as an extra
     * and as its data Uri. Intent.filterEquals ignores extras but compares data, so each widget's
     * intent differs and binds its own adapter instead of sharing one.
     */
    @Override
    public void setRemoteAdapter(int viewId, Intent intent) {
        setScrollPosition(viewId, 0);
        intent.putExtra(StringDecoder.decode(-13831570402659L), widget.getId());
        intent.setData(Uri.fromParts(StringDecoder.decode(-13938944585059L), String.valueOf(widget.getId()), null));
        super.setRemoteAdapter(viewId, intent);
    }

}
