/*
 * A plain data holder for one vehicle record: counts, area and company ids and names, plate
 * number, driver details, emission values, offline fields, phone, a time value and a user id. Each
 * field has a matching getter and setter with no checks, so int fields read 0 and String fields
 * read null until something sets them.
 */
package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

public class CarMapNearByBaseInfo {
    /**
     * Kept as a primitive int, so a count that was never set reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int accidentCount;
    private int areaId;
    private String areaName;
    private String carNum;
    private int companyId;
    private String companyName;
    private String driverLicensePhoto;
    private String driverName;
    /**
     * Stored as text, while the emissionStandards field below is an int; callers must not assume
     * the two share a format.
     */
    private String emission;
    private int emissionStandards;
    private int gpsOfflineWork;
    /**
     * Like the driver licence photo field, this holds only a String; the object keeps no image
     * data itself.
     */
    private String idCardPhoto;
    private int illegalCount;
    /**
     * Kept as a String, unlike the int gpsOfflineWork field above, so it is not compared or summed
     * numerically here.
     */
    private String offlineApply;
    private String phone;
    /**
     * An int whose unit is not fixed by this class; it defaults to 0 when never set.
     */
    private int recoverTime;
    private int userId;

    public int getAccidentCount() {
        return accidentCount;
    }

    public void setAccidentCount(int accidentCount) {
        this.accidentCount = accidentCount;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDriverLicensePhoto() {
        return driverLicensePhoto;
    }

    public void setDriverLicensePhoto(String driverLicensePhoto) {
        this.driverLicensePhoto = driverLicensePhoto;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEmission() {
        return emission;
    }

    public void setEmission(String emission) {
        this.emission = emission;
    }

    public int getEmissionStandards() {
        return emissionStandards;
    }

    public void setEmissionStandards(int emissionStandards) {
        this.emissionStandards = emissionStandards;
    }

    public int getGpsOfflineWork() {
        return gpsOfflineWork;
    }

    public void setGpsOfflineWork(int gpsOfflineWork) {
        this.gpsOfflineWork = gpsOfflineWork;
    }

    public String getIdCardPhoto() {
        return idCardPhoto;
    }

    public void setIdCardPhoto(String idCardPhoto) {
        this.idCardPhoto = idCardPhoto;
    }

    public int getIllegalCount() {
        return illegalCount;
    }

    public void setIllegalCount(int illegalCount) {
        this.illegalCount = illegalCount;
    }

    public String getOfflineApply() {
        return offlineApply;
    }

    public void setOfflineApply(String offlineApply) {
        this.offlineApply = offlineApply;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRecoverTime() {
        return recoverTime;
    }

    public void setRecoverTime(int recoverTime) {
        this.recoverTime = recoverTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
