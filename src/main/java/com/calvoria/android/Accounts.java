/*
 * Reads accounts.json from the directory that holds the running code and copies the "olleh"
 * entry's ID and PW into the shared olleh Account.
 */
package com.calvoria.android;

import java.io.File;
import java.util.Scanner;

import org.json.JSONObject;

public class Accounts {
	public Account olleh = new Account();
	
	public boolean getAccounts(){
		final String pwd = java.net.URI.create(Main.class.getProtectionDomain()
				.getCodeSource()
				.getLocation()
				.toString()).getPath();
		
		try {
			// The path is the parent of the code source location, so a jar at /opt/app/x.jar gives
			// /opt/app/accounts.json.
			final File file = new File(new File(pwd).getParentFile().getPath()+"/"+"accounts.json");
			String jStr;
			try (Scanner scan = new Scanner(file)) {
				// "\\z" reads the whole file as a single token
				jStr = scan.useDelimiter("\\z").next();
			}
			
			final JSONObject jObj = new JSONObject(jStr);
			if (jObj!=null){
				if (jObj.has("olleh")){
					JSONObject jAccount = jObj.getJSONObject("olleh");
					if (jAccount.has("ID")){
						olleh.ID = jAccount.getString("ID");
					}
					if (jAccount.has("PW")){
						olleh.PW = jAccount.getString("PW");
					}
				}
			}
			// Returns true even when the olleh, ID or PW keys are absent, and those fields then
			// stay null.
			return true;
		}catch(Exception e) {
			System.err.println(new File(pwd).getParentFile().getPath()+"/"+"accounts.json");
			e.printStackTrace();
		}
		
		return false;
	}
}
