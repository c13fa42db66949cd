package unnamed;

/**
 * One entry of the file chooser: a folder, a file or the parent link. Items sort by name,
 * ignoring case.
 */
public class FileItem implements Comparable<FileItem> {
	private final String name;
	private final String data;
	private final String date;
	private final String path;
	private final boolean folder;
	private final boolean parent;

	public FileItem(String name, String data, String date, String path, boolean folder, boolean parent, boolean selected) {
		this.name = name;
		this.data = data;
		this.date = date;
		this.path = path;
		this.folder = folder;
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public String getData() {
		return data;
	}

	public String getDate() {
		return date;
	}

	public String getPath() {
		return path;
	}

	public boolean isFolder() {
		return folder;
	}

	public boolean isParent() {
		return parent;
	}

	@Override
	public int compareTo(FileItem other) {
		return name.compareToIgnoreCase(other.name);
	}
}
