/*
 * Implements AppDatabase on SQLite for 38 tables. A schema callback built in b(configuration)
 * creates the tables and an identity row, drops them, drops triggers with a fixed name prefix,
 * starts change tracking on a connection, and compares each table in the file with the layout
 * expected here; the helper returned comes from configuration.a. a() registers the same table
 * names for change tracking, b() empties them all, and 37 getters each create one DAO on first use
 * under a lock on this object. The CREATE, DROP, DELETE, check and tracking lists repeat the
 * tables in one order, so a table change must be made in all five.
 */
package com.dalmeto.hssapp.db.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.b.f;
import androidx.room.l;

import com.dalmeto.hssapp.db.dao.AttachmentDaoImpl;
import com.dalmeto.hssapp.db.dao.CancelJobDao;
import com.dalmeto.hssapp.db.dao.CancelJobDaoImpl;
import com.dalmeto.hssapp.db.dao.CellProviderDao;
import com.dalmeto.hssapp.db.dao.CellProviderDaoImpl;
import com.dalmeto.hssapp.db.dao.ClockInDao;
import com.dalmeto.hssapp.db.dao.CompanyListDao;
import com.dalmeto.hssapp.db.dao.CompanyListDaoImpl;
import com.dalmeto.hssapp.db.dao.CompanyTypeDao;
import com.dalmeto.hssapp.db.dao.CompanyTypeDaoImpl;
import com.dalmeto.hssapp.db.dao.ContactDetailsDao;
import com.dalmeto.hssapp.db.dao.ContactDetailsDaoImpl;
import com.dalmeto.hssapp.db.dao.ContactInfoDao;
import com.dalmeto.hssapp.db.dao.CrewClockInDao;
import com.dalmeto.hssapp.db.dao.CrewDaoImpl;
import com.dalmeto.hssapp.db.dao.CrewMasterDao;
import com.dalmeto.hssapp.db.dao.CrewMasterDaoImpl;
import com.dalmeto.hssapp.db.dao.CrewNoteDao;
import com.dalmeto.hssapp.db.dao.CrewPerDiemDao;
import com.dalmeto.hssapp.db.dao.CrewPhotoDao;
import com.dalmeto.hssapp.db.dao.CrewPhotoDaoImpl;
import com.dalmeto.hssapp.db.dao.CrewPictureNotesDao_Impl;
import com.dalmeto.hssapp.db.dao.CustomerSignDao;
import com.dalmeto.hssapp.db.dao.CustomerSignDao_Impl;
import com.dalmeto.hssapp.db.dao.DeliveryItemsDao;
import com.dalmeto.hssapp.db.dao.DeliveryItemsDao_Impl;
import com.dalmeto.hssapp.db.dao.EquipmentItemDao;
import com.dalmeto.hssapp.db.dao.EquipmentItemDaoImpl;
import com.dalmeto.hssapp.db.dao.EquipmentMasterDao;
import com.dalmeto.hssapp.db.dao.EquipmentMasterDaoImpl;
import com.dalmeto.hssapp.db.dao.ItemMasterDao;
import com.dalmeto.hssapp.db.dao.ItemMasterDaoImpl;
import com.dalmeto.hssapp.db.dao.JobReceiptDao;
import com.dalmeto.hssapp.db.dao.JobReceiptDaoImpl;
import com.dalmeto.hssapp.db.dao.LocationSheetDao;
import com.dalmeto.hssapp.db.dao.LocationSheetDaoImpl;
import com.dalmeto.hssapp.db.dao.MaterialUsedDao;
import com.dalmeto.hssapp.db.dao.MaterialUsedDaoImpl;
import com.dalmeto.hssapp.db.dao.MaterialsDaoImpl;
import com.dalmeto.hssapp.db.dao.WorkItemDao;
import com.dalmeto.hssapp.db.dao.OtherItemsDao;
import com.dalmeto.hssapp.db.dao.OtherItemsDaoImpl;
import com.dalmeto.hssapp.db.dao.PhoneListDao;
import com.dalmeto.hssapp.db.dao.PhoneListDaoImpl;
import com.dalmeto.hssapp.db.dao.PhotoDao;
import com.dalmeto.hssapp.db.dao.PhotoDaoImpl;
import com.dalmeto.hssapp.db.dao.PictureNotesDao;
import com.dalmeto.hssapp.db.dao.PictureNotesDaoImpl;
import com.dalmeto.hssapp.db.dao.PinLocationDao;
import com.dalmeto.hssapp.db.dao.PinLocationDaoImpl;
import com.dalmeto.hssapp.db.dao.PoliceSignDao;
import com.dalmeto.hssapp.db.dao.PoliceSignDaoImpl;
import com.dalmeto.hssapp.db.dao.RecordDao;
import com.dalmeto.hssapp.db.dao.ScreenDao;
import com.dalmeto.hssapp.db.dao.ScreenDaoImpl;
import com.dalmeto.hssapp.db.dao.SignDao;
import com.dalmeto.hssapp.db.dao.SignItemDaoImpl;
import com.dalmeto.hssapp.db.dao.SignsMasterDao;
import com.dalmeto.hssapp.db.dao.SignsMasterDaoImpl;
import com.dalmeto.hssapp.db.dao.SyncTimeDao;
import com.dalmeto.hssapp.db.dao.SyncTimeDaoImpl;
import com.dalmeto.hssapp.db.dao.TruckDetailDao;
import com.dalmeto.hssapp.db.dao.TruckDetailsDaoImpl;
import com.dalmeto.hssapp.db.dao.TruckMastersDao;
import com.dalmeto.hssapp.db.dao.TruckMastersDaoImpl;
import com.dalmeto.hssapp.db.dao.TruckPhotosDao;
import com.dalmeto.hssapp.db.dao.TruckPhotosDaoImpl;
import com.dalmeto.hssapp.db.dao.UnitsMastersDao;
import com.dalmeto.hssapp.db.dao.UnitsMastersDaoImpl;
import com.dalmeto.hssapp.db.dao.VendorsListDao;
import com.dalmeto.hssapp.db.dao.VendorsListDaoImpl;
import com.dalmeto.hssapp.db.dao.WeatherCacheDao;
import com.dalmeto.hssapp.db.dao.WeatherDaoImpl;
import com.dalmeto.hssapp.db.dao.WorkOrderListDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The annotation silences unchecked and deprecation warnings for the whole class. The class is
 * final, so no subclass can replace the schema callbacks, the clearing logic or the DAO getters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Each cached field holds at most one DAO, created by its getter on first call and then
    // reused. The fields are volatile so a thread taking the unlocked fast path in a getter sees a
    // fully constructed object once another thread has assigned it inside the lock. No code in
    // this class sets a field back to null, so an instance lives as long as this database object.
    private volatile PhotoDao cachedPhotoDao;
    private volatile PictureNotesDao cachedPictureNotesDao;
    // Filled by crewNoteDao with a CrewPictureNotesDao_Impl, so the CrewNoteDao type is served by
    // that class.
    private volatile CrewNoteDao cachedCrewNoteDao;
    private volatile CrewPhotoDao cachedCrewPhotoDao;
    private volatile SignDao cachedSignDao;
    private volatile DeliveryItemsDao cachedDeliveryItemsDao;
    private volatile ItemMasterDao cachedItemMasterDao;
    private volatile EquipmentItemDao cachedEquipmentItemDao;
    private volatile LocationSheetDao cachedLocationSheetDao;
    // Filled by recordDao with an AttachmentDaoImpl instance.
    private volatile RecordDao cachedRecordDao;
    private volatile SyncTimeDao cachedSyncTimeDao;
    private volatile CrewMasterDao cachedCrewMasterDao;
    // Filled by clockInDao with a CrewClockInDao instance.
    private volatile ClockInDao cachedClockInDao;
    private volatile CompanyListDao cachedCompanyListDao;
    private volatile CompanyTypeDao cachedCompanyTypeDao;
    private volatile TruckPhotosDao cachedTruckPhotosDao;
    private volatile ScreenDao cachedScreenDao;
    private volatile CellProviderDao cachedCellProviderDao;
    private volatile PhoneListDao cachedPhoneListDao;
    // Filled by crewPerDiemDao with a CrewDaoImpl instance.
    private volatile CrewPerDiemDao cachedCrewPerDiemDao;
    private volatile OtherItemsDao cachedOtherItemsDao;
    // Filled by contactInfoDao with a WorkOrderListDao instance.
    private volatile ContactInfoDao cachedContactInfoDao;
    private volatile WeatherCacheDao cachedWeatherCacheDao;
    private volatile TruckDetailDao cachedTruckDetailDao;
    private volatile SignsMasterDao cachedSignsMasterDao;
    private volatile UnitsMastersDao cachedUnitsMastersDao;
    private volatile EquipmentMasterDao cachedEquipmentMasterDao;
    private volatile CancelJobDao cachedCancelJobDao;
    private volatile ContactDetailsDao cachedContactDetailsDao;
    private volatile PinLocationDao cachedPinLocationDao;
    private volatile JobReceiptDao cachedJobReceiptDao;
    private volatile CustomerSignDao cachedCustomerSignDao;
    private volatile PoliceSignDao cachedPoliceSignDao;
    // Filled by workItemDao with a MaterialsDaoImpl instance.
    private volatile WorkItemDao cachedWorkItemDao;
    private volatile VendorsListDao cachedVendorsListDao;
    private volatile MaterialUsedDao cachedMaterialUsedDao;
    private volatile TruckMastersDao cachedTruckMastersDao;

    // Builds the open helper for this database from the given configuration. It wraps the schema
    // callbacks below in an l together with two fixed strings, packs configuration.b,
    // configuration.c and that object into a c_2.b_2, and returns whatever configuration.a.a
    // builds from it. No SQL runs in this method itself. The first string passed to l is the same
    // literal the create callback writes into room_master_table, so the two must change together
    // or the stored row will not match what l is given.
    @Override
    public androidx.j.a.c_2 b(androidx.room.a_2 configuration) {
        // The anonymous callback holds all schema logic: b creates tables and the identity row,
        // a(_db) drops the tables, c stores the connection and starts tracking, e drops prefixed
        // triggers, and d compares every table in the file against the layout expected here.
        final l _openCallback = new l(configuration, new l.a_2() {
            // Creates each entity table and then the identity table and row. Every CREATE uses IF
            // NOT EXISTS, so running it on a file that already has some tables skips those instead
            // of failing, but it also leaves an existing table untouched even if its columns
            // differ. Names, types, NOT NULL and primary keys here must agree with the
            // expectations built in d, or d reports that table as a mismatch.
            @Override
            public void b(androidx.j.a.b_2 _db) {
                // PhoneList is keyed by the integer empId, so it holds one row per empId; the four
                // TEXT columns may be null.
                _db.c("CREATE TABLE IF NOT EXISTS `PhoneList` (`empId` INTEGER NOT NULL, `licenseType` TEXT, `empName` TEXT, `phoneNo` TEXT, `title` TEXT, PRIMARY KEY(`empId`))");
                // Crew rows get an AUTOINCREMENT idIncrement key, so nothing in the schema stops
                // the same crewId and woNo pair from being stored more than once. woNo is TEXT NOT
                // NULL here, so a crew row cannot be stored without a work order number.
                _db.c("CREATE TABLE IF NOT EXISTS `Crew` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hasLicense` INTEGER NOT NULL, `lunch` INTEGER NOT NULL, `name` TEXT, `recordType` TEXT, `id` INTEGER NOT NULL, `crewId` INTEGER NOT NULL, `days` INTEGER NOT NULL, `woNo` TEXT NOT NULL)");
                // Every name is quoted in backticks; this matters for desc, an SQL keyword that
                // would not parse as a bare column name. estimatedQty and actualQty are REAL NOT
                // NULL, while woNo may be null in this table, unlike Crew.
                _db.c("CREATE TABLE IF NOT EXISTS `OtherItems` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uom` TEXT, `woNo` TEXT, `estimatedQty` REAL NOT NULL, `name` TEXT, `desc` TEXT, `id` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, `actualQty` REAL NOT NULL, `selected` INTEGER NOT NULL)");
                // MessageList is keyed by mesgCode, so inserting a second message with a code
                // already present collides on the primary key.
                _db.c("CREATE TABLE IF NOT EXISTS `MessageList` (`mesgType` TEXT, `mesgTxt` TEXT, `mesgCode` INTEGER NOT NULL, PRIMARY KEY(`mesgCode`))");
                // WorkOrderList has 35 columns and uses the text woNo as its primary key, not the
                // id column. id is the only INTEGER column declared without NOT NULL, so it can
                // hold null while foremanId, woId, roleId and the other integers cannot. Dates
                // such as scheduleDateTime and woDateTime are stored as TEXT, alongside separate
                // Formatted TEXT copies.
                _db.c("CREATE TABLE IF NOT EXISTS `WorkOrderList` (`jobName` TEXT, `jobType` TEXT, `crewType` TEXT, `foremanName` TEXT, `foremanId` INTEGER NOT NULL, `crewtypeText` TEXT, `crewTypeId` INTEGER NOT NULL, `jobTypeId` INTEGER NOT NULL, `woNo` TEXT NOT NULL, `woStatus` TEXT, `woId` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, `clockInStatus` TEXT, `jobLocation` TEXT, `location` TEXT, `directionNotes` TEXT, `notes` TEXT, `notesFrmPrvCrew` TEXT, `policeSignReqd` INTEGER NOT NULL, `scheduleDateTime` TEXT, `woDateTime` TEXT, `customerName` TEXT, `crewShopTime` TEXT, `notesOnPayroll` TEXT, `rate` TEXT, `laborRate` TEXT, `fringe` TEXT, `isWorkCompleted` INTEGER NOT NULL, `isWorkCompletedRadioEnabled` INTEGER NOT NULL, `isWorkOrderSynced` INTEGER NOT NULL, `scheduleDateTimeFormatted` TEXT, `woDateTimeFormatted` TEXT, `phone` TEXT, `person` TEXT, `id` INTEGER, PRIMARY KEY(`woNo`))");
                // Weather holds at most one row per woNo because woNo is its primary key; datetime
                // and temperature are stored as TEXT rather than numbers.
                _db.c("CREATE TABLE IF NOT EXISTS `Weather` (`woNo` TEXT NOT NULL, `wtype` TEXT, `datetime` TEXT, `imageUrl` TEXT, `temperature` TEXT, `place` TEXT, PRIMARY KEY(`woNo`))");
                // TruckDetails allows several rows per work order through its AUTOINCREMENT
                // idIncrement key. woNo, truckId, year, crewId, truckUsedId and isTruck are NOT
                // NULL, while vin, model and the quoted desc column may be null.
                _db.c("CREATE TABLE IF NOT EXISTS `TruckDetails` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `woNo` TEXT NOT NULL, `truckId` INTEGER NOT NULL, `number` TEXT, `year` INTEGER NOT NULL, `lic` TEXT, `crewId` INTEGER NOT NULL, `vin` TEXT, `model` TEXT, `crewName` TEXT, `truckUsedId` INTEGER NOT NULL, `desc` TEXT, `isTruck` INTEGER NOT NULL)");
                // CancelJob stores one row per woNo; status, time and syncFlag are INTEGER NOT
                // NULL, so none of them can be null.
                _db.c("CREATE TABLE IF NOT EXISTS `CancelJob` (`woNo` TEXT NOT NULL, `status` INTEGER NOT NULL, `spokeTo` TEXT, `time` INTEGER NOT NULL, `reason` TEXT, `syncFlag` INTEGER NOT NULL, PRIMARY KEY(`woNo`))");
                // ContactDetails is one wide row per woNo with three job-contact phone number and
                // type pairs and two field-contact pairs, all nullable TEXT. didPoliceShowUp and
                // noOfDetails are the only NOT NULL columns besides the key.
                _db.c("CREATE TABLE IF NOT EXISTS `ContactDetails` (`woNo` TEXT NOT NULL, `jobContName` TEXT, `jobContPh1Type` TEXT, `jobContPh3Type` TEXT, `policePh` TEXT, `fldContName` TEXT, `fldContPh1Type` TEXT, `jobContPh2Type` TEXT, `jobContPh3No` TEXT, `didPoliceShowUp` INTEGER NOT NULL, `jobContPh2No` TEXT, `fldContPh2Type` TEXT, `jobContPh1No` TEXT, `fldContPh2No` TEXT, `fldContPh1No` TEXT, `noOfDetails` INTEGER NOT NULL, PRIMARY KEY(`woNo`))");
                // This table is named PinLocationEntity, unlike the other table names. lon and lat
                // are REAL NOT NULL, and rows are keyed by idIncrement, so one woNo can have many
                // pins.
                _db.c("CREATE TABLE IF NOT EXISTS `PinLocationEntity` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `woNo` TEXT NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL)");
                // JobReceipt keys rows by idIncrement, so several receipts can share a woNo; amt
                // is REAL, so amounts are held as floating point values.
                _db.c("CREATE TABLE IF NOT EXISTS `JobReceipt` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amt` REAL NOT NULL, `billsFileId` INTEGER NOT NULL, `receiptName` TEXT, `paymentType` TEXT, `imageName` TEXT, `woNo` TEXT NOT NULL)");
                // CustomerSign allows a single row per woNo; every column is NOT NULL except
                // imageName.
                _db.c("CREATE TABLE IF NOT EXISTS `CustomerSign` (`woNo` TEXT NOT NULL, `fileId` INTEGER NOT NULL, `jobCompleted` INTEGER NOT NULL, `resiEnggConfirm` INTEGER NOT NULL, `jobRating` INTEGER NOT NULL, `ratingDate` INTEGER NOT NULL, `imageName` TEXT, PRIMARY KEY(`woNo`))");
                // PoliceSign permits many rows per woNo. signatureImageName is TEXT NOT NULL,
                // unlike imageName in CustomerSign, so a row cannot be stored without a signature
                // image name.
                _db.c("CREATE TABLE IF NOT EXISTS `PoliceSign` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `woNo` TEXT NOT NULL, `fileId` INTEGER NOT NULL, `policeName` TEXT, `agencyName` TEXT, `fromTime` INTEGER NOT NULL, `toTime` INTEGER NOT NULL, `signatureImageName` TEXT NOT NULL)");
                // MaterialsList is keyed by materialId. crewTypeIdList is a single TEXT column, so
                // any list of crew type ids must be encoded into one string by whatever writes it.
                _db.c("CREATE TABLE IF NOT EXISTS `MaterialsList` (`materialUm` TEXT, `materialDesc` TEXT, `materialCode` TEXT, `crewTypeIdList` TEXT, `materialId` INTEGER NOT NULL, `jobTypeId` INTEGER NOT NULL, PRIMARY KEY(`materialId`))");
                // VendorsList is keyed by the text vendorCode, which is NOT NULL, and keeps its
                // material ids in the single TEXT column materialIdList.
                _db.c("CREATE TABLE IF NOT EXISTS `VendorsList` (`vendorCode` TEXT NOT NULL, `materialIdList` TEXT, PRIMARY KEY(`vendorCode`))");
                // MaterialUsed stores qty as TEXT, not a number, and holds both vendorId and
                // vendorCode; woNo may be null here.
                _db.c("CREATE TABLE IF NOT EXISTS `MaterialUsed` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vendorId` INTEGER NOT NULL, `materialId` INTEGER NOT NULL, `qty` TEXT, `woNo` TEXT, `vendorCode` TEXT)");
                // TruckMasters is keyed by id, declared after the other columns; number,
                // recordType and lic are nullable.
                _db.c("CREATE TABLE IF NOT EXISTS `TruckMasters` (`number` TEXT, `recordType` TEXT, `lic` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // PhotosList names its AUTOINCREMENT key incrementId, not idIncrement as many
                // other tables do, so queries against it must use that name.
                _db.c("CREATE TABLE IF NOT EXISTS `PhotosList` (`incrementId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageName` TEXT, `id` INTEGER NOT NULL, `woNo` TEXT)");
                // PictureNotes keeps one pair of management and crew notes per woNo, both
                // nullable.
                _db.c("CREATE TABLE IF NOT EXISTS `PictureNotes` (`mgmtNotes` TEXT, `crewNotes` TEXT, `woNo` TEXT NOT NULL, PRIMARY KEY(`woNo`))");
                // CrewPictureNotes repeats the PictureNotes layout and adds isSubmitted as INTEGER
                // NOT NULL.
                _db.c("CREATE TABLE IF NOT EXISTS `CrewPictureNotes` (`mgmtNotes` TEXT, `crewNotes` TEXT, `woNo` TEXT NOT NULL, `isSubmitted` INTEGER NOT NULL, PRIMARY KEY(`woNo`))");
                // CrewPhotosList has the same columns as PhotosList under a separate table name,
                // so rows written to one never appear in the other.
                _db.c("CREATE TABLE IF NOT EXISTS `CrewPhotosList` (`incrementId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageName` TEXT, `id` INTEGER NOT NULL, `woNo` TEXT)");
                // SignsMasters is keyed by signId; mutcdNo, signName and signDesc are nullable
                // TEXT.
                _db.c("CREATE TABLE IF NOT EXISTS `SignsMasters` (`mutcdNo` TEXT, `signName` TEXT, `signDesc` TEXT, `signId` INTEGER NOT NULL, PRIMARY KEY(`signId`))");
                // UnitsMasters maps the integer key unitsId to a nullable description.
                _db.c("CREATE TABLE IF NOT EXISTS `UnitsMasters` (`unitsId` INTEGER NOT NULL, `unitsDesc` TEXT, PRIMARY KEY(`unitsId`))");
                // EquipmentMasters is keyed by equipmentId and again quotes the desc keyword.
                _db.c("CREATE TABLE IF NOT EXISTS `EquipmentMasters` (`equipmentId` INTEGER NOT NULL, `equipmentNo` TEXT, `desc` TEXT, PRIMARY KEY(`equipmentId`))");
                // SignItems stores width, height and actualQty as REAL NOT NULL next to a signId.
                // No REFERENCES clause ties signId to SignsMasters, so the database does not
                // reject a signId that has no master row.
                _db.c("CREATE TABLE IF NOT EXISTS `SignItems` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comments` TEXT, `post` INTEGER NOT NULL, `width` REAL NOT NULL, `signId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `actualQty` REAL NOT NULL, `billable` INTEGER NOT NULL, `height` REAL NOT NULL, `woNo` TEXT, `selected` INTEGER NOT NULL)");
                // DeliveryItems holds unitsID, itemId and actualQty per row; no foreign key links
                // unitsID or itemId to UnitsMasters or ItemsMasters.
                _db.c("CREATE TABLE IF NOT EXISTS `DeliveryItems` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unitsID` INTEGER NOT NULL, `id` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, `actualQty` REAL NOT NULL, `woNo` TEXT, `selected` INTEGER NOT NULL)");
                // ItemsMasters is keyed by itemId; note the table name has an s after Item, unlike
                // the ItemMasterDao type.
                _db.c("CREATE TABLE IF NOT EXISTS `ItemsMasters` (`itemId` INTEGER NOT NULL, `itemName` TEXT, `itemDesc` TEXT, PRIMARY KEY(`itemId`))");
                // EquipmentItems pairs an equipmentId with an itemId per row, each row getting its
                // own idIncrement, so the same pair for the same woNo can be stored twice.
                _db.c("CREATE TABLE IF NOT EXISTS `EquipmentItems` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `equipmentId` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, `woNo` TEXT)");
                // LocationSheet uses incrementId as its key and keeps fileId NOT NULL with a
                // nullable imageName.
                _db.c("CREATE TABLE IF NOT EXISTS `LocationSheet` (`incrementId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageName` TEXT, `fileId` INTEGER NOT NULL, `woNo` TEXT)");
                // AttachmentList keeps a fileName and a displayName per row; id is a separate NOT
                // NULL integer alongside the idIncrement key.
                _db.c("CREATE TABLE IF NOT EXISTS `AttachmentList` (`idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `displayName` TEXT, `id` INTEGER NOT NULL, `woNo` TEXT)");
                // CrewMasters is keyed by id, so each id appears once, unlike Crew where the key
                // is the generated idIncrement.
                _db.c("CREATE TABLE IF NOT EXISTS `CrewMasters` (`id` INTEGER NOT NULL, `hasLicense` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                // CrewClockIn lists woNo before its key column; clockInTime, clockInTypeId and
                // crewId are INTEGER NOT NULL, and woNo may be null.
                _db.c("CREATE TABLE IF NOT EXISTS `CrewClockIn` (`woNo` TEXT, `idIncrement` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clockInTime` INTEGER NOT NULL, `reason` TEXT, `clockInTypeId` INTEGER NOT NULL, `crewId` INTEGER NOT NULL)");
                // CompanyList is keyed by id and carries typeId with no foreign key to
                // CompanyType.
                _db.c("CREATE TABLE IF NOT EXISTS `CompanyList` (`notes` TEXT, `name` TEXT, `typeId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `preferred` INTEGER NOT NULL, `contactNo` TEXT, PRIMARY KEY(`id`))");
                // CompanyType is keyed by typeId with a nullable name.
                _db.c("CREATE TABLE IF NOT EXISTS `CompanyType` (`name` TEXT, `typeId` INTEGER NOT NULL, PRIMARY KEY(`typeId`))");
                // SyncLastUpdatedTime holds one lastUpdatedTime per serviceName, the TEXT primary
                // key; storing a second time for the same service needs a replace or update,
                // because a plain insert collides on the key.
                _db.c("CREATE TABLE IF NOT EXISTS `SyncLastUpdatedTime` (`lastUpdatedTime` INTEGER NOT NULL, `serviceName` TEXT NOT NULL, PRIMARY KEY(`serviceName`))");
                // TruckPhotos uses incrementId as its key; photoDateTime, tempFileId, truckId and
                // isSynced are INTEGER NOT NULL.
                _db.c("CREATE TABLE IF NOT EXISTS `TruckPhotos` (`incrementId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `tempFileId` INTEGER NOT NULL, `truckId` INTEGER NOT NULL, `truckNumber` TEXT, `photoType` TEXT, `photoDateTime` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL)");
                // ScreenList is keyed by screenId and stores readAccess and writeAccess as TEXT.
                _db.c("CREATE TABLE IF NOT EXISTS `ScreenList` (`screenId` INTEGER NOT NULL, `readAccess` TEXT, `screenName` TEXT, `writeAccess` TEXT, PRIMARY KEY(`screenId`))");
                // CellProvider is keyed by id with a nullable name; it is the last entity table
                // created.
                _db.c("CREATE TABLE IF NOT EXISTS `CellProvider` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                // room_master_table is created after the entity tables; it is not dropped by
                // a(_db), not cleared by b(), not checked in d and not in the tracking list.
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42: running the callback again
                // overwrites the stored string instead of failing on the duplicate key. The string
                // must equal the first string literal passed to l when this callback is
                // constructed.
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ced677a6f77cce3e8d6c5c1fb80e2005')");
            }

            // Drops all 38 entity tables in creation order. IF EXISTS means a table that is
            // already missing does not raise and stop the remaining drops. room_master_table is
            // not in this list, so its row is left in place.
            @Override
            public void a(androidx.j.a.b_2 _db) {
                _db.c("DROP TABLE IF EXISTS `PhoneList`");
                _db.c("DROP TABLE IF EXISTS `Crew`");
                _db.c("DROP TABLE IF EXISTS `OtherItems`");
                _db.c("DROP TABLE IF EXISTS `MessageList`");
                _db.c("DROP TABLE IF EXISTS `WorkOrderList`");
                _db.c("DROP TABLE IF EXISTS `Weather`");
                _db.c("DROP TABLE IF EXISTS `TruckDetails`");
                _db.c("DROP TABLE IF EXISTS `CancelJob`");
                _db.c("DROP TABLE IF EXISTS `ContactDetails`");
                _db.c("DROP TABLE IF EXISTS `PinLocationEntity`");
                _db.c("DROP TABLE IF EXISTS `JobReceipt`");
                _db.c("DROP TABLE IF EXISTS `CustomerSign`");
                _db.c("DROP TABLE IF EXISTS `PoliceSign`");
                _db.c("DROP TABLE IF EXISTS `MaterialsList`");
                _db.c("DROP TABLE IF EXISTS `VendorsList`");
                _db.c("DROP TABLE IF EXISTS `MaterialUsed`");
                _db.c("DROP TABLE IF EXISTS `TruckMasters`");
                _db.c("DROP TABLE IF EXISTS `PhotosList`");
                _db.c("DROP TABLE IF EXISTS `PictureNotes`");
                _db.c("DROP TABLE IF EXISTS `CrewPictureNotes`");
                _db.c("DROP TABLE IF EXISTS `CrewPhotosList`");
                _db.c("DROP TABLE IF EXISTS `SignsMasters`");
                _db.c("DROP TABLE IF EXISTS `UnitsMasters`");
                _db.c("DROP TABLE IF EXISTS `EquipmentMasters`");
                _db.c("DROP TABLE IF EXISTS `SignItems`");
                _db.c("DROP TABLE IF EXISTS `DeliveryItems`");
                _db.c("DROP TABLE IF EXISTS `ItemsMasters`");
                _db.c("DROP TABLE IF EXISTS `EquipmentItems`");
                _db.c("DROP TABLE IF EXISTS `LocationSheet`");
                _db.c("DROP TABLE IF EXISTS `AttachmentList`");
                _db.c("DROP TABLE IF EXISTS `CrewMasters`");
                _db.c("DROP TABLE IF EXISTS `CrewClockIn`");
                _db.c("DROP TABLE IF EXISTS `CompanyList`");
                _db.c("DROP TABLE IF EXISTS `CompanyType`");
                _db.c("DROP TABLE IF EXISTS `SyncLastUpdatedTime`");
                _db.c("DROP TABLE IF EXISTS `TruckPhotos`");
                _db.c("DROP TABLE IF EXISTS `ScreenList`");
                _db.c("DROP TABLE IF EXISTS `CellProvider`");
                if (AppDatabase_Impl.this.f_3 != null) {
                    for (int i = 0, _size = AppDatabase_Impl.this.f_3.size(); i < _size; i++) {
                        AppDatabase_Impl.this.f_3.get(i);
                    }
                }
            }

            @Override
            public void a() {
                if (AppDatabase_Impl.this.f_3 != null) {
                    for (int i = 0, _size = AppDatabase_Impl.this.f_3.size(); i < _size; i++) {
                        AppDatabase_Impl.this.f_3.get(i);
                    }
                }
            }

            @Override
            public void c(androidx.j.a.b_2 _db) {
                AppDatabase_Impl.this.a = _db;
                initInvalidationTracker(AppDatabase_Impl.this, _db);
                if (AppDatabase_Impl.this.f_3 != null) {
                    for (int i = 0, _size = AppDatabase_Impl.this.f_3.size(); i < _size; i++) {
                        AppDatabase_Impl.this.f_3.get(i);
                    }
                }
            }

            // Drops every trigger whose name begins with room_fts_content_sync_ and leaves all
            // other triggers in place.
            @Override
            public void e(androidx.j.a.b_2 _db) {
                // Names are gathered into a list first, and the cursor is closed in finally before
                // any DROP runs, so no trigger is dropped while the sqlite_master query is still
                // being read, and the cursor is closed even if reading throws.
                final List<String> _dropSql = new ArrayList<String>();
                // Filtering sqlite_master on type = 'trigger' returns only trigger names, read
                // from column 0.
                final Cursor _cursor = _db.b("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while(_cursor.moveToNext()) {
                        _dropSql.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                for (String _drop : _dropSql) {
                    // startsWith is case-sensitive, so a trigger whose name differs from the
                    // prefix only in letter case is kept. IF EXISTS on the DROP means a trigger
                    // already gone does not raise.
                    if (_drop.startsWith("room_fts_content_sync_")) {
                        _db.c("DROP TRIGGER IF EXISTS " + _drop);
                    }
                }
            }

            // Checks the opened file against the expected schema one table at a time. For each
            // table it fills a column map sized to the column count, makes empty foreign-key and
            // index sets, builds an f from them, reads the actual layout with f.a(_db, name) and
            // compares with equals. The first mismatch returns false with a message naming the
            // table, its entity class and both layouts; later tables are not checked, so a message
            // reports one table only. Only when all 38 match does it return true.
            @Override
            public l.b_2 d(androidx.j.a.b_2 _db) {
                // In these entries the third argument is true where the CREATE statement says NOT
                // NULL and the fourth is 1 on the primary key column and 0 elsewhere. empId is
                // INTEGER NOT NULL and the key, so it gets true and 1; licenseType is nullable
                // TEXT, so it gets false and 0.
                final HashMap<String, f.a_2> _columnsPhoneList = new HashMap<String, f.a_2>(5);
                _columnsPhoneList.put("empId", new f.a_2("empId", "INTEGER", true, 1, null, 1));
                _columnsPhoneList.put("licenseType", new f.a_2("licenseType", "TEXT", false, 0, null, 1));
                _columnsPhoneList.put("empName", new f.a_2("empName", "TEXT", false, 0, null, 1));
                _columnsPhoneList.put("phoneNo", new f.a_2("phoneNo", "TEXT", false, 0, null, 1));
                _columnsPhoneList.put("title", new f.a_2("title", "TEXT", false, 0, null, 1));
                // No CREATE statement declares a REFERENCES clause or index, so both sets are
                // created with capacity 0 and stay empty for every table.
                final HashSet<f.b_2> _foreignKeysPhoneList = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesPhoneList = new HashSet<f.d>(0);
                final f _infoPhoneList = new f("PhoneList", _columnsPhoneList, _foreignKeysPhoneList, _indicesPhoneList);
                // What counts as a difference is decided by f's equals between the expected f and
                // the one f.a builds from _db.
                final f _existingPhoneList = f.a(_db, "PhoneList");
                if (! _infoPhoneList.equals(_existingPhoneList)) {
                    // The message joins the table name, the entity class in parentheses and the
                    // Expected and Found layouts on separate lines; here it starts with
                    // PhoneList(com.dalmeto.hssapp.db.entity.PhoneListEntity).
                    return new l.b_2(false, "PhoneList(com.dalmeto.hssapp.db.entity.PhoneListEntity).\n"
                            + " Expected:\n" + _infoPhoneList + "\n"
                            + " Found:\n" + _existingPhoneList);
                }
                // Crew expects nine columns with idIncrement at key position 1; woNo is expected
                // NOT NULL, matching the Crew CREATE statement.
                final HashMap<String, f.a_2> _columnsCrew = new HashMap<String, f.a_2>(9);
                _columnsCrew.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsCrew.put("hasLicense", new f.a_2("hasLicense", "INTEGER", true, 0, null, 1));
                _columnsCrew.put("lunch", new f.a_2("lunch", "INTEGER", true, 0, null, 1));
                _columnsCrew.put("name", new f.a_2("name", "TEXT", false, 0, null, 1));
                _columnsCrew.put("recordType", new f.a_2("recordType", "TEXT", false, 0, null, 1));
                _columnsCrew.put("id", new f.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsCrew.put("crewId", new f.a_2("crewId", "INTEGER", true, 0, null, 1));
                _columnsCrew.put("days", new f.a_2("days", "INTEGER", true, 0, null, 1));
                _columnsCrew.put("woNo", new f.a_2("woNo", "TEXT", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysCrew = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesCrew = new HashSet<f.d>(0);
                final f _infoCrew = new f("Crew", _columnsCrew, _foreignKeysCrew, _indicesCrew);
                final f _existingCrew = f.a(_db, "Crew");
                if (! _infoCrew.equals(_existingCrew)) {
                    return new l.b_2(false, "Crew(com.dalmeto.hssapp.db.entity.CrewEntity).\n"
                            + " Expected:\n" + _infoCrew + "\n"
                            + " Found:\n" + _existingCrew);
                }
                // Ten columns are expected; the REAL quantities are NOT NULL and woNo is nullable,
                // the opposite of Crew for woNo.
                final HashMap<String, f.a_2> _columnsOtherItems = new HashMap<String, f.a_2>(10);
                _columnsOtherItems.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsOtherItems.put("uom", new f.a_2("uom", "TEXT", false, 0, null, 1));
                _columnsOtherItems.put("woNo", new f.a_2("woNo", "TEXT", false, 0, null, 1));
                _columnsOtherItems.put("estimatedQty", new f.a_2("estimatedQty", "REAL", true, 0, null, 1));
                _columnsOtherItems.put("name", new f.a_2("name", "TEXT", false, 0, null, 1));
                _columnsOtherItems.put("desc", new f.a_2("desc", "TEXT", false, 0, null, 1));
                _columnsOtherItems.put("id", new f.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsOtherItems.put("itemId", new f.a_2("itemId", "INTEGER", true, 0, null, 1));
                _columnsOtherItems.put("actualQty", new f.a_2("actualQty", "REAL", true, 0, null, 1));
                _columnsOtherItems.put("selected", new f.a_2("selected", "INTEGER", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysOtherItems = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesOtherItems = new HashSet<f.d>(0);
                final f _infoOtherItems = new f("OtherItems", _columnsOtherItems, _foreignKeysOtherItems, _indicesOtherItems);
                final f _existingOtherItems = f.a(_db, "OtherItems");
                if (! _infoOtherItems.equals(_existingOtherItems)) {
                    return new l.b_2(false, "OtherItems(com.dalmeto.hssapp.db.entity.OtherItemsEntity).\n"
                            + " Expected:\n" + _infoOtherItems + "\n"
                            + " Found:\n" + _existingOtherItems);
                }
                // mesgCode is the only NOT NULL column and the key; the two text columns are
                // expected nullable.
                final HashMap<String, f.a_2> _columnsMessageList = new HashMap<String, f.a_2>(3);
                _columnsMessageList.put("mesgType", new f.a_2("mesgType", "TEXT", false, 0, null, 1));
                _columnsMessageList.put("mesgTxt", new f.a_2("mesgTxt", "TEXT", false, 0, null, 1));
                _columnsMessageList.put("mesgCode", new f.a_2("mesgCode", "INTEGER", true, 1, null, 1));
                final HashSet<f.b_2> _foreignKeysMessageList = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesMessageList = new HashSet<f.d>(0);
                final f _infoMessageList = new f("MessageList", _columnsMessageList, _foreignKeysMessageList, _indicesMessageList);
                final f _existingMessageList = f.a(_db, "MessageList");
                if (! _infoMessageList.equals(_existingMessageList)) {
                    return new l.b_2(false, "MessageList(com.dalmeto.hssapp.db.entity.MessageListEntity).\n"
                            + " Expected:\n" + _infoMessageList + "\n"
                            + " Found:\n" + _existingMessageList);
                }
                // The map is sized 35 for the 35 columns below. woNo carries key position 1, and
                // id is the one INTEGER expected nullable, so a file where id had become NOT NULL
                // would fail here.
                final HashMap<String, f.a_2> _columnsWorkOrderList = new HashMap<String, f.a_2>(35);
                _columnsWorkOrderList.put("jobName", new f.a_2("jobName", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("jobType", new f.a_2("jobType", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("crewType", new f.a_2("crewType", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("foremanName", new f.a_2("foremanName", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("foremanId", new f.a_2("foremanId", "INTEGER", true, 0, null, 1));
                _columnsWorkOrderList.put("crewtypeText", new f.a_2("crewtypeText", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("crewTypeId", new f.a_2("crewTypeId", "INTEGER", true, 0, null, 1));
                _columnsWorkOrderList.put("jobTypeId", new f.a_2("jobTypeId", "INTEGER", true, 0, null, 1));
                _columnsWorkOrderList.put("woNo", new f.a_2("woNo", "TEXT", true, 1, null, 1));
                _columnsWorkOrderList.put("woStatus", new f.a_2("woStatus", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("woId", new f.a_2("woId", "INTEGER", true, 0, null, 1));
                _columnsWorkOrderList.put("roleId", new f.a_2("roleId", "INTEGER", true, 0, null, 1));
                _columnsWorkOrderList.put("clockInStatus", new f.a_2("clockInStatus", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("jobLocation", new f.a_2("jobLocation", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("location", new f.a_2("location", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("directionNotes", new f.a_2("directionNotes", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("notes", new f.a_2("notes", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("notesFrmPrvCrew", new f.a_2("notesFrmPrvCrew", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("policeSignReqd", new f.a_2("policeSignReqd", "INTEGER", true, 0, null, 1));
                _columnsWorkOrderList.put("scheduleDateTime", new f.a_2("scheduleDateTime", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("woDateTime", new f.a_2("woDateTime", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("customerName", new f.a_2("customerName", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("crewShopTime", new f.a_2("crewShopTime", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("notesOnPayroll", new f.a_2("notesOnPayroll", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("rate", new f.a_2("rate", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("laborRate", new f.a_2("laborRate", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("fringe", new f.a_2("fringe", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("isWorkCompleted", new f.a_2("isWorkCompleted", "INTEGER", true, 0, null, 1));
                _columnsWorkOrderList.put("isWorkCompletedRadioEnabled", new f.a_2("isWorkCompletedRadioEnabled", "INTEGER", true, 0, null, 1));
                _columnsWorkOrderList.put("isWorkOrderSynced", new f.a_2("isWorkOrderSynced", "INTEGER", true, 0, null, 1));
                _columnsWorkOrderList.put("scheduleDateTimeFormatted", new f.a_2("scheduleDateTimeFormatted", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("woDateTimeFormatted", new f.a_2("woDateTimeFormatted", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("phone", new f.a_2("phone", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("person", new f.a_2("person", "TEXT", false, 0, null, 1));
                _columnsWorkOrderList.put("id", new f.a_2("id", "INTEGER", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysWorkOrderList = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesWorkOrderList = new HashSet<f.d>(0);
                final f _infoWorkOrderList = new f("WorkOrderList", _columnsWorkOrderList, _foreignKeysWorkOrderList, _indicesWorkOrderList);
                final f _existingWorkOrderList = f.a(_db, "WorkOrderList");
                if (! _infoWorkOrderList.equals(_existingWorkOrderList)) {
                    return new l.b_2(false, "WorkOrderList(com.dalmeto.hssapp.db.entity.WorkOrderListEntity).\n"
                            + " Expected:\n" + _infoWorkOrderList + "\n"
                            + " Found:\n" + _existingWorkOrderList);
                }
                // Weather expects woNo as the NOT NULL key and all five other columns as nullable
                // TEXT.
                final HashMap<String, f.a_2> _columnsWeather = new HashMap<String, f.a_2>(6);
                _columnsWeather.put("woNo", new f.a_2("woNo", "TEXT", true, 1, null, 1));
                _columnsWeather.put("wtype", new f.a_2("wtype", "TEXT", false, 0, null, 1));
                _columnsWeather.put("datetime", new f.a_2("datetime", "TEXT", false, 0, null, 1));
                _columnsWeather.put("imageUrl", new f.a_2("imageUrl", "TEXT", false, 0, null, 1));
                _columnsWeather.put("temperature", new f.a_2("temperature", "TEXT", false, 0, null, 1));
                _columnsWeather.put("place", new f.a_2("place", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysWeather = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesWeather = new HashSet<f.d>(0);
                final f _infoWeather = new f("Weather", _columnsWeather, _foreignKeysWeather, _indicesWeather);
                final f _existingWeather = f.a(_db, "Weather");
                if (! _infoWeather.equals(_existingWeather)) {
                    return new l.b_2(false, "Weather(com.dalmeto.hssapp.db.entity.WeatherEntity).\n"
                            + " Expected:\n" + _infoWeather + "\n"
                            + " Found:\n" + _existingWeather);
                }
                // Thirteen columns are expected; woNo is NOT NULL but has key position 0, since
                // idIncrement holds position 1.
                final HashMap<String, f.a_2> _columnsTruckDetails = new HashMap<String, f.a_2>(13);
                _columnsTruckDetails.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsTruckDetails.put("woNo", new f.a_2("woNo", "TEXT", true, 0, null, 1));
                _columnsTruckDetails.put("truckId", new f.a_2("truckId", "INTEGER", true, 0, null, 1));
                _columnsTruckDetails.put("number", new f.a_2("number", "TEXT", false, 0, null, 1));
                _columnsTruckDetails.put("year", new f.a_2("year", "INTEGER", true, 0, null, 1));
                _columnsTruckDetails.put("lic", new f.a_2("lic", "TEXT", false, 0, null, 1));
                _columnsTruckDetails.put("crewId", new f.a_2("crewId", "INTEGER", true, 0, null, 1));
                _columnsTruckDetails.put("vin", new f.a_2("vin", "TEXT", false, 0, null, 1));
                _columnsTruckDetails.put("model", new f.a_2("model", "TEXT", false, 0, null, 1));
                _columnsTruckDetails.put("crewName", new f.a_2("crewName", "TEXT", false, 0, null, 1));
                _columnsTruckDetails.put("truckUsedId", new f.a_2("truckUsedId", "INTEGER", true, 0, null, 1));
                _columnsTruckDetails.put("desc", new f.a_2("desc", "TEXT", false, 0, null, 1));
                _columnsTruckDetails.put("isTruck", new f.a_2("isTruck", "INTEGER", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysTruckDetails = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesTruckDetails = new HashSet<f.d>(0);
                final f _infoTruckDetails = new f("TruckDetails", _columnsTruckDetails, _foreignKeysTruckDetails, _indicesTruckDetails);
                final f _existingTruckDetails = f.a(_db, "TruckDetails");
                if (! _infoTruckDetails.equals(_existingTruckDetails)) {
                    return new l.b_2(false, "TruckDetails(com.dalmeto.hssapp.db.entity.TruckDetailsEntity).\n"
                            + " Expected:\n" + _infoTruckDetails + "\n"
                            + " Found:\n" + _existingTruckDetails);
                }
                // CancelJob expects woNo at key position 1, with status, time and syncFlag as NOT
                // NULL integers.
                final HashMap<String, f.a_2> _columnsCancelJob = new HashMap<String, f.a_2>(6);
                _columnsCancelJob.put("woNo", new f.a_2("woNo", "TEXT", true, 1, null, 1));
                _columnsCancelJob.put("status", new f.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsCancelJob.put("spokeTo", new f.a_2("spokeTo", "TEXT", false, 0, null, 1));
                _columnsCancelJob.put("time", new f.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsCancelJob.put("reason", new f.a_2("reason", "TEXT", false, 0, null, 1));
                _columnsCancelJob.put("syncFlag", new f.a_2("syncFlag", "INTEGER", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysCancelJob = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesCancelJob = new HashSet<f.d>(0);
                final f _infoCancelJob = new f("CancelJob", _columnsCancelJob, _foreignKeysCancelJob, _indicesCancelJob);
                final f _existingCancelJob = f.a(_db, "CancelJob");
                if (! _infoCancelJob.equals(_existingCancelJob)) {
                    return new l.b_2(false, "CancelJob(com.dalmeto.hssapp.db.entity.CancelJobEntity).\n"
                            + " Expected:\n" + _infoCancelJob + "\n"
                            + " Found:\n" + _existingCancelJob);
                }
                // Sixteen columns are expected; only woNo, didPoliceShowUp and noOfDetails are
                // marked NOT NULL, so a file where any phone column had gained NOT NULL would not
                // match.
                final HashMap<String, f.a_2> _columnsContactDetails = new HashMap<String, f.a_2>(16);
                _columnsContactDetails.put("woNo", new f.a_2("woNo", "TEXT", true, 1, null, 1));
                _columnsContactDetails.put("jobContName", new f.a_2("jobContName", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("jobContPh1Type", new f.a_2("jobContPh1Type", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("jobContPh3Type", new f.a_2("jobContPh3Type", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("policePh", new f.a_2("policePh", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("fldContName", new f.a_2("fldContName", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("fldContPh1Type", new f.a_2("fldContPh1Type", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("jobContPh2Type", new f.a_2("jobContPh2Type", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("jobContPh3No", new f.a_2("jobContPh3No", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("didPoliceShowUp", new f.a_2("didPoliceShowUp", "INTEGER", true, 0, null, 1));
                _columnsContactDetails.put("jobContPh2No", new f.a_2("jobContPh2No", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("fldContPh2Type", new f.a_2("fldContPh2Type", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("jobContPh1No", new f.a_2("jobContPh1No", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("fldContPh2No", new f.a_2("fldContPh2No", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("fldContPh1No", new f.a_2("fldContPh1No", "TEXT", false, 0, null, 1));
                _columnsContactDetails.put("noOfDetails", new f.a_2("noOfDetails", "INTEGER", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysContactDetails = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesContactDetails = new HashSet<f.d>(0);
                final f _infoContactDetails = new f("ContactDetails", _columnsContactDetails, _foreignKeysContactDetails, _indicesContactDetails);
                final f _existingContactDetails = f.a(_db, "ContactDetails");
                if (! _infoContactDetails.equals(_existingContactDetails)) {
                    return new l.b_2(false, "ContactDetails(com.dalmeto.hssapp.db.entity.ContactDetailsEntity).\n"
                            + " Expected:\n" + _infoContactDetails + "\n"
                            + " Found:\n" + _existingContactDetails);
                }
                // Both coordinate columns are expected as REAL NOT NULL; a file storing them under
                // another type would not equal this expectation.
                final HashMap<String, f.a_2> _columnsPinLocationEntity = new HashMap<String, f.a_2>(4);
                _columnsPinLocationEntity.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsPinLocationEntity.put("woNo", new f.a_2("woNo", "TEXT", true, 0, null, 1));
                _columnsPinLocationEntity.put("lon", new f.a_2("lon", "REAL", true, 0, null, 1));
                _columnsPinLocationEntity.put("lat", new f.a_2("lat", "REAL", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysPinLocationEntity = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesPinLocationEntity = new HashSet<f.d>(0);
                final f _infoPinLocationEntity = new f("PinLocationEntity", _columnsPinLocationEntity, _foreignKeysPinLocationEntity, _indicesPinLocationEntity);
                final f _existingPinLocationEntity = f.a(_db, "PinLocationEntity");
                if (! _infoPinLocationEntity.equals(_existingPinLocationEntity)) {
                    // The table and the entity class are both named PinLocationEntity, so the
                    // message reads
                    // PinLocationEntity(com.dalmeto.hssapp.db.entity.PinLocationEntity).
                    return new l.b_2(false, "PinLocationEntity(com.dalmeto.hssapp.db.entity.PinLocationEntity).\n"
                            + " Expected:\n" + _infoPinLocationEntity + "\n"
                            + " Found:\n" + _existingPinLocationEntity);
                }
                // JobReceipt expects amt as REAL and woNo as NOT NULL TEXT with key position 0.
                final HashMap<String, f.a_2> _columnsJobReceipt = new HashMap<String, f.a_2>(7);
                _columnsJobReceipt.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsJobReceipt.put("amt", new f.a_2("amt", "REAL", true, 0, null, 1));
                _columnsJobReceipt.put("billsFileId", new f.a_2("billsFileId", "INTEGER", true, 0, null, 1));
                _columnsJobReceipt.put("receiptName", new f.a_2("receiptName", "TEXT", false, 0, null, 1));
                _columnsJobReceipt.put("paymentType", new f.a_2("paymentType", "TEXT", false, 0, null, 1));
                _columnsJobReceipt.put("imageName", new f.a_2("imageName", "TEXT", false, 0, null, 1));
                _columnsJobReceipt.put("woNo", new f.a_2("woNo", "TEXT", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysJobReceipt = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesJobReceipt = new HashSet<f.d>(0);
                final f _infoJobReceipt = new f("JobReceipt", _columnsJobReceipt, _foreignKeysJobReceipt, _indicesJobReceipt);
                final f _existingJobReceipt = f.a(_db, "JobReceipt");
                if (! _infoJobReceipt.equals(_existingJobReceipt)) {
                    return new l.b_2(false, "JobReceipt(com.dalmeto.hssapp.db.entity.JobReceiptEntity).\n"
                            + " Expected:\n" + _infoJobReceipt + "\n"
                            + " Found:\n" + _existingJobReceipt);
                }
                // Seven columns with woNo as key; imageName is the single column expected
                // nullable.
                final HashMap<String, f.a_2> _columnsCustomerSign = new HashMap<String, f.a_2>(7);
                _columnsCustomerSign.put("woNo", new f.a_2("woNo", "TEXT", true, 1, null, 1));
                _columnsCustomerSign.put("fileId", new f.a_2("fileId", "INTEGER", true, 0, null, 1));
                _columnsCustomerSign.put("jobCompleted", new f.a_2("jobCompleted", "INTEGER", true, 0, null, 1));
                _columnsCustomerSign.put("resiEnggConfirm", new f.a_2("resiEnggConfirm", "INTEGER", true, 0, null, 1));
                _columnsCustomerSign.put("jobRating", new f.a_2("jobRating", "INTEGER", true, 0, null, 1));
                _columnsCustomerSign.put("ratingDate", new f.a_2("ratingDate", "INTEGER", true, 0, null, 1));
                _columnsCustomerSign.put("imageName", new f.a_2("imageName", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysCustomerSign = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesCustomerSign = new HashSet<f.d>(0);
                final f _infoCustomerSign = new f("CustomerSign", _columnsCustomerSign, _foreignKeysCustomerSign, _indicesCustomerSign);
                final f _existingCustomerSign = f.a(_db, "CustomerSign");
                if (! _infoCustomerSign.equals(_existingCustomerSign)) {
                    return new l.b_2(false, "CustomerSign(com.dalmeto.hssapp.db.entity.CustomerSignEntity).\n"
                            + " Expected:\n" + _infoCustomerSign + "\n"
                            + " Found:\n" + _existingCustomerSign);
                }
                // signatureImageName is expected NOT NULL, so its entry carries true in the third
                // argument although it is TEXT.
                final HashMap<String, f.a_2> _columnsPoliceSign = new HashMap<String, f.a_2>(8);
                _columnsPoliceSign.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsPoliceSign.put("woNo", new f.a_2("woNo", "TEXT", true, 0, null, 1));
                _columnsPoliceSign.put("fileId", new f.a_2("fileId", "INTEGER", true, 0, null, 1));
                _columnsPoliceSign.put("policeName", new f.a_2("policeName", "TEXT", false, 0, null, 1));
                _columnsPoliceSign.put("agencyName", new f.a_2("agencyName", "TEXT", false, 0, null, 1));
                _columnsPoliceSign.put("fromTime", new f.a_2("fromTime", "INTEGER", true, 0, null, 1));
                _columnsPoliceSign.put("toTime", new f.a_2("toTime", "INTEGER", true, 0, null, 1));
                _columnsPoliceSign.put("signatureImageName", new f.a_2("signatureImageName", "TEXT", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysPoliceSign = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesPoliceSign = new HashSet<f.d>(0);
                final f _infoPoliceSign = new f("PoliceSign", _columnsPoliceSign, _foreignKeysPoliceSign, _indicesPoliceSign);
                final f _existingPoliceSign = f.a(_db, "PoliceSign");
                if (! _infoPoliceSign.equals(_existingPoliceSign)) {
                    return new l.b_2(false, "PoliceSign(com.dalmeto.hssapp.db.entity.PoliceSignEntity).\n"
                            + " Expected:\n" + _infoPoliceSign + "\n"
                            + " Found:\n" + _existingPoliceSign);
                }
                // The map is a HashMap, so the order of these put calls carries no meaning;
                // materialId is marked as the key by its fourth argument 1 even though it is put
                // fifth.
                final HashMap<String, f.a_2> _columnsMaterialsList = new HashMap<String, f.a_2>(6);
                _columnsMaterialsList.put("materialUm", new f.a_2("materialUm", "TEXT", false, 0, null, 1));
                _columnsMaterialsList.put("materialDesc", new f.a_2("materialDesc", "TEXT", false, 0, null, 1));
                _columnsMaterialsList.put("materialCode", new f.a_2("materialCode", "TEXT", false, 0, null, 1));
                _columnsMaterialsList.put("crewTypeIdList", new f.a_2("crewTypeIdList", "TEXT", false, 0, null, 1));
                _columnsMaterialsList.put("materialId", new f.a_2("materialId", "INTEGER", true, 1, null, 1));
                _columnsMaterialsList.put("jobTypeId", new f.a_2("jobTypeId", "INTEGER", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysMaterialsList = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesMaterialsList = new HashSet<f.d>(0);
                final f _infoMaterialsList = new f("MaterialsList", _columnsMaterialsList, _foreignKeysMaterialsList, _indicesMaterialsList);
                final f _existingMaterialsList = f.a(_db, "MaterialsList");
                if (! _infoMaterialsList.equals(_existingMaterialsList)) {
                    return new l.b_2(false, "MaterialsList(com.dalmeto.hssapp.db.entity.MaterialsListEntity).\n"
                            + " Expected:\n" + _infoMaterialsList + "\n"
                            + " Found:\n" + _existingMaterialsList);
                }
                // Two columns; vendorCode is a TEXT key expected NOT NULL.
                final HashMap<String, f.a_2> _columnsVendorsList = new HashMap<String, f.a_2>(2);
                _columnsVendorsList.put("vendorCode", new f.a_2("vendorCode", "TEXT", true, 1, null, 1));
                _columnsVendorsList.put("materialIdList", new f.a_2("materialIdList", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysVendorsList = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesVendorsList = new HashSet<f.d>(0);
                final f _infoVendorsList = new f("VendorsList", _columnsVendorsList, _foreignKeysVendorsList, _indicesVendorsList);
                final f _existingVendorsList = f.a(_db, "VendorsList");
                if (! _infoVendorsList.equals(_existingVendorsList)) {
                    return new l.b_2(false, "VendorsList(com.dalmeto.hssapp.db.entity.VendorsListEntity).\n"
                            + " Expected:\n" + _infoVendorsList + "\n"
                            + " Found:\n" + _existingVendorsList);
                }
                // qty is expected as TEXT, matching its CREATE statement; vendorId and materialId
                // are the NOT NULL integers besides the key.
                final HashMap<String, f.a_2> _columnsMaterialUsed = new HashMap<String, f.a_2>(6);
                _columnsMaterialUsed.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsMaterialUsed.put("vendorId", new f.a_2("vendorId", "INTEGER", true, 0, null, 1));
                _columnsMaterialUsed.put("materialId", new f.a_2("materialId", "INTEGER", true, 0, null, 1));
                _columnsMaterialUsed.put("qty", new f.a_2("qty", "TEXT", false, 0, null, 1));
                _columnsMaterialUsed.put("woNo", new f.a_2("woNo", "TEXT", false, 0, null, 1));
                _columnsMaterialUsed.put("vendorCode", new f.a_2("vendorCode", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysMaterialUsed = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesMaterialUsed = new HashSet<f.d>(0);
                final f _infoMaterialUsed = new f("MaterialUsed", _columnsMaterialUsed, _foreignKeysMaterialUsed, _indicesMaterialUsed);
                final f _existingMaterialUsed = f.a(_db, "MaterialUsed");
                if (! _infoMaterialUsed.equals(_existingMaterialUsed)) {
                    return new l.b_2(false, "MaterialUsed(com.dalmeto.hssapp.db.entity.MaterialUsedEntity).\n"
                            + " Expected:\n" + _infoMaterialUsed + "\n"
                            + " Found:\n" + _existingMaterialUsed);
                }
                // id is the key and the only NOT NULL column expected.
                final HashMap<String, f.a_2> _columnsTruckMasters = new HashMap<String, f.a_2>(4);
                _columnsTruckMasters.put("number", new f.a_2("number", "TEXT", false, 0, null, 1));
                _columnsTruckMasters.put("recordType", new f.a_2("recordType", "TEXT", false, 0, null, 1));
                _columnsTruckMasters.put("lic", new f.a_2("lic", "TEXT", false, 0, null, 1));
                _columnsTruckMasters.put("id", new f.a_2("id", "INTEGER", true, 1, null, 1));
                final HashSet<f.b_2> _foreignKeysTruckMasters = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesTruckMasters = new HashSet<f.d>(0);
                final f _infoTruckMasters = new f("TruckMasters", _columnsTruckMasters, _foreignKeysTruckMasters, _indicesTruckMasters);
                final f _existingTruckMasters = f.a(_db, "TruckMasters");
                if (! _infoTruckMasters.equals(_existingTruckMasters)) {
                    return new l.b_2(false, "TruckMasters(com.dalmeto.hssapp.db.entity.TruckMastersEntity).\n"
                            + " Expected:\n" + _infoTruckMasters + "\n"
                            + " Found:\n" + _existingTruckMasters);
                }
                // The key column is expected under the name incrementId; a file that used
                // idIncrement here would fail the check.
                final HashMap<String, f.a_2> _columnsPhotosList = new HashMap<String, f.a_2>(4);
                _columnsPhotosList.put("incrementId", new f.a_2("incrementId", "INTEGER", true, 1, null, 1));
                _columnsPhotosList.put("imageName", new f.a_2("imageName", "TEXT", false, 0, null, 1));
                _columnsPhotosList.put("id", new f.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsPhotosList.put("woNo", new f.a_2("woNo", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysPhotosList = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesPhotosList = new HashSet<f.d>(0);
                final f _infoPhotosList = new f("PhotosList", _columnsPhotosList, _foreignKeysPhotosList, _indicesPhotosList);
                final f _existingPhotosList = f.a(_db, "PhotosList");
                if (! _infoPhotosList.equals(_existingPhotosList)) {
                    return new l.b_2(false, "PhotosList(com.dalmeto.hssapp.db.entity.PhotosListEntity).\n"
                            + " Expected:\n" + _infoPhotosList + "\n"
                            + " Found:\n" + _existingPhotosList);
                }
                // Three columns with woNo as NOT NULL key and both note columns nullable.
                final HashMap<String, f.a_2> _columnsPictureNotes = new HashMap<String, f.a_2>(3);
                _columnsPictureNotes.put("mgmtNotes", new f.a_2("mgmtNotes", "TEXT", false, 0, null, 1));
                _columnsPictureNotes.put("crewNotes", new f.a_2("crewNotes", "TEXT", false, 0, null, 1));
                _columnsPictureNotes.put("woNo", new f.a_2("woNo", "TEXT", true, 1, null, 1));
                final HashSet<f.b_2> _foreignKeysPictureNotes = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesPictureNotes = new HashSet<f.d>(0);
                final f _infoPictureNotes = new f("PictureNotes", _columnsPictureNotes, _foreignKeysPictureNotes, _indicesPictureNotes);
                final f _existingPictureNotes = f.a(_db, "PictureNotes");
                if (! _infoPictureNotes.equals(_existingPictureNotes)) {
                    return new l.b_2(false, "PictureNotes(com.dalmeto.hssapp.db.entity.PictureNotesEntity).\n"
                            + " Expected:\n" + _infoPictureNotes + "\n"
                            + " Found:\n" + _existingPictureNotes);
                }
                // The PictureNotes columns plus isSubmitted as a NOT NULL integer, checked under
                // the CrewPictureNotes name.
                final HashMap<String, f.a_2> _columnsCrewPictureNotes = new HashMap<String, f.a_2>(4);
                _columnsCrewPictureNotes.put("mgmtNotes", new f.a_2("mgmtNotes", "TEXT", false, 0, null, 1));
                _columnsCrewPictureNotes.put("crewNotes", new f.a_2("crewNotes", "TEXT", false, 0, null, 1));
                _columnsCrewPictureNotes.put("woNo", new f.a_2("woNo", "TEXT", true, 1, null, 1));
                _columnsCrewPictureNotes.put("isSubmitted", new f.a_2("isSubmitted", "INTEGER", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysCrewPictureNotes = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesCrewPictureNotes = new HashSet<f.d>(0);
                final f _infoCrewPictureNotes = new f("CrewPictureNotes", _columnsCrewPictureNotes, _foreignKeysCrewPictureNotes, _indicesCrewPictureNotes);
                final f _existingCrewPictureNotes = f.a(_db, "CrewPictureNotes");
                if (! _infoCrewPictureNotes.equals(_existingCrewPictureNotes)) {
                    return new l.b_2(false, "CrewPictureNotes(com.dalmeto.hssapp.db.entity.CrewPictureNotesEntity).\n"
                            + " Expected:\n" + _infoCrewPictureNotes + "\n"
                            + " Found:\n" + _existingCrewPictureNotes);
                }
                // Checked with the same column set as PhotosList but against the CrewPhotosList
                // table.
                final HashMap<String, f.a_2> _columnsCrewPhotosList = new HashMap<String, f.a_2>(4);
                _columnsCrewPhotosList.put("incrementId", new f.a_2("incrementId", "INTEGER", true, 1, null, 1));
                _columnsCrewPhotosList.put("imageName", new f.a_2("imageName", "TEXT", false, 0, null, 1));
                _columnsCrewPhotosList.put("id", new f.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsCrewPhotosList.put("woNo", new f.a_2("woNo", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysCrewPhotosList = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesCrewPhotosList = new HashSet<f.d>(0);
                final f _infoCrewPhotosList = new f("CrewPhotosList", _columnsCrewPhotosList, _foreignKeysCrewPhotosList, _indicesCrewPhotosList);
                final f _existingCrewPhotosList = f.a(_db, "CrewPhotosList");
                if (! _infoCrewPhotosList.equals(_existingCrewPhotosList)) {
                    return new l.b_2(false, "CrewPhotosList(com.dalmeto.hssapp.db.entity.CrewPhotosListEntity).\n"
                            + " Expected:\n" + _infoCrewPhotosList + "\n"
                            + " Found:\n" + _existingCrewPhotosList);
                }
                // signId is the only NOT NULL column and carries the key.
                final HashMap<String, f.a_2> _columnsSignsMasters = new HashMap<String, f.a_2>(4);
                _columnsSignsMasters.put("mutcdNo", new f.a_2("mutcdNo", "TEXT", false, 0, null, 1));
                _columnsSignsMasters.put("signName", new f.a_2("signName", "TEXT", false, 0, null, 1));
                _columnsSignsMasters.put("signDesc", new f.a_2("signDesc", "TEXT", false, 0, null, 1));
                _columnsSignsMasters.put("signId", new f.a_2("signId", "INTEGER", true, 1, null, 1));
                final HashSet<f.b_2> _foreignKeysSignsMasters = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesSignsMasters = new HashSet<f.d>(0);
                final f _infoSignsMasters = new f("SignsMasters", _columnsSignsMasters, _foreignKeysSignsMasters, _indicesSignsMasters);
                final f _existingSignsMasters = f.a(_db, "SignsMasters");
                if (! _infoSignsMasters.equals(_existingSignsMasters)) {
                    return new l.b_2(false, "SignsMasters(com.dalmeto.hssapp.db.entity.SignsMastersEntity).\n"
                            + " Expected:\n" + _infoSignsMasters + "\n"
                            + " Found:\n" + _existingSignsMasters);
                }
                // Map sized 2 for unitsId, the key, and unitsDesc.
                final HashMap<String, f.a_2> _columnsUnitsMasters = new HashMap<String, f.a_2>(2);
                _columnsUnitsMasters.put("unitsId", new f.a_2("unitsId", "INTEGER", true, 1, null, 1));
                _columnsUnitsMasters.put("unitsDesc", new f.a_2("unitsDesc", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysUnitsMasters = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesUnitsMasters = new HashSet<f.d>(0);
                final f _infoUnitsMasters = new f("UnitsMasters", _columnsUnitsMasters, _foreignKeysUnitsMasters, _indicesUnitsMasters);
                final f _existingUnitsMasters = f.a(_db, "UnitsMasters");
                if (! _infoUnitsMasters.equals(_existingUnitsMasters)) {
                    return new l.b_2(false, "UnitsMasters(com.dalmeto.hssapp.db.entity.UnitsMastersEntity).\n"
                            + " Expected:\n" + _infoUnitsMasters + "\n"
                            + " Found:\n" + _existingUnitsMasters);
                }
                // The entry for desc uses the plain name; the backticks in the CREATE statement
                // only quote it and are not part of the column name.
                final HashMap<String, f.a_2> _columnsEquipmentMasters = new HashMap<String, f.a_2>(3);
                _columnsEquipmentMasters.put("equipmentId", new f.a_2("equipmentId", "INTEGER", true, 1, null, 1));
                _columnsEquipmentMasters.put("equipmentNo", new f.a_2("equipmentNo", "TEXT", false, 0, null, 1));
                _columnsEquipmentMasters.put("desc", new f.a_2("desc", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysEquipmentMasters = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesEquipmentMasters = new HashSet<f.d>(0);
                final f _infoEquipmentMasters = new f("EquipmentMasters", _columnsEquipmentMasters, _foreignKeysEquipmentMasters, _indicesEquipmentMasters);
                final f _existingEquipmentMasters = f.a(_db, "EquipmentMasters");
                if (! _infoEquipmentMasters.equals(_existingEquipmentMasters)) {
                    return new l.b_2(false, "EquipmentMasters(com.dalmeto.hssapp.db.entity.EquipmentMastersEntity).\n"
                            + " Expected:\n" + _infoEquipmentMasters + "\n"
                            + " Found:\n" + _existingEquipmentMasters);
                }
                // Eleven columns; width, height and actualQty are expected as REAL NOT NULL and
                // woNo nullable.
                final HashMap<String, f.a_2> _columnsSignItems = new HashMap<String, f.a_2>(11);
                _columnsSignItems.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsSignItems.put("comments", new f.a_2("comments", "TEXT", false, 0, null, 1));
                _columnsSignItems.put("post", new f.a_2("post", "INTEGER", true, 0, null, 1));
                _columnsSignItems.put("width", new f.a_2("width", "REAL", true, 0, null, 1));
                _columnsSignItems.put("signId", new f.a_2("signId", "INTEGER", true, 0, null, 1));
                _columnsSignItems.put("id", new f.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsSignItems.put("actualQty", new f.a_2("actualQty", "REAL", true, 0, null, 1));
                _columnsSignItems.put("billable", new f.a_2("billable", "INTEGER", true, 0, null, 1));
                _columnsSignItems.put("height", new f.a_2("height", "REAL", true, 0, null, 1));
                _columnsSignItems.put("woNo", new f.a_2("woNo", "TEXT", false, 0, null, 1));
                _columnsSignItems.put("selected", new f.a_2("selected", "INTEGER", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysSignItems = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesSignItems = new HashSet<f.d>(0);
                final f _infoSignItems = new f("SignItems", _columnsSignItems, _foreignKeysSignItems, _indicesSignItems);
                final f _existingSignItems = f.a(_db, "SignItems");
                if (! _infoSignItems.equals(_existingSignItems)) {
                    // The entity class named in this message is SignsItemsEntity, while the table
                    // is SignItems.
                    return new l.b_2(false, "SignItems(com.dalmeto.hssapp.db.entity.SignsItemsEntity).\n"
                            + " Expected:\n" + _infoSignItems + "\n"
                            + " Found:\n" + _existingSignItems);
                }
                // The entry name unitsID keeps the capital ID used in its CREATE statement.
                final HashMap<String, f.a_2> _columnsDeliveryItems = new HashMap<String, f.a_2>(7);
                _columnsDeliveryItems.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsDeliveryItems.put("unitsID", new f.a_2("unitsID", "INTEGER", true, 0, null, 1));
                _columnsDeliveryItems.put("id", new f.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsDeliveryItems.put("itemId", new f.a_2("itemId", "INTEGER", true, 0, null, 1));
                _columnsDeliveryItems.put("actualQty", new f.a_2("actualQty", "REAL", true, 0, null, 1));
                _columnsDeliveryItems.put("woNo", new f.a_2("woNo", "TEXT", false, 0, null, 1));
                _columnsDeliveryItems.put("selected", new f.a_2("selected", "INTEGER", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysDeliveryItems = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesDeliveryItems = new HashSet<f.d>(0);
                final f _infoDeliveryItems = new f("DeliveryItems", _columnsDeliveryItems, _foreignKeysDeliveryItems, _indicesDeliveryItems);
                final f _existingDeliveryItems = f.a(_db, "DeliveryItems");
                if (! _infoDeliveryItems.equals(_existingDeliveryItems)) {
                    return new l.b_2(false, "DeliveryItems(com.dalmeto.hssapp.db.entity.DeliveryItemsEntity).\n"
                            + " Expected:\n" + _infoDeliveryItems + "\n"
                            + " Found:\n" + _existingDeliveryItems);
                }
                // Three columns keyed by itemId.
                final HashMap<String, f.a_2> _columnsItemsMasters = new HashMap<String, f.a_2>(3);
                _columnsItemsMasters.put("itemId", new f.a_2("itemId", "INTEGER", true, 1, null, 1));
                _columnsItemsMasters.put("itemName", new f.a_2("itemName", "TEXT", false, 0, null, 1));
                _columnsItemsMasters.put("itemDesc", new f.a_2("itemDesc", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysItemsMasters = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesItemsMasters = new HashSet<f.d>(0);
                final f _infoItemsMasters = new f("ItemsMasters", _columnsItemsMasters, _foreignKeysItemsMasters, _indicesItemsMasters);
                final f _existingItemsMasters = f.a(_db, "ItemsMasters");
                if (! _infoItemsMasters.equals(_existingItemsMasters)) {
                    return new l.b_2(false, "ItemsMasters(com.dalmeto.hssapp.db.entity.ItemsMastersEntity).\n"
                            + " Expected:\n" + _infoItemsMasters + "\n"
                            + " Found:\n" + _existingItemsMasters);
                }
                // Four columns with idIncrement as key and woNo nullable.
                final HashMap<String, f.a_2> _columnsEquipmentItems = new HashMap<String, f.a_2>(4);
                _columnsEquipmentItems.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsEquipmentItems.put("equipmentId", new f.a_2("equipmentId", "INTEGER", true, 0, null, 1));
                _columnsEquipmentItems.put("itemId", new f.a_2("itemId", "INTEGER", true, 0, null, 1));
                _columnsEquipmentItems.put("woNo", new f.a_2("woNo", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysEquipmentItems = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesEquipmentItems = new HashSet<f.d>(0);
                final f _infoEquipmentItems = new f("EquipmentItems", _columnsEquipmentItems, _foreignKeysEquipmentItems, _indicesEquipmentItems);
                final f _existingEquipmentItems = f.a(_db, "EquipmentItems");
                if (! _infoEquipmentItems.equals(_existingEquipmentItems)) {
                    // The entity class named here is EquipmentItemEntity, singular, for the plural
                    // EquipmentItems table.
                    return new l.b_2(false, "EquipmentItems(com.dalmeto.hssapp.db.entity.EquipmentItemEntity).\n"
                            + " Expected:\n" + _infoEquipmentItems + "\n"
                            + " Found:\n" + _existingEquipmentItems);
                }
                // incrementId is the key here as in PhotosList; fileId is expected NOT NULL.
                final HashMap<String, f.a_2> _columnsLocationSheet = new HashMap<String, f.a_2>(4);
                _columnsLocationSheet.put("incrementId", new f.a_2("incrementId", "INTEGER", true, 1, null, 1));
                _columnsLocationSheet.put("imageName", new f.a_2("imageName", "TEXT", false, 0, null, 1));
                _columnsLocationSheet.put("fileId", new f.a_2("fileId", "INTEGER", true, 0, null, 1));
                _columnsLocationSheet.put("woNo", new f.a_2("woNo", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysLocationSheet = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesLocationSheet = new HashSet<f.d>(0);
                final f _infoLocationSheet = new f("LocationSheet", _columnsLocationSheet, _foreignKeysLocationSheet, _indicesLocationSheet);
                final f _existingLocationSheet = f.a(_db, "LocationSheet");
                if (! _infoLocationSheet.equals(_existingLocationSheet)) {
                    return new l.b_2(false, "LocationSheet(com.dalmeto.hssapp.db.entity.LocationSheetEntity).\n"
                            + " Expected:\n" + _infoLocationSheet + "\n"
                            + " Found:\n" + _existingLocationSheet);
                }
                // Five columns; id is NOT NULL but has key position 0, because idIncrement is the
                // key.
                final HashMap<String, f.a_2> _columnsAttachmentList = new HashMap<String, f.a_2>(5);
                _columnsAttachmentList.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsAttachmentList.put("fileName", new f.a_2("fileName", "TEXT", false, 0, null, 1));
                _columnsAttachmentList.put("displayName", new f.a_2("displayName", "TEXT", false, 0, null, 1));
                _columnsAttachmentList.put("id", new f.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsAttachmentList.put("woNo", new f.a_2("woNo", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysAttachmentList = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesAttachmentList = new HashSet<f.d>(0);
                final f _infoAttachmentList = new f("AttachmentList", _columnsAttachmentList, _foreignKeysAttachmentList, _indicesAttachmentList);
                final f _existingAttachmentList = f.a(_db, "AttachmentList");
                if (! _infoAttachmentList.equals(_existingAttachmentList)) {
                    return new l.b_2(false, "AttachmentList(com.dalmeto.hssapp.db.entity.AttachmentListEntity).\n"
                            + " Expected:\n" + _infoAttachmentList + "\n"
                            + " Found:\n" + _existingAttachmentList);
                }
                // Three columns with id as key and hasLicense as a NOT NULL integer.
                final HashMap<String, f.a_2> _columnsCrewMasters = new HashMap<String, f.a_2>(3);
                _columnsCrewMasters.put("id", new f.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsCrewMasters.put("hasLicense", new f.a_2("hasLicense", "INTEGER", true, 0, null, 1));
                _columnsCrewMasters.put("name", new f.a_2("name", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysCrewMasters = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesCrewMasters = new HashSet<f.d>(0);
                final f _infoCrewMasters = new f("CrewMasters", _columnsCrewMasters, _foreignKeysCrewMasters, _indicesCrewMasters);
                final f _existingCrewMasters = f.a(_db, "CrewMasters");
                if (! _infoCrewMasters.equals(_existingCrewMasters)) {
                    return new l.b_2(false, "CrewMasters(com.dalmeto.hssapp.db.entity.CrewMastersEntity).\n"
                            + " Expected:\n" + _infoCrewMasters + "\n"
                            + " Found:\n" + _existingCrewMasters);
                }
                // woNo is put first and expected nullable; idIncrement carries the key.
                final HashMap<String, f.a_2> _columnsCrewClockIn = new HashMap<String, f.a_2>(6);
                _columnsCrewClockIn.put("woNo", new f.a_2("woNo", "TEXT", false, 0, null, 1));
                _columnsCrewClockIn.put("idIncrement", new f.a_2("idIncrement", "INTEGER", true, 1, null, 1));
                _columnsCrewClockIn.put("clockInTime", new f.a_2("clockInTime", "INTEGER", true, 0, null, 1));
                _columnsCrewClockIn.put("reason", new f.a_2("reason", "TEXT", false, 0, null, 1));
                _columnsCrewClockIn.put("clockInTypeId", new f.a_2("clockInTypeId", "INTEGER", true, 0, null, 1));
                _columnsCrewClockIn.put("crewId", new f.a_2("crewId", "INTEGER", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysCrewClockIn = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesCrewClockIn = new HashSet<f.d>(0);
                final f _infoCrewClockIn = new f("CrewClockIn", _columnsCrewClockIn, _foreignKeysCrewClockIn, _indicesCrewClockIn);
                final f _existingCrewClockIn = f.a(_db, "CrewClockIn");
                if (! _infoCrewClockIn.equals(_existingCrewClockIn)) {
                    return new l.b_2(false, "CrewClockIn(com.dalmeto.hssapp.db.entity.CrewClockInEntity).\n"
                            + " Expected:\n" + _infoCrewClockIn + "\n"
                            + " Found:\n" + _existingCrewClockIn);
                }
                // Six columns; id is the key although typeId and preferred are also NOT NULL
                // integers.
                final HashMap<String, f.a_2> _columnsCompanyList = new HashMap<String, f.a_2>(6);
                _columnsCompanyList.put("notes", new f.a_2("notes", "TEXT", false, 0, null, 1));
                _columnsCompanyList.put("name", new f.a_2("name", "TEXT", false, 0, null, 1));
                _columnsCompanyList.put("typeId", new f.a_2("typeId", "INTEGER", true, 0, null, 1));
                _columnsCompanyList.put("id", new f.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsCompanyList.put("preferred", new f.a_2("preferred", "INTEGER", true, 0, null, 1));
                _columnsCompanyList.put("contactNo", new f.a_2("contactNo", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysCompanyList = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesCompanyList = new HashSet<f.d>(0);
                final f _infoCompanyList = new f("CompanyList", _columnsCompanyList, _foreignKeysCompanyList, _indicesCompanyList);
                final f _existingCompanyList = f.a(_db, "CompanyList");
                if (! _infoCompanyList.equals(_existingCompanyList)) {
                    return new l.b_2(false, "CompanyList(com.dalmeto.hssapp.db.entity.CompanyListEntity).\n"
                            + " Expected:\n" + _infoCompanyList + "\n"
                            + " Found:\n" + _existingCompanyList);
                }
                // typeId is the key; name is nullable.
                final HashMap<String, f.a_2> _columnsCompanyType = new HashMap<String, f.a_2>(2);
                _columnsCompanyType.put("name", new f.a_2("name", "TEXT", false, 0, null, 1));
                _columnsCompanyType.put("typeId", new f.a_2("typeId", "INTEGER", true, 1, null, 1));
                final HashSet<f.b_2> _foreignKeysCompanyType = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesCompanyType = new HashSet<f.d>(0);
                final f _infoCompanyType = new f("CompanyType", _columnsCompanyType, _foreignKeysCompanyType, _indicesCompanyType);
                final f _existingCompanyType = f.a(_db, "CompanyType");
                if (! _infoCompanyType.equals(_existingCompanyType)) {
                    return new l.b_2(false, "CompanyType(com.dalmeto.hssapp.db.entity.CompanyTypeEntity).\n"
                            + " Expected:\n" + _infoCompanyType + "\n"
                            + " Found:\n" + _existingCompanyType);
                }
                // serviceName is the NOT NULL TEXT key and lastUpdatedTime a NOT NULL integer.
                final HashMap<String, f.a_2> _columnsSyncLastUpdatedTime = new HashMap<String, f.a_2>(2);
                _columnsSyncLastUpdatedTime.put("lastUpdatedTime", new f.a_2("lastUpdatedTime", "INTEGER", true, 0, null, 1));
                _columnsSyncLastUpdatedTime.put("serviceName", new f.a_2("serviceName", "TEXT", true, 1, null, 1));
                final HashSet<f.b_2> _foreignKeysSyncLastUpdatedTime = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesSyncLastUpdatedTime = new HashSet<f.d>(0);
                final f _infoSyncLastUpdatedTime = new f("SyncLastUpdatedTime", _columnsSyncLastUpdatedTime, _foreignKeysSyncLastUpdatedTime, _indicesSyncLastUpdatedTime);
                final f _existingSyncLastUpdatedTime = f.a(_db, "SyncLastUpdatedTime");
                if (! _infoSyncLastUpdatedTime.equals(_existingSyncLastUpdatedTime)) {
                    return new l.b_2(false, "SyncLastUpdatedTime(com.dalmeto.hssapp.db.entity.SyncLastUpdatedTimeEntity).\n"
                            + " Expected:\n" + _infoSyncLastUpdatedTime + "\n"
                            + " Found:\n" + _existingSyncLastUpdatedTime);
                }
                // Eight columns with incrementId as key.
                final HashMap<String, f.a_2> _columnsTruckPhotos = new HashMap<String, f.a_2>(8);
                _columnsTruckPhotos.put("incrementId", new f.a_2("incrementId", "INTEGER", true, 1, null, 1));
                _columnsTruckPhotos.put("fileName", new f.a_2("fileName", "TEXT", false, 0, null, 1));
                _columnsTruckPhotos.put("tempFileId", new f.a_2("tempFileId", "INTEGER", true, 0, null, 1));
                _columnsTruckPhotos.put("truckId", new f.a_2("truckId", "INTEGER", true, 0, null, 1));
                _columnsTruckPhotos.put("truckNumber", new f.a_2("truckNumber", "TEXT", false, 0, null, 1));
                _columnsTruckPhotos.put("photoType", new f.a_2("photoType", "TEXT", false, 0, null, 1));
                _columnsTruckPhotos.put("photoDateTime", new f.a_2("photoDateTime", "INTEGER", true, 0, null, 1));
                _columnsTruckPhotos.put("isSynced", new f.a_2("isSynced", "INTEGER", true, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysTruckPhotos = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesTruckPhotos = new HashSet<f.d>(0);
                final f _infoTruckPhotos = new f("TruckPhotos", _columnsTruckPhotos, _foreignKeysTruckPhotos, _indicesTruckPhotos);
                final f _existingTruckPhotos = f.a(_db, "TruckPhotos");
                if (! _infoTruckPhotos.equals(_existingTruckPhotos)) {
                    return new l.b_2(false, "TruckPhotos(com.dalmeto.hssapp.db.entity.TruckPhotosEntity).\n"
                            + " Expected:\n" + _infoTruckPhotos + "\n"
                            + " Found:\n" + _existingTruckPhotos);
                }
                // Four columns keyed by screenId; readAccess and writeAccess expected as nullable
                // TEXT.
                final HashMap<String, f.a_2> _columnsScreenList = new HashMap<String, f.a_2>(4);
                _columnsScreenList.put("screenId", new f.a_2("screenId", "INTEGER", true, 1, null, 1));
                _columnsScreenList.put("readAccess", new f.a_2("readAccess", "TEXT", false, 0, null, 1));
                _columnsScreenList.put("screenName", new f.a_2("screenName", "TEXT", false, 0, null, 1));
                _columnsScreenList.put("writeAccess", new f.a_2("writeAccess", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysScreenList = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesScreenList = new HashSet<f.d>(0);
                final f _infoScreenList = new f("ScreenList", _columnsScreenList, _foreignKeysScreenList, _indicesScreenList);
                final f _existingScreenList = f.a(_db, "ScreenList");
                if (! _infoScreenList.equals(_existingScreenList)) {
                    return new l.b_2(false, "ScreenList(com.dalmeto.hssapp.db.entity.ScreenListEntity).\n"
                            + " Expected:\n" + _infoScreenList + "\n"
                            + " Found:\n" + _existingScreenList);
                }
                // Last table checked; a mismatch here still returns false before the success
                // result.
                final HashMap<String, f.a_2> _columnsCellProvider = new HashMap<String, f.a_2>(2);
                _columnsCellProvider.put("id", new f.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsCellProvider.put("name", new f.a_2("name", "TEXT", false, 0, null, 1));
                final HashSet<f.b_2> _foreignKeysCellProvider = new HashSet<f.b_2>(0);
                final HashSet<f.d> _indicesCellProvider = new HashSet<f.d>(0);
                final f _infoCellProvider = new f("CellProvider", _columnsCellProvider, _foreignKeysCellProvider, _indicesCellProvider);
                final f _existingCellProvider = f.a(_db, "CellProvider");
                if (! _infoCellProvider.equals(_existingCellProvider)) {
                    // The entity class named here is CellProviderListEntity, while the table is
                    // CellProvider.
                    return new l.b_2(false, "CellProvider(com.dalmeto.hssapp.db.entity.CellProviderListEntity).\n"
                            + " Expected:\n" + _infoCellProvider + "\n"
                            + " Found:\n" + _existingCellProvider);
                }
                // Reached only when none of the 38 comparisons returned early; the null second
                // argument carries no mismatch message.
                return new l.b_2(true, null);
            }
        }, "ced677a6f77cce3e8d6c5c1fb80e2005", "482fae2b348eda9fbf8226f3dd27571e");
        // The context comes from configuration.b and goes to the builder's constructor;
        // configuration.c is copied into the builder's b field and the callback into its c field.
        final Context _context = configuration.b;
        final androidx.j.a.c_2.b_2.a_2 _sqBuilder = new androidx.j.a.c_2.b_2.a_2(_context);
        _sqBuilder.b = configuration.c;
        _sqBuilder.c = _openCallback;
        // These guards throw IllegalArgumentException when the builder's c or a field is null,
        // before any configuration object is built.
        if (_sqBuilder.c == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (_sqBuilder.a == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configuration is built from the builder's a, b and c fields in that order.
        final androidx.j.a.c_2.b_2 _sqConfig = new androidx.j.a.c_2.b_2(_sqBuilder.a, _sqBuilder.b, _sqBuilder.c);
        // configuration.a.a turns that configuration into the helper that is returned to the
        // caller.
        final androidx.j.a.c_2 _helper = configuration.a.a(_sqConfig);
        return _helper;
    }

    // Creates the g used for change tracking with empty shadow-table and view maps and the names
    // of all 38 entity tables, in the same order as the CREATE statements. A table left out of
    // this list would not be passed to g; room_master_table is not in it.
    @Override
    public androidx.room.g a() {
        // The CREATE statements define no views, and both maps are passed empty with capacity 0.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.g(this, _shadowTablesMap, _viewTables, "PhoneList","Crew","OtherItems","MessageList","WorkOrderList","Weather","TruckDetails","CancelJob","ContactDetails","PinLocationEntity","JobReceipt","CustomerSign","PoliceSign","MaterialsList","VendorsList","MaterialUsed","TruckMasters","PhotosList","PictureNotes","CrewPictureNotes","CrewPhotosList","SignsMasters","UnitsMasters","EquipmentMasters","SignItems","DeliveryItems","ItemsMasters","EquipmentItems","LocationSheet","AttachmentList","CrewMasters","CrewClockIn","CompanyList","CompanyType","SyncLastUpdatedTime","TruckPhotos","ScreenList","CellProvider");
    }

    // Empties every entity table but keeps the tables and room_master_table. The DELETEs run after
    // super.f(), and super.h() follows only if all of them succeed; super.g() runs in finally
    // whether or not one threw. After that the write-ahead log is checkpointed and, when _db.d()
    // returns false, the file is vacuumed.
    @Override
    public void b() {
        // super.d() runs before the connection is fetched from c.b().
        super.d();
        final androidx.j.a.b_2 _db = c.b();
        try {
            super.f();
            // The DELETE order does not matter for constraints: no table declares a foreign key,
            // so no row in one table blocks deleting rows in another.
            _db.c("DELETE FROM `PhoneList`");
            _db.c("DELETE FROM `Crew`");
            _db.c("DELETE FROM `OtherItems`");
            _db.c("DELETE FROM `MessageList`");
            _db.c("DELETE FROM `WorkOrderList`");
            _db.c("DELETE FROM `Weather`");
            _db.c("DELETE FROM `TruckDetails`");
            _db.c("DELETE FROM `CancelJob`");
            _db.c("DELETE FROM `ContactDetails`");
            _db.c("DELETE FROM `PinLocationEntity`");
            _db.c("DELETE FROM `JobReceipt`");
            _db.c("DELETE FROM `CustomerSign`");
            _db.c("DELETE FROM `PoliceSign`");
            _db.c("DELETE FROM `MaterialsList`");
            _db.c("DELETE FROM `VendorsList`");
            _db.c("DELETE FROM `MaterialUsed`");
            _db.c("DELETE FROM `TruckMasters`");
            _db.c("DELETE FROM `PhotosList`");
            _db.c("DELETE FROM `PictureNotes`");
            _db.c("DELETE FROM `CrewPictureNotes`");
            _db.c("DELETE FROM `CrewPhotosList`");
            _db.c("DELETE FROM `SignsMasters`");
            _db.c("DELETE FROM `UnitsMasters`");
            _db.c("DELETE FROM `EquipmentMasters`");
            _db.c("DELETE FROM `SignItems`");
            _db.c("DELETE FROM `DeliveryItems`");
            _db.c("DELETE FROM `ItemsMasters`");
            _db.c("DELETE FROM `EquipmentItems`");
            _db.c("DELETE FROM `LocationSheet`");
            _db.c("DELETE FROM `AttachmentList`");
            _db.c("DELETE FROM `CrewMasters`");
            _db.c("DELETE FROM `CrewClockIn`");
            _db.c("DELETE FROM `CompanyList`");
            _db.c("DELETE FROM `CompanyType`");
            _db.c("DELETE FROM `SyncLastUpdatedTime`");
            _db.c("DELETE FROM `TruckPhotos`");
            _db.c("DELETE FROM `ScreenList`");
            _db.c("DELETE FROM `CellProvider`");
            // Skipped when any DELETE throws, because the exception leaves the try block before
            // this line.
            super.h();
        } finally {
            super.g();
            _db.b("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.d()) {
                // VACUUM rebuilds the file so the pages freed by the DELETEs are released. SQLite
                // refuses VACUUM inside an open transaction, and this call is made only when
                // _db.d() returns false.
                _db.c("VACUUM");
            }
        }
    }

    // Returns the one PhoneListDaoImpl for this database, built on first call with double-checked
    // locking: an unlocked read of the volatile field, then a second check inside
    // synchronized(this), so concurrent first calls still create a single instance.
    @Override
    public PhoneListDao phoneListDao() {
        // Fast path taken on every call after the first; no lock is acquired.
        if (cachedPhoneListDao != null) {
            return cachedPhoneListDao;
        } else {
            // The lock is this database object, the same monitor every DAO getter uses, so two
            // different DAOs being created for the first time at once wait on each other.
            synchronized(this) {
                // Rechecked under the lock because another thread may have assigned the field
                // between the unlocked read and acquiring the monitor.
                if(cachedPhoneListDao == null) {
                    // The field is assigned only after the constructor returns, and the volatile
                    // write publishes the finished object to threads on the fast path.
                    cachedPhoneListDao = new PhoneListDaoImpl(this);
                }
                // Returned while still holding the lock, so the value is either the one just
                // stored or the one another thread stored earlier.
                return cachedPhoneListDao;
            }
        }
    }

    // Same lazy pattern; the CrewPerDiemDao type is served by a CrewDaoImpl, so the queries behind
    // this getter live in that class.
    @Override
    public CrewPerDiemDao crewPerDiemDao() {
        if (cachedCrewPerDiemDao != null) {
            return cachedCrewPerDiemDao;
        } else {
            synchronized(this) {
                if(cachedCrewPerDiemDao == null) {
                    cachedCrewPerDiemDao = new CrewDaoImpl(this);
                }
                return cachedCrewPerDiemDao;
            }
        }
    }

    // Creates and caches one OtherItemsDaoImpl; later calls return it from the volatile field
    // without locking.
    @Override
    public OtherItemsDao otherItemsDao() {
        if (cachedOtherItemsDao != null) {
            return cachedOtherItemsDao;
        } else {
            synchronized(this) {
                if(cachedOtherItemsDao == null) {
                    cachedOtherItemsDao = new OtherItemsDaoImpl(this);
                }
                return cachedOtherItemsDao;
            }
        }
    }

    // The ContactInfoDao type is served by WorkOrderListDao, created once under the lock on this
    // object like the other DAOs.
    @Override
    public ContactInfoDao contactInfoDao() {
        if (cachedContactInfoDao != null) {
            return cachedContactInfoDao;
        } else {
            synchronized(this) {
                if(cachedContactInfoDao == null) {
                    cachedContactInfoDao = new WorkOrderListDao(this);
                }
                return cachedContactInfoDao;
            }
        }
    }

    // Caches a WeatherDaoImpl as the WeatherCacheDao; the implementation name drops the word
    // Cache.
    @Override
    public WeatherCacheDao weatherCacheDao() {
        if (cachedWeatherCacheDao != null) {
            return cachedWeatherCacheDao;
        } else {
            synchronized(this) {
                if(cachedWeatherCacheDao == null) {
                    cachedWeatherCacheDao = new WeatherDaoImpl(this);
                }
                return cachedWeatherCacheDao;
            }
        }
    }

    // Caches one TruckDetailsDaoImpl; the implementation uses the plural Details against the
    // singular Detail in the type.
    @Override
    public TruckDetailDao truckDetailDao() {
        if (cachedTruckDetailDao != null) {
            return cachedTruckDetailDao;
        } else {
            synchronized(this) {
                if(cachedTruckDetailDao == null) {
                    cachedTruckDetailDao = new TruckDetailsDaoImpl(this);
                }
                return cachedTruckDetailDao;
            }
        }
    }

    // Caches one SignsMasterDaoImpl under the shared lock on this object.
    @Override
    public SignsMasterDao signsMasterDao() {
        if (cachedSignsMasterDao != null) {
            return cachedSignsMasterDao;
        } else {
            synchronized(this) {
                if(cachedSignsMasterDao == null) {
                    cachedSignsMasterDao = new SignsMasterDaoImpl(this);
                }
                return cachedSignsMasterDao;
            }
        }
    }

    // Caches one UnitsMastersDaoImpl. Every getter follows the same check, lock, recheck, assign
    // order; dropping the inner recheck in any one of them would let two concurrent first calls
    // each build an instance.
    @Override
    public UnitsMastersDao unitsMastersDao() {
        if (cachedUnitsMastersDao != null) {
            return cachedUnitsMastersDao;
        } else {
            synchronized(this) {
                if(cachedUnitsMastersDao == null) {
                    cachedUnitsMastersDao = new UnitsMastersDaoImpl(this);
                }
                return cachedUnitsMastersDao;
            }
        }
    }

    // Caches one EquipmentMasterDaoImpl, kept for as long as this database object lives.
    @Override
    public EquipmentMasterDao equipmentMasterDao() {
        if (cachedEquipmentMasterDao != null) {
            return cachedEquipmentMasterDao;
        } else {
            synchronized(this) {
                if(cachedEquipmentMasterDao == null) {
                    cachedEquipmentMasterDao = new EquipmentMasterDaoImpl(this);
                }
                return cachedEquipmentMasterDao;
            }
        }
    }

    // Caches one CancelJobDaoImpl, built with this database on first call.
    @Override
    public CancelJobDao cancelJobDao() {
        if (cachedCancelJobDao != null) {
            return cachedCancelJobDao;
        } else {
            synchronized(this) {
                if(cachedCancelJobDao == null) {
                    cachedCancelJobDao = new CancelJobDaoImpl(this);
                }
                return cachedCancelJobDao;
            }
        }
    }

    // Caches one ContactDetailsDaoImpl, separate from the WorkOrderListDao returned by
    // contactInfoDao; the two getters use their own fields, so they never share an instance.
    @Override
    public ContactDetailsDao contactDetailsDao() {
        if (cachedContactDetailsDao != null) {
            return cachedContactDetailsDao;
        } else {
            synchronized(this) {
                if(cachedContactDetailsDao == null) {
                    cachedContactDetailsDao = new ContactDetailsDaoImpl(this);
                }
                return cachedContactDetailsDao;
            }
        }
    }

    // Caches one PinLocationDaoImpl, built with this database on first call.
    @Override
    public PinLocationDao pinLocationDao() {
        if (cachedPinLocationDao != null) {
            return cachedPinLocationDao;
        } else {
            synchronized(this) {
                if(cachedPinLocationDao == null) {
                    cachedPinLocationDao = new PinLocationDaoImpl(this);
                }
                return cachedPinLocationDao;
            }
        }
    }

    // Caches one JobReceiptDaoImpl under the shared lock.
    @Override
    public JobReceiptDao jobReceiptDao() {
        if (cachedJobReceiptDao != null) {
            return cachedJobReceiptDao;
        } else {
            synchronized(this) {
                if(cachedJobReceiptDao == null) {
                    cachedJobReceiptDao = new JobReceiptDaoImpl(this);
                }
                return cachedJobReceiptDao;
            }
        }
    }

    // Caches one CustomerSignDao_Impl; this implementation uses an underscore before Impl, unlike
    // most classes here.
    @Override
    public CustomerSignDao customerSignDao() {
        if (cachedCustomerSignDao != null) {
            return cachedCustomerSignDao;
        } else {
            synchronized(this) {
                if(cachedCustomerSignDao == null) {
                    cachedCustomerSignDao = new CustomerSignDao_Impl(this);
                }
                return cachedCustomerSignDao;
            }
        }
    }

    // Caches one PoliceSignDaoImpl under the shared lock.
    @Override
    public PoliceSignDao policeSignDao() {
        if (cachedPoliceSignDao != null) {
            return cachedPoliceSignDao;
        } else {
            synchronized(this) {
                if(cachedPoliceSignDao == null) {
                    cachedPoliceSignDao = new PoliceSignDaoImpl(this);
                }
                return cachedPoliceSignDao;
            }
        }
    }

    // The WorkItemDao type is served by MaterialsDaoImpl, so the queries behind this getter live
    // in that class.
    @Override
    public WorkItemDao workItemDao() {
        if (cachedWorkItemDao != null) {
            return cachedWorkItemDao;
        } else {
            synchronized(this) {
                if(cachedWorkItemDao == null) {
                    cachedWorkItemDao = new MaterialsDaoImpl(this);
                }
                return cachedWorkItemDao;
            }
        }
    }

    // Caches one VendorsListDaoImpl under the shared lock.
    @Override
    public VendorsListDao vendorsListDao() {
        if (cachedVendorsListDao != null) {
            return cachedVendorsListDao;
        } else {
            synchronized(this) {
                if(cachedVendorsListDao == null) {
                    cachedVendorsListDao = new VendorsListDaoImpl(this);
                }
                return cachedVendorsListDao;
            }
        }
    }

    // Caches one MaterialUsedDaoImpl under the shared lock.
    @Override
    public MaterialUsedDao materialUsedDao() {
        if (cachedMaterialUsedDao != null) {
            return cachedMaterialUsedDao;
        } else {
            synchronized(this) {
                if(cachedMaterialUsedDao == null) {
                    cachedMaterialUsedDao = new MaterialUsedDaoImpl(this);
                }
                return cachedMaterialUsedDao;
            }
        }
    }

    // Caches one TruckMastersDaoImpl under the shared lock.
    @Override
    public TruckMastersDao truckMastersDao() {
        if (cachedTruckMastersDao != null) {
            return cachedTruckMastersDao;
        } else {
            synchronized(this) {
                if(cachedTruckMastersDao == null) {
                    cachedTruckMastersDao = new TruckMastersDaoImpl(this);
                }
                return cachedTruckMastersDao;
            }
        }
    }

    // This getter uses the cachedPhotoDao field. Each getter must read and write the same
    // field as its lazy-init partner, or one call creates a new instance every time.
    @Override
    public PhotoDao photoDao() {
        if (cachedPhotoDao != null) {
            return cachedPhotoDao;
        } else {
            synchronized(this) {
                if(cachedPhotoDao == null) {
                    cachedPhotoDao = new PhotoDaoImpl(this);
                }
                return cachedPhotoDao;
            }
        }
    }

    // Caches one PictureNotesDaoImpl in its own field, distinct from the instance crewNoteDao
    // returns.
    @Override
    public PictureNotesDao pictureNotesDao() {
        if (cachedPictureNotesDao != null) {
            return cachedPictureNotesDao;
        } else {
            synchronized(this) {
                if(cachedPictureNotesDao == null) {
                    cachedPictureNotesDao = new PictureNotesDaoImpl(this);
                }
                return cachedPictureNotesDao;
            }
        }
    }

    // Caches a CrewPictureNotesDao_Impl as the CrewNoteDao; the implementation is named after
    // CrewPictureNotes rather than the type.
    @Override
    public CrewNoteDao crewNoteDao() {
        if (cachedCrewNoteDao != null) {
            return cachedCrewNoteDao;
        } else {
            synchronized(this) {
                if(cachedCrewNoteDao == null) {
                    cachedCrewNoteDao = new CrewPictureNotesDao_Impl(this);
                }
                return cachedCrewNoteDao;
            }
        }
    }

    // Caches one CrewPhotoDaoImpl in its own field, separate from the photoDao instance.
    @Override
    public CrewPhotoDao crewPhotoDao() {
        if (cachedCrewPhotoDao != null) {
            return cachedCrewPhotoDao;
        } else {
            synchronized(this) {
                if(cachedCrewPhotoDao == null) {
                    cachedCrewPhotoDao = new CrewPhotoDaoImpl(this);
                }
                return cachedCrewPhotoDao;
            }
        }
    }

    // Caches one CrewMasterDaoImpl under the shared lock.
    @Override
    public CrewMasterDao crewMasterDao() {
        if (cachedCrewMasterDao != null) {
            return cachedCrewMasterDao;
        } else {
            synchronized(this) {
                if(cachedCrewMasterDao == null) {
                    cachedCrewMasterDao = new CrewMasterDaoImpl(this);
                }
                return cachedCrewMasterDao;
            }
        }
    }

    // The SignDao type is served by SignItemDaoImpl, created once under the shared lock.
    @Override
    public SignDao signDao() {
        if (cachedSignDao != null) {
            return cachedSignDao;
        } else {
            synchronized(this) {
                if(cachedSignDao == null) {
                    cachedSignDao = new SignItemDaoImpl(this);
                }
                return cachedSignDao;
            }
        }
    }

    // Caches one DeliveryItemsDao_Impl, another implementation with an underscore before Impl.
    @Override
    public DeliveryItemsDao deliveryItemsDao() {
        if (cachedDeliveryItemsDao != null) {
            return cachedDeliveryItemsDao;
        } else {
            synchronized(this) {
                if(cachedDeliveryItemsDao == null) {
                    cachedDeliveryItemsDao = new DeliveryItemsDao_Impl(this);
                }
                return cachedDeliveryItemsDao;
            }
        }
    }

    // Caches one ItemMasterDaoImpl under the shared lock.
    @Override
    public ItemMasterDao itemMasterDao() {
        if (cachedItemMasterDao != null) {
            return cachedItemMasterDao;
        } else {
            synchronized(this) {
                if(cachedItemMasterDao == null) {
                    cachedItemMasterDao = new ItemMasterDaoImpl(this);
                }
                return cachedItemMasterDao;
            }
        }
    }

    // Caches one EquipmentItemDaoImpl under the shared lock.
    @Override
    public EquipmentItemDao equipmentItemDao() {
        if (cachedEquipmentItemDao != null) {
            return cachedEquipmentItemDao;
        } else {
            synchronized(this) {
                if(cachedEquipmentItemDao == null) {
                    cachedEquipmentItemDao = new EquipmentItemDaoImpl(this);
                }
                return cachedEquipmentItemDao;
            }
        }
    }

    // Caches one LocationSheetDaoImpl under the shared lock.
    @Override
    public LocationSheetDao locationSheetDao() {
        if (cachedLocationSheetDao != null) {
            return cachedLocationSheetDao;
        } else {
            synchronized(this) {
                if(cachedLocationSheetDao == null) {
                    cachedLocationSheetDao = new LocationSheetDaoImpl(this);
                }
                return cachedLocationSheetDao;
            }
        }
    }

    // The RecordDao type is served by AttachmentDaoImpl, created once under the shared lock.
    @Override
    public RecordDao recordDao() {
        if (cachedRecordDao != null) {
            return cachedRecordDao;
        } else {
            synchronized(this) {
                if(cachedRecordDao == null) {
                    cachedRecordDao = new AttachmentDaoImpl(this);
                }
                return cachedRecordDao;
            }
        }
    }

    // Caches one SyncTimeDaoImpl under the shared lock.
    @Override
    public SyncTimeDao syncTimeDao() {
        if (cachedSyncTimeDao != null) {
            return cachedSyncTimeDao;
        } else {
            synchronized(this) {
                if(cachedSyncTimeDao == null) {
                    cachedSyncTimeDao = new SyncTimeDaoImpl(this);
                }
                return cachedSyncTimeDao;
            }
        }
    }

    // The ClockInDao type is served by CrewClockInDao, which is constructed here with this
    // database like the Impl classes.
    @Override
    public ClockInDao clockInDao() {
        if (cachedClockInDao != null) {
            return cachedClockInDao;
        } else {
            synchronized(this) {
                if(cachedClockInDao == null) {
                    cachedClockInDao = new CrewClockInDao(this);
                }
                return cachedClockInDao;
            }
        }
    }

    // Caches one CompanyListDaoImpl under the shared lock.
    @Override
    public CompanyListDao companyListDao() {
        if (cachedCompanyListDao != null) {
            return cachedCompanyListDao;
        } else {
            synchronized(this) {
                if(cachedCompanyListDao == null) {
                    cachedCompanyListDao = new CompanyListDaoImpl(this);
                }
                return cachedCompanyListDao;
            }
        }
    }

    // Caches one CompanyTypeDaoImpl under the shared lock.
    @Override
    public CompanyTypeDao companyTypeDao() {
        if (cachedCompanyTypeDao != null) {
            return cachedCompanyTypeDao;
        } else {
            synchronized(this) {
                if(cachedCompanyTypeDao == null) {
                    cachedCompanyTypeDao = new CompanyTypeDaoImpl(this);
                }
                return cachedCompanyTypeDao;
            }
        }
    }

    // Caches one TruckPhotosDaoImpl under the shared lock.
    @Override
    public TruckPhotosDao truckPhotosDao() {
        if (cachedTruckPhotosDao != null) {
            return cachedTruckPhotosDao;
        } else {
            synchronized(this) {
                if(cachedTruckPhotosDao == null) {
                    cachedTruckPhotosDao = new TruckPhotosDaoImpl(this);
                }
                return cachedTruckPhotosDao;
            }
        }
    }

    // Caches one ScreenDaoImpl under the shared lock.
    @Override
    public ScreenDao screenDao() {
        if (cachedScreenDao != null) {
            return cachedScreenDao;
        } else {
            synchronized(this) {
                if(cachedScreenDao == null) {
                    cachedScreenDao = new ScreenDaoImpl(this);
                }
                return cachedScreenDao;
            }
        }
    }

    // Caches one CellProviderDaoImpl; this is the last DAO getter and follows the same locking
    // order as the rest.
    @Override
    public CellProviderDao cellProviderDao() {
        if (cachedCellProviderDao != null) {
            return cachedCellProviderDao;
        } else {
            synchronized(this) {
                if(cachedCellProviderDao == null) {
                    cachedCellProviderDao = new CellProviderDaoImpl(this);
                }
                return cachedCellProviderDao;
            }
        }
    }

    // Sets up the change-tracking temp table on the first open of the database.
    static void initInvalidationTracker(AppDatabase_Impl database, androidx.j.a.b_2 _db) {
        // The tracker comes from the database's d field, and its own monitor is the lock here,
        // separate from the lock on this object used by the DAO getters.
        androidx.room.g tracker = database.d;
        synchronized (tracker) {
            if (tracker.e) {
                return;
            }
            _db.c("PRAGMA temp_store = MEMORY;");
            // recursive_triggers ON lets triggers fire from statements that other triggers run,
            // which SQLite otherwise does not do.
            _db.c("PRAGMA recursive_triggers='ON';");
            // The log holds one row per table_id, with invalidated defaulting to 0; TEMP makes the
            // table belong to this connection only, so it is never written to the database file.
            _db.c("CREATE TEMP TABLE room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            // tracker.a receives the connection after the log table exists, so anything it runs
            // against room_table_modification_log finds the table.
            tracker.a(_db);
            // The UPDATE resets only rows currently at 1 back to 0; the object _db.a returns for
            // it is kept in tracker.f.
            tracker.f = _db.a("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1 ");
            // Set last, so if any statement above throws, e stays false.
            tracker.e = true;
        }
    }
}
