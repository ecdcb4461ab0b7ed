package com.dalmeto.hssapp.db.database;

import androidx.room.j;

import com.dalmeto.hssapp.db.dao.CancelJobDao;
import com.dalmeto.hssapp.db.dao.CellProviderDao;
import com.dalmeto.hssapp.db.dao.ClockInDao;
import com.dalmeto.hssapp.db.dao.CompanyListDao;
import com.dalmeto.hssapp.db.dao.CompanyTypeDao;
import com.dalmeto.hssapp.db.dao.ContactDetailsDao;
import com.dalmeto.hssapp.db.dao.ContactInfoDao;
import com.dalmeto.hssapp.db.dao.CrewMasterDao;
import com.dalmeto.hssapp.db.dao.CrewNoteDao;
import com.dalmeto.hssapp.db.dao.CrewPerDiemDao;
import com.dalmeto.hssapp.db.dao.CrewPhotoDao;
import com.dalmeto.hssapp.db.dao.CustomerSignDao;
import com.dalmeto.hssapp.db.dao.DeliveryItemsDao;
import com.dalmeto.hssapp.db.dao.EquipmentItemDao;
import com.dalmeto.hssapp.db.dao.EquipmentMasterDao;
import com.dalmeto.hssapp.db.dao.ItemMasterDao;
import com.dalmeto.hssapp.db.dao.JobReceiptDao;
import com.dalmeto.hssapp.db.dao.LocationSheetDao;
import com.dalmeto.hssapp.db.dao.MaterialUsedDao;
import com.dalmeto.hssapp.db.dao.OtherItemsDao;
import com.dalmeto.hssapp.db.dao.PhoneListDao;
import com.dalmeto.hssapp.db.dao.PhotoDao;
import com.dalmeto.hssapp.db.dao.PictureNotesDao;
import com.dalmeto.hssapp.db.dao.PinLocationDao;
import com.dalmeto.hssapp.db.dao.PoliceSignDao;
import com.dalmeto.hssapp.db.dao.RecordDao;
import com.dalmeto.hssapp.db.dao.ScreenDao;
import com.dalmeto.hssapp.db.dao.SignDao;
import com.dalmeto.hssapp.db.dao.SignsMasterDao;
import com.dalmeto.hssapp.db.dao.SyncTimeDao;
import com.dalmeto.hssapp.db.dao.TruckDetailDao;
import com.dalmeto.hssapp.db.dao.TruckMastersDao;
import com.dalmeto.hssapp.db.dao.TruckPhotosDao;
import com.dalmeto.hssapp.db.dao.UnitsMastersDao;
import com.dalmeto.hssapp.db.dao.VendorsListDao;
import com.dalmeto.hssapp.db.dao.WeatherCacheDao;
import com.dalmeto.hssapp.db.dao.WorkItemDao;

/**
 * Accessor names do not match their return types, for example workOrderListDao returns
 * MaterialUsedDao, so pick a DAO by its return type, not by its method name.
 */
public abstract class AppDatabase extends j {
    public abstract MaterialUsedDao workOrderListDao();
    public abstract TruckMastersDao contactDao();
    public abstract PhotoDao assignmentDao();
    public abstract PictureNotesDao attachmentDao();
    public abstract CrewNoteDao userDao();
    public abstract CrewPhotoDao syncDao();
    public abstract SignDao customerDao();
    public abstract DeliveryItemsDao invoiceDao();
    public abstract ItemMasterDao laborDao();
    public abstract EquipmentItemDao scheduleDao();
    public abstract LocationSheetDao tagDao();
    public abstract RecordDao pendingUploadDao();
    public abstract SyncTimeDao photoDao();
    public abstract CrewMasterDao equipmentDao();
    public abstract ClockInDao inspectionDao();
    public abstract CompanyListDao checkpointDao();
    public abstract CompanyTypeDao documentDao();
    public abstract TruckPhotosDao truckPhotoDao();
    public abstract ScreenDao noteDao();
    public abstract CellProviderDao keyCountDao();
    public abstract PhoneListDao timesheetDao();
    public abstract CrewPerDiemDao materialDao();
    public abstract OtherItemsDao meterDao();
    public abstract ContactInfoDao vendorDao();
    public abstract WeatherCacheDao reportDao();
    public abstract TruckDetailDao partDao();
    public abstract SignsMasterDao checklistDao();
    public abstract UnitsMastersDao signatureDao();
    public abstract EquipmentMasterDao serviceCallDao();
    public abstract CancelJobDao idLabelDao();
    public abstract ContactDetailsDao billingDao();
    public abstract PinLocationDao stepDao();
    public abstract JobReceiptDao jobTaskDao();
    public abstract CustomerSignDao imageDao();
    public abstract PoliceSignDao taxDao();
    public abstract WorkItemDao projectDao();
    public abstract VendorsListDao zoneDao();


}
