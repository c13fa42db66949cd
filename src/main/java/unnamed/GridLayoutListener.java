/*
 * Global layout callback that sizes the album grid. It sets the column count and item height on
 * albumAdapter. If the main calculation throws, a simpler formula runs instead.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import org.lanrano.mkavach.MKavachActivity;

public class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MKavachActivity activity;

	public GridLayoutListener(MKavachActivity activity) {
		this.activity = activity;
	}

	/*
	Computes the album grid's column count and item height while the
	adapter position is still 0.
	 */
	@Override
	public void onGlobalLayout() {
		if (activity.albumAdapter.getPosition() == 0) {

			// The listener fires on every layout pass, so the work is guarded by the position
			// check above.
			int finalColNUM;
			int finalCW;

			try {
				DisplayMetrics dm = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay()
						.getMetrics(dm);

				int disHeight = dm.widthPixels;
				int disWidth = dm.heightPixels;
				int statusBar = PhotoGridAdapter
						.getStatusBarHeight(activity.getApplicationContext());

				int remainAfterStatusBar = disWidth - statusBar;

				// The item height is one third of disWidth minus the status bar, less 3.5 photo
				// spacings, less 3. For example, with disWidth 1920, a status bar of 72 and
				// spacing 8: 1848/3 = 616, 616 - 28 = 588, and 588 - 3 = 585.
				double requiredHeight = (double)
						remainAfterStatusBar / 3;

				double spaceAvaliable = (3.5 * MKavachActivity
						.getPhotoSpacing(activity));

				double finalSpaceReq = requiredHeight - spaceAvaliable;
				finalCW = (int) (finalSpaceReq - 3);

				// The column count is the grid width divided by photo size plus status bar plus
				// spacing, rounded down. For example, 1080 / (200 + 72 + 8) = 3.86, giving 3
				// columns.
				double f = (double) (MKavachActivity
						.getAlbumGrid(activity).getWidth())
						/ (double) (MKavachActivity
						.getPhotoSize(activity)
						+ statusBar + MKavachActivity
						.getPhotoSpacing(activity));

				finalColNUM = (int) Math.floor(f);
				// If the count is 0, this integer division throws ArithmeticException and the
				// fallback formula runs. colWidth itself is only logged.
				int colWidth = disHeight / finalColNUM;
				activity.albumAdapter.setPosition(finalColNUM);
				activity.albumAdapter.setItemHeight(finalCW);

				LibLog.logError("1..... disH: " + disWidth
						+ "x" + disHeight + "\nstatusBarHeight: "
						+ statusBar + " remainAfterSta"
						+ "tusBar: " + remainAfterStatusBar
						+ "x" + disHeight + "\nphtoGrid:"
						+ MKavachActivity.getAlbumGrid(activity)
						.getHeight()
						+ "x"
						+ MKavachActivity.getAlbumGrid(
						activity).getWidth()
						+ "\nphtoGrid item final: "
						+ finalCW + "x"
						+ colWidth + "\ncolNUM: " + finalColNUM);

			} catch (Exception e) {
				try {

					// The fallback divides the grid width by photo size plus spacing only, and it
					// applies nothing when the result is 0. For example, 1080 / (200 + 8) = 5.19
					// gives 5 columns. The item height is then 1080/5 - 72 + 16 = 160.
					double f = (double) (MKavachActivity
							.getAlbumGrid(activity).getWidth())
							/ (double) (MKavachActivity
							.getPhotoSize(activity) + MKavachActivity
							.getPhotoSpacing(activity));

					finalColNUM = (int) Math.floor(f);

					if (finalColNUM > 0) {
						LibLog.logError("afsdfafsdfsafsdfasfd");
						int statusBar = PhotoGridAdapter
								.getStatusBarHeight(activity
										.getApplicationContext());
						finalCW = (MKavachActivity
								.getAlbumGrid(activity).getWidth()
								/ finalColNUM - statusBar)
								+ (2 * MKavachActivity
								.getPhotoSpacing(activity));

						activity.albumAdapter
								.setPosition(finalColNUM);
						activity.albumAdapter.setItemHeight(finalCW);

						LibLog.logError(" colNUM: " + finalColNUM
								+ " finalCW: " + finalCW);
					}
				} catch (Exception e1) {
				}
			}

		}
	}
}
