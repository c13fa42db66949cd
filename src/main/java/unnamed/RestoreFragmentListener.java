/*
 * Relays a finished restore back to RestoreFragment: it always posts the notification and reloads
 * counts, then recolours rows only while the fragment is attached, since highlightRow touches the
 * list. Options 0, 1 and 3 pass their own value as the row index.
 */
package unnamed;

class RestoreFragmentListener implements StatusListener {
	final RestoreFragment restoreFragment;
	RestoreFragmentListener(RestoreFragment restoreFragment){
		this.restoreFragment=restoreFragment;
	}
	
	@Override
	public void onStatus(boolean result, String failInfo, int option) {

		restoreFragment.showRestoreResult(option, result, failInfo);

		restoreFragment.loadRestoreInfo();

		if(restoreFragment.isAdded()){
            switch (option) {
            case 0:
                 // ui changes
                 restoreFragment.highlightRow(result, 0, failInfo);                
                 break;
            case 1:
                 // ui changes
                 restoreFragment.highlightRow(result, 1, failInfo);
                 break;

            case 3:
                 // ui changes
                 restoreFragment.highlightRow(result, 3, failInfo);

                 break;


            default:    
                 break;
            }
		}
			 
       
	}

}
