/*
 * Hosts the screens of one work order: it rebuilds the WorkOrderRecord from the JSON extra
 * "workOrder", shows WorkOrderDetailsFragment first, and swaps fragments into R.id.container as
 * drawer items are picked. Each drawer choice except the hidden item2/item3 entries and
 * nav_work_order is gated by AccessCache.canAccess with that screen's action code and the order's
 * rank, and a denied choice only shows a toast. The static itemsMode decides which of three items
 * fragments opens. setItemsMode derives it from the order's orderNumber in onCreate and again
 * before each items selection. The toolbar arrow toggles the drawer, while back and the home menu
 * action restart HomePageActivity in a fresh task.
 */
package com.dalmeto.hssapp.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.Utills.SignType;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;
import com.dalmeto.hssapp.view.workorder.AttachmentFragment;
import com.dalmeto.hssapp.view.workorder.SignatureFragment;
import com.dalmeto.hssapp.view.workorder.WorkOrderItemsFragment;
import com.dalmeto.hssapp.view.workorder.SupportCompanyFragment;
import com.dalmeto.hssapp.view.workorder.ClockInTabFragment;
import com.dalmeto.hssapp.view.workorder.ContactFragment;
import com.dalmeto.hssapp.view.workorder.WorkOrderItemsFragment2;
import com.dalmeto.hssapp.view.workorder.CrewFragment;
import com.dalmeto.hssapp.view.workorder.HotelReceiptsFragment;
import com.dalmeto.hssapp.view.workorder.LocationSheetFragment;
import com.dalmeto.hssapp.view.workorder.RouteMapFragment;
import com.dalmeto.hssapp.view.workorder.MaterialsFragment;
import com.dalmeto.hssapp.view.workorder.ItemsFragment;
import com.dalmeto.hssapp.view.workorder.PictureNotesFragment;
import com.dalmeto.hssapp.view.workorder.PictureNotesFragment2;
import com.dalmeto.hssapp.view.workorder.WorkOrderDetailsFragment;

import java.util.Objects;

public class WorkOrderActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so it is shared with whichever items fragment is shown next; set from the open
     * order: 1 for ItemsFragment, 2 for WorkOrderItemsFragment, 3 for WorkOrderItemsFragment2.
     */
    public static int itemsMode = 1;
    /**
     * The order this activity shows, parsed from the intent in onCreate; its rank is passed to
     * each AccessCache check and its orderNumber decides itemsMode.
     */
    public WorkOrderRecord workOrder;
    public NavigationView navigationView;
    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    /**
     * Elapsed-realtime milliseconds of the last options-menu tap that was acted on; starting at 0
     * lets the first tap through.
     */
    private long lastClickTime = 0;
    public SessionPrefs session;
    /**
     * Built in onCreate from unit, a space-padded bar and orderId, e.g. unit U7 and orderId 42
     * give "U7 | 42"; the action bar itself shows a string resource instead.
     */
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        session = SessionPrefs.init(this);
        // The extra is the Gson JSON that WorkOrderListActivity.onItemClick stores under this same
        // key; if it is missing, Gson returns null and reading workOrder.unit two lines down
        // throws.
        String jsonMyObject = getIntent().getStringExtra("workOrder");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        workOrder = gson.fromJson(jsonMyObject, WorkOrderRecord.class);
        title = workOrder.unit + " | " + workOrder.orderId;
        // Must run after workOrder is set, since it reads workOrder.orderNumber.
        setItemsMode();
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // sync the toggle indicator with the current drawer state
        ActionBarDrawerToggle sync = drawerToggle;
        sync.syncState();

        navigationView = findViewById(R.id.nav_view);
        // Marks the drawer item at index 1 of the menu as checked, so one entry shows as current
        // from the start.
        navigationView.getMenu().getItem(1).setChecked(true);
        navigationView.setNavigationItemSelectedListener(this);
        FileUtils.makeTitleFullWidth(this);

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_work_order);

        //turn on left arrow and hide hamburger icon
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.setDrawerIndicatorEnabled(false);
        Drawable icon = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.icon_arrow_back,
                this.getTheme());
        drawerToggle.setHomeAsUpIndicator(icon);
        // If the arrow drawable cannot be loaded, the toggle falls back to its default icon and
        // marks it as not user-supplied.
        // The arrow and the toolbar's second child both open or close the drawer, so the arrow
        // acts as a drawer toggle and does not navigate back.
        drawerToggle.setToolbarNavigationClickListener(this::toggleDrawerFromButton);
        toolbar.getChildAt(1).setOnClickListener(this::toggleDrawer);

        // Hides the crew picture-notes entry up front when the rank lacks that action;
        // onNavigationItemSelected still checks the same action code if the item is reached.
        if (!AccessCache
                .canAccess(MobileAction.MA_WO_PICTURE_NOTES_CREW.code,
                        workOrder.rank)) {
            Menu menu = navigationView.getMenu();
            MenuItem menuItem = menu.findItem(R.id.nav_picture_note_crew);
            menuItem.setVisible(false);
        }

        // These two entries stay hidden; the items entry reaches the same two fragments through
        // itemsMode instead.
        navigationView.getMenu().findItem(R.id.nav_item2).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_item3).setVisible(false);

        // Replace rather than add, so a recreated activity puts a fresh details fragment in the
        // container instead of stacking it on a restored one.
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, new WorkOrderDetailsFragment());
        ft.commit();

    }

    /**
     * Called in onCreate and again from the items drawer entry, so the static value matches this
     * order even if another order's screen changed it since.
     */
    private void setItemsMode() {
        // Which items screen opens depends on orderNumber matched case-insensitively
        // against the SignType labels; itemsMode holds it from the screen's opening. A null
        // orderNumber throws here.
        String type = workOrder.orderNumber;
        // Three labels map to 2 and two labels map to 3; any other orderNumber gives 1, which
        // opens ItemsFragment.
        if ((type.equalsIgnoreCase(SignType.Signs.label))
                || type.equalsIgnoreCase(SignType.Signs_NonRoad.label)
                || type.equalsIgnoreCase(SignType.Sign_Manufacturing.label)) {
            itemsMode = 2;
        } else if ((type.equalsIgnoreCase(SignType.Delivery_By_HSS.label))
                || type.equalsIgnoreCase(SignType.HSS_Pickup.label)
        ) {
            itemsMode = 3;
        } else {
            itemsMode = 1;
        }
    }

    /**
     * Bound to the toolbar navigation arrow; isDrawerVisible is also true while the drawer is
     * still sliding, so a tap mid-slide closes it.
     */
    private void toggleDrawerFromButton(View view) {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Same open/close toggle, bound to the toolbar's child at index 1.
     */
    private void toggleDrawer(View view) {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first, and super.onBackPressed is never called; only with the
        // drawer closed does back leave the order.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent i = new Intent(this, HomePageActivity.class);
            // NEW_TASK with CLEAR_TASK clears the current task before starting, so this activity
            // and anything beneath it are finished and HomePageActivity becomes the task's root.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.work_order, menu);
        // Runs after inflate, so the menu it receives already holds the work_order items.
        FileUtils.setProfileMenuIcon(menu, this);
        return true;
    }

    @Override
    public void onResume() {
        // Registers before super.onResume, and onPause clears it after super.onPause, so the two
        // calls bracket the time this activity is resumed.
        FileUtils.setCurrentActivity(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        FileUtils.clearCurrentActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Taps within 500 ms of the last accepted one are swallowed but reported as handled; e.g.
        // accepted at 10,000 ms, a tap at 10,300 is ignored and one at 10,600 runs and becomes the
        // new reference.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        int id = item.getItemId();
        // Home restarts HomePageActivity in a cleared task, the same as back with the drawer
        // closed, while profile opens on top of this order.
        if (id == R.id.action_home) {
            Intent i = new Intent(this, HomePageActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            return true;
        } else if (id == R.id.action_profile) {
            Intent i = new Intent(this, ProfileActivity.class);
            startActivity(i);
            return true;
        }
        // Ids not matched above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Handle nav bar item clicks here.
        int id = item.getItemId();
        // Stays null for nav_work_order and any unknown id, which skips the transaction below.
        Fragment fragment = null;
        switch (id) {
            case R.id.nav_attachments:
                // Each gated case returns false before the drawer-closing code, so a denied choice
                // leaves the drawer open and, as NavigationView treats false, the item unselected.
                if (!AccessCache
                        .canAccess(
                                MobileAction.MA_WO_ATTACHMENTS.code,
                                workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new AttachmentFragment();
                break;
            case R.id.nav_clock_in:
                if (!AccessCache
                        .canAccess(
                                MobileAction.MA_WO_CREW_CLOCKIN.code,
                                workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new ClockInTabFragment();
                break;
            case R.id.nav_contacts:
                if (!AccessCache
                        .canAccess(MobileAction.MA_WO_CONTACTS.code,
                                workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new ContactFragment();
                break;
            case R.id.nav_crew:
                if (!AccessCache
                        .canAccess(MobileAction.MA_WO_CREWLIST.code,
                                workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new CrewFragment();
                break;
            case R.id.nav_detail_hotel:
                if (!AccessCache
                        .canAccess(MobileAction.MA_WO_HOTEL_RECEIPTS.code,
                                workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new HotelReceiptsFragment();
                break;
            case R.id.nav_items:
                if (!AccessCache.canAccess(MobileAction.MA_WO_ITEMS.code,
                        workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                // Recomputed here because itemsMode is static; e.g. an orderNumber equal to
                // SignType.HSS_Pickup.label, ignoring case, gives 3 and opens
                // WorkOrderItemsFragment2.
                setItemsMode();
                if (itemsMode == 2) {
                    fragment = new WorkOrderItemsFragment();
                } else if (itemsMode == 3) {
                    fragment = new WorkOrderItemsFragment2();
                } else {
                    fragment = new ItemsFragment();
                }
                break;
            case R.id.nav_item2:
                // Fixed choices that do not depend on itemsMode; both entries are hidden in
                // onCreate.
                fragment = new WorkOrderItemsFragment();
                break;
            case R.id.nav_item3:
                fragment = new WorkOrderItemsFragment2();
                break;
            case R.id.nav_location_sheet:
                if (!AccessCache.canAccess(MobileAction.MA_WO_LOC_SHEET.code,
                        workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new LocationSheetFragment();
                break;
            case R.id.nav_materials_used:
                if (!AccessCache.canAccess(MobileAction.MA_WO_MATERIALS.code,
                        workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new MaterialsFragment();
                break;
            case R.id.nav_picture_note:
                if (!AccessCache.canAccess(MobileAction.MA_WO_PICTURE_NOTES.code,
                        workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new PictureNotesFragment();
                break;
            case R.id.nav_picture_note_crew:
                if (!AccessCache.canAccess(
                        MobileAction.MA_WO_PICTURE_NOTES_CREW.code,
                        workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new PictureNotesFragment2();
                break;
            case R.id.nav_route_map:
                if (!AccessCache
                        .canAccess(MobileAction.MA_WO_ROUTEMAP.code,
                                workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new RouteMapFragment();
                break;
            case R.id.nav_signature:
                if (!AccessCache
                        .canAccess(MobileAction.MA_WO_SIGN_CUSTOMER.code,
                                workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new SignatureFragment();
                break;
            case R.id.nav_support_companies:
                if (!AccessCache
                        .canAccess(MobileAction.MA_WO_SUPPORTCOMPS.code,
                                workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new SupportCompanyFragment();
                break;
            case R.id.nav_wo_details:
                if (!AccessCache
                        .canAccess(MobileAction.MA_WO_DETAILS.code,
                                workOrder.rank)) {
                    AppUtils.showNoScreenAccessToast();
                    return false;
                }
                fragment = new WorkOrderDetailsFragment();
                break;
            case R.id.nav_work_order:
                // No break: after finish() the switch ends, fragment is null, the drawer is closed
                // and true is returned; finishing returns to whatever activity lies beneath in the
                // task.
                this.finish();
        }
        if (fragment != null) {
            // The old fragment is not put on the back stack, so back goes to onBackPressed rather
            // than restoring the previous screen; commit runs asynchronously.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        // Reached only for accepted choices, nav_work_order and unknown ids.
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true shows the picked item as selected in the drawer.
        return true;
    }
}
