package unnamed;

/**
 * One dashboard grid entry: its title and icon.
 */
public class MenuEntry {

	public final int iconResId;
	private final String title;

	public MenuEntry(String title, int iconResId) {
		this.title = title;
		this.iconResId = iconResId;
	}

	public String getTitle() {
		return title;
	}
}
