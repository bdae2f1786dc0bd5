/*
 * Keeps a JSON key/value store loaded from config.json beside the running code and writes it back
 * on commit. The most recently constructed instance is exposed through a static getter.
 */
package com.calvoria.android;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;

import org.json.JSONObject;

public class Config {
	private static Config INSTANCE;
	private final String pwd = java.net.URI.create(Config.class.getProtectionDomain()
										   .getCodeSource()
										   .getLocation()
										   .toString()).getPath();
	
	private JSONObject jConfig = new JSONObject();
	
	public Config() {
	    // getInstance returns null until a Config has been constructed, and each new construction
	    // replaces the instance it returns.
	    INSTANCE = this;
		
		try {
			final File file = new File(new File(pwd).getParentFile().getPath()+"/config.json");
			if (file.exists()){
				String jStr;
				try (Scanner scan = new Scanner(file)) {
					jStr = scan.useDelimiter("\\z").next();
				}
				
				jConfig = new JSONObject(jStr);
			}else{
				// A missing file yields an empty map, so getString returns null for every key
				// until setKeyValue adds one.
				jConfig = new JSONObject("{}");
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized Config getInstance() {
	  return INSTANCE;
	} 
	
	public String getString(String key){
		String rtn = null;
		
		if (jConfig.has(key)){
			rtn = jConfig.getString(key);
		}
		
		return rtn;
	}
	
	public void setKeyValue(String key, String value){
		// Changes stay in memory only until commit overwrites the whole file.
		jConfig.put(key, value);
	}
	
	public void commit(){
		try {
			FileOutputStream output = new FileOutputStream(new File(pwd).getParentFile().getPath()+"/config.json");
			output.write(jConfig.toString().getBytes());
			output.close();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
