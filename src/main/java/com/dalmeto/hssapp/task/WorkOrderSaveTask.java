/*
 * Copies one work order downloaded from the server into the local database, spreading its nested
 * parts over many DAOs, then signals completion. All writing happens in saveWorkOrder, called from
 * doInBackground, and only when saveClockIns is true and the work order number is non-empty. It
 * first clears user data through FileUtils.clearUserData and builds a WorkOrderRecord. It then
 * inserts items, crew, per diem days, attachments, location sheets, materials, contact details,
 * pin locations, signatures, trucks, receipts and notes, and inserts the record itself last. The
 * callback's onComplete runs in onPostExecute whether or not anything was saved.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.FormatConstants;
import com.dalmeto.hssapp.Utills.WorkOrderStatus;
import com.dalmeto.hssapp.callback.CompleteCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.AttachmentFile;
import com.dalmeto.hssapp.db.entity.CrewNote;
import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.db.entity.ContactDetailsRecord;
import com.dalmeto.hssapp.db.entity.CustomerSignEntity;
import com.dalmeto.hssapp.db.entity.DatabaseItem;
import com.dalmeto.hssapp.db.entity.DeliveryItem;
import com.dalmeto.hssapp.db.entity.DocumentFile;
import com.dalmeto.hssapp.db.entity.ImageFile;
import com.dalmeto.hssapp.db.entity.JobReceipt;
import com.dalmeto.hssapp.db.entity.MaterialEntity;
import com.dalmeto.hssapp.db.entity.OtherItem;
import com.dalmeto.hssapp.db.entity.PendingUpload;
import com.dalmeto.hssapp.db.entity.PictureNotesEntity;
import com.dalmeto.hssapp.db.entity.PinLocationEntity;
import com.dalmeto.hssapp.db.entity.PoliceSignEntity;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.db.entity.TextRange;
import com.dalmeto.hssapp.db.entity.TruckDetail;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;
import com.dalmeto.hssapp.model.workorderlist.AttachmentItem;
import com.dalmeto.hssapp.model.workorderlist.ClockInListItems;
import com.dalmeto.hssapp.model.workorderlist.ContactDetails;
import com.dalmeto.hssapp.model.workorderlist.CrewItem;
import com.dalmeto.hssapp.model.workorderlist.CrewPerDiemItem;
import com.dalmeto.hssapp.model.workorderlist.CustomerSign;
import com.dalmeto.hssapp.model.workorderlist.DelOrPickItemsItem;
import com.dalmeto.hssapp.model.workorderlist.Items;
import com.dalmeto.hssapp.model.workorderlist.JobReceiptItem;
import com.dalmeto.hssapp.model.workorderlist.LocationSheetItem;
import com.dalmeto.hssapp.model.workorderlist.MaterialUsedItem;
import com.dalmeto.hssapp.model.workorderlist.OtherItemsItem;
import com.dalmeto.hssapp.model.workorderlist.PhotoIdsItem;
import com.dalmeto.hssapp.model.workorderlist.PictureNotes;
import com.dalmeto.hssapp.model.workorderlist.PinLocation;
import com.dalmeto.hssapp.model.workorderlist.PoliceSign;
import com.dalmeto.hssapp.model.workorderlist.PrevailWage;
import com.dalmeto.hssapp.model.workorderlist.SignsItemsItem;
import com.dalmeto.hssapp.model.workorderlist.TruckDetailsItem;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderResponseItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class WorkOrderSaveTask extends AsyncTask<Void, Void, Void> {
    /**
     * saveClockIns gates the whole save; saveClockIns2 adds clock-in checkpoints for each crew
     * member and is forwarded to clearUserData.
     */
    private boolean saveClockIns, saveClockIns2;
    /**
     * Fetched once in the constructor, so the holder must already have a database when the task is
     * created, not only when it runs.
     */
    private AppDatabase database;
    private WorkOrderResponseItem workOrder;
    /**
     * Passed to clearUserData and used as the string key of equipment rows; every other row is
     * keyed by the work order number.
     */
    private String sessionKey;
    private CompleteCallback callback;

    public WorkOrderSaveTask(String sessionKey, WorkOrderResponseItem workOrderItem, boolean saveClockIns, boolean saveClockIns2, CompleteCallback callback) {
        this.saveClockIns = saveClockIns;
        this.saveClockIns2 = saveClockIns2;
        this.sessionKey = sessionKey;
        this.workOrder = workOrderItem;
        this.callback = callback;
        database = AppDatabaseHolder.getInstance().database;
    }

    /**
     * Writes one TextRange row per equipment ID, each tied to the given job item ID and string
     * key. An empty list writes nothing, and a null list throws in the loop.
     */
    private void insertEquipment(List<Integer> equipmentIds, String woNo, int jobItemId) {
        for (Integer equipmentId : equipmentIds) {
            TextRange textRange = new TextRange(equipmentId, jobItemId, woNo);
            database.equipmentItemDao().insert(textRange);
        }
    }

    /**
     * Each crew member becomes a ScheduleItem with 0 as its last constructor argument.
     * insertCrewPerDiem runs after this in saveWorkOrder and calls updateDays on the same DAO,
     * keyed by work order number and crew ID.
     */
    private void insertCrew(List<CrewItem> crew, String woNo) {
        for (CrewItem crewItem : crew) {
            ScheduleItem scheduleItem = new ScheduleItem(crewItem.isHasLicense(), crewItem.isLunch(), crewItem.getName(), crewItem.getId(), woNo, crewItem.getRecordType(), crewItem.getCrewId(), 0);
            database.crewPerDiemDao().insert(scheduleItem);

            if (saveClockIns2) {
                // Checkpoints are keyed by crew ID, and getClockInList must be non-null whenever
                // saveClockIns2 is set.
                for (ClockInListItems clockInItems : crewItem.getClockInList()) {
                    Checkpoint checkpoint = new Checkpoint(woNo, crewItem.getCrewId(), clockInItems.getClockInTime(),
                            clockInItems.getClockInTypeId(), clockInItems.getReason());
                    database.clockInDao().insert(checkpoint);
                }
            }
        }
    }

    private void insertTrucks(List<TruckDetailsItem> truckDetails, String woNo) {
        for (TruckDetailsItem truckDetailsItem : truckDetails) {
            TruckDetail truckDetail = new TruckDetail(woNo, truckDetailsItem.getTruckId(), truckDetailsItem.getNumber(),
                    truckDetailsItem.getYear(), truckDetailsItem.getLic(), truckDetailsItem.getCrewId(),
                    truckDetailsItem.getVin(), truckDetailsItem.getModel(), truckDetailsItem.getCrewName(),
                    truckDetailsItem.getTruckUsedId(), truckDetailsItem.getDesc(), truckDetailsItem.isTruck());
            database.truckDetailDao().insert(truckDetail);
        }
    }

    private void insertPinLocations(List<PinLocation> locations, String woNo) {
        for (PinLocation pinLocationItem : locations) {
            PinLocationEntity pinLocationEntity = new PinLocationEntity(woNo, pinLocationItem.getLon(), pinLocationItem.getLat());
            database.pinLocationDao().insert(pinLocationEntity);
        }
    }

    private void insertPictureNotes(PictureNotes pictureNotes, String woNo) {
        // One PictureNotesEntity per work order holds both the management and the crew note text.
        PictureNotesEntity pictureNotesEntity = new PictureNotesEntity(pictureNotes.getMgmtNotes(), pictureNotes.getCrewNotes(), woNo);
        database.pictureNotesDao().insert(pictureNotesEntity);

        if (pictureNotes.getPhotoIds() != null) {
            for (PhotoIdsItem item : pictureNotes.getPhotoIds()) {
                // The photo ID doubles as the local file name, so ID 4021 gives the name 4021;
                // ImageFile also stores the ID itself.
                String fileName = String.valueOf(item.getId());
                ImageFile imageFile = new ImageFile(woNo, fileName, item.getId());
                database.photoDao().insert(imageFile);
            }
        }
    }

    private void insertPoliceSigns(List<PoliceSign> policeSigns, String woNo) {
        for (PoliceSign signsItem : policeSigns) {
            // Times arrive as strings and are parsed with Long.valueOf. A non-numeric or null
            // value throws NumberFormatException, which stops the rest of the save.
            long fromTime = Long.valueOf(signsItem.getFromTime());
            long toTime = Long.valueOf(signsItem.getToTime());
            String fileName = String.valueOf(signsItem.getFileId());
            PoliceSignEntity policeSignEntity = new PoliceSignEntity(woNo, signsItem.getFileId(), signsItem.getPoliceName(),
                    signsItem.getAgencyName(), fromTime, toTime, fileName);
            database.policeSignDao().insert(policeSignEntity);
        }
    }

    /**
     * Inserts nothing. For each entry it calls updateDays with the work order number, day count
     * and crew ID, and insertCrew runs before it in saveWorkOrder.
     */
    private void insertCrewPerDiem(List<CrewPerDiemItem> diem, String woNo) {
        for (CrewPerDiemItem perDiemItem : diem) {
            database.crewPerDiemDao().updateDays(woNo, perDiemItem.getDays(), perDiemItem.getCrewId());
        }
    }

    private void insertMaterials(List<MaterialUsedItem> materialUsed, String woNo) {
        for (MaterialUsedItem usedItem : materialUsed) {
            MaterialEntity materialEntity = new MaterialEntity(usedItem.getVendorId(), usedItem.getMaterialId(),
                    usedItem.getQty(), woNo, usedItem.getVendorCode());
            database.materialUsedDao().insert(materialEntity);
        }
    }

    private void insertJobReceipts(List<JobReceiptItem> jobReceipts, String woNo) {
        for (JobReceiptItem receiptItem : jobReceipts) {
            // The bills file ID, turned into a string, becomes the receipt's file name, the same
            // naming used for photos and signatures.
            String fileName = String.valueOf(receiptItem.getBillsFileId());
            JobReceipt jobReceipt = new JobReceipt(receiptItem.getAmt(), receiptItem.getBillsFileId(),
                    receiptItem.getReceiptName(), receiptItem.getPaymentType(), woNo, fileName);
            database.jobReceiptDao().insert(jobReceipt);
        }
    }

    private void insertCrewPictureNotes(PictureNotes managementNotesByCrew, String woNo) {
        // The crew note is shown only when the management note is non-null and non-empty; a string
        // of spaces still counts as text.
        boolean showNote = managementNotesByCrew.getMgmtNotes() != null &&
                !managementNotesByCrew.getMgmtNotes().equalsIgnoreCase("");
        CrewNote crewNote = new CrewNote(managementNotesByCrew.getMgmtNotes(), managementNotesByCrew.getCrewNotes(),
                woNo, showNote);
        database.crewNoteDao().insert(crewNote);

        if (managementNotesByCrew.getPhotoIds() != null) {
            for (PhotoIdsItem item : managementNotesByCrew.getPhotoIds()) {
                String fileName = String.valueOf(item.getId());
                // Crew photo IDs are stored as AttachmentFile rows, named after their ID like
                // management photos.
                AttachmentFile attachmentFile = new AttachmentFile(woNo, fileName, item.getId());
                database.crewPhotoDao().insert(attachmentFile);
            }
        }
    }

    private void insertAttachments(List<AttachmentItem> attachmentItems, String woNo) {
        for (AttachmentItem item : attachmentItems) {
            // Attachments go into the record DAO as PendingUpload rows carrying the file name, ID,
            // work order number and display name.
            PendingUpload pendingUpload = new PendingUpload(item.getFileName(), item.getId(), woNo, item.getDisplayName());
            database.recordDao().insert(pendingUpload);
        }
    }

    private void insertLocationSheets(List<LocationSheetItem> locationSheets, String woNo) {
        for (LocationSheetItem item : locationSheets) {
            // Location sheets use the same naming rule, so file ID 12 gives the name 12.
            DocumentFile documentFile = new DocumentFile(woNo, String.valueOf(item.getFileId()), item.getFileId());
            database.locationSheetDao().insert(documentFile);
        }
    }

    private Void saveWorkOrder() {
        // Both shared upload counters are cleared at the start of every save, even when
        // saveClockIns is false and nothing else is written.
        FileUtils.requestCode = 0;
        FileUtils.resultCode = 0;

        if (saveClockIns) {
            String woNo = workOrder.getWoNo();

            // An empty work order number ends the save before any data is cleared; getWoNo must
            // not return null, since equalsIgnoreCase is called on it.
            if (woNo.equalsIgnoreCase(""))
                return null;

            // Runs before any insert, so whatever it removes cannot include rows written by this
            // save.
            FileUtils.clearUserData(sessionKey, saveClockIns2);
            Date startDate = null, endDate = null;

            // A date that fails to parse is only logged, and the save continues. If the schedule
            // time fails, the work order time is never tried, so both startDate and endDate stay
            // null.
            try {
                startDate = FormatConstants.dateTimeFormat.parse(workOrder.getScheduleDateTime());
                endDate = FormatConstants.dateTimeFormat.parse(workOrder.getWoDateTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            WorkOrderRecord workOrderRecord;

            // The argument after isPoliceSignReqd is fixed at false; the dates, status fields and
            // prevailing wage values are adjusted after construction.
            workOrderRecord = new WorkOrderRecord(workOrder.getJobName(),
                    workOrder.getJobType(),
                    workOrder.getCrewTypeId(),
                    workOrder.getJobTypeId(),
                    workOrder.getCrewType(),
                    woNo, workOrder.getWoId(), workOrder.getJobLocation(),
                    workOrder.getScheduleDateTime(), workOrder.getWoDateTime(),
                    workOrder.getContact(),
                    workOrder.getLocation(),
                    workOrder.getDirectionNotes(),
                    workOrder.isPoliceSignReqd(),
                    false,
                    workOrder.getWoStatus(),
                    workOrder.getCustomerName(),
                    workOrder.getCrewShopTime(),
                    workOrder.getNotes(),
                    workOrder.getNotesOnPayroll(),
                    workOrder.getForemanName(),
                    workOrder.getCrewtypeText(),
                    workOrder.getNotesFrmPrvCrew(),
                    workOrder.getRoleId(),
                    workOrder.getForemanId()
            );

            workOrderRecord.startDate = startDate;
            workOrderRecord.endDate = endDate;

            // A Submitted status, matched case-insensitively, marks the record closed and copies
            // the work-completed flag into isUrgent. Other statuses leave both at their
            // constructor values.
            if (workOrder.getWoStatus() != null && workOrder.getWoStatus().equalsIgnoreCase(WorkOrderStatus.Submitted.value)) {
                workOrderRecord.isUrgent = workOrder.isWorkCompleted();
                workOrderRecord.isClosed = true;
            }

            // When prevailing wage data is present, its rate, labor rate and fringe overwrite
            // whatever the constructor put in customerName, laborRate and assignee.
            if (workOrder.getPrevailWage() != null) {
                PrevailWage prevailWage = workOrder.getPrevailWage();
                workOrderRecord.customerName = prevailWage.getRate();
                workOrderRecord.laborRate = prevailWage.getLaborRate();
                workOrderRecord.assignee = prevailWage.getFringe();
            }

            // A non-null status also overwrites jobType with the status text.
            if (workOrder.getWoStatus() != null)
                workOrderRecord.jobType = workOrder.getWoStatus();

            // Each item group is built into a list and written with one insertAll call.
            // getOtherItems, getSignsItems and getDelOrPickItems must all be non-null when items
            // exist.
            if (workOrder.getItems() != null) {
                Items items = workOrder.getItems();

                List<OtherItem> equipments = new ArrayList<>();
                List<DatabaseItem> items1 = new ArrayList<>();
                List<DeliveryItem> items2 = new ArrayList<>();

                for (OtherItemsItem item : items.getOtherItems()) {
                    OtherItem otherItem = new OtherItem(item.getUom(), woNo, item.getEstimatedQty(), item.getName(),
                            item.getDesc(), item.getId(), item.getActualQty(), item.getItemId(), item.isSelected());
                    equipments.add(otherItem);
                }

                database.otherItemsDao().insertAll(equipments);

                for (SignsItemsItem item : items.getSignsItems()) {
                    DatabaseItem databaseItem;
                    databaseItem = new DatabaseItem(item.getComments(), item.getPost(), item.getWidth(), item.getSignId(),
                            item.getId(), item.getActualQty(), item.isBillable(), item.getHeight(), woNo, item.isSelected());
                    items1.add(databaseItem);
                }

                database.signDao().insertAll(items1);

                for (DelOrPickItemsItem item : items.getDelOrPickItems()) {
                    DeliveryItem deliveryItem = new DeliveryItem(item.getUnitsID(), item.getItemId(), item.getActualQty(), woNo, item.getId(), item.isSelected());
                    items2.add(deliveryItem);
                    // Equipment rows for a delivery item are written at once with the session key,
                    // while the delivery rows themselves wait for insertAll below.
                    insertEquipment(item.getEquipmentId(), sessionKey, item.getItemId());
                }

                database.deliveryItemsDao().insertAll(items2);
            }

            // Each nested section is optional: a null section is skipped, and an empty list writes
            // nothing.
            if (workOrder.getCrew() != null)
                insertCrew(workOrder.getCrew(), woNo);

            if (workOrder.getCrewPerDiem() != null)
                insertCrewPerDiem(workOrder.getCrewPerDiem(), woNo);

            if (workOrder.getAttachments() != null)
                insertAttachments(workOrder.getAttachments(), woNo);

            if (workOrder.getLocationSheet() != null)
                insertLocationSheets(workOrder.getLocationSheet(), woNo);

            if (workOrder.getMaterialsUsed() != null)
                insertMaterials(workOrder.getMaterialsUsed(), woNo);

            if (workOrder.getContactDetails() != null) {
                ContactDetails contactDetails = workOrder.getContactDetails();
                ContactDetailsRecord contactDetailsRecord;

                contactDetailsRecord = new ContactDetailsRecord(woNo, contactDetails.getJobContName(), contactDetails.getJobContPh1Type(),
                        contactDetails.getJobContPh3Type(), contactDetails.getPolicePh(), contactDetails.getFldContName(),
                        contactDetails.getFldContPh1Type(), contactDetails.getJobContPh2Type(), contactDetails.getJobContPh3No(),
                        contactDetails.isDidPoliceShowUp(), contactDetails.getJobContPh2No(), contactDetails.getFldContPh2Type(),
                        contactDetails.getJobContPh1No(), contactDetails.getFldContPh2No(), contactDetails.getFldContPh1No(), contactDetails.getNoOfDetails());

                database.contactDetailsDao().insert(contactDetailsRecord);
            }

            if (workOrder.getPinLocations() != null)
                insertPinLocations(workOrder.getPinLocations(), woNo);

            if (workOrder.getCustomerSign() != null) {
                // A customer signature with file ID 0 is not stored; any other ID is kept and also
                // becomes its file name.
                if (workOrder.getCustomerSign().getFileId() != 0) {
                    CustomerSign customerSign = workOrder.getCustomerSign();
                    String fileName = String.valueOf(customerSign.getFileId());
                    CustomerSignEntity customerSignEntity = new CustomerSignEntity(woNo, customerSign.getFileId(), customerSign.isJobCompleted(),
                            customerSign.isResiEnggConfirm(), customerSign.getJobRating(), fileName, customerSign.getRatingDate());
                    database.customerSignDao().insert(customerSignEntity);
                }
            }

            if (workOrder.getPoliceSigns() != null)
                insertPoliceSigns(workOrder.getPoliceSigns(), woNo);

            if (workOrder.getTruckDetails() != null)
                insertTrucks(workOrder.getTruckDetails(), woNo);

            if (workOrder.getJobReceipts() != null)
                insertJobReceipts(workOrder.getJobReceipts(), woNo);

            if (workOrder.getMgmtNotes() != null)
                insertPictureNotes(workOrder.getMgmtNotes(), woNo);

            if (workOrder.getMgmtNotesByCrew() != null)
                insertCrewPictureNotes(workOrder.getMgmtNotesByCrew(), woNo);

            // The work order record is inserted last, after all its child rows, through
            // contactInfoDao.
            database.contactInfoDao().insert(workOrderRecord);
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Returns null on every path, so onPostExecute cannot tell whether a save happened.
        return saveWorkOrder();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Called without a null check, so a callback must be supplied. It also fires after an
        // early return, such as for an empty work order number.
        callback.onComplete();
    }
}
