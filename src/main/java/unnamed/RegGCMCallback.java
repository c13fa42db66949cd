package unnamed;

import org.lanrano.mkavach.services.RegGCMService;

/**
 * Result listener bound to RegGCMService; its onResult receives each result and takes no action.
 */
public class RegGCMCallback implements ResultListener {

	final RegGCMService service;
	
	public RegGCMCallback( RegGCMService regGCMService ){
		service = regGCMService;
	}
	

    @Override
    public void onResult( byte funcCode,boolean isError,String resultStr, int operation_id ) {

	}
}
