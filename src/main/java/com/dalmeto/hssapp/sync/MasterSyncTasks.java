/*
 * Applies server master-data responses to the local database on a background thread, with one
 * AsyncTask per list type. Each task takes the response given to execute (the phone task takes it
 * through its constructor) and turns every list item into a database entity. For most lists, it
 * sorts the items by record type into a batched insert, immediate updates and immediate deletes.
 * It then stores the response's server date-time under the list's request type. Back on the main
 * thread, it reports success for that request type through the static SyncLoader.callback, which
 * must be set before any task finishes.
 */
package com.dalmeto.hssapp.sync;

import android.os.AsyncTask;
import android.telephony.PhoneNumberUtils;

import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.Utills.ChangeType;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CrewEmployee;
import com.dalmeto.hssapp.db.entity.EquipmentMaster;
import com.dalmeto.hssapp.db.entity.ItemMaster;
import com.dalmeto.hssapp.db.entity.JobTask;
import com.dalmeto.hssapp.db.entity.KeyCount;
import com.dalmeto.hssapp.db.entity.PhoneContact;
import com.dalmeto.hssapp.db.entity.SignsMaster;
import com.dalmeto.hssapp.db.entity.StatusMessage;
import com.dalmeto.hssapp.db.entity.TagGroup;
import com.dalmeto.hssapp.db.entity.TimedLabel;
import com.dalmeto.hssapp.db.entity.Truck;
import com.dalmeto.hssapp.db.entity.WorkOrderAssignment;
import com.dalmeto.hssapp.db.entity.WorkStep;
import com.dalmeto.hssapp.model.crewmaster.CrewListItem;
import com.dalmeto.hssapp.model.crewmaster.CrewMasterResponse;
import com.dalmeto.hssapp.model.equipmentmaster.EquipmentMasterResponse;
import com.dalmeto.hssapp.model.equipmentmaster.ListItem;
import com.dalmeto.hssapp.model.itemsmaster.ItemsMasterListItem;
import com.dalmeto.hssapp.model.itemsmaster.ItemsMasterResponse;
import com.dalmeto.hssapp.model.materialslist.MaterialListResponse;
import com.dalmeto.hssapp.model.materialslist.MaterialsListItem;
import com.dalmeto.hssapp.model.materialslist.VendorsListItem;
import com.dalmeto.hssapp.model.phonelist.PhoneListResponse;
import com.dalmeto.hssapp.model.screenlist.ScreenListItem;
import com.dalmeto.hssapp.model.screenlist.ScreenListResponse;
import com.dalmeto.hssapp.model.signslist.SignsListItem;
import com.dalmeto.hssapp.model.signslist.SignsListResponse;
import com.dalmeto.hssapp.model.supportcompanymaster.CompanyListItem;
import com.dalmeto.hssapp.model.supportcompanymaster.CompanyTypesItem;
import com.dalmeto.hssapp.model.supportcompanymaster.SupportCompanyMasterResponse;
import com.dalmeto.hssapp.model.truckmaster.TruckMasterResponse;
import com.dalmeto.hssapp.model.unitmaster.UnitsMasterResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for the sync tasks. It has no members of its own, and each nested task is independent
 * and, like any AsyncTask, can be executed only once.
 */
final class MasterSyncTasks {

   /**
    * Applies equipment changes. For a response with three items marked New, modified and deleted,
    * the update and delete run during the loop and the New item is written afterwards in one
    * batched insert.
    */
   public static final class EquipmentSyncTask extends AsyncTask<EquipmentMasterResponse, Void, Void> {
        @Override
        protected Void doInBackground(EquipmentMasterResponse... master) {
            // Only the first argument is used; executing with no argument throws
            // ArrayIndexOutOfBoundsException.
            EquipmentMasterResponse response = master[0];
            List<ListItem> list = response.getList();
            AppDatabase db = AppDatabaseHolder.getInstance().database;
            List<EquipmentMaster> equipmentMasters = new ArrayList<>();
            // An empty list still reaches insertAll, with an empty batch, and the timestamp step,
            // so the sync time advances even when nothing changed.
            for (ListItem item : list) {
                EquipmentMaster data = new EquipmentMaster(item.getEquipmentId(), item.getEquipmentNo(), item.getDesc());

                // Record types are compared to the ChangeType names ignoring case, so "new" and
                // "NEW" both match New. An item of any other type is built but then dropped.
                if (item.getRecordType().equalsIgnoreCase(ChangeType.New.toString())) {
                    // New rows are collected and written in a single insertAll after the loop.
                    // Updates and deletes go to the database one at a time as they are met.
                    equipmentMasters.add(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.modified.toString())) {
                    db.equipmentMasterDao().update(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.deleted.toString())) {
                    db.equipmentMasterDao().delete(data);
                }

            }
            db.equipmentMasterDao().insertAll(equipmentMasters);
            // The server's own date-time, keyed by the request type string, is written only after
            // all changes, so an exception earlier in the loop leaves the previous sync time in
            // place.
            db.syncTimeDao().insert(new TimedLabel(response.getServerDateTime(), RequestType.EQUIPMENT_LIST.toString()));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            SyncLoader.callback.onDataReady(RequestType.EQUIPMENT_LIST, true, "", 0);
            // SessionPrefs is initialised with the application context before the flag is set,
            // since the task holds no context of its own.
            SessionPrefs.init(App.getAppContext());
            SessionPrefs.setMessageListUpdated();
        }
    }

   /**
    * Same flow as the equipment task, applied to item master rows. It reports ITEMS_LIST and does
    * not set the message-list flag.
    */
   public static final class ItemsSyncTask extends AsyncTask<ItemsMasterResponse, Void, Void> {
        @Override
        protected Void doInBackground(ItemsMasterResponse... master) {

            ItemsMasterResponse response = master[0];
            List<ItemsMasterListItem> list = response.getList();
            AppDatabase db = AppDatabaseHolder.getInstance().database;
            List<ItemMaster> itemMasters = new ArrayList<>();
            for (ItemsMasterListItem item : list) {
                ItemMaster data = new ItemMaster(item.getItemId(), item.getItemName(), item.getItemDesc());

                if (item.getRecordType().equalsIgnoreCase(ChangeType.New.toString())) {
                    itemMasters.add(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.modified.toString())) {
                    db.itemMasterDao().update(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.deleted.toString())) {
                    db.itemMasterDao().delete(data);
                }

            }
            db.itemMasterDao().insertAll(itemMasters);
            db.syncTimeDao().insert(new TimedLabel(response.getServerDateTime(), RequestType.ITEMS_LIST.toString()));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            SyncLoader.callback.onDataReady(RequestType.ITEMS_LIST, true, "", 0);
        }
    }

   /**
    * Same flow, applied to signs. The entity takes the sign id last, after the MUTCD number, name
    * and description.
    */
   public static final class SignsSyncTask extends AsyncTask<SignsListResponse, Void, Void> {
        @Override
        protected Void doInBackground(SignsListResponse... master) {
            SignsListResponse response = master[0];
            List<SignsListItem> list = response.getSignsList();
            AppDatabase db = AppDatabaseHolder.getInstance().database;
            List<SignsMaster> signsMasters = new ArrayList<>();
            for (SignsListItem item : list) {
                SignsMaster data = new SignsMaster(item.getMutcdNo(), item.getSignName(), item.getSignDesc(), item.getSignId());

                if (item.getRecordType().equalsIgnoreCase(ChangeType.New.toString())) {
                    signsMasters.add(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.modified.toString())) {
                    db.signsMasterDao().update(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.deleted.toString())) {
                    db.signsMasterDao().delete(data);
                }

            }
            db.signsMasterDao().insertAll(signsMasters);
            db.syncTimeDao().insert(new TimedLabel(response.getServerDateTime(), RequestType.SIGNS_LIST.toString()));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            SyncLoader.callback.onDataReady(RequestType.SIGNS_LIST, true, "", 0);
        }
    }

   /**
    * Same flow, applied to crew members, each stored with its id, license flag and name. It sets
    * the message-list flag after reporting.
    */
   public static final class CrewSyncTask extends AsyncTask<CrewMasterResponse, Void, Void> {
        @Override
        protected Void doInBackground(CrewMasterResponse... master) {
            CrewMasterResponse response = master[0];
            List<CrewListItem> list = response.getCrewList();
            AppDatabase db = AppDatabaseHolder.getInstance().database;
            List<CrewEmployee> crewEmployees = new ArrayList<>();
            for (CrewListItem item : list) {
                CrewEmployee data = new CrewEmployee(item.getId(), item.isHasLicense(), item.getName());

                if (item.getRecordType().equalsIgnoreCase(ChangeType.New.toString())) {
                    crewEmployees.add(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.modified.toString())) {
                    db.crewMasterDao().update(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.deleted.toString())) {
                    db.crewMasterDao().delete(data);
                }

            }
            db.crewMasterDao().insertAll(crewEmployees);
            db.syncTimeDao().insert(new TimedLabel(response.getServerDateTime(), RequestType.CREW_LIST.toString()));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            SyncLoader.callback.onDataReady(RequestType.CREW_LIST, true, "", 0);
            SessionPrefs.init(App.getAppContext());
            SessionPrefs.setMessageListUpdated();
        }
    }

   /**
    * Applies two lists from one response: materials become WorkStep rows and vendors become
    * TagGroup rows. Each list gets its own record-type handling and its own batched insert, and
    * one MATERIAL_LIST timestamp is recorded after both.
    */
   public static final class MaterialSyncTask extends AsyncTask<MaterialListResponse, Void, Void> {
        @Override
        protected Void doInBackground(MaterialListResponse... master) {
            MaterialListResponse response = master[0];
            List<MaterialsListItem> listItems = response.getMaterialsList();
            List<VendorsListItem> vendorsListItems = response.getVendorsList();
            List<WorkStep> workSteps = new ArrayList<>();
            AppDatabase db = AppDatabaseHolder.getInstance().database;
            for (MaterialsListItem item : listItems) {
                // Each material row keeps its job type id and the list of crew type ids given for
                // it.
                WorkStep data = new WorkStep(item.getMaterialUm(), item.getMaterialDesc(), item.getMaterialCode(), item.getMaterialId(), item.getJobTypeId(), item.getCrewTypeIdList());

                if (item.getRecordType().equalsIgnoreCase(ChangeType.New.toString())) {
                    workSteps.add(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.modified.toString())) {
                    db.workItemDao().update(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.deleted.toString())) {
                    db.workItemDao().delete(data);
                }

            }
            db.workItemDao().insertAll(workSteps);

            List<TagGroup> tagGroups = new ArrayList<>();

            for (VendorsListItem vendorsListItem : vendorsListItems) {
                // A vendor group pairs the vendor code with its list of material ids.
                TagGroup group = new TagGroup(vendorsListItem.getVendorCode(), vendorsListItem.getMaterialIdList());

                if (vendorsListItem.getRecordType().equalsIgnoreCase(ChangeType.New.toString())) {
                    tagGroups.add(group);
                } else if (vendorsListItem.getRecordType().equalsIgnoreCase(ChangeType.modified.toString())) {
                    db.vendorsListDao().update(group);
                } else if (vendorsListItem.getRecordType().equalsIgnoreCase(ChangeType.deleted.toString())) {
                    db.vendorsListDao().delete(group);
                }
            }
            db.vendorsListDao().insertAll(tagGroups);
            // Fetches the database from the holder again rather than using db; both read the same
            // holder field.
            AppDatabaseHolder.getInstance().database.syncTimeDao()
                    .insert(new TimedLabel(response.getServerDateTime(), RequestType.MATERIAL_LIST.toString()));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            SyncLoader.callback.onDataReady(RequestType.MATERIAL_LIST, true, "", 0);
            SessionPrefs.init(App.getAppContext());
            SessionPrefs.setMessageListUpdated();
        }
    }

   /**
    * Same flow, applied to trucks.
    */
   public static final class TruckSyncTask extends AsyncTask<TruckMasterResponse, Void, Void> {
        @Override
        protected Void doInBackground(TruckMasterResponse... master) {
            TruckMasterResponse response = master[0];
            List<com.dalmeto.hssapp.model.truckmaster.ListItem> list = response.getList();
            AppDatabase db = AppDatabaseHolder.getInstance().database;
            List<Truck> trucks = new ArrayList<>();
            for (com.dalmeto.hssapp.model.truckmaster.ListItem item : list) {
                // The record type string is stored on the Truck row as well as steering the branch
                // below.
                Truck data = new Truck(item.getNumber(), item.getRecordType(), item.getLic(), item.getId());

                if (item.getRecordType().equalsIgnoreCase(ChangeType.New.toString())) {
                    trucks.add(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.modified.toString())) {
                    db.truckMastersDao().update(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.deleted.toString())) {
                    db.truckMastersDao().delete(data);
                }

            }
            db.truckMastersDao().insertAll(trucks);
            db.syncTimeDao().insert(new TimedLabel(response.getServerDateTime(), RequestType.TRUCK_MASTERS.toString()));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // Here the message-list flag is set before the callback fires, the reverse of the
            // other tasks that set it.
            SessionPrefs.init(App.getAppContext());
            SessionPrefs.setMessageListUpdated();
            SyncLoader.callback.onDataReady(RequestType.TRUCK_MASTERS, true, "", 0);
        }
    }

   /**
    * Replaces the support company list wholesale instead of applying record types. All company
    * rows are deleted first, then every company is inserted one at a time; company types are
    * inserted without clearing the table first.
    */
   public static final class CompanySyncTask extends AsyncTask<SupportCompanyMasterResponse, Void, Void> {

        @Override
       protected Void doInBackground(SupportCompanyMasterResponse... responses) {
            AppDatabase db = AppDatabaseHolder.getInstance().database;
            // The table is cleared before the response is read, so an empty company list leaves
            // the table empty.
            db.companyListDao().deleteAll();
            SupportCompanyMasterResponse response = responses[0];
            List<CompanyListItem> companies = response.getCompanyList();
            List<CompanyTypesItem> types = response.getCompanyTypes();
            for (CompanyListItem item : companies) {
                // A null or empty contact number is stored as an empty string. Any other number is
                // formatted in US style, such as 5551234567 as (555) 123-4567.
                String phone = item.getContactNo() != null
                        && !item.getContactNo().equalsIgnoreCase("") ? PhoneNumberUtils.formatNumber(item.getContactNo(), "US") : "";
                JobTask data = new JobTask(item.getNotes(), item.getName(), item.getTypeId(),
                        item.getId(), item.isPreferred(), phone);
                db.companyListDao().insert(data);
            }

            for (CompanyTypesItem item : types) {
                // Each company type becomes a KeyCount built from its name and type id.
                KeyCount data = new KeyCount(item.getName(), item.getTypeId());
                db.companyTypeDao().insert(data);
            }

            db.syncTimeDao()
                    .insert(new TimedLabel(response.getServerDateTime(), RequestType.COMPANY_LIST.toString()));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            SyncLoader.callback.onDataReady(RequestType.COMPANY_LIST, true, "", 0);

        }
    }

   /**
    * Same flow, applied to units, each stored as a StatusMessage of id and description.
    */
   public static final class UnitsSyncTask extends AsyncTask<UnitsMasterResponse, Void, Void> {
        @Override
        protected Void doInBackground(UnitsMasterResponse... master) {

            UnitsMasterResponse response = master[0];
            List<com.dalmeto.hssapp.model.unitmaster.ListItem> list = response.getList();
            AppDatabase db = AppDatabaseHolder.getInstance().database;
            List<StatusMessage> statusMessages = new ArrayList<>();
            for (com.dalmeto.hssapp.model.unitmaster.ListItem item : list) {
                StatusMessage data = new StatusMessage(item.getUnitsId(), item.getUnitsDesc());

                if (item.getRecordType().equalsIgnoreCase(ChangeType.New.toString())) {
                    statusMessages.add(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.modified.toString())) {
                    db.unitsMastersDao().update(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.deleted.toString())) {
                    db.unitsMastersDao().delete(data);
                }

            }
            db.unitsMastersDao().insertAll(statusMessages);
            db.syncTimeDao().insert(new TimedLabel(response.getServerDateTime(), RequestType.UNITS_LIST.toString()));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            SyncLoader.callback.onDataReady(RequestType.UNITS_LIST, true, "", 0);
        }
    }

   /**
    * Takes its response through the constructor rather than through execute. It is therefore
    * executed with no arguments, and the response must be non-null by the time doInBackground
    * runs.
    */
   public static final class PhoneSyncTask extends AsyncTask<Void, Void, Void> {

        PhoneListResponse response;
        PhoneSyncTask(PhoneListResponse response) {
            this.response = response;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            List<com.dalmeto.hssapp.model.phonelist.ListItem> list = response.getList();
            AppDatabase db = AppDatabaseHolder.getInstance().database;
            List<PhoneContact> phoneContacts = new ArrayList<>();
            for (com.dalmeto.hssapp.model.phonelist.ListItem item : list) {

                // Same phone rule as for companies: null or empty becomes an empty string, and
                // anything else is formatted in US style.
                String phone = item.getPhoneNo() != null && !item.getPhoneNo().equalsIgnoreCase("") ?
                        PhoneNumberUtils.formatNumber(item.getPhoneNo(), "US") : "";

                PhoneContact data = new PhoneContact(item.getEmpId(), item.getLicenseType(), item.getName()
                        , phone, item.getTitle());

                if (item.getRecordType().equalsIgnoreCase(ChangeType.New.toString())) {
                    phoneContacts.add(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.modified.toString())) {
                    db.phoneListDao().update(data);
                } else if (item.getRecordType().equalsIgnoreCase(ChangeType.deleted.toString())) {
                    db.phoneListDao().delete(data);
                }
            }
            db.phoneListDao().insertAll(phoneContacts);
            db.syncTimeDao().insert(new TimedLabel(response.getServerDateTime(), RequestType.PHONE_LIST.toString()));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            SyncLoader.callback.onDataReady(RequestType.PHONE_LIST, true, "", 0);
        }
    }

   /**
    * Inserts every screen item regardless of its record type; this task has no update or delete
    * branch.
    */
   public static final class ScreenSyncTask extends AsyncTask<ScreenListResponse, Void, Void> {
        @Override
        protected Void doInBackground(ScreenListResponse... master) {
            ScreenListResponse response = master[0];
            List<ScreenListItem> list = response.getScreenList();
            AppDatabase db = AppDatabaseHolder.getInstance().database;
            List<WorkOrderAssignment> workOrderAssignments = new ArrayList<>();
            for (ScreenListItem item : list) {
                // Each screen is stored with its id, name and its read and write access values.
                WorkOrderAssignment data = new WorkOrderAssignment(item.getScreenId(), item.getReadAccess(),
                        item.getScreenName(), item.getWriteAccess());

                workOrderAssignments.add(data);
            }
            db.screenDao().insertAll(workOrderAssignments);
            db.syncTimeDao().insert(new TimedLabel(response.getServerDateTime(), RequestType.SCREEN_LIST.toString()));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            SyncLoader.callback.onDataReady(RequestType.SCREEN_LIST, true, "", 0);
        }
    }
}
