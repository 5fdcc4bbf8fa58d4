package com.example.raccoon.dialogwidget.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.raccoon.dialogwidget.app.bean.TargetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The first commit's own queries of to-do, target and weather rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoredItemsTest {

    /**
     * Sort is set through the fluent setter; the other fields through plain setters, because only
     * setSort returns the item.
     */
    private static ToDoItem todo(String guid, String title, int status, int sort, long createTime) {
        ToDoItem item = new ToDoItem().setSort(sort);
        item.setGuid(guid);
        item.setTitle(title);
        item.setStatus(status);
        item.setCreateTime(createTime);
        assertTrue(item.save());
        return item;
    }

    @Test
    public void toDoListOfOneCalendarByStatusSortThenNewest() {
        // Arguments are guid, title, status, sort and createTime.
        todo("cal", "done", 1, 0, 1);
        todo("cal", "old", 0, 2, 1);
        ToDoItem gone = todo("cal", "new", 0, 2, 5);
        todo("cal", "first", 0, 1, 0);
        todo("other", "x", 0, 0, 0);
        ToDoItem noGuid = new ToDoItem();
        noGuid.setTitle("no list");
        // An item with no guid belongs to no list and its save is refused.
        assertFalse(noGuid.save());

        List<ToDoItem> list = ToDoItem.getList("cal");
        // Ordered by status, then sort, then newest first: first (0, sort 1), new (0, sort 2, time
        // 5), old (0, sort 2, time 1), done (status 1); the other guid is excluded.
        assertEquals("first", list.get(0).getTitle());
        assertEquals("new", list.get(1).getTitle());
        assertEquals("old", list.get(2).getTitle());
        assertEquals("done", list.get(3).getTitle());

        // as TodoEditHandler
        assertEquals(1, LitePal.delete(ToDoItem.class, gone.getId()));
        assertEquals(3, ToDoItem.getList("cal").size());
    }

    @Test
    public void targetProgressIsTheSumOfItsLogsNewestFirst() {
        TargetItem target = new TargetItem();
        target.setGuid("g");
        target.setTargetNum(10);
        assertTrue(target.save());
        for (int i = 1; i <= 3; i++) {
            TargetItemLog log = new TargetItemLog();
            // The third log points at another guid, so only add amounts 1 and 2 belong to this
            // target.
            log.setTargetGuid(i == 3 ? "another" : target.getUid());
            log.setAddNum(i);
            log.setCreateTime(i);
            assertTrue(log.save());
        }
        TargetData data = new TargetData();
        // Read back from the database so the uid generated on save is the one used to find the
        // logs.
        data.setTargetItem(LitePal.find(TargetItem.class, target.getId()));
        data.setTargetItemLogList();
        // The sum of this target's logs: 1 + 2 = 3.
        assertEquals(3, data.getCurrentNum());
        // Newest first: the log created at time 2 comes before time 1, so its amount 2 leads.
        assertEquals(2, data.getTargetItemLogList().get(0).getAddNum());
    }

    @Test
    public void emptyTargetUidIsReplacedAndStored() {
        TargetItem target = new TargetItem();
        target.setGuid("g");
        target.setUid("");
        // An empty uid is replaced during save, and the stored row holds the same new value.
        target.save();
        String uid = target.getUid();
        assertFalse(uid.isEmpty());
        assertEquals(uid, LitePal.find(TargetItem.class, target.getId()).getUid());
    }

    @Test
    public void weatherOfAStoredFeatureComesWithAlarmAndAqi() {
        AppWidget widget = new AppWidget();
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setCityId("101010100");
        feature.setCity("北京");
        // Saving the widget stores its feature too, which makes this feature count as stored for
        // getWeather.
        widget.save();

        Weather weather = new Weather();
        weather.setCityid("101010100");
        weather.setCity("北京");
        weather.setTem("3");
        WeatherAlarmBean alarm = new WeatherAlarmBean();
        alarm.setAlarm_type("大风");
        weather.setAlarm(alarm);
        weather.setAqi(new WeatherAqiBean());
        assertTrue(weather.save());
        Weather again = new Weather();
        again.setCityid("101010100");
        // A second weather row with the same city id is refused.
        assertFalse(again.save());

        Weather found = Weather.getWeather(feature);
        assertEquals("3", found.getTem());
        // The alarm and air quality objects are saved with the weather and come back with it.
        assertEquals("大风", found.getAlarm().getAlarm_type());
        assertTrue(found.getAqi() != null);

        // found by name when the id does not match
        feature.setCityId("0");
        // City id 0 matches no row, so the lookup falls back to the city name and still finds
        // Beijing.
        assertEquals("3", Weather.getWeather(feature).getTem());
        feature.setCity("上海");
        // Neither the id nor the new name matches a row, so the result is null.
        assertNull(Weather.getWeather(feature));
        // a feature not stored gets the sample
        WidgetFeature unsaved = new WidgetFeature();
        unsaved.setCity("上海");
        // The sample's city comes back even though the feature names another city, so unsaved
        // features skip the id and name lookups.
        assertEquals("北京", Weather.getWeather(unsaved).getCity());
    }
}
