/*
 * Holds one EquipmentMasters row. EquipmentMasterDaoImpl binds equipmentId, equipmentNo and desc
 * in this field order.
 */
package com.dalmeto.hssapp.db.entity;

public final class EquipmentMaster {
    public int equipmentId;
    public String equipmentNo;
    public String desc;

    public EquipmentMaster(int equipmentId, String equipmentNo, String desc) {
        this.equipmentId = equipmentId;
        this.equipmentNo = equipmentNo;
        this.desc = desc;
    }
}
