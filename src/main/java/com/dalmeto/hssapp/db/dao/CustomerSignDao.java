/*
 * Declares the CustomerSign storage calls that CustomerSignDao_Impl implements: lookup and
 * deletion by woNo, and a fileId update that matches rows by imageName.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.CustomerSignEntity;
import com.dalmeto.hssapp.model.workorderlist.CustomerSign;

public interface CustomerSignDao {
    void insert(CustomerSignEntity customerSignEntity);

    void setFileId(String imageName, int fileId);


    CustomerSignEntity getByWoNo(String woNo);

    CustomerSign getSign(String woNo);

    void deleteByWoNo(String woNo);
}
