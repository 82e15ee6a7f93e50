/*
 * Lazily creates one data-access object per kind and caches it in a static field. Later calls
 * return the same instance. Each getter checks its own field for null, builds the implementation,
 * stores it and returns it. The version DAO is a concrete class created directly; the other kinds
 * are interfaces backed by impl classes.
 */
package aqpt.offlinedata.dao;

import aqpt.offlinedata.dao.impl.AccidentDaoImpl;
import aqpt.offlinedata.dao.impl.ChemicalsDaoImpl;
import aqpt.offlinedata.dao.impl.EmergencyDaoImpl;
import aqpt.offlinedata.dao.impl.LawDaoImpl;
import aqpt.offlinedata.dao.impl.OccDiseaseDaoImpl;
import aqpt.offlinedata.dao.impl.StandardDaoImpl;
import aqpt.offlinedata.update.DBVersionDao;

public class DaoFactory {
	/**
	 * Each field stays null until its getter is first called, and then holds the instance for the
	 * life of the class.
	 */
	private static OccDiseaseDao occDiseaseDao = null;
	private static ChemicalsDao chemicalsPassDao = null;

	private static LawDao lawsDao = null;
	private static DBVersionDao dbVersionDao = null;
	private static StandardDao standardDao = null;
	private static AccidentDao accidentDao = null;
	private static EmergencyDao emergencyDao = null;

	public static OccDiseaseDao getOccDiseaseDao() {
		if (occDiseaseDao == null)
			occDiseaseDao = new OccDiseaseDaoImpl();
		return occDiseaseDao;
	}

	public static ChemicalsDao getChemicalsDao() {
		if (chemicalsPassDao == null) {
			chemicalsPassDao = new ChemicalsDaoImpl();
		}
		return chemicalsPassDao;
	}

	public static LawDao getLawDao() {
		if (lawsDao == null) {
			lawsDao = new LawDaoImpl();
		}
		return lawsDao;
	}

	public static StandardDao getStandardDao() {
		if (standardDao == null) {
			standardDao = new StandardDaoImpl();
		}
		return standardDao;
	}

	/**
	 * Unlike the other getters, this one returns a concrete class rather than an interface.
	 */
	public static DBVersionDao getDBVersionDao() {
		if (dbVersionDao == null) {
			dbVersionDao = new DBVersionDao();
		}
		return dbVersionDao;
	}

	public static AccidentDao getAccidentDao() {
		if (accidentDao == null) {
			accidentDao = new AccidentDaoImpl();
		}
		return accidentDao;
	}

    public static EmergencyDao getEmergencyDao() {
		if (emergencyDao == null) {
			emergencyDao = new EmergencyDaoImpl();
		}
		return emergencyDao;
	}


}
