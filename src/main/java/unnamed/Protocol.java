package unnamed;

public enum Protocol {
	/**
	 * <pre>
	 *
	 * This enum filed the protocols like HTTP,HTTPS and WEBSOCKET
	 * 
	 */
	
	HTTP,
	HTTPS,
	WEBSOCKET
}
