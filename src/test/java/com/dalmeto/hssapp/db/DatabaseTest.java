package com.dalmeto.hssapp.db;

import static org.junit.Assert.assertEquals;

import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ScheduleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    @Test
    public void crewRoundTrips() {
        AppDatabase db = AppDatabaseHolder.getInstance().database;
        db.materialDao().insert(new ScheduleItem(true, false, "Ann", 7, "WO-1", "F", 11, 2));
        List<ScheduleItem> crew = db.materialDao().getPerDiemsOrdered("WO-1");
        assertEquals(1, crew.size());
        assertEquals("Ann", crew.get(0).title);
    }
}
