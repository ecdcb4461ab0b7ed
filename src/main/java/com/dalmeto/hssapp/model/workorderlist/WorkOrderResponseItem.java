/*
 * Carries one complete work order as Gson exchanges it with the server: scalar job data, nested
 * objects for contact, hotel, cancellation, wage and weather details, and lists of crew, trucks,
 * materials, receipts, attachments, pins and signs. Each field is matched to a JSON key through
 * @SerializedName. Each accessor just stores or returns the reference, so a list handed out is the
 * same object this item holds, and changes to it show up when the item is serialized again. The
 * same type is nested inside WorkOrderPushRequest as woDetails when an order is sent back.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;
import com.dalmeto.hssapp.model.weather.WeatherInfo;

import java.util.List;

public class WorkOrderResponseItem{

	/**
	 * Start and end weather use the WeatherInfo type from the weather package, and either stays
	 * null when its key is absent.
	 */
	@SerializedName("jobStartWeather")
	private WeatherInfo jobStartWeather;

	@SerializedName("jobEndWeather")
	private WeatherInfo jobEndWeather;

	/**
	 * The field name is plural but the JSON key is policeSign; renaming the field leaves the wire
	 * format alone, while changing the annotation does not.
	 */
	@SerializedName("policeSign")
	private List<PoliceSign> policeSigns;

	@SerializedName("pinLocations")
	private List<PinLocation> pinLocations;

	/**
	 * A single object, unlike the policeSign list above.
	 */
	@SerializedName("customerSign")
	private CustomerSign customerSign;

	@SerializedName("jobName")
	private String jobName;

	@SerializedName("jobType")
	private String jobType;

	@SerializedName("crewType")
	private String crewType;

	@SerializedName("woStatus")
	private String woStatus;

	/**
	 * Free text kept as sent; no length or content rules apply here.
	 */
	@SerializedName("notesFrmPrvCrew")
	private String notesFrmPrvCrew;

	@SerializedName("directionNotes")
	private String directionNotes;

	/**
	 * A plain boolean, so a missing key reads as false; nothing here keeps it in step with the
	 * policeSign list.
	 */
	@SerializedName("policeSignReqd")
	private boolean policeSignReqd;

	@SerializedName("materialsMaster")
	private List<MaterialsMasterItem> materialsMaster;

	/**
	 * The numeric id, which reads as 0 if absent; woNo below holds a separate text value.
	 */
	@SerializedName("woId")
	private int woId;

	/**
	 * Uses MaterialUsedItem, a different element type from the MaterialsMasterItem list above, so
	 * the two lists cannot be swapped.
	 */
	@SerializedName("materialsUsed")
	private List<MaterialUsedItem> materialsUsed;

	/**
	 * Typed as a list of Object, so Gson has no element class to build: under default settings
	 * JSON objects become maps, numbers become Double and strings stay String.
	 */
	@SerializedName("signature")
	private List<Object> signature;

	/**
	 * A nested DetailHotel object, which Gson builds only when the key holds an object.
	 */
	@SerializedName("detailHotel")
	private DetailHotel detailHotel;

	/**
	 * One CrewPerDiemItem per entry in the JSON array; an absent key leaves the list null, not
	 * empty.
	 */
	@SerializedName("crewPerDiem")
	private List<CrewPerDiemItem> crewPerDiem;

	@SerializedName("contactDetails")
	private ContactDetails contactDetails;

	@SerializedName("woNo")
	private String woNo;

	/**
	 * Holds TruckDetailsItem entries, each serialized with its own annotated keys.
	 */
	@SerializedName("truckDetails")
	private List<TruckDetailsItem> truckDetails;

	@SerializedName("crew")
	private List<CrewItem> crew;

	/**
	 * An int, so a missing roleId key gives 0.
	 */
	@SerializedName("roleId")
	private int roleId;

	@SerializedName("jobLocation")
	private String jobLocation;

	/**
	 * mgmtNotes and mgmtNotesByCrew share the PictureNotes type but are read from and written to
	 * separate keys.
	 */
	@SerializedName("mgmtNotes")
	private PictureNotes mgmtNotes;

	@SerializedName("mgmtNotesByCrew")
	private PictureNotes mgmtNotesByCrew;

	/**
	 * Both date-times stay as the raw strings from the JSON; nothing in this class parses or
	 * checks their format.
	 */
	@SerializedName("scheduleDateTime")
	private String scheduleDateTime;

	@SerializedName("woDateTime")
	private String woDateTime;

	@SerializedName("contact")
	private Contact contact;

	@SerializedName("location")
	private String location;

	/**
	 * Null when the JSON omits jobReceipts, since Gson leaves fields without a matching key at
	 * their default.
	 */
	@SerializedName("jobReceipts")
	private List<JobReceiptItem> jobReceipts;

	/**
	 * A single Items object rather than a list, despite the plural key.
	 */
	@SerializedName("items")
	private Items items;

	/**
	 * Field type CancelledDetails under the key cancelDetails; null unless the JSON carries that
	 * object.
	 */
	@SerializedName("cancelDetails")
	private CancelledDetails cancelDetails;

	/**
	 * Shop time is kept as text, not as a number or time type.
	 */
	@SerializedName("crewShopTime")
	private String crewShopTime;

	@SerializedName("notes")
	private String notes;

	@SerializedName("customerName")
	private String customerName;

	@SerializedName("attachments")
	private List<AttachmentItem> attachments;

	@SerializedName("locationSheet")
	private List<LocationSheetItem> locationSheet;

	@SerializedName("notesOnPayroll")
	private String notesOnPayroll;

	/**
	 * The key is spelled crewtypeText with a lower-case t, and Gson matches keys by exact case, so
	 * the annotation must keep that spelling.
	 */
	@SerializedName("crewtypeText")
	private String crewtypeText;

	/**
	 * These two int ids sit beside the crewType and jobType strings; each pair is set separately
	 * and nothing here keeps them consistent.
	 */
	@SerializedName("crewTypeId")
	private int crewTypeId;

	@SerializedName("jobTypeId")
	private int jobTypeId;

	@SerializedName("foremanName")
	private String foremanName;

	/**
	 * foremanId and foremanName are independent fields; setting one does not update the other.
	 */
	@SerializedName("foremanId")
	private int foremanId;

	/**
	 * A nested PrevailWage object, null when absent.
	 */
	@SerializedName("prevailWage")
	private PrevailWage prevailWage;

	/**
	 * Gson binds the field, so the key stays isWorkCompleted even though the accessors are
	 * isWorkCompleted and setWorkCompleted.
	 */
	@SerializedName("isWorkCompleted")
	private boolean isWorkCompleted;



	public WeatherInfo getJobStartWeather() {
		return jobStartWeather;
	}

	public void setJobStartWeather(WeatherInfo jobStartWeather) {
		this.jobStartWeather = jobStartWeather;
	}

	public WeatherInfo getJobEndWeather() {
		return jobEndWeather;
	}

	public void setJobEndWeather(WeatherInfo jobEndWeather) {
		this.jobEndWeather = jobEndWeather;
	}

	/**
	 * Returns the held list itself, so a caller's changes to it become part of this order.
	 */
	public List<PoliceSign> getPoliceSigns() {
		return policeSigns;
	}

	public void setPoliceSigns(List<PoliceSign> policeSigns) {
		this.policeSigns = policeSigns;
	}

	public List<PinLocation> getPinLocations() {
		return pinLocations;
	}

	public void setPinLocations(List<PinLocation> pinLocations) {
		this.pinLocations = pinLocations;
	}

	public CustomerSign getCustomerSign() {
		return customerSign;
	}

	public void setCustomerSign(CustomerSign customerSign) {
		this.customerSign = customerSign;
	}

	public void setJobName(String jobName){
		this.jobName = jobName;
	}

	public String getJobName(){
		return jobName;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getCrewType() {
		return crewType;
	}

	public void setCrewType(String crewType) {
		this.crewType = crewType;
	}

	public String getWoStatus() {
		return woStatus;
	}

	public void setWoStatus(String woStatus) {
		this.woStatus = woStatus;
	}

	public void setDirectionNotes(String directionNotes){
		this.directionNotes = directionNotes;
	}

	public String getDirectionNotes(){
		return directionNotes;
	}

	public boolean isPoliceSignReqd() {
		return policeSignReqd;
	}

	public void setPoliceSignReqd(boolean policeSignReqd) {
		this.policeSignReqd = policeSignReqd;
	}

	public void setMaterialsMaster(List<MaterialsMasterItem> materialsMaster){
		this.materialsMaster = materialsMaster;
	}

	public List<MaterialsMasterItem> getMaterialsMaster(){
		return materialsMaster;
	}

	public void setWoId(int woId){
		this.woId = woId;
	}

	public int getWoId(){
		return woId;
	}

	public void setMaterialsUsed(List<MaterialUsedItem> materialsUsed){
		this.materialsUsed = materialsUsed;
	}

	public List<MaterialUsedItem> getMaterialsUsed(){
		return materialsUsed;
	}

	/**
	 * Keeps the given list reference as is, so later changes by the caller appear here too.
	 */
	public void setSignature(List<Object> signature){
		this.signature = signature;
	}

	public List<Object> getSignature(){
		return signature;
	}

	public void setDetailHotel(DetailHotel detailHotel){
		this.detailHotel = detailHotel;
	}

	public DetailHotel getDetailHotel(){
		return detailHotel;
	}

	public void setCrewPerDiem(List<CrewPerDiemItem> crewPerDiem){
		this.crewPerDiem = crewPerDiem;
	}

	public List<CrewPerDiemItem> getCrewPerDiem(){
		return crewPerDiem;
	}

	public void setContactDetails(ContactDetails contactDetails){
		this.contactDetails = contactDetails;
	}

	public ContactDetails getContactDetails(){
		return contactDetails;
	}

	public void setWoNo(String woNo){
		this.woNo = woNo;
	}

	public String getWoNo(){
		return woNo;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	/**
	 * Replaces the whole truck list; entries are not merged with the previous one.
	 */
	public void setTruckDetails(List<TruckDetailsItem> truckDetails){
		this.truckDetails = truckDetails;
	}

	public List<TruckDetailsItem> getTruckDetails(){
		return truckDetails;
	}

	public void setCrew(List<CrewItem> crew){
		this.crew = crew;
	}

	public List<CrewItem> getCrew(){
		return crew;
	}

	public void setJobLocation(String jobLocation){
		this.jobLocation = jobLocation;
	}

	public String getJobLocation(){
		return jobLocation;
	}

	/**
	 * Returns the held PictureNotes object itself, not a copy.
	 */
	public PictureNotes getMgmtNotes() {
		return mgmtNotes;
	}

	public void setMgmtNotes(PictureNotes mgmtNotes) {
		this.mgmtNotes = mgmtNotes;
	}

	public PictureNotes getMgmtNotesByCrew() {
		return mgmtNotesByCrew;
	}

	public void setMgmtNotesByCrew(PictureNotes mgmtNotesByCrew) {
		this.mgmtNotesByCrew = mgmtNotesByCrew;
	}



	public void setScheduleDateTime(String scheduleDateTime){
		this.scheduleDateTime = scheduleDateTime;
	}

	public String getScheduleDateTime(){
		return scheduleDateTime;
	}

	public void setWoDateTime(String woDateTime){
		this.woDateTime = woDateTime;
	}

	public String getWoDateTime(){
		return woDateTime;
	}

	public void setContact(Contact contact){
		this.contact = contact;
	}

	public Contact getContact(){
		return contact;
	}

	public void setLocation(String location){
		this.location = location;
	}

	public String getLocation(){
		return location;
	}

	public List<JobReceiptItem> getJobReceipts() {
		return jobReceipts;
	}

	public void setJobReceipts(List<JobReceiptItem> jobReceipts) {
		this.jobReceipts = jobReceipts;
	}

	public Items getItems() {
		return items;
	}

	public void setItems(Items items) {
		this.items = items;
	}

	public CancelledDetails getCancelDetails() {
		return cancelDetails;
	}

	public void setCancelDetails(CancelledDetails cancelDetails) {
		this.cancelDetails = cancelDetails;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCrewShopTime() {
		return crewShopTime;
	}

	public void setCrewShopTime(String crewShopTime) {
		this.crewShopTime = crewShopTime;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public List<AttachmentItem> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<AttachmentItem> attachments) {
		this.attachments = attachments;
	}

	public List<LocationSheetItem> getLocationSheet() {
		return locationSheet;
	}

	public void setLocationSheet(List<LocationSheetItem> locationSheet) {
		this.locationSheet = locationSheet;
	}

	public String getNotesOnPayroll() {
		return notesOnPayroll;
	}

	public void setNotesOnPayroll(String notesOnPayroll) {
		this.notesOnPayroll = notesOnPayroll;
	}

	public int getCrewTypeId() {
		return crewTypeId;
	}

	public void setCrewTypeId(int crewTypeId) {
		this.crewTypeId = crewTypeId;
	}

	public int getJobTypeId() {
		return jobTypeId;
	}

	public void setJobTypeId(int jobTypeId) {
		this.jobTypeId = jobTypeId;
	}

	public String getForemanName() {
		return foremanName;
	}

	public void setForemanName(String foremanName) {
		this.foremanName = foremanName;
	}

	public int getForemanId() {
		return foremanId;
	}

	public void setForemanId(int foremanId) {
		this.foremanId = foremanId;
	}

	public String getCrewtypeText() {
		return crewtypeText;
	}

	public void setCrewtypeText(String crewtypeText) {
		this.crewtypeText = crewtypeText;
	}

	public String getNotesFrmPrvCrew() {
		return notesFrmPrvCrew;
	}

	public void setNotesFrmPrvCrew(String notesFrmPrvCrew) {
		this.notesFrmPrvCrew = notesFrmPrvCrew;
	}

	public PrevailWage getPrevailWage() {
		return prevailWage;
	}

	public void setPrevailWage(PrevailWage prevailWage) {
		this.prevailWage = prevailWage;
	}

	public boolean isWorkCompleted() {
		return isWorkCompleted;
	}

	/**
	 * The primitive parameter rules out null, so callers must pass an explicit true or false.
	 */
	public void setWorkCompleted(boolean workCompleted) {
		isWorkCompleted = workCompleted;
	}

	@Override
 	public String toString(){
		// Builds one line from most fields, each in quotes; nested objects and lists print through
		// their own toString, so a full order gives long output.
		return 
			"ListItem{" +
                    "jobName = '" + jobName + '\'' +
					"jobType = '" + jobType + '\'' +
					"crewType = '" + crewType + '\'' +
                    ",pinLocations = '" + pinLocations + '\'' +
                    ",customerSign = '" + customerSign + '\'' +
					",policeSigns = '" + policeSigns + '\'' +
					",directionNotes = '" + directionNotes + '\'' +
					",notes = '" + notes + '\'' +
					",notesFrmPrvCrew = '" + notesFrmPrvCrew + '\'' +
					",policeSignReqd = '" + policeSignReqd + '\'' + 
			",materialsMaster = '" + materialsMaster + '\'' + 
			",woId = '" + woId + '\'' + 
			",materialsUsed = '" + materialsUsed + '\'' + 
			",signature = '" + signature + '\'' + 
			",detailHotel = '" + detailHotel + '\'' + 
			",crewPerDiem = '" + crewPerDiem + '\'' + 
			",contactDetails = '" + contactDetails + '\'' + 
			",woNo = '" + woNo + '\'' + 
			",truckDetails = '" + truckDetails + '\'' + 
			",crew = '" + crew + '\'' + 
			",jobLocation = '" + jobLocation + '\'' + 
			",mgmtNotes = '" + mgmtNotes + '\'' + 
			",mgmtNotesByCrew = '" + mgmtNotesByCrew + '\'' + 
			",scheduleDateTime = '" + scheduleDateTime + '\'' + 
			",woDateTime = '" + woDateTime + '\'' + 
			",contact = '" + contact + '\'' + 
			",location = '" + location + '\'' + 
			",jobReceipts = '" + jobReceipts + '\'' + 
			",items = '" + items + '\'' + 
			",cancelDetails = '" + cancelDetails + '\'' + 
			",crewShopTime = '" + crewShopTime + '\'' + 
			",customerName = '" + customerName + '\'' + 
			",attachments = '" + attachments + '\'' + 
			",locationSheet = '" + locationSheet + '\'' +
					",crewTypeId = '" + crewTypeId + '\'' +
					",notesOnPayroll = '" + notesOnPayroll + '\'' +
					",jobTypeId = '" + jobTypeId + '\'' +
					",foremanName = '" + foremanName + '\'' +
					",foremanId = '" + foremanId + '\'' +
					",crewTypeText = '" + crewtypeText + '\'' +
			"}";
		}

}
