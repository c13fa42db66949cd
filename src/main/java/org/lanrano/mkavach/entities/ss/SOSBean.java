/*
 * Holds one SOS setting: two contacts, a message, a time, a checked flag, an id and a status. Only
 * some fields can be read back; the id and status have setters but no getters.
 */
package org.lanrano.mkavach.entities.ss;

import unnamed.DbEntity;

public class SOSBean implements DbEntity {
		

		String contact1;
	    String contact2;
	    String message;
	    /**
	     * time, id_pa and status are boxed Integers that start null. getTime unboxes time, so it
	     * throws a NullPointerException if setTime has not run first.
	     */
	    Integer time;
	    Boolean isChecked;
	    /**
	     * Written only by setId; status is written only by setStatus.
	     */
	    Integer id_pa;
	    Integer status;
	    
	    public int getTime()
	    {
	        return time;
	    }
	    
	    public void setTime(int value)
	    {
	        time=value;
	    }
	    

	    public void setStatus(int value)
	    {
	        status=value;
	    }

	    public void setId(int value)
	    {
	        id_pa=value;
	    }
	    

	    public String getContact1()
	    {
	        return contact1;
	    }
	    
	    public void setContact1(String value)
	    {
	     contact1=value;
	    }
	    
	    public String getContact2()
	    {
	        return contact2;
	    }
	    
	    public void setContact2(String value)
	    {
	        contact2=value;
	    }
	    
	    public String getMessage()
	    {
	        return message;
	    }
	    
	    public void setMessage(String value)
	    {
	    	message=value;
	    }

		public Boolean getIsChecked()
		{
			return isChecked;
		}

		public void setIsChecked(Boolean value)
		{
			 isChecked=value;
		}		
}
