package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.JobReceipt;
import com.dalmeto.hssapp.model.workorderlist.JobReceiptItem;

import java.util.List;

/**
 * Access to the JobReceipt table. update() overwrites the row and delete() removes it; the
 * edit task is DeleteReceiptTask and the delete task is ReceiptJobTask.
 */
public interface JobReceiptDao {
    void insert(JobReceipt jobReceipt);

    void update(JobReceipt jobReceipt);

    void delete(JobReceipt jobReceipt);

    /**
     * Sets billsFileId on the receipts whose image name is imageName.
     */
    void updateBillsFileId(String imageName, int billsFileId);

    void deleteByWoNo(String woNo);

    /**
     * Returns JobReceipt entities, while getReceiptItems returns the JobReceiptItem model type for
     * the same woNo.
     */
    List<JobReceipt> getByWoNo(String woNo);

    List<JobReceiptItem> getReceiptItems(String woNo);
}
