package unnamed;

public enum DataFormat {
	/**
	 * <pre>
	 *
	 * This enum fill the formats which can be used for Json Data Conversion
	 * 
	 */
	
	XML,
	JSON,
	RAW

}
