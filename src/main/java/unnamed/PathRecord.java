/*
 * Database entity holding one tracked path, written and read through its accessor pair.
 */
package unnamed;

public class PathRecord implements DbEntity {
	private String path;

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
