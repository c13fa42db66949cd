/*
 * Holds one file-access record as four strings (app name, IP address, timestamp, file name),
 * filled through setters; the IP address can be set but is not read back here.
 */
package unnamed;

public class AccessLogEntry implements DbEntity{
	
	private String appName, ipAddress, timeStamp, fileName;
	
	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getAppName() {
		return appName;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getFileName() {
		return fileName;
	}

}
