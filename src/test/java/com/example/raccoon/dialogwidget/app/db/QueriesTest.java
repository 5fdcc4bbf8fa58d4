/*
 * Checks the LitePal queries other app code relies on: conditions, ordering, unique constraints,
 * upserts and deletes. Each test saves its rows and reads them back with the same condition
 * strings the app uses, on PickApps, ClipboardItem, Constellation and RSSItem.
 */
package com.example.raccoon.dialogwidget.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The conditions, orders and constraints the app's own queries rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QueriesTest {

    @Test
    public void pickAppsIsOneRowPerWidgetAndUpdatedByType() {
        assertTrue(new PickApps().setAppWidgetId(1).setWidgetType(4).setAppList("a").save());
        assertTrue(new PickApps().setAppWidgetId(2).setWidgetType(4).setAppList("b").save());
        assertTrue(new PickApps().setAppWidgetId(3).setWidgetType(5).setAppList("c").save());
        // Rejected because a row for widget 1 already exists; the save returns false instead of
        // adding a duplicate.
        assertFalse(new PickApps().setAppWidgetId(1).setAppList("d").save());

        // as MultipleAppActivity: every widget of the type gets the list
        ContentValues values = new ContentValues();
        values.put("appList", "x&y");
        // Only widgets 1 and 2 have type 4, so exactly 2 rows change; widget 3's list stays c.
        assertEquals(2, LitePal.updateAll(PickApps.class, values, "widgetType = ?", "4"));
        PickApps two = LitePal.where("appWidgetId = ?", String.valueOf(2)).findFirst(PickApps.class);
        assertEquals("x&y", two.getAppList());
        // The row read back carries its database id, so later updates by id can find it.
        assertTrue(two.getId() > 0);
        assertEquals("c", LitePal.where("appWidgetId = ?", "3").findFirst(PickApps.class).getAppList());
    }

    @Test
    public void clipboardItemsOfOneWidgetNewestFirst() {
        for (int i = 0; i < 3; i++) {
            ClipboardItem item = new ClipboardItem();
            item.setTitle("t" + i);
            // For i from 0 to 2, only i = 1 gets the other guid, so mine holds t0 at time 100 and
            // t2 at time 102.
            item.setGuid(i == 1 ? "other" : "mine");
            item.setCreateTime(100 + i);
            assertTrue(item.save());
        }
        // ClipboardRemoteViewsFactory's query; the column is createTime
        List<ClipboardItem> items = LitePal.where("guid = ?", "mine").order("createtime desc").find(ClipboardItem.class);
        assertEquals(2, items.size());
        assertEquals("t2", items.get(0).getTitle());
        assertEquals("t0", items.get(1).getTitle());
    }

    @Test
    public void constellationIsUpsertedByName() {
        new Constellation().setName("白羊座").setAll("80").setDatetime("2026年12月15日").saveOrUpdate("name = ?", "白羊座");
        // Matched by name, so this updates the first Aries row instead of adding one; its score
        // and date are replaced.
        new Constellation().setName("白羊座").setAll("90").setDatetime("2026年12月16日").saveOrUpdate("name = ?", "白羊座");
        new Constellation().setName("金牛座").setAll("70").saveOrUpdate("name = ?", "金牛座");

        assertEquals(2, LitePal.findAll(Constellation.class).size());
        Constellation aries = LitePal.where("name = ?", "白羊座").findFirst(Constellation.class);
        assertEquals("90", aries.getAll());
        assertEquals("2026年12月16日", aries.getDatetime());
    }

    @Test
    public void rssItemsAreDeletedPerFeedAndById() {
        new RSSItem().setTitle("a").setLink("l1").setRssLink("feed1").save();
        new RSSItem().setTitle("b").setLink("l2").setRssLink("feed2").save();
        RSSItem c = new RSSItem().setTitle("c").setLink("l3").setRssLink("feed2");
        c.save();

        // Only item a belongs to feed1, so one row goes and b and c remain.
        assertEquals(1, LitePal.deleteAll(RSSItem.class, "rssLink = ?", "feed1"));
        assertNull(LitePal.where("link = ?", "l1").findFirst(RSSItem.class));
        assertEquals(1, LitePal.delete(RSSItem.class, c.getId()));
        assertEquals(1, LitePal.where("rssLink = ?", "feed2").count(RSSItem.class));
        // With no condition every remaining row is removed; only b is left, so the count is 1.
        assertEquals(1, LitePal.deleteAll(RSSItem.class));
        assertEquals(0, LitePal.findAll(RSSItem.class).size());
    }
}
