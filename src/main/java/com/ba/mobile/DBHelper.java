/*
 * Keeps a read-only SQLite database of airport data at a fixed path. createDataBase copies the
 * copy bundled in the app's assets into place when the file on disk is missing or its version_nr
 * is below the bundled version. downloadDatabase can replace the file with a newer one fetched
 * over HTTP. openDataBase must run before loadLocations, getLocations or getDBVersion, because all
 * three query the shared myDataBase handle.
 */
package com.ba.mobile;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The onCreate and onUpgrade callbacks are empty, because the schema always comes from the copied
 * or downloaded file.
 */
public class DBHelper extends SQLiteOpenHelper {
	
	// save the instance so we can reference it when opening the database more than once
	
	private static DBHelper instance;
	
	/**
	 * Null while closed; checkDataBase opens it briefly and resets it to null afterwards.
	 */
	private SQLiteDatabase myDataBase;
	
	private static String DB_PATH = "/data/data/com.ba.mobile/databases/";
	
	/**
	 * A float so that a version_nr such as "1.5" can be compared: 1.5 < 2, so that file counts as
	 * stale.
	 */
	private static float INCLUDED_DB_VERSION = 2;
	
	private static String DB_NAME = "ba_atlas.db";
	
	private static boolean initialised = false;
	
	private DBHelper(Context context) {
		
		super(context, DB_NAME, null, 1);
		
	}
	
	/**
	 * 
	 * init - call this on creation only
	 * 
	 */
	
	public static void init(Context ctx) {
		
		// Only the first call builds the helper; later calls ignore their context.
		if (!initialised) {
			
			initialised = true;
			
			instance = new DBHelper(ctx);
			
		}
		
	}
	
	/**
	 * 
	 * getInstance - create a new DBHelper instance and keep it as the shared one
	 * 
	 */
	
	public static DBHelper getInstance(Context context) {
		
		// Replaces the shared instance on every call, unlike init.
		instance =  new DBHelper(context);
		
		return instance;
		
	}
	
	/**
	 * Returns null until init or getInstance(Context) has run.
	 */
	public static DBHelper getInstance() {
		
		return instance;
		
	}
	
	/**
	 * Filled by loadLocations in display-name order; airportNamesToCodes maps each display name to
	 * its ISO code.
	 */
	public ArrayList<String> airportNames = new ArrayList<String>();
	
	public HashMap<String, String> airportNamesToCodes = new HashMap<String, String>();
	
	public void	createDataBase(Context myContext) throws IOException{
		
		boolean dbExist = checkDataBase();
		
		if (!dbExist) {
			
			// Makes SQLiteOpenHelper create the database file, and with it the databases
			// directory, before the asset is written over it.
			this.getReadableDatabase();
			
			try {
				
				copyDataBase(myContext);
				
			} catch (IOException e) {
				
				// Removes a partly written copy before rethrowing.
				deleteDatabase();
				
				throw e;
				
			}
			
		}
		
	}
	
	void deleteDatabase() {
		
		File f = new File(DB_PATH + DB_NAME);
		
		f.delete();
		
	}
	
	public boolean checkDataBase() {
           
        try { 
        	
            myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
            
        } catch (SQLiteException e){
        		
        	// database doesn't exist yet
        }
        
        boolean rc = false;
        
        if (myDataBase != null) {
        	
        	String currVer;
        	
        	try {
        		
        		// Any failure counts as "not usable", for example a missing version table, an
        		// empty table or a non-numeric version. In each case the catch below sets rc to
        		// false.
        		currVer = getDBVersion();
        		
        		float dbVer = Float.parseFloat(currVer);
        	    
        		if (dbVer < INCLUDED_DB_VERSION) {
            	
        			rc = false;
        				
        		}
        		else {
        			
        			rc = true;
        		}
        		
        	} catch (Exception e) {
        	
        		rc = false;	
        	}
        	
            // Closed and nulled so that a later openDataBase opens the file afresh.
            myDataBase.close();
            
            myDataBase = null;
        }
       
        return rc;
        
    }
	
	private void copyDataBase(Context myContext) throws IOException {
	
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		
		String outFileName = DB_PATH + DB_NAME;
		
		OutputStream myOutput = null;
		
		try {
		
		myOutput = new FileOutputStream(outFileName);
		
		byte[] buffer = new byte[1024];
		
		int length;
		
		// Copies in 1 KB chunks until read reports end of stream.
		while ((length = myInput.read(buffer)) > 0){
			
			myOutput.write(buffer, 0, length);
		}
		
		myOutput.flush();
		
		} finally {
			
			// The nested finally closes the asset stream even if closing the output throws.
			try {
				
				if (myOutput != null) {
					
					myOutput.close();
				}
			} finally {
		
				myInput.close();
			}
		}
		
	}
	
	public boolean downloadDatabase(String urlLocation) throws IOException{
		   
       
		URL url = new URL(urlLocation);
       
       int bufferLength = 1024;
       URLConnection uc;   
       uc = url.openConnection();
       uc.setConnectTimeout(Utils.CONNECTION_TIMEOUT_MS);
       uc.setReadTimeout(Utils.READ_TIMEOUT_MS);
		uc.setRequestProperty("User-Agent", Utils.getUserAgent());

		// -1 when the server sends no length.
		int contentLength = uc.getContentLength();
       
       InputStream stream = uc.getInputStream();
       
       // Downloads to a side file so the live database is untouched until the transfer is
       // complete.
       String outFileName = DB_PATH + DB_NAME + "_new";
       
       
       FileOutputStream output = null;
       boolean rc = true;
       
       try {
    	   
    	   	output = new FileOutputStream(outFileName);

    	   	byte data[] = new byte[bufferLength];
    	   
    	   	int bytesread = 0, offset = 0;
    	   
    	   	while (bytesread >= 0) {
    	   
	       	     bytesread = stream.read(data, 0, bufferLength);
	       	     
	       	     if (bytesread == -1) {
	       	    	 
	       	    	 break;
	       	     }
    	   
    	   		 output.write(data, 0, bytesread);
    	   		 
    	   		 offset += bytesread;
    	   	}
       
    	   	// A byte-count mismatch is fatal only when the server declared a length. With
    	   	// contentLength -1 and 5,000 bytes read, the download is kept. The early return still
    	   	// runs the finally below.
    	   	if (offset != contentLength) {
           
    	   		System.err.println("Error: Only read " + offset + " bytes");
    	   		System.err.println("Expected " + contentLength + " bytes");
    	   		
    	   		if (contentLength >= 0) {
    	   			
    	   			output.close();
    	   			
    	   			new File(outFileName).delete();
    	   			
    	   			return false;
    	   		}
    	   	}

    	   	stream.close();
			output.flush();
			output.close();
			
			File newFile = new File(outFileName);
			File properFileName = new File(DB_PATH + DB_NAME);
			File backupFile = new File(properFileName.toString() + ".bak");
			
			if(backupFile.exists()){
				
				backupFile.delete();
				
			}
			
			// Swaps by moving the live file to .bak, then moving the new file into place. If the
			// second rename fails, the backup is restored. If the live file cannot be renamed at
			// all, rc is false and the _new file is left in place.
			if(properFileName.renameTo(backupFile)){
				
				if (!newFile.renameTo(properFileName)) {
					
					backupFile.renameTo(properFileName);
					
					rc = false;
				}
			}
			else {
				
				rc = false;
				
			}
			
			backupFile.delete();
	       
       }
	   catch (Exception ex) {
	   	
		   // Any exception yields false; details are logged only when Utils.debug is set.
		   rc = false;
		   
		   if (Utils.debug) {
		   
			   Log.e("DBHelper", "Caught exception " + ex);
			   
			   ex.printStackTrace();
			   
		   }
	   	
	   }
	   finally {
		   
		   // Closes again here because the paths through early return or exception skip the
		   // earlier close calls; errors from the second close are ignored.
		   if (output != null) {
			   
			   try {
				   
				   output.close();
			   }
			   catch (Exception ex) {
				   
			   }
		   }
		   
		   if (stream != null) {
			   
			   try {
				   
				   stream.close();
			   }
			   catch (Exception ex) {
				   
			   }
		   }
		        
	   }
       
       return rc;
       
   }
	
	
	public void openDataBase() throws SQLException {
		
		// Does nothing if a handle is already open.
		if (myDataBase == null) {
			
			String myPath = DB_PATH + DB_NAME;
			
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
			
		}
		
	}
	
	@Override
	
	public synchronized void close() {
	
		if (myDataBase != null) {
			
			myDataBase.close();
			
		}
		
		myDataBase = null;

		super.close();
		
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	public void loadLocations() {
		
		// Only the list is cleared; entries already in the map stay and are overwritten when the
		// same name reappears.
		if(airportNames.size()>0){
			
			airportNames.clear();
		}
		
		String sql = "select airp_iso_code, display_city_name, display_airp_name from atlas_fs_lookup where BA_OPERATED='Y' order by display_airp_name";
		
		Cursor c = myDataBase.rawQuery(sql, new String[] {});
		
		c.moveToFirst();
		
		
		while(!c.isAfterLast()){
			
			String code = c.getString(0);
			String cityName = c.getString(1);
			String airportName = c.getString(2);
			
			// The city is prepended unless one name equals, or starts with, the other. City
			// "London" with airport "Heathrow" gives "London Heathrow"; city "London" with airport
			// "London City" stays unchanged.
			if(cityName.equals(airportName)
					|| airportName.startsWith(cityName)
					 || cityName.startsWith(airportName)) {
				
			}
			else {
				
				airportName = cityName + " " + airportName;
			}
			
			airportNames.add(airportName);
			// When two rows share a display name, the list holds both, but the map keeps the code
			// of the later one.
			airportNamesToCodes.put(airportName, code);
			
			c.moveToNext();
			
		}
		
		c.close();
			
	}
	
	public Cursor getLocations() {
		
	
		
		// The _id column is the one Android cursor adapters require; the caller owns the returned
		// cursor and must close it.
		String sql = "select _id, airp_iso_code, display_city_name, display_airp_name from atlas_fs_lookup where BA_OPERATED='Y' order by airp_iso_code";
		
		Cursor c = myDataBase.rawQuery(sql, new String[] {});
		
		return c;
			
	}
	
	public String getDBVersion() {
		
		String sql = "select version_nr from version";
		
		Cursor c = myDataBase.rawQuery(sql, new String[] {});
		
		// If the version table is empty, moveToFirst fails and getString throws; checkDataBase
		// catches this.
		c.moveToFirst();
		
		String version = c.getString(0);
		
		c.close();
		
		return version;
	}

}
