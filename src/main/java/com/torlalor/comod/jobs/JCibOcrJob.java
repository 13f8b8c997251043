package com.torlalor.comod.jobs;

/**
 * Implementation des Interfaces ICibOcrJob
 * 
 */
public class JCibOcrJob extends JComodJob implements ICibOcrJob {

	/**
	 * Standard Konstruktor
	 */
	public JCibOcrJob() {
		super();
		m_JobIdentification = "ocr";
	}

	/**
	 * @see JComodJob#executeGetProperties()
	 */
	@Override
	protected void executeGetProperties() {
		// #OcrResult#
		executeGetProperty("OcrResult");
	}

	/**
	 * @see JComodJob#executeSetProperties()
	 */
	@Override
	protected void executeSetProperties() {
		// #FUNCTION#
		// CWROcr
		setProperty("FUNCTION", "CWROcr");
		// #ERROR#
		// nichts tun
		// #ERRORTEXT#
		// nichts tun

		// #INPUTFILE#
		executeSetProperty("INPUTFILE");
		// #OUTPUTFILE#
		executeSetProperty("OUTPUTFILE");

		// #BarcodeType#
		executeSetProperty("BarcodeType");
		// #BarcodeRemoveChecksum#
		executeSetProperty("BarcodeRemoveChecksum");
		// #BarcodeValue#
		executeSetProperty("BarcodeValue");
		// #BarcodeTimeout#
		executeSetProperty("BarcodeTimeout");
		// #DatamatrixAngleDeviation#
		executeSetProperty("DatamatrixAngleDeviation");
		// #DatamatrixShrinkingFactor#
		executeSetProperty("DatamatrixShrinkingFactor");
		// #DatamatrixThreshold#
		executeSetProperty("DatamatrixThreshold");
		// #BarcodeRegion#
		executeSetProperty("BarcodeRegion");
		// #DatamatrixScanGap#
		executeSetProperty("DatamatrixScanGap");
		// #PageSelection#
		executeSetProperty("PageSelection");
		// #BarcodeStopAfter#
		executeSetProperty("BarcodeStopAfter");
		// #BarcodeShowPageNumber#
		executeSetProperty("BarcodeShowPageNumber");

		// #OCRLanguage#
		executeSetProperty("OCRLanguage");
		// #OCRLibraryName#
		executeSetProperty("OCRLibraryName");
		
		// #DictionaryWorkSpace#
		executeSetProperty("DictionaryWorkSpace");
		
		// #TesseractPageSegMode#
		executeSetProperty("TesseractPageSegMode");
		// #TesseractOcrEngineMode#
		executeSetProperty("TesseractOcrEngineMode");

		// #FineReaderBinPath#
		executeSetProperty("FineReaderBinPath");
		// #FineReaderProfile#
		executeSetProperty("FineReaderProfile");

		// #OmnipageBinPath#
		executeSetProperty("OmnipageBinPath");
		// #OmnipageRMTradeoff#
		executeSetProperty("OmnipageRMTradeoff");

		// #OCRRegion#
		executeSetProperty("OCRRegion");
		// #RegionTemplate#
		executeSetProperty("RegionTemplate");

		// #OCRUseWhiteList#
		executeSetProperty("OCRUseWhiteList");
		// #OCRUseBlackList#
		executeSetProperty("OCRUseBlackList");
		// #OCRWhiteList#
		executeSetProperty("OCRWhiteList");
		// #OCRBlackList#
		executeSetProperty("OCRBlackList");
		
		// #OCRUseValidation#
		executeSetProperty("OCRUseValidation");
		// #OCRValidationRegEx#
		executeSetProperty("OCRValidationRegEx");

		// #OCRDeskew#
		executeSetProperty("OCRDeskew");

		// #OCRDetectOrientation#
		executeSetProperty("OCRDetectOrientation");
		
		// #EmbedXmpOcr#
		executeSetProperty("EmbedXmpOcr");
		
		// #RecreateXmpOcr#
		executeSetProperty("RecreateXmpOcr");
		
		// #DeleteXmpOcr#
		executeSetProperty("DeleteXmpOcr");
		
		// #OcrResult#
		executeSetProperty("OcrResult");
		
		// #UseGaussianBlur#
		executeSetProperty("UseGaussianBlur");
		
		// #OcrCallback#
		executeSetProperty("OcrCallback");
		
		// #OcrTextSupported#
		executeSetProperty("OcrTextSupported");
		
		// #UseSpellChecker#
		executeSetProperty("UseSpellChecker");
		
		// #IsTestLicense#
		executeSetProperty("IsTestLicense");
		
		// #LicenseCompany#
		executeSetProperty("LicenseCompany");
		
		// #LicenseKey#
		executeSetProperty("LicenseKey");
		
		// #LicenseGroup#
		executeSetProperty("LicenseGroup");
		
		// #BarcodeCodepage#
		executeSetProperty("BarcodeCodepage");
		
		// #OutputCodepage#
		executeSetProperty("OutputCodepage");

	}

	/**
	 * @see JComodJob#initializeAllProperties()
	 */
	@Override
	protected boolean initializeAllProperties() {
		boolean returnCode = true;
		// Jeder Key, den executeSetProperties sendet, unter "CWR" + Key (getJobPrefix), als String.
		String[] keys = new String[] {
			"INPUTFILE", "OUTPUTFILE", "BarcodeType", "BarcodeRemoveChecksum", "BarcodeValue",
			"BarcodeTimeout", "DatamatrixAngleDeviation", "DatamatrixShrinkingFactor",
			"DatamatrixThreshold", "BarcodeRegion", "DatamatrixScanGap", "PageSelection",
			"BarcodeStopAfter", "BarcodeShowPageNumber", "OCRLanguage", "OCRLibraryName",
			"DictionaryWorkSpace", "TesseractPageSegMode", "TesseractOcrEngineMode",
			"FineReaderBinPath", "FineReaderProfile", "OmnipageBinPath", "OmnipageRMTradeoff",
			"OCRRegion", "RegionTemplate", "OCRUseWhiteList", "OCRUseBlackList", "OCRWhiteList",
			"OCRBlackList", "OCRUseValidation", "OCRValidationRegEx", "OCRDeskew",
			"OCRDetectOrientation", "EmbedXmpOcr", "RecreateXmpOcr", "DeleteXmpOcr",
			"UseGaussianBlur", "OcrCallback", "OcrTextSupported", "UseSpellChecker",
			"IsTestLicense", "LicenseCompany", "LicenseKey", "LicenseGroup", "BarcodeCodepage",
			"OutputCodepage"};
		for (int i = 0; i < keys.length; i++)
			returnCode = returnCode && m_Properties.initializeProperty(keys[i], 3, "CWR", keys[i], keys[i], new String[] {}, "", true/*parametrierbar*/, true/*setzen*/);
		// OcrResult liefert das Ergebnis und wird nur gelesen
		returnCode = returnCode && m_Properties.initializeProperty("OcrResult", 3, "CWR", "OcrResult", "OcrResult", new String[] {}, "", false/*parametrierbar*/, true/*setzen*/);
		return returnCode;
	}

	/**
	 * @see JComodJob#initializeBaseProperties()
	 */
	@Override
	protected boolean initializeBaseProperties() {
		boolean returnCode = true;

		// Each step runs only if every earlier one succeeded, so VERSIONSTRING is set only when
		// both version queries worked.
		returnCode = returnCode && super.initializeBaseProperties();
		// Version
		returnCode = returnCode && queryProperty("VERSION", 1, "CWROcrGetVersion");
		// Type 1 makes VERSION an Integer, which getVersionString unboxes; type 3 gives
		// VERSIONTEXT as a String.
		returnCode = returnCode && queryProperty("VERSIONTEXT", 3, "CWROcrGetVersionText");
		// Nur bei erfolgreichem ausfuehren
		if (returnCode)
			setProperty("VERSIONSTRING", getVersionString((Integer) getProperty("VERSION")));
		return returnCode;
	}

	/**
	 * @see JComodJob#fetchLastError()
	 */
	@Override
	protected void fetchLastError() {
		// Fehlercode abholen, Fehlertext nur bei Fehler > 0
		queryProperty("ERROR", 1, "CWROcrGetError");
		if (getProperty("ERROR") != null && ((Integer) getProperty("ERROR")).intValue() > 0)
			queryProperty("ERRORTEXT", 3, "CWROcrGetErrorText");
		else
			setProperty("ERRORTEXT", null);
	}

	/**
	 * Methode zum ermitteln des gewuenschten Propertiens bei zu lesenden Daten
	 * 
	 * @param propertyName
	 *            Name unter welchem das Property abgelegt werden soll
	 * @param propertyType
	 *            Typ des zu erstellenden Properties
	 * @param function
	 *            Zu aufrufende Function im cwrlib
	 */
	private boolean queryProperty(String propertyName, int propertyType, String function) {
		// EXECUTE mit dem gewuenschten Typ anlegen
		m_Properties.initializeProperty("EXECUTE", propertyType, "CWR", "Execute", "Execute", new String[] {}, "", true/*parametrierbar*/, true/*setzen*/);
		// Function
		setProperty("FUNCTION", function);
		// EXECUTE is redeclared with the caller's type before every call, so that type must match
		// how the stored value is later cast. Any failure sets ERROR -1 with the text below and
		// returns false.
		if (executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE")) {
			setProperty(propertyName, getProperty("EXECUTE"));
			// Alles okay
		} else {
			// Fehler aufgetreten
			setProperty("ERROR", new Integer(-1));
			setProperty("ERRORTEXT", "ocr library nicht gefunden");
			return false;
		}
		return true;
	}
	
	/**
	 * liefert die Version in der Form 1.2.3
	 * 
	 * @param version
	 *            Versionsinteger wie vom cwrlib geliefert
	 * @return String, Versionsanzeige
	 */
	private String getVersionString(Integer version)
	{
		// Version
		int versionHighByte = version >> 24;
		// The second byte is the minor version and the low word the build. Example: 0x05120034
		// gives 5, 18 and 52, so the result is "5.18.52".
		int versionLowByte = (version >> 16) & 0xff;
		int versionLowWord = version & 0xffff;
		return versionHighByte + "." + versionLowByte + "." + versionLowWord;
	}

}
