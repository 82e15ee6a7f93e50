/*
 * Holds one chemical's record as mostly string fields, filled either from a database cursor or
 * through setters. The one-argument cursor constructor loads only id, name, alias and English
 * name, the fields the list adapter shows, while the two-argument constructor loads the detailed
 * text columns. Every String getter except getMolecularWeight turns a null field or the literal
 * text "null" into an empty string, so callers can display values without null checks. Setters
 * store values unchanged, so this filtering happens on each read, not on write.
 */
package aqpt.offlinedata.module.chemicals.bean;

import com.sqlcrypt.database.Cursor;

import java.io.Serializable;

/**
* @des 危化品实体类
*/
public class TbAqptChemicals implements Serializable{

	/**
	 * A fixed serial version keeps previously serialized instances readable after compatible
	 * changes to the class; changing it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the one-argument cursor constructor or by setId; the detail constructor leaves
	 * it at 0.
	 */
	private int id;
	    
	    /**
	     * typeId and typePId are never read from a cursor here, so they stay 0 unless their
	     * setters are called.
	     */
	    private int typeId;    //分类编号
	    
	    private int typePId;    //分类父编号
	    
	    private String name;    //中文名称
	    
	    private String enName;    //英文名称
	    
	    private String formula;    //分子式
	    
	    private String molecularWeight;    //分子量
	    
	    private String alias;    //别名
	    
	    private String enAlias;    //英文别名
	    
	    private String descr;    //描述
	    
	    private String emgerency;    //事故、泄漏应急处理
	    
	    private String protection;    //个人防护
	    
	    private String physicalProperty;    //物理性质
	    
	    private String chemicalProperty;    //化学性质
	    
	    private String healthyHarm;    //对健康的危害
	    
	    private String casNo;    //CAS号
	    
	    private String dangerCargoNo;    //危险货物编号
	    
	    private String store;    //储运事项
	    
	    private String transport;    //运输
	    
	    private String metlingPoint;    //熔点
	    
	    private String boilingPoint;    //沸点
	    
	    private String relativeDensity;    //相对密度
	    
	    private String criticalTemperature;    //临界温度
	    
	    private String criticalPressure;    //临界压力
	    
	    private String flashPoint;    //闪点
	    
	    /**
	     * Read from the MELTINGPROPERTY column and filtered by its getter like the other text
	     * fields.
	     */
	    private String meltingProperty;
	    
	    private String avoidMaterials;    //禁忌物
	    
	    private String fireFighting;    //消防
	    
	    private String note;    //备注
	    
	    private String mainUses;   //主要用途
	    
	    private String selfHelp;   //自救
	    
	    private String relatedDocs;   //相关法律法规
	    
	    /**
	     * updateTime and isDele are filled only through their setters, because neither cursor
	     * constructor reads them.
	     */
	    private String updateTime;
	    
	    private String isDele;
	    
	    public String getName() {
			// The match is exact and case-sensitive: a stored "null" reads back as "", while
			// "NULL" or " null" is returned as stored.
			return name != null && !("null").equals(name) ? name : "";
		}

		/**
		 * A null passed here reads back from getName as "", so after a read null cannot be told
		 * apart from empty text.
		 */
		public void setName(String name) {
			this.name = name;
		}

		public String getEnName() {
			return enName != null && !("null").equals(enName) ? enName : "";
		}

		public void setEnName(String enName) {
			this.enName = enName;
		}

		public String getFormula() {
			return formula != null && !("null").equals(formula) ? formula : "";
		}

		public void setFormula(String formula) {
			this.formula = formula;
		}

		/**
		 * Unlike the other text getters this returns the field as stored, so it yields null on an
		 * object built by the no-argument or one-argument constructor, since neither sets it.
		 */
		public String getMolecularWeight() {
			return molecularWeight;
		}

		public void setMolecularWeight(String molecularWeight) {
			this.molecularWeight = molecularWeight;
		}

		/**
		 * ChemicalsContentListAdapter shows this value in each row, so an alias stored as null or
		 * "null" appears as empty text.
		 */
		public String getAlias() {
			return alias != null && !("null").equals(alias) ? alias : "";
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}

		public String getEnAlias() {
			return enAlias != null && !("null").equals(enAlias) ? enAlias : "";
		}

		public void setEnAlias(String enAlias) {
			this.enAlias = enAlias;
		}

		public String getDescr() {
			return descr != null && !("null").equals(descr) ? descr : "";
		}

		public void setDescr(String descr) {
			this.descr = descr;
		}

		/**
		 * The field, getter, setter and the EMGERENCY column read in the detail constructor all
		 * use this spelling, so renaming one means updating the others to match.
		 */
		public String getEmgerency() {
			return emgerency != null && !("null").equals(emgerency) ? emgerency : "";
		}

		public void setEmgerency(String emgerency) {
			this.emgerency = emgerency;
		}

		public String getProtection() {
			return protection != null && !("null").equals(protection) ? protection : "";
		}

		public void setProtection(String protection) {
			this.protection = protection;
		}

		public String getPhysicalProperty() {
			return physicalProperty != null && !("null").equals(physicalProperty) ? physicalProperty : "";
		}

		public void setPhysicalProperty(String physicalProperty) {
			this.physicalProperty = physicalProperty;
		}

		public String getChemicalProperty() {
			return chemicalProperty != null && !("null").equals(chemicalProperty) ? chemicalProperty : "";
		}

		public void setChemicalProperty(String chemicalProperty) {
			this.chemicalProperty = chemicalProperty;
		}

		public String getHealthyHarm() {
			return healthyHarm != null && !("null").equals(healthyHarm) ? healthyHarm : "";
		}

		public void setHealthyHarm(String healthyHarm) {
			this.healthyHarm = healthyHarm;
		}

		public String getCasNo() {
			return casNo != null && !("null").equals(casNo) ? casNo : "";
		}

		public void setCasNo(String casNo) {
			this.casNo = casNo;
		}

		public String getDangerCargoNo() {
			return dangerCargoNo != null && !("null").equals(dangerCargoNo) ? dangerCargoNo : "";
		}

		public void setDangerCargoNo(String dangerCargoNo) {
			this.dangerCargoNo = dangerCargoNo;
		}

		public String getStore() {
			return store != null && !("null").equals(store) ? store : "";
		}

		public void setStore(String store) {
			this.store = store;
		}

		public String getTransport() {
			return transport != null && !("null").equals(transport) ? transport : "";
		}

		public void setTransport(String transport) {
			this.transport = transport;
		}

		/**
		 * The same spelling is shared with the METLINGPOINT column read in the detail constructor.
		 */
		public String getMetlingPoint() {
			return metlingPoint != null && !("null").equals(metlingPoint) ? metlingPoint : "";
		}

		public void setMetlingPoint(String metlingPoint) {
			this.metlingPoint = metlingPoint;
		}

		public String getBoilingPoint() {
			return boilingPoint != null && !("null").equals(boilingPoint) ? boilingPoint : "";
		}

		public void setBoilingPoint(String boilingPoint) {
			this.boilingPoint = boilingPoint;
		}

		public String getRelativeDensity() {
			return relativeDensity != null && !("null").equals(relativeDensity) ? relativeDensity : "";
		}

		public void setRelativeDensity(String relativeDensity) {
			this.relativeDensity = relativeDensity;
		}

		public String getCriticalTemperature() {
			return criticalTemperature != null && !("null").equals(criticalTemperature) ? criticalTemperature : "";
		}

		public void setCriticalTemperature(String criticalTemperature) {
			this.criticalTemperature = criticalTemperature;
		}

		public String getCriticalPressure() {
			return criticalPressure != null && !("null").equals(criticalPressure) ? criticalPressure : "";
		}

		public void setCriticalPressure(String criticalPressure) {
			this.criticalPressure = criticalPressure;
		}

		public String getFlashPoint() {
			return flashPoint != null && !("null").equals(flashPoint) ? flashPoint : "";
		}

		public void setFlashPoint(String flashPoint) {
			this.flashPoint = flashPoint;
		}

		public String getMeltingProperty() {
			return meltingProperty != null && !("null").equals(meltingProperty) ? meltingProperty : "";
		}

		public void setMeltingProperty(String meltingProperty) {
			this.meltingProperty = meltingProperty;
		}

		public String getAvoidMaterials() {
			return avoidMaterials != null && !("null").equals(avoidMaterials) ? avoidMaterials : "";
		}

		public void setAvoidMaterials(String avoidMaterials) {
			this.avoidMaterials = avoidMaterials;
		}

		public String getFireFighting() {
			return fireFighting != null && !("null").equals(fireFighting) ? fireFighting : "";
		}

		public void setFireFighting(String fireFighting) {
			this.fireFighting = fireFighting;
		}

		public String getNote() {
			return note != null && !("null").equals(note) ? note : "";
		}

		public void setNote(String note) {
			this.note = note;
		}

		public String getMainUses() {
			return mainUses != null && !("null").equals(mainUses) ? mainUses : "";
		}

		public void setMainUses(String mainUses) {
			this.mainUses = mainUses;
		}

		public String getSelfHelp() {
			return selfHelp != null && !("null").equals(selfHelp) ? selfHelp : "";
		}

		public void setSelfHelp(String selfHelp) {
			this.selfHelp = selfHelp;
		}

		public String getRelatedDocs() {
			return relatedDocs != null && !("null").equals(relatedDocs) ? relatedDocs : "";
		}

		public void setRelatedDocs(String relatedDocs) {
			this.relatedDocs = relatedDocs;
		}

		/**
		 * Reads as "" until setUpdateTime receives a non-null value other than "null".
		 */
		public String getUpdateTime() {
			return updateTime != null && !("null").equals(updateTime) ? updateTime : "";
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		public String getIsDele() {
			return isDele != null && !("null").equals(isDele) ? isDele : "";
		}

		public void setIsDele(String isDele) {
			this.isDele = isDele;
		}

		/**
		 * Leaves every int at 0 and every string null, so each filtered getter returns "" and
		 * getMolecularWeight returns null.
		 */
		public TbAqptChemicals() {}

	    /**
	     * Looks up four columns by name; every other field keeps its default, so for example
	     * getDescr() returns "" on an object built this way.
	     */
	    public TbAqptChemicals(Cursor cursor ){
	        id = cursor.getInt(cursor.getColumnIndex("ID"));
	        name = cursor.getString(cursor.getColumnIndex("NAME"));
	        alias = cursor.getString(cursor.getColumnIndex("ALIAS"));
	        enName = cursor.getString(cursor.getColumnIndex("ENNAME"));
	    }
	    
	    /**
	     * Reads the detail text columns by name but not ID, so getId() returns 0 on objects built
	     * this way. Name, enName and alias are filled here as well, so both constructors provide
	     * the list-row fields.
	     */
	    public TbAqptChemicals(Cursor cursor,int index){
	    	name = cursor.getString(cursor.getColumnIndex("NAME"));
	    	enName = cursor.getString(cursor.getColumnIndex("ENNAME"));
		    formula = cursor.getString(cursor.getColumnIndex("FORMULA"));
		    molecularWeight = cursor.getString(cursor.getColumnIndex("MOLECULARWEIGHT"));
		    alias = cursor.getString(cursor.getColumnIndex("ALIAS"));
		    enAlias = cursor.getString(cursor.getColumnIndex("ENALIAS"));
			descr = cursor.getString(cursor.getColumnIndex("DESCR"));
		    emgerency = cursor.getString(cursor.getColumnIndex("EMGERENCY"));
		    protection = cursor.getString(cursor.getColumnIndex("PROTECTION"));
		    physicalProperty = cursor.getString(cursor.getColumnIndex("PHYSICALPROPERTY"));
			chemicalProperty = cursor.getString(cursor.getColumnIndex("CHEMICALPROPERTY"));
			healthyHarm = cursor.getString(cursor.getColumnIndex("HEALTHYHARM"));
			casNo = cursor.getString(cursor.getColumnIndex("CASNO"));
			dangerCargoNo = cursor.getString(cursor.getColumnIndex("DANGERCARGONO"));
			store = cursor.getString(cursor.getColumnIndex("STORE"));
			transport = cursor.getString(cursor.getColumnIndex("TRANSPORT"));
			metlingPoint = cursor.getString(cursor.getColumnIndex("METLINGPOINT"));
			boilingPoint = cursor.getString(cursor.getColumnIndex("BOILINGPOINT"));
			relativeDensity = cursor.getString(cursor.getColumnIndex("RELATIVEDENSITY"));
			criticalTemperature = cursor.getString(cursor.getColumnIndex("CRITICALTEMPERATURE"));
			criticalPressure = cursor.getString(cursor.getColumnIndex("CRITICALPRESSURE"));
			flashPoint = cursor.getString(cursor.getColumnIndex("FLASHPOINT"));
			meltingProperty = cursor.getString(cursor.getColumnIndex("MELTINGPROPERTY"));
			avoidMaterials = cursor.getString(cursor.getColumnIndex("AVOIDMATERIALS"));
			fireFighting = cursor.getString(cursor.getColumnIndex("FIREFIGHTING"));
			note = cursor.getString(cursor.getColumnIndex("NOTE"));
			mainUses = cursor.getString(cursor.getColumnIndex("MAINUSES"));
			selfHelp = cursor.getString(cursor.getColumnIndex("SELFHELP"));
			// Last column read here; a field added to the class must get a matching line in this
			// constructor before it is filled from the cursor.
			relatedDocs = cursor.getString(cursor.getColumnIndex("RELATEDDOCS"));
		}

		@Override
		public String toString() {
			// Concatenates raw field values, not getter results, so an unset field prints as null
			// instead of the empty text the getters return, and the int fields print as numbers,
			// including 0 when unset.
			return "TbAqptChemicalsView [id=" + id + ", typeId=" + typeId + ", typePId=" + typePId + ", name=" + name + ", enName=" + enName
					+ ", formula=" + formula + ", molecularWeight=" + molecularWeight + ", alias=" + alias + ", enAlias=" + enAlias + ", descr="
					+ descr + ", emgerency=" + emgerency + ", protection=" + protection + ", physicalProperty=" + physicalProperty
					+ ", chemicalProperty=" + chemicalProperty + ", healthyHarm=" + healthyHarm + ", casNo=" + casNo + ", dangerCargoNo="
					+ dangerCargoNo + ", store=" + store + ", transport=" + transport + ", metlingPoint=" + metlingPoint + ", boilingPoint="
					+ boilingPoint + ", relativeDensity=" + relativeDensity + ", criticalTemperature=" + criticalTemperature + ", criticalPressure="
					+ criticalPressure + ", flashPoint=" + flashPoint + ", meltingProperty=" + meltingProperty + ", avoidMaterials=" + avoidMaterials
					+ ", fireFighting=" + fireFighting + ", note=" + note + ", mainUses=" + mainUses + ", selfHelp=" + selfHelp + ", relatedDocs="
					+ relatedDocs + ", updateTime=" + updateTime + ", isDele=" + isDele + "]";
		}

	    public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getTypeId() {
			return typeId;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		/**
		 * Like typeId, a 0 here can mean either that the value was never set or that it was set to
		 * 0.
		 */
		public int getTypePId() {
			return typePId;
		}

		public void setTypePId(int typePId) {
			this.typePId = typePId;
		}
}
