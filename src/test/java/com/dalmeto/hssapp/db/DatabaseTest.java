/*
 * Exercises the Room database through AppDatabaseHolder. Every test opens it fresh via reopen,
 * which first closes any open instance through UiTestSupport.closeDatabase, and closes it again
 * afterwards. One test fakes an older schema and checks that reopening migrates it while keeping
 * rows. The other runs insert, update and delete through several DAOs and checks the stored state
 * after each.
 */
package com.dalmeto.hssapp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.database.DateConverter;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.db.entity.SignsMaster;
import com.dalmeto.hssapp.db.entity.TruckPhoto;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;
import com.dalmeto.hssapp.db.entity.WorkStep;
import com.dalmeto.hssapp.task.RemoveEntryTask;
import com.dalmeto.hssapp.ui.UiTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private AppDatabase db;

    @Before
    public void open() throws Exception {
        db = reopen();
    }

    @After
    public void close() {
        UiTestSupport.closeDatabase();
    }

    private static AppDatabase reopen() {
        UiTestSupport.closeDatabase();
        return AppDatabaseHolder.getInstance().database;
    }

    private void insertWorkOrder() {
        WorkOrderRecord order = new WorkOrderRecord("Paint lines", "Striping", 2, 3, "Crew A", "WO-1", 77,
                "1 Main St", "2026-12-12 07:00:00", "2026-12-12 08:00:00", null, "Springfield", "North gate",
                true, false, "Scheduled", "ACME", "06:30", "bring cones", "payroll", "Bob", "Paint", "prev", 4, 1001);
        // jobType and laborRate are set after construction, so the migration test can see one
        // survive and the other dropped.
        order.jobType = "ClockedIn";
        order.laborRate = "31.5";
        order.endDate = DateConverter.parseDate("2026-12-12");
        db.contactInfoDao().insert(order);
    }

    @Test
    public void migrationFromVersion3KeepsRows() throws Exception {
        insertWorkOrder();
        androidx.j.a.b_2 raw = db.c.b();
        for (String column : new String[] {"rate", "laborRate", "fringe", "isWorkCompleted", "isWorkCompletedRadioEnabled"}) {
            raw.c("ALTER TABLE WorkOrderList DROP COLUMN `" + column + "`");
        }
        raw.c("UPDATE room_master_table SET identity_hash = 'version 3'");
        raw.c("PRAGMA user_version = 3");
        // Closing lets reopen build a new instance, whose open runs the migration.
        close();

        db = reopen();
        WorkOrderRecord order = db.contactInfoDao().getByWoNo("WO-1");
        assertEquals("Paint lines", order.orderId);
        assertEquals("ClockedIn", order.jobType);
        // laborRate was set before the drop, so a null here shows the column came back empty while
        // the rest of the row kept its values.
        assertNull(order.laborRate);
        Cursor version = db.c.b().b("PRAGMA user_version");
        version.moveToFirst();
        // The migrated file must report schema version 5.
        assertEquals(5, version.getInt(0));
        version.close();
    }

    @Test
    public void mendedSlipsStayMended() throws Exception {
        WorkStep step = new WorkStep("ea", "Paint", "P-1", 10, 1, Arrays.asList(1, 2));
        db.workItemDao().insertAll(Collections.singletonList(step));
        step.title = "Paint, white";
        db.workItemDao().update(step);
        assertEquals("Paint, white", db.workItemDao().getById(10).title);
        db.workItemDao().delete(step);
        assertNull(db.workItemDao().getById(10));

        SignsMaster sign = new SignsMaster("W20-1", "Road work", "ahead", 3);
        db.signsMasterDao().insertAll(Collections.singletonList(sign));
        db.signsMasterDao().delete(sign);
        assertEquals(0, db.signsMasterDao().getAllSignsMasters().size());

        db.truckPhotosDao().insert(new TruckPhoto("a", -1, 8, "T8", "FRONT", 1L));
        db.truckPhotosDao().insert(new TruckPhoto("b", -1, 8, "T8", "BACK", 2L));
        db.truckPhotosDao().insert(new TruckPhoto("c", -1, 9, "T9", "FRONT", 3L));
        // Truck 8 has photos a and b. Deleting the first by id leaves one, and deleting by truck 9
        // removes c without touching truck 8.
        db.truckPhotosDao().deleteById(db.truckPhotosDao().getPhotosByTruckId(8).get(0).incrementId);
        assertEquals(1, db.truckPhotosDao().getPhotosByTruckId(8).size());
        db.truckPhotosDao().deleteByTruckId(9);
        assertEquals(0, db.truckPhotosDao().getPhotosByTruckId(9).size());
        assertEquals(1, db.truckPhotosDao().getPhotosByTruckId(8).size());

        db.crewPerDiemDao().insert(new ScheduleItem(true, false, "Ann", 7, "WO-1", "F", 1001, 0));
        ScheduleItem crew = db.crewPerDiemDao().getPerDiemsOrdered("WO-1").get(0);
        crew.position = 2;
        // get() blocks until the task completes, so the read below sees its effect: the first
        // ordered row for WO-1 then reports the position 2 set in memory.
        new RemoveEntryTask(crew).execute().get();
        assertEquals(2, db.crewPerDiemDao().getPerDiemsOrdered("WO-1").get(0).position);
    }
}
