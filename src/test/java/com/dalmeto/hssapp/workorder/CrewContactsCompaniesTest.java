/*
 * Robolectric tests for three work-order screens: contacts, crew and support companies. Each test
 * stores order 1 with job type "Flagging" through WoFixture and inserts the rows the screen reads.
 * It then opens WorkOrderActivity on the stored order and switches to one drawer entry with
 * WoFixture.show. Finally it acts on the views and checks both the views and what the DAOs hold
 * afterwards. Calls and dials are checked through the intents Robolectric records, since no other
 * app is launched.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.workorder.WoFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.entity.ContactDetailsRecord;
import com.dalmeto.hssapp.db.entity.CrewEmployee;
import com.dalmeto.hssapp.db.entity.JobTask;
import com.dalmeto.hssapp.db.entity.KeyCount;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrewContactsCompaniesTest {

    /**
     * Measures the list and lays it out in a 1000 by 4000 box so that RecyclerView creates and
     * binds its row view holders. Without a layout pass, findViewHolderForAdapterPosition has no
     * holders to return.
     */
    private static RecyclerView list(Fragment f, int id) {
        RecyclerView list = f.requireView().findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void contactsShowDialAndKeepTheRecordWhenPreferredChanges() {
        WoFixture.storeOrder(1, "Flagging");
        // The record's final argument, 2, is the count the screen shows later as " : 2" after the
        // no_of_details label.
        WoFixture.db().contactDetailsDao().insert(new ContactDetailsRecord(WoFixture.WO, "Dana Price", "Cell", "", "4135550300",
                "Robin Hale", "Cell", "Office", "", false, "4135550202", "", "4135550201", "", "4135550211", 2));
        WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
        Fragment contacts = WoFixture.show(activity, R.id.nav_contacts);
        View view = contacts.requireView();
        assertEquals("Dana Price", text(view, R.id.fieldContactName));
        assertEquals("Robin Hale", text(view, R.id.CompanyName));
        // The number is shown after its type label, so only the "Cell : " prefix is checked.
        assertTrue(text(view, R.id.Number).startsWith("Cell : "));
        assertEquals(View.GONE, view.findViewById(R.id.Note).getVisibility());
        assertEquals(activity.getString(R.string.no_of_details) + " : 2", text(view, R.id.noOfDetails));

        UiTestSupport.click(view, R.id.btnCallNumber);
        // getNextStartedActivity returns the intent the button started. Robolectric records it
        // without resolving it, so no dialer needs to be installed.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:"));

        ((Switch) view.findViewById(R.id.switchPreferred)).setChecked(true);
        // Lets the write triggered by the switch run before the record is read back from the DAO.
        UiTestSupport.settle();
        ContactDetailsRecord stored = WoFixture.db().contactDetailsDao().getRecordByWoNo(WoFixture.WO);
        // The preferred switch is stored in the record's didPoliceShowUp field, and the record
        // read back after the change carries it.
        assertTrue(stored.didPoliceShowUp);
    }

    @Test
    public void crewShowsRatesAddsMembersKeepsLunchAndSavesNotes() {
        WoFixture.storeOrder(1, "Flagging");
        // Two crew master entries. The screen's name spinner offers them later, where Pat Kim is
        // refused and Sam Lee is added.
        WoFixture.db().crewMasterDao().insertAll(Arrays.asList(new CrewEmployee(3001, true, "Sam Lee"), new CrewEmployee(2001, false, "Pat Kim")));
        WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
        Fragment crew = WoFixture.show(activity, R.id.nav_crew);
        // No rates are inserted in this test, so the two values come with the order WoFixture
        // stores. Both are shown as "$ " plus two decimals.
        assertEquals("$ 35.50", text(crew.requireView(), R.id.textViewForemanRate));
        assertEquals("$ 30.00", text(crew.requireView(), R.id.textViewCrewRate));
        RecyclerView rows = list(crew, R.id.recyclerView_crew);
        // The order already has two crew rows, and the same two appear as ScheduleItem rows in the
        // per diem DAO below.
        assertEquals(2, rows.getAdapter().getItemCount());

        // the lunch switch updates the row
        ((Switch) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switchLunch)).setChecked(true);
        UiTestSupport.settle();
        List<ScheduleItem> members = WoFixture.db().crewPerDiemDao().getPerDiemsByWoNo(WoFixture.WO);
        assertEquals(2, members.size());
        // Either row may hold the change, because the test does not assume the order in which the
        // DAO returns the rows.
        assertTrue(members.get(0).isArchived || members.get(1).isArchived);

        // add a crew member; the one already on the order is refused
        UiTestSupport.click(crew.requireView(), R.id.buttonAddCrew);
        // The dialog is found by its fragment tag, so the tag string must match the one the screen
        // uses when it shows it.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CrewDialogFragment");
        Spinner names = dialog.requireView().findViewById(R.id.spinnerCrewName);
        // Selects by adapter position looked up from the display name. Saving Pat Kim brings up
        // the alert_crew_available message and adds no row.
        names.setSelection(((ArrayAdapter<String>) names.getAdapter()).getPosition("Pat Kim"));
        UiTestSupport.click(dialog.requireView(), R.id.button_save);
        assertEquals(activity.getString(R.string.alert_crew_available), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        names.setSelection(((ArrayAdapter<String>) names.getAdapter()).getPosition("Sam Lee"));
        UiTestSupport.click(dialog.requireView(), R.id.button_save);
        // Sam Lee is accepted, so the count goes from 2 to 3. The list is laid out again so the
        // adapter count reflects the new row.
        assertEquals(3, WoFixture.db().crewPerDiemDao().getPerDiemsByWoNo(WoFixture.WO).size());
        assertEquals(3, list(crew, R.id.recyclerView_crew).getAdapter().getItemCount());

        ((EditText) crew.requireView().findViewById(R.id.notes_to_crew)).setText("Park on\nthe left");
        // The notes are saved when the screen is left. The newline typed into them is stored as a
        // single space.
        WoFixture.show(activity, R.id.nav_wo_details);
        assertEquals("Park on the left", WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO).notesToCrew);
    }

    @Test
    public void supportCompaniesListByTypeAndOpenDetails() {
        WoFixture.storeOrder(1, "Flagging");
        // The company type and the company both carry 5, and the companies screen lists that one
        // company.
        WoFixture.db().companyTypeDao().insert(new KeyCount("Towing", 5));
        WoFixture.db().companyListDao().insert(new JobTask("Open 24h", "Ace Towing", 5, 1, true, "4135550999"));
        WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
        Fragment companies = WoFixture.show(activity, R.id.nav_support_companies);
        // The companies screen reuses the recyclerView_crew id for its list.
        RecyclerView rows = list(companies, R.id.recyclerView_crew);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ace Towing", text(row, R.id.txtCompanyName));

        UiTestSupport.click(row);
        DialogFragment details = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CompanyDetailsDialogFragment");
        assertEquals("Open 24h", text(details.requireView(), R.id.notes));
        UiTestSupport.click(details.requireView(), R.id.btnCallNumber);
        // The dial intent carries the stored number unchanged after "tel:".
        assertEquals("tel:4135550999", shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
