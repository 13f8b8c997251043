/*
 * Gathers the string keys for an OCR and barcode job type built on IComodJob: barcode and
 * Datamatrix tuning, page selection, OCR language and engine choice, engine-specific settings,
 * scan regions, character lists, regex validation, XMP handling, a callback, spell checking,
 * licensing and code pages. Every member is an implicitly public static final String. Being
 * compile-time constants, their values are copied into callers when those callers are compiled, so
 * a changed value takes effect only in recompiled callers.
 */
package com.torlalor.comod.jobs;

public interface ICibOcrJob extends IComodJob
{
	//
	// Barcode properties
	//																				
	public static final String PROPERTY_BARCODE_TYPE = "BarcodeType";		
	public static final String PROPERTY_BARCODE_REMOVE_CHECKSUM = "BarcodeRemoveChecksum";				  				
	public static final String PROPERTY_BARCODE_VALUE = "BarcodeValue";				  									  
	public static final String PROPERTY_BARCODE_TIMEOUT =	"BarcodeTimeout";				  
	public static final String PROPERTY_DTMX_ANGLE_DEVIATION = "DatamatrixAngleDeviation";			  
	/**
	 * Constant names and key text differ in places: PROPERTY_DTMX_SHRINK holds
	 * "DatamatrixShrinkingFactor", so trace a key by its value, not by the constant name.
	 */
	public static final String PROPERTY_DTMX_SHRINK = "DatamatrixShrinkingFactor";					 
	public static final String PROPERTY_DTMX_THRESHOLD = "DatamatrixThreshold";		
	public static final String PROPERTY_BARCODE_REGION = "BarcodeRegion";  					   
	public static final String PROPERTY_DTMX_SCAN_GAP = "DatamatrixScanGap";					  
	public static final String PROPERTY_PAGE_SELECTION = "PageSelection";						 
	public static final String PROPERTY_BARCODE_STOP_AFTER = "BarcodeStopAfter";			 
	public static final String PROPERTY_BARCODE_SHOW_PAGE = "BarcodeShowPageNumber";

	/**
	 * Language and library choice are two separate keys, and the engine-specific blocks below add
	 * their own keys on top of them.
	 */
	public static final String PROPERTY_OCR_LANGUAGE = "OCRLanguage";
	public static final String PROPERTY_OCR_LIBRARY = "OCRLibraryName";

	//Specific Properties for Tesseract
	public static final String PROPERTY_DICTIONARY_WORKSPACE = "DictionaryWorkSpace";
	public static final String PROPERTY_TESSERACT_PAGE_SEG_MODE = "TesseractPageSegMode";
	public static final String PROPERTY_TESSERACT_OCR_ENGINE_MODE = "TesseractOcrEngineMode";

	//Specific properties for Finereader
	public static final String PROPERTY_FINEREADER_BIN_PATH = "FineReaderBinPath";
	public static final String PROPERTY_FINEREADER_PROFILE = "FineReaderProfile";

	//Specific properties for Omnipage
	public static final String PROPERTY_OMNIPAGE_BIN_PATH = "OmnipageBinPath";
	public static final String PROPERTY_OMNIPAGE_RM_TRADE_OFF = "OmnipageRMTradeoff";

	//OCR - region of the page to be scanned
	public static final String PROPERTY_OCR_REGION = "OCRRegion";
	
	//REGION TEMPLATE
    public static final String PROPERTY_OCR_REGION_TEMPLATE = "RegionTemplate";



	//Public Properties
	public static final String PROPERTY_OCR_USE_WHITE_LIST = "OCRUseWhiteList";
	/**
	 * Each character list comes with a separate switch key, for example
	 * PROPERTY_OCR_USE_WHITE_LIST beside PROPERTY_OCR_WHITE_LIST; renaming one without the other
	 * breaks the pair.
	 */
	public static final String PROPERTY_OCR_USE_BLACK_LIST = "OCRUseBlackList";
	public static final String PROPERTY_OCR_WHITE_LIST = "OCRWhiteList";
	public static final String PROPERTY_OCR_BLACK_LIST = "OCRBlackList";
	public static final String PROPERTY_OCR_USE_VALIDATION = "OCRUseValidation";
	public static final String PROPERTY_OCR_VALIDATION_REGEX = "OCRValidationRegEx";
	public static final String PROPERTY_DESKEW = "OCRDeskew";
	public static final String PROPERTY_DETECT_ORIENTATION = "OCRDetectOrientation";
	public static final String PROPERTY_EMBED_XMP_OCR = "EmbedXmpOcr";
	public static final String PROPERTY_RECREATE_XMP_OCR = "RecreateXmpOcr";
	public static final String PROPERTY_DELETE_XMP_OCR = "DeleteXmpOcr";
	/**
	 * The prefix casing is not uniform: this value starts with "Ocr" while PROPERTY_OCR_LANGUAGE
	 * starts with "OCR", so the two are different strings.
	 */
	public static final String PROPERTY_RESULT = "OcrResult";
	public static final String PROPERTY_USE_GAUSSIAN_BLUR = "UseGaussianBlur";
	
	//callback
	public static final String PROPERTY_CALLBACK = "OcrCallback";

	public static final String PROPERTY_TEXT_OCR_SUPPORTED = "OcrTextSupported";

	//spell checker
	public static final String PROPERTY_USE_SPELLCHECKER = "UseSpellChecker";

	public static final String PROPERTY_IS_TEST_LICENSE = "IsTestLicense";

	//Licensing
    public static final String PROPERTY_LICENSE_COMPANY = "LicenseCompany";
	/**
	 * This value is "LicenseKey", whereas PROPERTY_LICENSEKEY in ICibPadJob and ICibPdfBrewerJob
	 * holds "LICENSEKEY", so the keys are not interchangeable across these job types.
	 */
	public static final String PROPERTY_LICENSE_KEY = "LicenseKey";
	public static final String PROPERTY_LICENSE_GROUP = "LicenseGroup";
	
	//BARCODE
	public static final String PROPERTY_BARCODE_CODEPAGE = "BarcodeCodepage";
	
	public static final String PROPERTY_OUTPUT_CODEPAGE = "OutputCodepage";
}
