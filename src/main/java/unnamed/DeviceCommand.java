package unnamed;

/**
 * Remote commands that a trusted number can send by SMS.
 */
public enum DeviceCommand {
	LOCK, WIPEALL, WIPESMS, WIPECONTACTS, WIPECALLLOG, WIPESECSTORAGE, WIPESDCARD, FACTORYRESET
}
