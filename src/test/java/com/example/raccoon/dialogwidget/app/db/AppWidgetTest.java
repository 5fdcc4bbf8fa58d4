/*
 * Exercises AppWidget rows and their linked WidgetStyle and WidgetFeature rows on SQLite through
 * LitePal: first save, eager and lazy lookup by system id, update by row id, parcel round trips,
 * deletion and the one-row-per-system-id rule. place mirrors how a newly placed widget is stored.
 * Every test builds its own rows, so none depends on another's order.
 */
package com.example.raccoon.dialogwidget.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.WidgetRemoteViewsFactory;

/** AppWidget rows with their linked style and feature, on the LitePal stand-in's SQLite database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppWidgetTest {

    /** As FrameWorkWidget.onUpdate / CoreService: a new widget is saved with only its system id. */
    private static AppWidget place(int appWidgetId) {
        // A new AppWidget already has style and feature objects, so saving only the system id
        // still stores its linked rows.
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(appWidgetId);
        assertTrue(widget.save());
        return widget;
    }

    @Test
    public void firstSaveStoresStyleAndFeatureAndEagerFindLoadsThem() {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(7);
        // The linked objects are reached through their getters without being set first, so they
        // exist from construction.
        widget.getWidgetStyle().setFontColor("#123456");
        widget.getWidgetFeature().setChatContent("你好");
        widget.getWidgetFeature().getOtherChatData().setNick("左边");
        assertTrue(widget.save());

        AppWidget found = AppWidget.findByAppWidgetId(7, true);
        assertEquals(widget.getId(), found.getId());
        // A positive id shows the style row was inserted by the first save of the widget, not by a
        // later step.
        assertTrue(found.getWidgetStyle().getId() > 0);
        assertEquals("#123456", found.getWidgetStyle().getFontColor());
        assertEquals("你好", found.getWidgetFeature().getChatContent());
        assertEquals("左边", found.getWidgetFeature().getOtherChatData().getNick());
        // Eager findAll still yields one widget, so the joined style and feature rows do not
        // multiply the result.
        assertEquals(1, LitePal.findAll(AppWidget.class, true).size());

        // not eager: the linked rows are not read
        assertEquals(0, AppWidget.findByAppWidgetId(7, false).getWidgetStyle().getId());
        assertNull(AppWidget.findByAppWidgetId(8, true));
        assertTrue(LitePal.isExist(AppWidget.class, "appWidgetId = ?", "7"));
        assertFalse(LitePal.isExist(AppWidget.class, "appWidgetId = ?", "8"));
    }

    @Test
    public void listWidgetFactoryLoadsItsWidgetByDbId() {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(21);
        widget.save();

        WidgetRemoteViewsFactory factory = new WidgetRemoteViewsFactory(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId())) {
            // The three abstract members are given empty bodies so onCreate and onDataSetChanged
            // can run on their own.
            @Override
            public int getDataCount() {
                return 0;
            }

            @Override
            public RemoteViews getItemView(int position) {
                return null;
            }

            @Override
            public void refreshData() {
            }
        };
        factory.onCreate();
        factory.onDataSetChanged();
        assertEquals(21, factory.widget.getAppWidgetId());
        // the widget's own list id, given on creation, survives storage
        assertNotNull(factory.widget.getWidgetFeature().getClipboardId());
        assertEquals(widget.getWidgetFeature().getClipboardId(), factory.widget.getWidgetFeature().getClipboardId());
        // No style value was set on this widget, so the stored font color is the style's default.
        assertEquals("#607d8b", factory.widget.getWidgetStyle().getFontColor());
    }

    @Test
    public void secondRowForTheSameSystemIdIsRejected() {
        place(3);
        AppWidget again = new AppWidget();
        again.setAppWidgetId(3);
        // Saving a second row with system id 3 returns false and leaves the id at 0, so callers
        // can tell the insert was refused.
        assertFalse(again.save());
        assertEquals(0, again.getId());
        assertEquals(1, LitePal.where("appWidgetId = ?", "3").count(AppWidget.class));
    }

    @Test
    public void styleUpdateByIdPersistsAndAWidgetUpdateKeepsItsLinks() {
        place(5);
        WidgetStyle style = AppWidget.findByAppWidgetId(5, true).getWidgetStyle();
        style.setFontSize(0);
        style.setBubbleColor(null);
        // Returns 1 for the one style row; the zero size and null color are then read back below,
        // so those values are written, not skipped.
        assertEquals(1, style.update(style.getId()));

        // a widget read without its links is updated without losing them
        AppWidget plain = AppWidget.findByAppWidgetId(5, false);
        plain.setUpdateTime(99);
        // This widget was read without its links, yet after the update the style id below is
        // unchanged.
        assertEquals(1, plain.update(plain.getId()));

        AppWidget found = AppWidget.findByAppWidgetId(5, true);
        assertEquals(99, found.getUpdateTime());
        assertEquals(style.getId(), found.getWidgetStyle().getId());
        assertEquals(0, found.getWidgetStyle().getFontSize());
        assertNull(found.getWidgetStyle().getBubbleColor());
    }

    @Test
    public void parcelledWidgetWritesBackToItsRows() {
        AppWidget widget = place(9);
        Parcel parcel = Parcel.obtain();
        // Written and read back through a Parcel, as happens when a widget travels as an intent
        // extra, so the received object is a new instance.
        parcel.writeParcelable(widget, 0);
        parcel.setDataPosition(0);
        AppWidget received = parcel.readParcelable(AppWidget.class.getClassLoader());
        parcel.recycle();

        // as CoreService / the dialogs after getParcelableExtra("AW_PROVIDER_WIDGET_DATA")
        WidgetFeature feature = received.getWidgetFeature();
        // A fresh widget starts with count 0, so after this step the stored count must be 1.
        feature.setCountNum(feature.getCountNum() + 1);
        assertEquals(1, feature.update(feature.getId()));
        received.setUpdateTime(5);
        // The received copy keeps its row id, so save writes over the existing row; the count of
        // one widget row below confirms nothing was inserted.
        assertTrue(received.save());

        assertEquals(1, LitePal.findAll(AppWidget.class).size());
        assertEquals(1, LitePal.find(WidgetFeature.class, feature.getId()).getCountNum());
        assertEquals(5, AppWidget.findByAppWidgetId(9, true).getUpdateTime());
    }

    @Test
    public void deletedWidgetIsGoneAndSavesAnew() {
        AppWidget widget = place(11);
        long id = widget.getId();
        assertEquals(1, widget.delete());
        assertNull(LitePal.find(AppWidget.class, id));
        // A second delete finds no row and returns 0.
        assertEquals(0, widget.delete());
        // After deletion the object can be saved again and is found by its system id once more.
        assertTrue(widget.save());
        assertNotNull(AppWidget.findByAppWidgetId(11, true));
    }
}
